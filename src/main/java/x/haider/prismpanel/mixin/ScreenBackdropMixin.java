/*
 * Hooks the start of Screen's blurred-background pass and cancels the whole pass whenever
 * ModalBackdropGuard says blur should be suppressed.
 */
package x.haider.prismpanel.mixin;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import x.haider.prismpanel.ui.ModalBackdropGuard;

/**
 * Keeps a screen drawn behind PrismPanel's modal unblurred.
 */
@Mixin(Screen.class)
public abstract class ScreenBackdropMixin {
    @Inject(method = "renderBlurredBackground", at = @At("HEAD"), cancellable = true)
    private void prismpanel$keepModalParentSharp(GuiGraphics graphics, CallbackInfo ci) {
        // The guard is asked on every call, so its current answer alone decides. Cancelling at
        // HEAD means none of the blur code runs.
        if (ModalBackdropGuard.suppressBlur()) {
            ci.cancel();
        }
    }
}
