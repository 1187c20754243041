/*
 * Draws a thin scrollbar track and thumb, horizontal or vertical, entirely from fill calls. The
 * caller supplies the bar's bounds, the thumb's offset and length along the bar, and pointer
 * state. `draw` turns hover, drag and an activity level into alpha values and thumb thickness. It
 * then paints the track, a one-pixel drop shadow, the thumb and a shine line through the two pill
 * helpers.
 */
package x.haider.prismpanel.ui;

import net.minecraft.client.gui.GuiGraphics;

/**
 * delicate scrollbar renderer.
 *
 * <p>the surface is quiet at rest, brightens and widens on hover/drag/activity, and uses only filled
 * rectangles.
 */
public final class ScrollbarSurface {
    private ScrollbarSurface() {}

    public static void draw(
            GuiGraphics g,
            int x,
            int y,
            int width,
            int height,
            boolean horizontal,
            int thumbOffset,
            int thumbSize,
            boolean hovered,
            boolean dragging,
            float activity) {
        // Nothing is drawn for an empty area or a zero-length thumb.
        if (width <= 0 || height <= 0 || thumbSize <= 0) return;

        // Hover guarantees at least 0.7 activity and the result scales to 0..70; hover with no
        // activity gives 49, so the thumb alpha is min(210, 161) = 161 and the shine alpha 48 + 24
        // = 72, while dragging overrides both with fixed alphas.
        final int activation = Math.round(Math.max(activity, hovered ? 0.7F : 0.0F) * 70.0F);
        final int track = argb(104, 6, 8, 12);
        final int thumb = argb(dragging ? 238 : Math.min(210, 112 + activation), 232, 235, 240);
        final int shine = argb(dragging ? 118 : 48 + activation / 2, 255, 255, 255);
        if (horizontal) {
            final int trackHeight = Math.min(3, height);
            final int trackY = y + (height - trackHeight) / 2;
            horizontalPill(g, x, trackY, width, trackHeight, track);

            // The thumb grows from 3 to 5 px thick on hover or drag, limited to the bar's
            // thickness, and is recentred so it widens about the track's centre line.
            final int thumbHeight = Math.min(hovered || dragging ? 5 : 3, height);
            final int thumbY = y + (height - thumbHeight) / 2;
            // `thumbOffset` is measured from the bar's start and is not limited to the bar's
            // length here.
            final int thumbX = x + thumbOffset;
            horizontalPill(g, thumbX, thumbY + 1, thumbSize, thumbHeight, argb(92, 0, 0, 0));
            horizontalPill(g, thumbX, thumbY, thumbSize, thumbHeight, thumb);
            if (thumbSize > 4 && thumbHeight > 2) g.fill(thumbX + 2, thumbY + 1, thumbX + thumbSize - 2, thumbY + 2, shine);
        } else {
            final int trackWidth = Math.min(3, width);
            final int trackX = x + (width - trackWidth) / 2;
            verticalPill(g, trackX, y, trackWidth, height, track);

            final int thumbWidth = Math.min(hovered || dragging ? 5 : 3, width);
            final int thumbX = x + (width - thumbWidth) / 2;
            final int thumbY = y + thumbOffset;
            // The shadow is shifted one pixel right and down and is one pixel shorter; it is
            // skipped for a one-pixel thumb, where it would be empty.
            if (thumbSize > 1) verticalPill(g, thumbX + 1, thumbY + 1, thumbWidth, thumbSize - 1, argb(92, 0, 0, 0));
            verticalPill(g, thumbX, thumbY, thumbWidth, thumbSize, thumb);
            if (thumbWidth > 2 && thumbSize > 4) g.fill(thumbX + 1, thumbY + 2, thumbX + 2, thumbY + thumbSize - 2, shine);
        }
    }

    private static void verticalPill(GuiGraphics g, int x, int y, int width, int height, int color) {
        // Too small to round, so a plain rectangle is drawn.
        if (height <= 2 || width <= 2) {
            g.fill(x, y, x + width, y + height, color);
            return;
        }
        // One-pixel shoulders keep the small vertical caps from rendering as sharp edges.
        g.fill(x + 1, y, x + width - 1, y + 1, color);
        g.fill(x, y + 1, x + width, y + height - 1, color);
        g.fill(x + 1, y + height - 1, x + width - 1, y + height, color);
    }

    private static void horizontalPill(GuiGraphics g, int x, int y, int width, int height, int color) {
        if (width <= 2 || height <= 2) {
            g.fill(x, y, x + width, y + height, color);
            return;
        }
        // The left and right columns lose their top and bottom pixel, so a 10x3 pill has ends one
        // pixel high; the three fills don't overlap, which keeps translucent colors even.
        g.fill(x, y + 1, x + 1, y + height - 1, color);
        g.fill(x + 1, y, x + width - 1, y + height, color);
        g.fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    private static int argb(int alpha, int red, int green, int blue) {
        // Each channel is clamped before shifting, so an alpha above 255, such as the shine alpha
        // from a large activity value, cannot spill into other channels.
        return (Math.clamp(alpha, 0, 255) << 24)
                | (Math.clamp(red, 0, 255) << 16)
                | (Math.clamp(green, 0, 255) << 8)
                | Math.clamp(blue, 0, 255);
    }
}
