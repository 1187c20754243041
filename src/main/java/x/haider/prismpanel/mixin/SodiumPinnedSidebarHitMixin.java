/*
 * Stops sidebar list entries from reporting the cursor as over them when it is above the content
 * area under the pinned brand or at or below the page list's bottom, so entries scrolled behind
 * the brand take no hover or clicks. It runs at the head of isMouseOver for every AbstractWidget.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.gui.widgets.AbstractWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import x.haider.prismpanel.ui.PinnedSidebarBrand;
import x.haider.prismpanel.ui.SidebarListEntry;

/**
 * Prevents widgets positioned behind the pinned title from receiving input.
 */
@Mixin(value = AbstractWidget.class, remap = false)
public abstract class SodiumPinnedSidebarHitMixin {
    @Inject(
            method = "isMouseOver",
            at = @At("HEAD"),
            cancellable = true
    )
    private void prismpanel$blockInputBehindPinnedBrand(double mouseX,
                                                        double mouseY,
                                                        CallbackInfoReturnable<Boolean> ci) {
        // Widgets that are not list entries, and the pinned brand itself, keep Sodium's own test.
        if (!(this instanceof SidebarListEntry entry) || PinnedSidebarBrand.isPinned(this)) {
            return;
        }

        PageListWidget pages = entry.prismpanel$parent();
        // Inside the band the injection returns without a value, so Sodium's native hit test still
        // decides.
        if (mouseY < PinnedSidebarBrand.contentTop(pages) || mouseY >= pages.getLimitY()) {
            ci.setReturnValue(false);
        }
    }
}
