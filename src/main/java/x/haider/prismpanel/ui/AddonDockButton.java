/*
 * A Sodium flat button that toggles one mod's detached addon panel through the controller,
 * tracking its header widget vertically by an offset fixed at construction. Hover is limited to
 * the sidebar's content band, and the arrow and highlight show whether the panel is open.
 */
package x.haider.prismpanel.ui;

import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;
import net.caffeinemc.mods.sodium.client.gui.widgets.AbstractWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public final class AddonDockButton extends FlatButtonWidget {
    private final AddonPanelController controller;
    private final ModOptions mod;
    private final AbstractWidget header;
    private final int headerOffsetY;

    public AddonDockButton(Dim2i dim, AddonPanelController controller, ModOptions mod, AbstractWidget header) {
        super(dim, Component.translatable("prismpanel.dock.toggle", mod.name()), () -> controller.toggle(mod), false, false);
        this.controller = controller;
        this.mod = mod;
        this.header = header;
        // Measured once, e.g. button y=40 under header y=30 keeps 10, so a header scrolled to y=-5
        // yields 5.
        this.headerOffsetY = dim.y() - header.getDimensions().y();
    }

    public ModOptions mod() {
        return mod;
    }

    @Override
    public int getY() {
        return header.getY() + headerOffsetY;
    }

    @Override
    public boolean isMouseOver(double mx, double my) {
        if (header instanceof AddonBrandHeader brand) {
            PageListWidget pages = brand.prismpanel$parent();
            // Points above the pinned content top or at or below the page list's limit do not
            // count as hovering.
            if (my < PinnedSidebarBrand.contentTop(pages) || my >= pages.getLimitY()) {
                return false;
            }
        }
        return super.isMouseOver(mx, my);
    }

    public void render(GuiGraphics g, int mx, int my, float delta) {
        boolean open = controller.isDetached(mod);
        SidebarFrame.drawAction(g, getX(), getY(), getWidth(), getHeight(),
                isMouseOver(mx, my) || isFocused() ? 0.35f : open ? 0.18f : 0f);
        g.drawCenteredString(Minecraft.getInstance().font, open ? "‹" : "›",
                getX() + getWidth() / 2, getY() + 4, 0xFFD4E4DC);
    }
}
