/*
 * Exposes the private scrollbar of Sodium's abstract option list to code outside the list.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.gui.options.control.AbstractOptionList;
import net.caffeinemc.mods.sodium.client.gui.widgets.ScrollbarWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = AbstractOptionList.class, remap = false)
public interface SodiumScrollAccessor {
    @Accessor("scrollbar")
    ScrollbarWidget prismpanel$scrollbar();
}
