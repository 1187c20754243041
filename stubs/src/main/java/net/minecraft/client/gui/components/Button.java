// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }
    public void onPress(InputWithModifiers input) { onPress.onPress(this); }
    protected void updateWidgetNarration(NarrationElementOutput out) { defaultButtonNarrationText(out); }

    protected void renderContents(GuiGraphics g, int mx, int my, float pt) {
        // Flat fills stand in for the game's button sprites, which change for hover, focus and
        // inactive states.
        g.fill(getX(), getY(), getRight(), getBottom(), isHovered || isFocused() ? -1 : 0xFF000000);
        g.fill(getX() + 1, getY() + 1, getRight() - 1, getBottom() - 1, !active ? 0xFF2A2A2A : isHovered ? 0xFF5A5A5A : 0xFF3C3C3C);
        g.drawCenteredString(Minecraft.getInstance().font, getMessage(), getX() + width / 2, getY() + (height - 7) / 2, active ? -1 : 0xFFA0A0A0);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static final class Builder {
        private final Component message;
        private final OnPress onPress;
        private int[] bounds = {0, 0, 150, 20};

        private Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
        public Builder bounds(int x, int y, int width, int height) { bounds = new int[] {x, y, width, height}; return this; }
        public Button build() { return new Button(bounds[0], bounds[1], bounds[2], bounds[3], message, onPress); }
    }
}
