package x.haider.prismpanel.ui;

import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;

/**
 * The page list's header row for one mod.
 */
public interface AddonBrandHeader extends SidebarListEntry {
    ModOptions prismpanel$mod();
}
