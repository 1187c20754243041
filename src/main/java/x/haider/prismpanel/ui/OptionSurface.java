/*
 * Draws the hover and focus glow behind option rows and headers using SidebarFrame.drawFocusBloom,
 * inset 1px at each side and 2px at top and bottom. Areas with no width or 2px or less of height
 * get nothing.
 */
package x.haider.prismpanel.ui;

import net.minecraft.client.gui.GuiGraphics;

import x.haider.prismpanel.animation.SidebarInteractionAnimation;

public final class OptionSurface {
    private OptionSurface() {
    }

    public static void drawRow(GuiGraphics graphics, int x, int y, int width, int height,
                               SidebarInteractionAnimation.Frame interaction, boolean enabled,
                               boolean focused) {
        if (width <= 0 || height <= 2) {
            return;
        }
        float level = interaction.highlight();
        // Disabled rows never glow. A highlight of 0.01 or less draws nothing unless the row is
        // focused. Focus forces full strength at 0.82, otherwise the animated level is used at
        // 0.70.
        if (!enabled || level <= 0.01f && !focused) {
            return;
        }
        int surfaceY = y + 2;
        int surfaceHeight = height - 4;
        SidebarFrame.drawFocusBloom(graphics, x + 1, surfaceY,
                width - 2, surfaceHeight,
                focused ? 1.0f : level, focused ? 0.82f : 0.70f);
    }

    public static void drawHeader(GuiGraphics graphics, int x, int y, int width, int height,
                                  SidebarInteractionAnimation.Frame interaction, boolean primary) {
        if (width <= 0 || height <= 2) {
            return;
        }
        float level = interaction.highlight();
        // Headers ignore focus and enablement, and glow at 0.46.
        if (level <= 0.01f) {
            return;
        }
        SidebarFrame.drawFocusBloom(graphics, x + 1, y + 2,
                width - 2, height - 4,
                level, 0.46f);
    }
}
