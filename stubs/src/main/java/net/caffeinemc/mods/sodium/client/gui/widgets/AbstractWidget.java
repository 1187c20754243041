// Stand-in for Sodium's AbstractWidget: a widget laid out by a Dim2i.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
    protected final Font font = Minecraft.getInstance().font;
    protected boolean hovered;
    private final Dim2i dim;
    private boolean focused;

    protected AbstractWidget(Dim2i dim) {
        this.dim = dim;
    }

    public Dim2i getDimensions() {
        return dim;
    }

    public int getX() {
        return getDimensions().x();
    }

    public int getY() {
        return getDimensions().y();
    }

    public int getWidth() {
        return getDimensions().width();
    }

    public int getHeight() {
        return getDimensions().height();
    }

    public int getLimitX() {
        return getX() + getWidth();
    }

    public int getLimitY() {
        return getY() + getHeight();
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= getX() && mouseX < getLimitX() && mouseY >= getY() && mouseY < getLimitY();
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    protected void drawRect(GuiGraphics graphics, int x1, int y1, int x2, int y2, int color) {
        graphics.fill(x1, y1, x2, y2, color);
    }

    protected void drawBorder(GuiGraphics graphics, int x1, int y1, int x2, int y2, int color) {
        graphics.fill(x1, y1, x2, y1 + 1, color);
        graphics.fill(x1, y2 - 1, x2, y2, color);
        graphics.fill(x1, y1, x1 + 1, y2, color);
        graphics.fill(x2 - 1, y1, x2, y2, color);
    }
}
