/*
 * Sidebar text button that opens the standard language selection screen. That screen gets this
 * button's parent, the client options and the language manager. The button and its label are drawn
 * through SidebarButton using the animation frame for the current time and state, and a › arrow is
 * added at the right edge.
 */
package x.haider.prismpanel.ui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.LanguageSelectScreen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

import x.haider.prismpanel.animation.SidebarInteractionAnimation;

public final class LanguageSidebarButton extends AbstractButton {
    private static final Component LABEL = Component.translatable("options.language");
    private final Screen parent;
    private final SidebarInteractionAnimation interaction = new SidebarInteractionAnimation();

    public LanguageSidebarButton(Screen parent, int x, int y, int width, int height) {
        super(x, y, width, height, LABEL);
        this.parent = parent;
    }

    @Override
    public void onPress(InputWithModifiers input) {
        // Starts the press animation before the screen switch.
        interaction.activate(System.nanoTime());
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(new LanguageSelectScreen(
                parent, minecraft.options, minecraft.getLanguageManager()));
    }

    @Override
    protected void renderContents(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        var frame = interaction.update(System.nanoTime(), isHovered(), isFocused(),
                false, active, visible);
        SidebarButton.draw(graphics, Minecraft.getInstance().font, getMessage(), getX(), getY(),
                getWidth(), getHeight(), false, frame, active);

        // The arrow sits 13px in from the right edge and is centred on the font's line height;
        // with height 20 and line height 9 it lands 5px below the top.
        int arrowX = getRight() - 13;
        int arrowY = getY() + (getHeight() - Minecraft.getInstance().font.lineHeight) / 2;
        // The arrow turns darker grey while the button is inactive.
        graphics.drawString(Minecraft.getInstance().font, "›", arrowX, arrowY,
                active ? 0xffd0d0d0 : 0xff777777, false);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }
}
