// Stand-in for Minecraft's AbstractButton.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public abstract void onPress(InputWithModifiers input);

    protected abstract void renderContents(GuiGraphics g, int mx, int my, float pt);

    protected final void renderWidget(GuiGraphics g, int mx, int my, float pt) { renderContents(g, mx, my, pt); }
    public void onClick(MouseButtonEvent event, boolean doubleClick) { onPress(event); }

    public boolean keyPressed(KeyEvent event) {
        // Keypad Enter (335), which the game also accepts, does nothing here.
        if (!isActive() || event.key() != 257 && event.key() != 32) return false;
        onPress(event);
        return true;
    }
}
