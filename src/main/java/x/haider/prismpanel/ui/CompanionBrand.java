/*
 * Draws a companion brand block: first a tilted divider line at the layout's divider x, then the
 * PrismPanel logo with its name and client version stacked beside it. Every size comes from the
 * bar height passed in.
 */
package x.haider.prismpanel.ui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;

import x.haider.prismpanel.PrismPanelClient;
import x.haider.prismpanel.layout.DualBrandLayout;

public final class CompanionBrand {
    private static final Identifier LOGO = Identifier.fromNamespaceAndPath("prismpanel",
            "icon/brand");
    public static final String NAME = "PrismPanel";

    private CompanionBrand() {
    }

    public static void draw(GuiGraphics graphics, Font font, DualBrandLayout layout, int height,
                            int color) {
        Matrix3x2fStack pose = graphics.pose();
        pose.pushMatrix();
        try {
            pose.translate(layout.dividerX(), height / 2.0f);
            // Rotates 0.24 radians about the bar's vertical centre; the 1px line runs 8px above
            // and below that point.
            pose.rotate(0.24f);
            graphics.fill(0, -8, 1, 8, 0x78ffffff);
        } finally {
            pose.popMatrix();
        }

        int left = layout.companionX();
        // The logo is square, with 3px margins, and at least 1px even for very small heights.
        int logoSize = Math.max(1, height - 6);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, LOGO, left + 3, 3, logoSize, logoSize);
        // The text starts one bar height right of the block. With height 30, the name sits at y 5
        // and the version at y 16.
        int textX = left + height;
        graphics.drawString(font, NAME, textX,
                (int) Math.ceil(height * 0.5f - 10.0f), color, true);
        graphics.drawString(font, PrismPanelClient.version(), textX,
                (int) Math.ceil(height * 0.5f + 1.0f), color, true);
    }
}
