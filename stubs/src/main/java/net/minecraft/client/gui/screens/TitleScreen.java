// Stand-in for Minecraft's TitleScreen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() { super(Component.literal("Title Screen")); }

    /**
     * Draws neither the game's panorama nor buttons.
     */
    public void render(GuiGraphics g, int mx, int my, float pt) {
        g.fillGradient(0, 0, width, height, 0xFF1B2433, 0xFF0B0F16);
        g.drawCenteredString(font, getTitle(), width / 2, height / 3, -1);
    }
}
