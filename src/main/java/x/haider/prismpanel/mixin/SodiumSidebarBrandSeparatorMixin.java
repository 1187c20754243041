/*
 * Wraps the header widget's render so that, for a header whose icon is in the sodium namespace,
 * the native logo and title are scaled down beside a PrismPanel name and version, with a separator
 * drawn below. DualBrandLayout picks the scale from the widget size and both text widths; every
 * other header renders unchanged.
 */
package x.haider.prismpanel.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.caffeinemc.mods.sodium.client.gui.widgets.AbstractWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.CenteredFlatWidget;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;

import x.haider.prismpanel.PrismPanelClient;
import x.haider.prismpanel.layout.DualBrandLayout;
import x.haider.prismpanel.ui.CompanionBrand;
import x.haider.prismpanel.ui.SidebarBrandSeparator;

/**
 * Renders the grouped Sodium and PrismPanel identity without allowing it to
 * overlap the first navigation buttons.
 */
@Mixin(value = CenteredFlatWidget.class, remap = false)
public abstract class SodiumSidebarBrandSeparatorMixin {
    @WrapMethod(method = "render")
    private void prismpanel$separateBrandFromNavigation(GuiGraphics graphics,
                                                        int mouseX,
                                                        int mouseY,
                                                        float partialTick,
                                                        Operation<Void> original) {
        // Headers lacking the accessor or an icon, or whose icon is not in the sodium namespace,
        // render exactly as before.
        if (!(this instanceof SodiumSidebarBrandHeaderAccessor header)
                || header.prismpanel$getIcon() == null
                || !"sodium".equals(header.prismpanel$getIcon().getNamespace())) {
            original.call(graphics, mouseX, mouseY, partialTick);
            return;
        }

        var state = (CenteredFlatWidgetAccessor) this;
        // A hidden header draws nothing, not even the separator.
        if (!state.prismpanel$isVisible()) {
            return;
        }

        AbstractWidget widget = (AbstractWidget) (Object) this;
        var font = Minecraft.getInstance().font;
        // Native text width is the wider of the label and the subtitle.
        int nativeText = font.width(state.prismpanel$getLabel());
        if (state.prismpanel$getSubtitle() != null) {
            nativeText = Math.max(nativeText, font.width(state.prismpanel$getSubtitle()));
        }

        // The companion width is the wider of the PrismPanel name and version.
        DualBrandLayout layout = DualBrandLayout.calculate(
                widget.getWidth(),
                widget.getHeight(),
                nativeText,
                Math.max(font.width(CompanionBrand.NAME), font.width(PrismPanelClient.version()))
        );
        // A zero or negative scale means nothing fits, so nothing is drawn.
        if (layout.scale() <= 0.0F) {
            return;
        }

        var pose = graphics.pose();
        pose.pushMatrix();
        try {
            // Scales about the widget's left edge and centres vertically: height 40 at scale 0.75
            // shifts the content down 5 pixels.
            pose.translate(widget.getX(), widget.getY() + widget.getHeight() * (1.0F - layout.scale()) / 2.0F);
            pose.scale(layout.scale(), layout.scale());
            pose.translate(-widget.getX(), -widget.getY());
            original.call(graphics, mouseX, mouseY, partialTick);

            // Moves the origin to the widget's top left so CompanionBrand draws in widget-local
            // coordinates under the same scale.
            pose.translate(widget.getX(), widget.getY());
            CompanionBrand.draw(
                    graphics,
                    font,
                    layout,
                    widget.getHeight(),
                    state.prismpanel$getTheme().themeLighter
            );
        } finally {
            // Popping in finally keeps the pose stack balanced if a draw throws.
            pose.popMatrix();
        }
        // Drawn after the pop, so unscaled: the full widget width, 4 pixels below its bottom.
        SidebarBrandSeparator.draw(graphics, widget.getX(), widget.getLimitY() + 4, widget.getWidth());
    }
}
