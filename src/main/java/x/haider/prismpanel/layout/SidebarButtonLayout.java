package x.haider.prismpanel.layout;

/**
 * A page button inside its sidebar row, and where its label may draw.
 */
public record SidebarButtonLayout(int x, int y, int width, int height) {
    /**
     * The button keeps the row's height and is inset 4 px on each side.
     */
    public static SidebarButtonLayout inside(int x, int y, int width, int height) {
        return new SidebarButtonLayout(x + 4, y, Math.max(0, width - 8), height);
    }

    /**
     * Rows wider than 24 px can show the selection dash at x + 4..x + 8, so the label starts 4 px
     * after it; narrow rows use 3 px.
     */
    public static int labelLeftInset(int width) {
        return width > 24 ? 12 : 3;
    }

    public static int labelRightInset(int width) {
        return width > 24 ? 6 : 3;
    }
}
