/*
 * Draws one sidebar row in a single call. It adds an optional highlight bloom driven by an
 * interaction animation frame, and a label colored by enabled, selected and hover state and
 * clipped to the row's text area. It also draws a small selection mark. No widget state is held;
 * callers pass the frame computed for this row.
 */
package x.haider.prismpanel.ui;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import x.haider.prismpanel.animation.SidebarInteractionAnimation;
import x.haider.prismpanel.layout.SidebarButtonLayout;

/**
 * label-first sidebar row without a resting surface.
 *
 * <p>selected is kept brighter and firmer than hover-only, but still color/animation only.
 */
public final class SidebarButton {
    private SidebarButton() {}

    public static void draw(GuiGraphics g, Font font, Component label, int x, int y, int width, int height, boolean selected, SidebarInteractionAnimation.Frame interaction, boolean enabled) {
        if (width <= 0 || height <= 0) return;

        final float pointer = interaction.highlight();
        if (enabled && interaction.alpha() > 0) {
            final float emphasis = Math.max(pointer, interaction.pulse());
            // The bloom is inset 1 px at top and bottom, and its peak opacity is alpha / 44, so an
            // alpha of 22 gives 0.5.
            SidebarFrame.drawFocusBloom(g, x, y + 1, width, height - 2, emphasis, interaction.alpha() / 44.0F);
        }

        final int resting = 0xFFAFAFAF;
        final int hover = 0xFFF0F0F0;
        final int selectedColor = 0xFFF5F5F5;
        // Disabled wins over selected; otherwise hover fades the text from the resting to the
        // hover color by the pointer highlight.
        final int text = !enabled ? 0xFF777777 : selected ? selectedColor : mix(resting, hover, pointer);

        final int textX = x + SidebarButtonLayout.labelLeftInset(width);
        final int textRight = x + width - SidebarButtonLayout.labelRightInset(width);
        final int textY = y + (height - font.lineHeight) / 2;

        // Clip long labels to the row's text area.
        g.enableScissor(textX, y + 1, textRight, y + height - 1);
        // The try/finally guarantees `disableScissor` pops the clip even if drawing the label
        // fails.
        try {
            // Bold is applied to a copy, so the caller's component keeps its own style.
            final Component displayLabel = selected ? label.copy().withStyle(ChatFormatting.BOLD) : label;
            g.drawString(font, displayLabel, textX, textY, text, false);
        } finally {
            g.disableScissor();
        }

        // The 4x2 mark left of the label appears only on rows wide and tall enough to fit it, and
        // is dimmed when the row is disabled.
        if (selected && width > 24 && height >= 20) {
            final int mark = enabled ? 0xD8FFFFFF : 0x66777777;
            g.fill(x + 4, y + height / 2 - 1, x + 8, y + height / 2 + 1, mark);
        }
    }

    private static int mix(int from, int to, float amount) {
        int result = 0;
        // Interpolates each 8-bit channel, alpha included; 0xAF to 0xF0 at 0.5 gives round(175 +
        // 32.5) = 208.
        for (int shift = 0; shift <= 24; shift += 8) {
            final int a = (from >>> shift) & 0xFF;
            final int b = (to >>> shift) & 0xFF;
            result |= Math.round(a + (b - a) * amount) << shift;
        }
        return result;
    }
}
