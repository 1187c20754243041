// Stand-in for Sodium's FlatButtonWidget: a flat clickable label.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class FlatButtonWidget extends AbstractWidget {
    private final Component label;
    private final Runnable action;
    private final boolean drawBackground;
    private final boolean leftAligned;
    private boolean visible = true;
    private boolean enabled = true;

    public FlatButtonWidget(Dim2i dim, Component label, Runnable action, boolean drawBackground, boolean leftAligned) {
        super(dim);
        this.label = label;
        this.action = action;
        this.drawBackground = drawBackground;
        this.leftAligned = leftAligned;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        if (!visible) {
            return;
        }
        hovered = isMouseOver(mouseX, mouseY);
        if (drawBackground || hovered && enabled) {
            drawRect(graphics, getX(), getY(), getLimitX(), getLimitY(), hovered ? 0xE0000000 : 0x90000000);
        }
        int color = enabled ? 0xFFFFFFFF : 0xFF909090;
        int textY = getY() + (getHeight() - 8) / 2;
        if (leftAligned) {
            graphics.drawString(font, label, getX() + 8, textY, color);
        } else {
            graphics.drawCenteredString(font, label, getX() + getWidth() / 2, textY, color);
        }
        if (isFocused()) {
            drawBorder(graphics, getX(), getY(), getLimitX(), getLimitY(), 0xFFFFFFFF);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!enabled || !visible || !isMouseOver(event.x(), event.y())) {
            return false;
        }
        action.run();
        return true;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!enabled || !visible || !isFocused() || event.key() != 257) {
            return false;
        }
        action.run();
        return true;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
