/*
 * Button that opens and closes the system information panel of its parent screen when that screen
 * implements `AddonPanelHost`; for any other parent it does nothing and never shows as selected.
 * Selection is read each frame from whether the host's panel reports a non-null `systemInfo`. The
 * animation frame built from that state drives the surface highlight.
 */
package x.haider.prismpanel.ui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

import x.haider.prismpanel.animation.SidebarInteractionAnimation;

/** toggles the system information panel; selection follows whether that panel is open. */
public final class SystemInfoButton extends AbstractButton {
    private final Screen parent;
    private final SidebarInteractionAnimation animation = new SidebarInteractionAnimation();

    public SystemInfoButton(Screen parent, int x, int y, int width, int height) {
        super(x, y, width, height, Component.translatable("prismpanel.system.title"));
        this.parent = parent;
        // Buttons narrower than 20 px start hidden.
        this.visible = width >= 20;
        this.setTooltip(Tooltip.create(this.getMessage()));
    }

    @Override
    public void onPress(InputWithModifiers input) {
        if (this.parent instanceof AddonPanelHost host) host.prismpanel$addonPanel().toggleSystemInfo();
    }

    @Override
    protected void renderContents(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Recomputed on every render, so the selected look tracks the panel state without this
        // button storing it.
        final boolean selected = this.parent instanceof AddonPanelHost host && host.prismpanel$addonPanel().systemInfo() != null;
        final SidebarInteractionAnimation.Frame state = this.animation.update(System.nanoTime(), this.isHovered(), this.isFocused(), selected, this.active, this.visible);
        SidebarFrame.drawAction(g, this.getX(), this.getY(), this.getWidth(), this.getHeight(), state.highlight());
        final Font font = Minecraft.getInstance().font;
        // Icon plus label needs the label width plus 24 px, so a 60 px label needs 84; the label
        // is centred 6 px right of the button centre to leave room for the icon at x + 8.
        if (this.getWidth() >= font.width(this.getMessage()) + 24) {
            SidebarFrame.drawInfoIcon(g, this.getX() + 8, this.getY() + 6, 0.82F);
            g.drawCenteredString(font, this.getMessage(), this.getX() + this.getWidth() / 2 + 6, this.getY() + 7, 0xFFE3F7F1);
            return;
        }
        // Too narrow for text, so only the icon is drawn, centred using its 10 px width and at
        // slightly higher opacity.
        SidebarFrame.drawInfoIcon(g, this.getX() + (this.getWidth() - 10) / 2, this.getY() + 6, 0.9F);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        this.defaultButtonNarrationText(output);
    }
}
