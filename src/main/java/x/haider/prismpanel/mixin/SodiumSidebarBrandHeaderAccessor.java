/*
 * Reads the icon identifier stored on Sodium's per-mod header row in the page list.
 */
package x.haider.prismpanel.mixin;

import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(targets = "net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget$ModHeaderWidget", remap = false)
public interface SodiumSidebarBrandHeaderAccessor {
    @Accessor("icon")
    Identifier prismpanel$getIcon();
}
