// Stand-in for Minecraft's GuiGraphics: paints into an ARGB image with Java2D, one pixel per GUI unit.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.cursor.CursorType;
import java.awt.*;
import java.awt.geom.AffineTransform;
import java.awt.image.*;
import java.util.*;
import javax.imageio.ImageIO;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix3x2fStack;

public class GuiGraphics {
    private static final Map<Identifier, BufferedImage> SPRITES = new HashMap<>();
    private final BufferedImage image;
    private final Graphics2D g;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(32);
    private final Deque<Rectangle> scissors = new ArrayDeque<>();
    private CursorType cursor;

    public GuiGraphics(BufferedImage image) {
        this.image = image;
        g = image.createGraphics();
        scissors.push(new Rectangle(image.getWidth(), image.getHeight()));
    }

    private AffineTransform transform() { return new AffineTransform(pose.m00, pose.m01, pose.m10, pose.m11, pose.m20, pose.m21); }

    // Under the pose, clipped to the scissor (kept in image pixels).
    private Graphics2D paint(Paint paint) {
        g.setTransform(new AffineTransform());
        g.setClip(scissors.peek());
        g.setTransform(transform());
        g.setPaint(paint);
        return g;
    }

    public int guiWidth() { return image.getWidth(); }
    public int guiHeight() { return image.getHeight(); }
    public Matrix3x2fStack pose() { return pose; }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        paint(new Color(argb, true)).fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int top, int bottom) {
        paint(new GradientPaint(0, y1, new Color(top, true), 0, y2, new Color(bottom, true))).fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void renderOutline(int x, int y, int w, int h, int argb) { paint(new Color(argb, true)).drawRect(x, y, w - 1, h - 1); }
    public void drawString(Font f, String s, int x, int y, int argb) { drawString(f, s, x, y, argb, true); }
    public void drawString(Font f, Component s, int x, int y, int argb) { drawString(f, s, x, y, argb, true); }
    public void drawString(Font f, FormattedCharSequence s, int x, int y, int argb) { drawString(f, s, x, y, argb, true); }
    public void drawString(Font f, String s, int x, int y, int argb, boolean shadow) { drawString(f, FormattedCharSequence.forward(s, Style.EMPTY), x, y, argb, shadow); }
    public void drawString(Font f, Component s, int x, int y, int argb, boolean shadow) { drawString(f, s.getVisualOrderText(), x, y, argb, shadow); }

    public void drawString(Font f, FormattedCharSequence s, int x, int y, int argb, boolean shadow) {
        if (shadow) text(s, x + 1, y + 1, argb, true);
        text(s, x, y, argb, false);
    }

    // A style's colour replaces the RGB, not the alpha.
    private void text(FormattedCharSequence s, int x, int y, int argb, boolean shadow) {
        int[] left = {x};
        s.accept((i, style, cp) -> {
            int c = style.getColor() == null ? argb : argb & 0xFF000000 | style.getColor().getValue();
            Graphics2D g = paint(new Color(shadow ? c & 0xFF000000 | (c & 0xFCFCFC) >> 2 : c, true));
            for (int b = style.isBold() ? 1 : 0; b >= 0 && argb >>> 24 > 0; b--) {
                for (int p = 0; p < 40; p++) if ((Font.column(cp, p / 8) >> p % 8 & 1) > 0) g.fillRect(left[0] + b + p / 8, y + p % 8, 1, 1);
            }
            left[0] += Font.advance(style);
            return true;
        });
    }

    public void drawCenteredString(Font f, String s, int x, int y, int argb) { drawString(f, s, x - f.width(s) / 2, y, argb); }
    public void drawCenteredString(Font f, Component s, int x, int y, int argb) { drawString(f, s, x - f.width(s) / 2, y, argb); }
    public void blitSprite(RenderPipeline p, Identifier id, int x, int y, int w, int h) { blitSprite(p, id, x, y, w, h, -1); }

    public void blitSprite(RenderPipeline p, Identifier id, int x, int y, int w, int h, float alpha) {
        blitSprite(p, id, x, y, w, h, Math.round(Math.clamp(alpha, 0, 1) * 255) << 24 | 0xFFFFFF);
    }

    public void blitSprite(RenderPipeline p, Identifier id, int x, int y, int w, int h, int argbTint) {
        float[] scale = new float[4];
        for (int i = 0; i < 4; i++) scale[i] = (argbTint >>> (i == 3 ? 24 : 16 - 8 * i) & 255) / 255F;
        BufferedImage sprite = SPRITES.computeIfAbsent(id, GuiGraphics::load);
        // The whole PNG is stretched over the box, while the game follows a sprite's stretch, tile
        // or nine-slice scaling from its metadata.
        paint(null).drawImage(new RescaleOp(scale, new float[4], null).filter(sprite, null), x, y, w, h, null);
    }

    private static BufferedImage load(Identifier id) {
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
        try {
            BufferedImage read = ImageIO.read(GuiGraphics.class.getResource("/assets/" + id.getNamespace() + "/textures/gui/sprites/" + id.getPath() + ".png"));
            image = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
            image.createGraphics().drawImage(read, 0, 0, null);
        } catch (Exception e) {
            System.err.println("Missing sprite " + id);
            image.setRGB(0, 0, 2, 2, new int[] {0xFFFF00FF, 0xFF000000, 0xFF000000, 0xFFFF00FF}, 0, 2);
        }
        return image;
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        scissors.push(transform().createTransformedShape(new Rectangle(x1, y1, x2 - x1, y2 - y1)).getBounds().intersection(scissors.peek()));
    }

    public void disableScissor() { scissors.pop(); }
    public boolean containsPointInScissor(int x, int y) { return scissors.peek().contains(x, y); }
    /**
     * Empty in this stub, while the game's version starts a new layer so later drawing lands above
     * earlier drawing; here painting already happens at once in call order.
     */
    public void nextStratum() {}
    /**
     * Only stored, and nothing here reads it, whereas the game switches the window's cursor to the
     * requested one.
     */
    public void requestCursor(CursorType cursor) { this.cursor = cursor; }

    /**
     * Blurs the image at once with a 7-pixel box filter, across then down; the game defers the
     * blur to a layer boundary and allows it only once per frame.
     */
    public void blur() {
        float[] box = new float[7];
        Arrays.fill(box, 1 / 7F);
        for (Kernel k : new Kernel[] {new Kernel(7, 1, box), new Kernel(1, 7, box)}) {
            image.setData(new ConvolveOp(k, ConvolveOp.EDGE_NO_OP, null).filter(image, null).getRaster());
        }
    }
}
