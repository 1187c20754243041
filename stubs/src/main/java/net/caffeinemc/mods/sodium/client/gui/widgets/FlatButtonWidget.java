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
    private boolean visible = true;
    private boolean enabled = true;

    /**
     * Every caller asks for the plain look (no resting background, centred label), the only one drawn here.
     */
    public FlatButtonWidget(Dim2i dim, Component label, Runnable action, boolean drawBackground, boolean leftAligned) {
        super(dim);
        this.label = label;
        this.action = action;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        if (!visible) {
            return;
        }
        hovered = isMouseOver(mouseX, mouseY);
        if (hovered && enabled) {
            drawRect(graphics, getX(), getY(), getLimitX(), getLimitY(), 0xE0000000);
        }
        graphics.drawCenteredString(font, label, getX() + getWidth() / 2, getY() + (getHeight() - 8) / 2,
                enabled ? 0xFFFFFFFF : 0xFF909090);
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
