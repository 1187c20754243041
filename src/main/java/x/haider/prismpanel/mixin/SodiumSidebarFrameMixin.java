/*
 * Replaces the page list's background gradient with SidebarFrame's rounded frame by cancelling the
 * static gradient method at its head.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import x.haider.prismpanel.ui.SidebarFrame;

@Mixin(value = PageListWidget.class, remap = false)
public abstract class SodiumSidebarFrameMixin {
    @Inject(
            method = "renderBackgroundGradient",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void prismpanel$roundedFrame(GuiGraphics graphics,
                                                int x1,
                                                int y1,
                                                int x2,
                                                int y2,
                                                CallbackInfo ci) {
        // Width is x2 minus x1, but height adds 36 pixels below y2: y1 0 and y2 200 give a 236
        // pixel frame.
        SidebarFrame.draw(graphics, x1, y1, x2 - x1, y2 - y1 + 36);
        ci.cancel();
    }

}
