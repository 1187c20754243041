/*
 * Square sidebar icon button that opens PrismPanelInfoScreen with the given parent screen. Its
 * look comes from a SidebarInteractionAnimation, which is updated every frame with the current
 * time and the button's hover, focus, active and visible state. It narrates with the default
 * button text, and its tooltip shows the same translated label.
 */
package x.haider.prismpanel.ui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

import x.haider.prismpanel.animation.SidebarInteractionAnimation;

public final class InfoSidebarButton extends AbstractButton {
    private static final Component LABEL = Component.translatable("prismpanel.info.tooltip");
    private final Screen parent;
    private final SidebarInteractionAnimation interaction = new SidebarInteractionAnimation();

    public InfoSidebarButton(Screen parent, int x, int y, int width, int height) {
        super(x, y, width, height, LABEL);
        this.parent = parent;
        setTooltip(Tooltip.create(LABEL));
    }

    @Override
    public void onPress(InputWithModifiers input) {
        // Recording the press time before the screen switch starts the pulse the animation reports
        // later.
        interaction.activate(System.nanoTime());
        Minecraft.getInstance().setScreen(new PrismPanelInfoScreen(parent));
    }

    @Override
    protected void renderContents(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        var frame = interaction.update(System.nanoTime(), isHovered(), isFocused(),
                false, active, visible);
        // The stronger of the hover highlight and the press pulse drives both the frame and the
        // icon.
        float emphasis = Math.max(frame.highlight(), frame.pulse());
        SidebarFrame.drawAction(graphics, getX(), getY(), getWidth(), getHeight(), emphasis);
        // Active icons fade from 0.64 up to full opacity with emphasis; inactive ones stay at
        // 0.30.
        float opacity = active ? 0.64f + emphasis * 0.36f : 0.30f;
        // Centres the 10×10 icon; a 20×20 button puts it 5px in from each edge.
        SidebarFrame.drawInfoIcon(graphics, getX() + (getWidth() - 10) / 2,
                getY() + (getHeight() - 10) / 2, opacity);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }
}
