// Stand-in for Sodium's CenteredFlatWidget: a sidebar entry with a label, an optional subtitle and icon.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import net.caffeinemc.mods.sodium.client.gui.ColorTheme;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class CenteredFlatWidget extends AbstractWidget {
    private final boolean largeLabel;
    private final Component label;
    private final ColorTheme theme;
    private Component subtitle;
    private boolean visible = true;
    private boolean enabled = true;
    private boolean selected;

    public CenteredFlatWidget(Dim2i dim, Component label, boolean largeLabel, ColorTheme theme) {
        super(dim);
        this.label = label;
        this.largeLabel = largeLabel;
        this.theme = theme;
    }

    protected abstract void onAction();

    /**
     * Draws what stands left of the label and returns its width.
     */
    protected int renderIcon(GuiGraphics graphics, int x) {
        return 0;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        if (!visible) {
            return;
        }
        hovered = isMouseOver(mouseX, mouseY);
        if (selected || hovered && enabled) {
            drawRect(graphics, getX(), getY(), getLimitX(), getLimitY(), selected ? 0xC0000000 : 0x70000000);
        }
        int x = getX() + 4;
        x += renderIcon(graphics, x);
        int color = !enabled ? 0xFF808080 : selected ? theme.themeLighter : 0xFFFFFFFF;
        Component text = largeLabel ? label.copy().withStyle(ChatFormatting.BOLD) : label;
        if (subtitle == null) {
            graphics.drawCenteredString(font, text, (x + getLimitX()) / 2, getY() + (getHeight() - 8) / 2, color);
        } else {
            graphics.drawString(font, text, x, getY() + getHeight() / 2 - 9, color);
            graphics.drawString(font, subtitle, x, getY() + getHeight() / 2 + 1, 0xFF9A9A9A);
        }
        if (isFocused()) {
            drawBorder(graphics, getX(), getY(), getLimitX(), getLimitY(), theme.themeLighter);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!enabled || !visible || !isMouseOver(event.x(), event.y())) {
            return false;
        }
        onAction();
        return true;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!enabled || !visible || !isFocused() || event.key() != 257) {
            return false;
        }
        onAction();
        return true;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    protected void setSubtitle(Component subtitle) {
        this.subtitle = subtitle;
    }

    protected ColorTheme getTheme() {
        return theme;
    }
}
