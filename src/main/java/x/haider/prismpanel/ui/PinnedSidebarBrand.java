/*
 * Finds the Sodium brand header in a page list and reports the y at which the list's remaining
 * content begins.
 */
package x.haider.prismpanel.ui;

import net.caffeinemc.mods.sodium.client.gui.widgets.AbstractWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;

public final class PinnedSidebarBrand {
    private static final int MASK_BOTTOM_GAP = 8;

    private PinnedSidebarBrand() {
    }

    public static boolean isPinned(Object entry) {
        // The header matches only by the mod's exact display name "Sodium".
        return entry instanceof AddonBrandHeader header
                && header.prismpanel$mod() != null
                && "Sodium".equals(header.prismpanel$mod().name());
    }

    public static int contentTop(PageListWidget pages) {
        for (GuiEventListener child : pages.children()) {
            if (isPinned(child) && child instanceof AbstractWidget widget) {
                // Uses the first match: its bottom plus 8px, so y 10 and height 24 give 42.
                // Without a match, the list's own top is used.
                return widget.getDimensions().y() + widget.getHeight() + MASK_BOTTOM_GAP;
            }
        }
        return pages.getY();
    }
}
