/*
 * Before each header row of Sodium's option list renders, draws a surface beneath it whose
 * highlight fades in and out with pointer hover. The shadowed modHeader flag is passed through, so
 * OptionSurface can tell mod headers from page headers.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.gui.widgets.AbstractWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.OptionListWidget;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import x.haider.prismpanel.animation.SidebarInteractionAnimation;
import x.haider.prismpanel.ui.OptionSurface;

/**
 * Paints the hover surface under the option list's mod and page headers; the mod header is primary.
 */
@Mixin(value = OptionListWidget.HeaderWidget.class, remap = false)
public abstract class SodiumOptionHeaderMixin {
    @Shadow
    @Final
    private boolean modHeader;

    /**
     * Each header instance has its own animation, so every row keeps its fade state across frames.
     */
    @Unique
    private final SidebarInteractionAnimation prismpanel$interaction = new SidebarInteractionAnimation();

    @Inject(method = "render", at = @At("HEAD"))
    private void prismpanel$drawHeaderSurface(GuiGraphics graphics, int mouseX, int mouseY, float partialTick,
                                              CallbackInfo ci) {
        AbstractWidget header = (AbstractWidget) (Object) this;
        // Only hover drives the highlight, because focus and selection are passed as false and the
        // header always counts as enabled and visible. While the pointer stays over the header,
        // the highlight climbs to 1 within 120 ms.
        OptionSurface.drawHeader(graphics, header.getX(), header.getY(), header.getWidth(), header.getHeight(),
                prismpanel$interaction.update(System.nanoTime(), header.isMouseOver(mouseX, mouseY),
                        false, false, true, true),
                modHeader);
    }
}
