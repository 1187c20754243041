/*
 * Replaces Sodium's scrollbar drawing with a bar inset from both ends. At the head of render it
 * sizes and places the thumb from the shadowed visible, total and scroll amount fields, fades an
 * activity level from the time of the last scroll, hands everything to ScrollbarSurface, and
 * cancels so the native drawing never runs.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.gui.widgets.ScrollbarWidget;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import x.haider.prismpanel.ui.ScrollbarSurface;

@Mixin(value = ScrollbarWidget.class, remap = false)
public abstract class SodiumScrollbarMixin {
    /**
     * Pixels trimmed from each end of the track, reduced for short bars.
     */
    @Unique
    private static final int prismpanel$visualEndInset = 6;

    @Shadow
    @Final
    private boolean horizontal;

    @Shadow
    private int visible;

    @Shadow
    private int total;

    @Shadow
    private int scrollAmount;

    @Shadow
    private long lastScrollTime;

    @Shadow
    private boolean dragging;

    @Shadow
    public abstract boolean canScroll();

    @Inject(
            method = "render",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void prismpanel$drawRefinedScrollbar(GuiGraphics graphics,
                                                 int mouseX,
                                                 int mouseY,
                                                 float partialTick,
                                                 CallbackInfo ci) {
        ScrollbarWidget scrollbar = (ScrollbarWidget) (Object) this;
        if (this.canScroll()) {
            int length = this.horizontal ? scrollbar.getWidth() : scrollbar.getHeight();
            // Keeps the inset below half the length: length 100 gives inset 6 and an 88 pixel
            // track, length 10 gives inset 4 and track 2, and length 0 or less leaves a track of 0
            // or less.
            int endInset = Math.min(prismpanel$visualEndInset, Math.max(0, (length - 1) / 2));
            int visualLength = length - (endInset * 2);
            // An empty track draws nothing but still cancels native rendering.
            if (visualLength <= 0) {
                ci.cancel();
                return;
            }

            // Thumb share of the track, at least 1 pixel: visible 200 of total 800 on an 88 pixel
            // track gives 22.
            int thumbLength = Math.clamp(
                    (int) Math.round((double) this.visible / this.total * visualLength),
                    1,
                    visualLength
            );
            int travel = visualLength - thumbLength;
            // At least 1, so content exactly filling the view never divides by zero.
            int scrollRange = Math.max(1, this.total - this.visible);
            // Thumb offset along the remaining travel: scroll 300 of range 600 with travel 66
            // gives 33.
            int thumbStart = Math.clamp(
                    (int) Math.round((double) this.scrollAmount / scrollRange * travel),
                    0,
                    travel
            );
            boolean hovered = scrollbar.isMouseOver(mouseX, mouseY);
            // Falls linearly from 1 at the last scroll to 0 after 700 ms; 350 ms later it is 0.5.
            float activity = Math.clamp(
                    1.0F - (System.currentTimeMillis() - this.lastScrollTime) / 700.0F,
                    0.0F,
                    1.0F
            );

            int visualX = scrollbar.getX() + (this.horizontal ? endInset : 0);
            int visualY = scrollbar.getY() + (this.horizontal ? 0 : endInset);
            int visualWidth = this.horizontal ? visualLength : scrollbar.getWidth();
            int visualHeight = this.horizontal ? scrollbar.getHeight() : visualLength;
            ScrollbarSurface.draw(
                    graphics,
                    visualX,
                    visualY,
                    visualWidth,
                    visualHeight,
                    this.horizontal,
                    thumbStart,
                    thumbLength,
                    hovered,
                    this.dragging,
                    activity
            );
        }
        // Cancelled even when the bar cannot scroll, so such bars draw nothing.
        ci.cancel();
    }
}
