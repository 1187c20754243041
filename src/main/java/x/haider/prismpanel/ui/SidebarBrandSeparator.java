package x.haider.prismpanel.ui;

import net.minecraft.client.gui.GuiGraphics;

/**
 * the tiny horizontal brand separator above the primary actions.
 *
 * <p>a one-pixel line with faint end caps, a brighter center, a soft shadow below and a small highlight.
 */
public final class SidebarBrandSeparator {
    private SidebarBrandSeparator() {}

    public static void draw(GuiGraphics graphics, int railX, int rawY, int railWidth) {
        // Insets are 14 px left and 17 px right; rails leaving under 12 px draw nothing.
        final int left = railX + 14;
        final int right = railX + railWidth - 17;
        final int width = right - left;
        if (width < 12) return;

        // Caps take a fifth of the width, bounded to 3..12; a 40 px line gets 8 px caps.
        final int cap = Math.min(12, Math.max(3, width / 5));
        final int faint = 0x18FFFFFF;
        final int center = 0x3AFFFFFF;
        final int ambient = 0x28000000;

        // A shadow line just below gives the one-pixel bar some depth.
        graphics.fill(left + 2, rawY + 1, right - 2, rawY + 2, ambient);
        graphics.fill(left, rawY, left + cap, rawY + 1, faint);
        graphics.fill(left + cap, rawY, right - cap, rawY + 1, center);
        graphics.fill(right - cap, rawY, right, rawY + 1, faint);

        // Tiny specular highlight where the left cap meets the center.
        graphics.fill(left + cap, rawY, left + cap + 2, rawY + 1, 0x82FFFFFF);
    }
}
