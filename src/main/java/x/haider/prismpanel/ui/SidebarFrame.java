/*
 * Paints the rounded panel surfaces used across the sidebar from plain fill calls. Each rectangle
 * surface method checks for a positive size, then layers `roundedFill`, `roundedOutline` and, for
 * search fields, actions and modals, a bloom or highlight. `drawFocusBloom` eases its progress and
 * forwards to `drawHighlight`, which scales a white base alpha by the given opacity. Where opacity
 * is an input it is clamped to 0..1, and values at or below 0.005 draw nothing.
 */
package x.haider.prismpanel.ui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

/**
 * Centralized chrome for the sidebar.
 *
 * <p>rounded translucent fills and outlines for frames, search fields, actions, modals and tooltips,
 * plus soft highlights for focus and hover.
 */
public final class SidebarFrame {
    private static final Identifier SEARCH_ICON = Identifier.fromNamespaceAndPath("prismpanel", "icon/search");

    private SidebarFrame() {}

    public static void draw(GuiGraphics g, int x, int y, int width, int height) {
        if (!valid(width, height)) return;
        roundedFill(g, x, y, width, height, 4, 0x7405080B);
        roundedOutline(g, x, y, width, height, 0x386F7780);
    }

    public static void drawSearch(GuiGraphics g, int x, int y, int width, int height, float emphasis) {
        if (!valid(width, height)) return;
        roundedFill(g, x, y, width, height, 4, 0xC4080A0D);
        roundedOutline(g, x, y, width, height, 0x4A767E87);
        // Search fields reach at most 0.34 highlight opacity; with the highlight's 0x34 base
        // alpha, a full bloom is round(52 * 0.34) = 18.
        drawFocusBloom(g, x, y, width, height, emphasis, 0.34F);
    }

    public static void drawAction(GuiGraphics g, int x, int y, int width, int height, float emphasis) {
        if (!valid(width, height)) return;
        roundedFill(g, x, y, width, height, 4, 0xD0080A0D);
        roundedOutline(g, x, y, width, height, 0x3E747C85);
        drawFocusBloom(g, x, y, width, height, emphasis, 0.42F);
    }

    public static void drawModal(GuiGraphics g, int x, int y, int width, int height) {
        if (!valid(width, height)) return;
        roundedFill(g, x, y, width, height, 4, 0xFF080A0D);
        roundedOutline(g, x, y, width, height, 0x8A7A828B);
        // The modal gets a fixed faint sheen with alpha round(52 * 0.07) = 4.
        drawHighlight(g, x, y, width, height, 0.07F);
    }

    public static void drawTooltip(GuiGraphics g, int x, int y, int width, int height) {
        drawTooltip(g, x, y, width, height, 1.0F);
    }

    public static void drawTooltip(GuiGraphics g, int x, int y, int width, int height, float opacity) {
        if (!valid(width, height)) return;
        final float clamped = Math.clamp(opacity, 0.0F, 1.0F);
        if (clamped <= 0.005F) return;

        // Only the alpha is scaled: at opacity 0.5 the fill alpha is round(255 * 0.5) = 128 and
        // the outline's is round(132 * 0.5) = 66.
        roundedFill(g, x, y, width, height, 3, argb(clamped, 0xFF, 0x08, 0x0A, 0x0D));
        roundedOutline(g, x, y, width, height, argb(clamped, 0x84, 0x9A, 0xA0, 0xAB));
    }

    public static void drawHighlight(GuiGraphics g, int x, int y, int width, int height, float opacity) {
        if (!valid(width, height)) return;
        final float clamped = Math.clamp(opacity, 0.0F, 1.0F);
        if (clamped <= 0.005F) return;
        roundedFill(g, x, y, width, height, 3, argb(clamped, 0x34, 0xFF, 0xFF, 0xFF));
    }

    /**
     * Draws the 10x10 search sprite.
     *
     * <p>nothing is drawn when the opacity is negligible.
     */
    public static void drawSearchIcon(GuiGraphics g, int x, int y, float opacity) {
        final float clamped = Math.clamp(opacity, 0.0F, 1.0F);
        if (clamped <= 0.005F) return;
        // The clamped opacity only decides whether to draw; the sprite itself is drawn at 10x10
        // without using it.
        g.blitSprite(RenderPipelines.GUI_TEXTURED, SEARCH_ICON, x, y, 10, 10);
    }

    /**
     * Draws a circled lowercase information mark from filled rectangles.
     *
     * <p>the grey tone follows the opacity, with a lower bound so the mark stays visible.
     */
    public static void drawInfoIcon(GuiGraphics g, int x, int y, float opacity) {
        final float clamped = Math.clamp(opacity, 0.0F, 1.0F);
        if (clamped <= 0.005F) return;

        // At 0.82 the tone is round(209.1) = 209; anything below about 0.21 is floored at 0x36.
        final int tone = Math.clamp(Math.round(clamped * 255.0F), 0x36, 0xFF);
        final int color = 0xFF000000 | (tone << 16) | (tone << 8) | tone;
        // These eight fills trace a ring inside the 10x10 box: straight runs on each side joined
        // by single-pixel corner steps.
        g.fill(x + 3, y + 1, x + 7, y + 2, color);
        g.fill(x + 2, y + 2, x + 3, y + 3, color);
        g.fill(x + 7, y + 2, x + 8, y + 3, color);
        g.fill(x + 1, y + 3, x + 2, y + 7, color);
        g.fill(x + 8, y + 3, x + 9, y + 7, color);
        g.fill(x + 2, y + 7, x + 3, y + 8, color);
        g.fill(x + 7, y + 7, x + 8, y + 8, color);
        g.fill(x + 3, y + 8, x + 7, y + 9, color);
        // Dot and stem of the lowercase i.
        g.fill(x + 5, y + 3, x + 6, y + 4, color);
        g.fill(x + 5, y + 5, x + 6, y + 7, color);
    }

    /**
     * applies an eased highlight that grows from a slightly inset area to the full bounds.
     *
     * <p>{@code progress} is clamped to [0, 1]; opacity scales with the eased progress up to
     * {@code maximumOpacity}.
     */
    public static void drawFocusBloom(GuiGraphics g, int x, int y, int width, int height, float progress, float maximumOpacity) {
        // Cubic ease-out: progress 0.5 gives 1 - 0.5^3 = 0.875.
        final float eased = easeOut(Math.clamp(progress, 0.0F, 1.0F));
        if (eased <= 0.005F) return;
        // The area starts inset by up to 4 px horizontally and 2 px vertically and expands as
        // eased grows; at 0.875, movement is round(0.5) = 1 and settle is round(0.25) = 0.
        final int movement = Math.round((1.0F - eased) * 4.0F);
        final int settle = Math.round((1.0F - eased) * 2.0F);
        // The opacity is eased times the maximum, and `drawHighlight` then scales its own base
        // alpha by that value.
        drawHighlight(g, x + movement, y + settle, width - movement * 2, height - settle * 2, eased * maximumOpacity);
    }

    private static boolean valid(int width, int height) {
        return width > 0 && height > 0;
    }

    private static int argb(float opacity, int baseAlpha, int red, int green, int blue) {
        // `baseAlpha` is multiplied, not replaced, so opacity 1 keeps each caller's base alpha.
        final int alpha = Math.clamp(Math.round(baseAlpha * Math.clamp(opacity, 0.0F, 1.0F)), 0, 255);
        return (alpha << 24) | ((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF);
    }

    private static void roundedFill(GuiGraphics g, int x, int y, int width, int height, int radius, int color) {
        // Fully transparent colors are skipped.
        if (!valid(width, height) || (color >>> 24) == 0) return;

        // The radius is capped at half the shorter side, so a 20x6 rect with radius 4 uses r = 3;
        // below 2, a plain rectangle is drawn.
        final int r = Math.min(Math.max(0, radius), Math.min(width, height) / 2);
        if (r < 2) {
            g.fill(x, y, x + width, y + height, color);
            return;
        }

        // Stacked slices approximate the rounded corners around the full-width core.
        g.fill(x + r, y, x + width - r, y + 1, color);
        // The five slices cover disjoint rows (0, 1..r-1, r..h-r-1, h-r..h-2, h-1), so translucent
        // colors are never painted twice; only the outermost rows are pulled in by r, the rest by
        // one pixel.
        g.fill(x + 1, y + 1, x + width - 1, y + r, color);
        g.fill(x, y + r, x + width, y + height - r, color);
        g.fill(x + 1, y + height - r, x + width - 1, y + height - 1, color);
        g.fill(x + r, y + height - 1, x + width - r, y + height, color);
    }

    private static void roundedOutline(GuiGraphics g, int x, int y, int width, int height, int color) {
        // Needs at least 5x5 so the 3-pixel corner steps on opposite sides don't cross; its corner
        // shape is fixed and does not follow `roundedFill`'s radius.
        if (width < 5 || height < 5 || (color >>> 24) == 0) return;

        final int right = x + width;
        final int bottom = y + height;
        // The top edge spans x+3 to right-3, with two-pixel steps on the next row joining it
        // toward the sides, which start three rows down.
        g.fill(x + 3, y, right - 3, y + 1, color);
        g.fill(x + 1, y + 1, x + 3, y + 2, color);
        g.fill(right - 3, y + 1, right - 1, y + 2, color);

        g.fill(x, y + 3, x + 1, bottom - 3, color);
        g.fill(right - 1, y + 3, right, bottom - 3, color);

        g.fill(x + 1, bottom - 2, x + 3, bottom - 1, color);
        g.fill(right - 3, bottom - 2, right - 1, bottom - 1, color);
        g.fill(x + 3, bottom - 1, right - 3, bottom, color);
    }

    private static float easeOut(float value) {
        final float inverse = 1.0F - value;
        return 1.0F - inverse * inverse * inverse;
    }
}
