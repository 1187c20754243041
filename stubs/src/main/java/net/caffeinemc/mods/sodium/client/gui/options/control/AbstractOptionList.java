// Stand-in for Sodium's AbstractOptionList: a vertically scrolling list of option rows.
package net.caffeinemc.mods.sodium.client.gui.options.control;

import net.caffeinemc.mods.sodium.client.gui.widgets.AbstractParentWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.ScrollbarWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;

public abstract class AbstractOptionList extends AbstractParentWidget {
    protected ScrollbarWidget scrollbar;

    protected AbstractOptionList(Dim2i dim) {
        super(dim);
    }

    public int getScrollAmount() {
        return scrollbar == null ? 0 : scrollbar.getScrollAmount();
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return isMouseOver(mouseX, mouseY) && scrollbar.wheel(scrollY);
    }
}
