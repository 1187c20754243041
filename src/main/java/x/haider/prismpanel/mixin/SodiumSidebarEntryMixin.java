/*
 * Applies to both the mod header rows and the page entry rows of Sodium's page list. Each row
 * gains a getter for its enclosing PageListWidget, and each row activation first gives the row a
 * chance to start its press pulse.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import x.haider.prismpanel.ui.SidebarListEntry;
import x.haider.prismpanel.ui.SidebarNavigationEntry;

/**
 * Mod headers and page buttons of the sidebar know their page list; a page button pulses when activated.
 */
@Mixin(targets = {
        "net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget$ModHeaderWidget",
        "net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget$PageEntryWidget"
}, remap = false)
public abstract class SodiumSidebarEntryMixin implements SidebarListEntry {
    // Shadows the reference to the enclosing page list that these inner row classes hold.
    @Shadow(remap = false)
    @Final
    PageListWidget this$0;

    @Override
    public PageListWidget prismpanel$parent() {
        return this$0;
    }

    @Inject(method = "onAction", at = @At("HEAD"))
    private void prismpanel$pulseOnActivation(CallbackInfo ci) {
        // Only rows that also implement SidebarNavigationEntry pulse. The check runs at HEAD,
        // before Sodium's own action.
        if (this instanceof SidebarNavigationEntry entry) {
            entry.prismpanel$animateActivation();
        }
    }
}
