package x.haider.prismpanel.ui;

import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;

/**
 * An entry of Sodium's page list that knows its list.
 */
public interface SidebarListEntry {
    PageListWidget prismpanel$parent();
}
