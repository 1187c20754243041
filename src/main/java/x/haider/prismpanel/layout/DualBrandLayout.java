package x.haider.prismpanel.layout;

/**
 * Sodium's header content, a tilted divider and the companion brand in one row, in unscaled
 * widget-local x.
 */
public record DualBrandLayout(float scale, int dividerX, int companionX) {
    private static final int GAP = 6;

    /**
     * Each brand takes a square icon slot of the header's height plus its text; the divider sits
     * 6 px after Sodium's text, the companion 6 px after the divider, with a 4 px right margin.
     * The scale shrinks that row to the width, never grows it, and is 0 without any room.
     */
    public static DualBrandLayout calculate(int width, int height, int nativeTextWidth,
                                            int companionTextWidth) {
        int dividerX = height + nativeTextWidth + GAP;
        int companionX = dividerX + GAP;
        int total = companionX + height + companionTextWidth + 4;
        float scale = width <= 0 || height <= 0 ? 0f : Math.min(1f, width / (float) total);
        return new DualBrandLayout(scale, dividerX, companionX);
    }
}
