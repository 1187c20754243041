/*
 * Keeps the pinned brand visible above a scrolling page list: the scissor that clips the list is
 * moved down so rows cannot draw over the brand area, and once render finishes the pinned child is
 * drawn again on top.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.gui.widgets.AbstractWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import x.haider.prismpanel.ui.PinnedSidebarBrand;

/**
 * Keeps the logo and version outside the navigation scissor region and above scrolled rows.
 */
@Mixin(value = PageListWidget.class, remap = false)
public abstract class SodiumPinnedSidebarViewportMixin {
    /**
     * Index 1 of enableScissor is the top edge; the larger of the native top and the brand's
     * content top wins, so native 30 and content top 62 give 62.
     */
    @ModifyArg(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphics;enableScissor(IIII)V"
            ),
            index = 1
    )
    private int prismpanel$startViewportBelowBrand(int nativeTop) {
        return Math.max(nativeTop, PinnedSidebarBrand.contentTop((PageListWidget) (Object) this));
    }

    /**
     * Runs after the rest of render, so the brand is painted over any rows drawn earlier.
     */
    @Inject(method = "render", at = @At("TAIL"))
    private void prismpanel$renderPinnedBrandAboveViewport(GuiGraphics graphics,
                                                           int mouseX,
                                                           int mouseY,
                                                           float partialTick,
                                                           CallbackInfo ci) {
        PageListWidget pages = (PageListWidget) (Object) this;
        for (GuiEventListener child : pages.children()) {
            if (PinnedSidebarBrand.isPinned(child) && child instanceof AbstractWidget widget) {
                widget.render(graphics, mouseX, mouseY, partialTick);
                // Only the first pinned child found is drawn.
                return;
            }
        }
    }
}
