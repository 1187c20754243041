package x.haider.prismpanel.layout;

/**
 * Pure layout of the system info panel: a tab row with the close control at its right end, the
 * art centred in a band below it and the text column under the art.
 */
public final class SystemInfoLayout {
    public static final int PAD = 6;
    public static final int BAR = 20;
    public static final int ART = 72;

    private SystemInfoLayout() {
    }

    public record Box(int x, int y, int width, int height) {
        public int right() {
            return x + width;
        }

        public int bottom() {
            return y + height;
        }

        public boolean contains(double px, double py) {
            return px >= x && py >= y && px < right() && py < bottom();
        }
    }

    public static Box close(Box panel) {
        return new Box(panel.right() - PAD - BAR, panel.y() + PAD, BAR, BAR);
    }

    /**
     * Tabs share the row left of the close control with 3px gaps; e.g. a 200px panel with two tabs
     * gives two 81px tabs at x+6 and x+90.
     */
    public static Box tab(Box panel, int index, int count) {
        int left = panel.x() + PAD;
        int row = close(panel).x() - left;
        int x = left + row * index / count;
        return new Box(x, panel.y() + PAD, left + row * (index + 1) / count - 3 - x, BAR);
    }

    /** Returns the index of the tab under the point, or -1. */
    public static int tabAt(Box panel, int count, double px, double py) {
        for (int i = 0; i < count; i++) {
            if (tab(panel, i, count).contains(px, py)) {
                return i;
            }
        }
        return -1;
    }

    /** Art of the given size, centred in the ART-tall band below the tab row. */
    public static Box art(Box panel, int width, int height) {
        return new Box(panel.x() + (panel.width() - width) / 2,
                panel.y() + PAD * 2 + BAR + (ART - height) / 2, width, height);
    }

    /** The text column fills the panel below the art band, inset 8px; never negative. */
    public static Box text(Box panel) {
        int top = panel.y() + PAD * 3 + BAR + ART;
        return new Box(panel.x() + 8, top, Math.max(0, panel.width() - 16),
                Math.max(0, panel.bottom() - PAD - top));
    }
}
