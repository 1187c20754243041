package x.haider.prismpanel.layout;

/**
 * The text box inside the rounded search field.
 */
public record SearchFieldLayout(int inputX, int inputWidth) {
    /**
     * The 10 px icon spans left + 5..left + 15; the text starts 4 px after it and keeps 4 px from
     * the right edge.
     */
    public static SearchFieldLayout inside(int left, int right) {
        int inputX = left + 19;
        return new SearchFieldLayout(inputX, Math.max(0, right - 4 - inputX));
    }
}
