package x.haider.prismpanel.layout;

/**
 * The side panel's box: beside the main option list when it fits, else over it.
 */
public record AddonDockLayout(int x, int y, int width, int height, boolean compact) {
    private static final int GAP = 10;
    private static final int MIN_WIDTH = 160;
    private static final int TOOLTIP_STRIP = 100;
    private static final int MIN_HEIGHT = 50;

    /**
     * Beside the main list (10 px gap, its width but at least 160 px) when that fits while leaving
     * a 100 px tooltip strip (screenWidth - 12 - right edge); otherwise compact over the main
     * list's span. It runs from top to the main list's bottom, at least 50 px so the 30 px heading
     * band leaves room for a row.
     */
    public static AddonDockLayout calculate(int screenWidth, int screenHeight, int mainX,
                                            int mainLimitX, int mainLimitY, int top) {
        int height = Math.max(MIN_HEIGHT, Math.min(mainLimitY, screenHeight) - top);
        int x = mainLimitX + GAP;
        int width = Math.min(Math.max(MIN_WIDTH, mainLimitX - mainX),
                screenWidth - 12 - TOOLTIP_STRIP - x);
        if (width >= MIN_WIDTH) {
            return new AddonDockLayout(x, top, width, height, false);
        }
        return new AddonDockLayout(mainX, top, mainLimitX - mainX, height, true);
    }
}
