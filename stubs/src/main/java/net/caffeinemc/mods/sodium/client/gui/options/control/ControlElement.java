// Stand-in for Sodium's ControlElement: one option row with its name and value; a click cycles the value.
package net.caffeinemc.mods.sodium.client.gui.options.control;

import net.caffeinemc.mods.sodium.client.config.structure.Option;
import net.caffeinemc.mods.sodium.client.gui.widgets.AbstractWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class ControlElement extends AbstractWidget {
    protected final AbstractOptionList list;
    private final Option option;

    public ControlElement(AbstractOptionList list, Dim2i dim, Option option) {
        super(dim);
        this.list = list;
        this.option = option;
    }

    public Option getOption() {
        return option;
    }

    @Override
    public int getY() {
        return super.getY() - list.getScrollAmount();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        hovered = isMouseOver(mouseX, mouseY);
        drawRect(graphics, getX(), getY(), getLimitX(), getLimitY(), hovered ? 0xE0000000 : 0x90000000);
        int color = option.isEnabled() ? 0xFFFFFFFF : 0xFF909090;
        int textY = getY() + (getHeight() - 8) / 2;
        Component value = option.getValueText();
        graphics.drawString(font, option.getName(), getX() + 6, textY, color);
        graphics.drawString(font, value, getLimitX() - 6 - font.width(value), textY, color);
        if (isFocused()) {
            drawBorder(graphics, getX(), getY(), getLimitX(), getLimitY(), 0xFFFFFFFF);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!option.isEnabled() || !isMouseOver(event.x(), event.y())) {
            return false;
        }
        // Every option here cycles through its values on a click, where Sodium gives each option
        // its own kind of control, such as a tick box or a slider.
        option.cycle();
        return true;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!option.isEnabled() || event.key() != 257) {
            return false;
        }
        option.cycle();
        return true;
    }
}
