// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.*;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
    public boolean active = true, visible = true;
    protected boolean isHovered;
    protected int width, height;
    private int x, y;
    private Component message;
    private boolean focused;
    private Tooltip tooltip;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public final void render(GuiGraphics g, int mx, int my, float pt) {
        if (!visible) return;
        // Hover comes from isMouseOver, so an inactive widget is never hovered and shows no
        // tooltip, and the scissor is ignored; the game tests only the rectangle and the scissor,
        // whatever the widget's state.
        isHovered = isMouseOver(mx, my);
        renderWidget(g, mx, my, pt);
        if (!isHovered || tooltip == null) return;
        g.nextStratum();
        Font font = Minecraft.getInstance().font;
        int w = font.width(tooltip.message()), x = Math.max(4, Math.min(mx + 12, g.guiWidth() - w - 4)), y = Math.max(4, my - 12);
        g.fill(x - 3, y - 3, x + w + 3, y + 11, 0xF0100010);
        g.drawString(font, tooltip.message(), x, y, -1);
    }

    protected abstract void renderWidget(GuiGraphics g, int mx, int my, float pt);

    protected abstract void updateWidgetNarration(NarrationElementOutput out);

    protected void defaultButtonNarrationText(NarrationElementOutput out) { out.add(NarratedElementType.TITLE, message); }
    public void onClick(MouseButtonEvent event, boolean doubleClick) {}

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // No click sound plays here, unlike the game's version.
        if (event.button() != 0 || !isMouseOver(event.x(), event.y())) return false;
        onClick(event, doubleClick);
        return true;
    }

    public boolean isMouseOver(double mx, double my) { return isActive() && mx >= x && my >= y && mx < x + width && my < y + height; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getRight() { return x + width; }
    public int getBottom() { return y + height; }
    public void setX(int x) { this.x = x; }
    public void setY(int y) { this.y = y; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public void setPosition(int x, int y) { setX(x); setY(y); }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public boolean isHovered() { return isHovered; }
    public boolean isActive() { return active && visible; }
    public void setFocused(boolean focused) { this.focused = focused; }
    public boolean isFocused() { return focused; }
    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }
}
