/*
 * Paints a custom surface under each Sodium option row and makes the row's own rectangle and focus
 * outline invisible, so only the custom surface shows. A head injection into render draws the
 * surface first, driven by a per-row animation advanced once per rendered frame from hover, focus
 * and enabled state; two argument edits then zero the colour of the native drawRect and drawBorder
 * calls that run later in the same render.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.gui.options.control.AbstractOptionList;
import net.caffeinemc.mods.sodium.client.gui.options.control.ControlElement;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import x.haider.prismpanel.animation.SidebarInteractionAnimation;
import x.haider.prismpanel.ui.OptionSurface;

/**
 * Paints each Sodium row surface before the native option label/value controls.
 */
@Mixin(value = ControlElement.class, remap = false)
public abstract class SodiumOptionRowMixin {
    @Shadow
    @Final
    protected AbstractOptionList list;

    /**
     * One animation per row instance, keeping timing state between frames so each row fades on its
     * own.
     */
    @Unique
    private final SidebarInteractionAnimation prismpanel$interaction = new SidebarInteractionAnimation();

    @Inject(
            method = "render",
            at = @At("HEAD"),
            remap = false
    )
    private void prismpanel$drawOptionSurface(GuiGraphics graphics,
                                              int mouseX,
                                              int mouseY,
                                              float partialTick,
                                              CallbackInfo ci) {
        ControlElement row = (ControlElement) (Object) this;
        // Skips rows lying wholly outside the list's vertical bounds: with the list spanning y 40
        // to 200, a row from 20 to 38 fails the first test and is neither animated nor painted.
        if (row.getLimitY() <= this.list.getY() || row.getY() >= this.list.getLimitY()) {
            return;
        }

        boolean hovered = row.isMouseOver(mouseX, mouseY);
        boolean focused = row.isFocused();
        // Arguments follow the order the page buttons use (hovered, focused, selected, enabled,
        // visible); rows pass false for selected and true for visible.
        SidebarInteractionAnimation.Frame state = prismpanel$interaction.update(
                System.nanoTime(),
                hovered,
                focused,
                false,
                row.getOption().isEnabled(),
                true
        );
        OptionSurface.drawRow(
                graphics,
                row.getX(),
                row.getY(),
                row.getWidth(),
                row.getHeight(),
                state,
                row.getOption().isEnabled(),
                focused
        );
    }

    /**
     * require and allow both 1 make Mixin fail at load unless render holds exactly one drawRect
     * call; index 5 is its last int, the colour.
     */
    @ModifyArg(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/caffeinemc/mods/sodium/client/gui/options/control/ControlElement;drawRect(Lnet/minecraft/client/gui/GuiGraphics;IIIII)V"
            ),
            index = 5,
            remap = false,
            require = 1,
            allow = 1
    )
    private int prismpanel$hideNativeRowRectangle(int original) {
        // A colour of 0 has zero alpha, so the native fill draws nothing.
        return 0;
    }

    /**
     * Same one-call rule for drawBorder; zeroing its colour hides the native focus outline.
     */
    @ModifyArg(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/caffeinemc/mods/sodium/client/gui/options/control/ControlElement;drawBorder(Lnet/minecraft/client/gui/GuiGraphics;IIIII)V"
            ),
            index = 5,
            remap = false,
            require = 1,
            allow = 1
    )
    private int prismpanel$hideNativeFocusRectangle(int original) {
        return 0;
    }
}
