/*
 * Draws animated GPU and CPU illustrations from sprites in the prismpanel hardware folder. Every
 * frame depends only on the seconds value the caller passes, so no state is kept between calls.
 */
package x.haider.prismpanel.ui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;

public final class HardwareArt {
    private static final Identifier GPU = id("gpu");
    private static final Identifier ROTOR = id("rotor");
    private static final Identifier CPU = id("cpu");
    private static final Identifier CORE = id("cpu_core");

    private HardwareArt() {
    }

    private static Identifier id(String name) {
        return Identifier.fromNamespaceAndPath("prismpanel", "hardware/" + name);
    }

    public static void gpu(GuiGraphics graphics, int x, int y, float seconds) {
        Matrix3x2fStack pose = graphics.pose();
        pose.pushMatrix();
        try {
            pose.translate(x, y);
            // The whole card is scaled to 0.8125, so the 128×72 sprite shows as 104×58.5; rotor
            // positions below are in unscaled sprite coordinates.
            pose.scale(0.8125f, 0.8125f);
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, GPU, 0, 0, 128, 72);
            // Both rotors spin at 2.2 radians per second; the second one is 0.4 radians ahead, so
            // they never line up.
            rotor(graphics, 40, 33, seconds * 2.2f);
            rotor(graphics, 87, 33, seconds * 2.2f + 0.4f);
        } finally {
            pose.popMatrix();
        }
    }

    private static void rotor(GuiGraphics graphics, int x, int y, float angle) {
        Matrix3x2fStack pose = graphics.pose();
        pose.pushMatrix();
        try {
            // Translating before rotating, with the sprite drawn from -16 to 16, makes each rotor
            // spin about its own centre.
            pose.translate(x, y);
            pose.rotate(angle);
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, ROTOR, -16, -16, 32, 32);
        } finally {
            pose.popMatrix();
        }
    }

    public static void cpu(GuiGraphics graphics, int x, int y, float seconds) {
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, CPU, x, y, 72, 72);
        // The core glow oscillates between 0.08 and 0.32, repeating about every 3.5 seconds (2π /
        // 1.8).
        float glow = 0.2f + 0.12f * (float) Math.sin(seconds * 1.8f);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, CORE, x, y, 72, 72, glow);
    }
}
