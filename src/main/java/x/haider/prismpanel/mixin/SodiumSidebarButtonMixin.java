/*
 * Restyles Sodium's page list entries as animated sidebar buttons while keeping the entries
 * themselves. Each entry's bounds are inset by SidebarButtonLayout before its constructor stores
 * them; render updates a per-button animation every frame from hover, focus, selection, enabled
 * and visible state and hands it to SidebarButton, and prismpanel$animateActivation lets other
 * code start an activation pulse on the same animation.
 */
package x.haider.prismpanel.mixin;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import net.caffeinemc.mods.sodium.client.gui.ColorTheme;
import net.caffeinemc.mods.sodium.client.gui.widgets.CenteredFlatWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import x.haider.prismpanel.animation.SidebarInteractionAnimation;
import x.haider.prismpanel.layout.SidebarButtonLayout;
import x.haider.prismpanel.ui.SidebarButton;
import x.haider.prismpanel.ui.SidebarNavigationEntry;

/**
 * Renders and animates Sodium's native page buttons in place, preserving the
 * private entry hierarchy, event handling, and focus management.
 */
@Mixin(targets = "net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget$PageEntryWidget", remap = false)
public abstract class SodiumSidebarButtonMixin extends CenteredFlatWidget implements SidebarNavigationEntry {
    /**
     * Shared by render and prismpanel$animateActivation, so an activation shows up in the next
     * rendered frame.
     */
    @Unique
    private final SidebarInteractionAnimation prismpanel$interaction =
            new SidebarInteractionAnimation();

    /**
     * Matches CenteredFlatWidget's constructor only so the class compiles; Mixin does not merge it
     * into the target.
     */
    protected SodiumSidebarButtonMixin(Dim2i dim,
                                       Component title,
                                       boolean largeLabel,
                                       ColorTheme colorTheme) {
        super(dim, title, largeLabel, colorTheme);
    }

    /**
     * Swaps the first Dim2i constructor argument before the constructor uses it; static because it
     * runs before the instance exists.
     */
    @ModifyVariable(
            method = "<init>",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            remap = false,
            require = 1
    )
    private static Dim2i prismpanel$insetButton(Dim2i row) {
        SidebarButtonLayout button = SidebarButtonLayout.inside(row.x(), row.y(), row.width(), row.height());
        return new Dim2i(button.x(), button.y(), button.width(), button.height());
    }

    @Override
    public void prismpanel$animateActivation() {
        var state = (CenteredFlatWidgetAccessor) this;
        // Hidden or disabled buttons ignore activation.
        if (state.prismpanel$isEnabled() && state.prismpanel$isVisible()) {
            this.prismpanel$interaction.activate(System.nanoTime());
        }
    }

    @Override
    public void render(GuiGraphics graphics,
                       int mouseX,
                       int mouseY,
                       float delta) {
        var state = (CenteredFlatWidgetAccessor) this;
        // The inherited hovered field is recomputed each frame and stays false while hidden.
        this.hovered = state.prismpanel$isVisible() && this.isMouseOver(mouseX, mouseY);
        // Updated before the visibility check, so the animation also sees the frames where the
        // button is hidden.
        SidebarInteractionAnimation.Frame interaction =
                this.prismpanel$interaction.update(
                        System.nanoTime(),
                        this.hovered,
                        this.isFocused(),
                        state.prismpanel$isSelected(),
                        state.prismpanel$isEnabled(),
                        state.prismpanel$isVisible()
                );
        if (!state.prismpanel$isVisible()) {
            return;
        }
        SidebarButton.draw(
                graphics,
                this.font,
                state.prismpanel$getLabel(),
                this.getX(),
                this.getY(),
                this.getWidth(),
                this.getHeight(),
                state.prismpanel$isSelected(),
                interaction,
                state.prismpanel$isEnabled()
        );
        // The pointing hand is requested only for hovered, enabled buttons.
        if (this.hovered && state.prismpanel$isEnabled()) {
            graphics.requestCursor(CursorTypes.POINTING_HAND);
        }
    }
}
