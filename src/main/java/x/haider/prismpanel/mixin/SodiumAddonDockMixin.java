/*
 * Runs after Sodium builds its page list and scans the list's children for mod header rows. For
 * each mod the panel controller allows to detach, it appends a 16 px dock button bound to that
 * header, the controller and the mod. The controller comes from the parent screen, so the parent
 * must implement AddonPanelHost.
 */
package x.haider.prismpanel.mixin;

import java.util.List;

import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.gui.widgets.AbstractParentWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.AbstractWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.gui.components.events.GuiEventListener;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import x.haider.prismpanel.ui.AddonBrandHeader;
import x.haider.prismpanel.ui.AddonDockButton;
import x.haider.prismpanel.ui.AddonPanelController;
import x.haider.prismpanel.ui.AddonPanelHost;

/**
 * Gives each dockable addon header a dock button at its right end. The buttons are children of the page
 * list, so they scroll and clip with it.
 */
@Mixin(value = PageListWidget.class, remap = false)
public abstract class SodiumAddonDockMixin extends AbstractParentWidget {
    protected SodiumAddonDockMixin(Dim2i dim) {
        super(dim);
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void prismpanel$addDockButtons(VideoSettingsScreen parent, Dim2i dim, CallbackInfo ci) {
        AddonPanelController controller = ((AddonPanelHost) parent).prismpanel$addonPanel();
        // addChild appends to children(), so the loop walks a snapshot taken before any button is
        // added.
        for (GuiEventListener child : List.copyOf(children())) {
            if (child instanceof AddonBrandHeader header && AddonPanelController.canDetach(header.prismpanel$mod())) {
                AbstractWidget widget = (AbstractWidget) child;
                // The button sits 20 px in from the header's right edge and 8 px below its top.
                // For example, a header whose right edge is at x 200 and whose top is at y 40 gets
                // a button spanning x 180..196 and y 48..64.
                addChild(new AddonDockButton(new Dim2i(widget.getLimitX() - 20, widget.getDimensions().y() + 8, 16, 16),
                        controller, header.prismpanel$mod(), widget));
            }
        }
    }
}
