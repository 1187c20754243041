/*
 * Reads three private fields of Sodium's video settings screen: the main option list, the
 * scrollable tooltip and the page list.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.gui.widgets.OptionListWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.ScrollableTooltip;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = VideoSettingsScreen.class, remap = false)
public interface SodiumPanelScreenAccessor {
    @Accessor("optionList")
    OptionListWidget prismpanel$mainOptions();

    @Accessor("tooltip")
    ScrollableTooltip prismpanel$tooltip();

    @Accessor("pageList")
    PageListWidget prismpanel$pages();
}
