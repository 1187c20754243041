package x.haider.prismpanel.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import java.util.Collection;
import java.util.List;

import net.caffeinemc.mods.sodium.api.config.option.OptionImpact;
import net.caffeinemc.mods.sodium.client.gui.options.control.ControlElement;
import net.caffeinemc.mods.sodium.client.gui.widgets.ScrollableTooltip;
import net.caffeinemc.mods.sodium.client.gui.widgets.ScrollbarWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.TextColor;
import net.minecraft.util.FormattedCharSequence;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import x.haider.prismpanel.animation.TypewriterTimeline;
import x.haider.prismpanel.ui.AddonPanelHost;
import x.haider.prismpanel.ui.SidebarFrame;

/**
 * Replaces Sodium's tooltip drawing with a titled header, an impact badge, a short slide-in and a
 * per-character reveal. Sodium's wrapping and scrolling are reused; only placement, height and
 * drawing change.
 */
@Mixin(value = ScrollableTooltip.class, remap = false)
public abstract class SodiumTooltipStyleMixin {
    private static final int HEADER_HEIGHT = 25;
    private static final int SIDE_PADDING = 12;
    private static final int BOTTOM_PADDING = 8;

    private static final long SURFACE_ENTRANCE_NANOS = 125_000_000L; // 0.125s
    private static final float SURFACE_OPACITY = 1f;

    @Shadow
    @Final
    private Font font;
    @Shadow
    private ControlElement hoveredElement;
    @Shadow
    private ScrollbarWidget scrollbar;
    @Shadow
    @Final
    private List<FormattedCharSequence> content;
    @Shadow
    private Dim2i visibleDim;
    @Shadow
    private Dim2i tooltipArea;

    /**
     * Holds the area exactly as Sodium last set it. Each hover starts again from this value, so
     * the sidebar clearance is never applied on top of an earlier clearance.
     */
    @Unique
    private Dim2i prismpanel$nativeTooltipArea;

    @Unique
    private ControlElement prismpanel$animatedElement;

    @Unique
    private long prismpanel$animationStarted;

    @Unique
    private FormattedCharSequence prismpanel$title = FormattedCharSequence.EMPTY;

    @Unique
    private int prismpanel$titleCharacters;

    @Unique
    private int[] prismpanel$lineCharacters = new int[0];

    @Unique
    private int prismpanel$cachedWidth = -1;

    @Inject(method = "setTooltipArea", at = @At("TAIL"), remap = false)
    private void prismpanel$rememberNativeArea(Dim2i area, CallbackInfo ci) {
        prismpanel$nativeTooltipArea = area;
    }

    @Inject(method = "onControlHover", at = @At("HEAD"), remap = false)
    private void prismpanel$restartForEachOption(ControlElement element, int mouseX, int mouseY, CallbackInfo ci) {
        // Until Sodium has called setTooltipArea, tooltipArea is left untouched.
        if (prismpanel$nativeTooltipArea != null) {
            tooltipArea = prismpanel$nativeTooltipArea;
            // Apply the open sidebar's clearance as soon as Sodium selects the
            // hovered option. Joining here keeps the tooltip's first frame in the
            // final PrismPanel location, avoiding an initial overlap/snapshot.
            if (Minecraft.getInstance().screen instanceof AddonPanelHost host) {
                // A null element falls back to the current hovered element, so clearance is still
                // applied when the hover ends.
                tooltipArea = host.prismpanel$addonPanel().tooltipAreaFor(
                        element == null ? hoveredElement : element, tooltipArea);
            }
        }

        // Hovering the same option again keeps its running animation instead of restarting it
        // every frame.
        if (element == null || element == prismpanel$animatedElement) {
            return;
        }

        prismpanel$animatedElement = element;
        prismpanel$animationStarted = System.nanoTime();
        // Text wrapping depends on measurements from this exact option. Reset the
        // cache so geometry created for one option can never render another option.
        prismpanel$cachedWidth = -1;
    }

    @Inject(method = "onControlHover", at = @At("TAIL"), remap = false)
    private void prismpanel$clearFinishedTarget(ControlElement element, int mouseX, int mouseY, CallbackInfo ci) {
        // Once nothing is hovered, returning to the same option counts as new and replays the
        // entrance.
        if (hoveredElement == null) {
            prismpanel$animatedElement = null;
        }
    }

    /**
     * The PrismPanel Tooltip has extra title breathing room. Capping the existing
     * Sodium measurement width makes Sodium's own wrapping algorithm break more
     * words into the second and third body lines. We intentionally reduce the
     * measured panel width rather than replacing Sodium's text composition model.
     */
    @ModifyArg(
            method = "generateTooltipContent",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/Font;split(Lnet/minecraft/network/chat/FormattedText;I)Ljava/util/List;",
                    remap = true
            ),
            index = 1,
            remap = false
    )
    private int prismpanel$increaseHorizontalBreathingRoom(int nativeTextWidth) {
        // Sodium wraps the option body before our render method splits the title
        // from the panel width. Reducing its available width narrows the actual
        // Tooltip panel, while preserving the content's wrapping algorithm.
        return Math.max(20, nativeTextWidth - 16);
    }

    /**
     * Sodium appends performance impact a second time even though it is already
     * part of {@code option.getTooltip()}. PrismPanel renders impact as a right
     * badge, so suppressing the duplicate is safe and prevents a repeated
     * "Performance impact: Low" row.
     */
    @Redirect(
            method = "generateTooltipContent",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/util/List;addAll(Ljava/util/Collection;)Z",
                    ordinal = 1
            ),
            remap = false
    )
    private boolean prismpanel$omitDuplicatedPerformanceImpact(
            List<FormattedCharSequence> target,
            Collection<? extends FormattedCharSequence> impactLines) {
        // The impact lines are never added to the content. Returning false matches what addAll
        // reports when a list is unchanged.
        return false;
    }

    @ModifyReturnValue(method = "generateTooltipContent", at = @At("RETURN"), remap = false)
    private int prismpanel$reserveTitleArea(int nativeHeight) {
        // The added height must match the HEADER_HEIGHT and BOTTOM_PADDING used in render.
        // Otherwise the body overlaps the title or the bottom gains a gap.
        return nativeHeight + HEADER_HEIGHT + BOTTOM_PADDING;
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true, remap = false)
    private void prismpanel$renderRefinedTooltip(GuiGraphics graphics, CallbackInfo ci) {
        // Cancelling here also stops Sodium's own render, so nothing is drawn without a hovered
        // option.
        if (hoveredElement == null || visibleDim == null) {
            ci.cancel();
            return;
        }

        // Prevent Sodium's native tooltip sprite from remaining visible or being
        // composited behind the PrismPanel surface.
        graphics.nextStratum();

        int x = visibleDim.x();
        int y = visibleDim.y();
        int width = visibleDim.width();
        int height = visibleDim.height();
        // Clamped so that easing and the reveal timeline never receive a negative time.
        long elapsed = Math.max(0L, System.nanoTime() - prismpanel$animationStarted);
        float linear = Math.clamp(elapsed / (float) SURFACE_ENTRANCE_NANOS, 0f, 1f);
        float eased = easeOut(linear);
        // Slides up from 5px below. At 62.5ms, linear 0.5 eases to 0.875, giving round(0.125 * 5)
        // = 1px of offset.
        int animatedY = y + Math.round((1f - eased) * 5f);

        SidebarFrame.drawTooltip(graphics, x, animatedY, width, height, eased * SURFACE_OPACITY);

        // Structural separation without introducing another bright line.
        prismpanel$fillTint(graphics, x + 4, animatedY + 4, x + width - 4, animatedY + HEADER_HEIGHT - 1,
                0xFFFFFF, eased * 0.045f);

        // Must run before reveal, which reads the character counts built here.
        prismpanel$prepareText(width);
        // Slot 0 holds the title and slot i + 1 holds content line i. The counts are rebuilt
        // whenever the content size changes, so each line has a slot.
        int[] visibleCharacters = TypewriterTimeline.reveal(elapsed, prismpanel$titleCharacters,
                prismpanel$lineCharacters);

        // Clip the whole tooltip to its own area, which is zero wide where it must not show. The
        // sink wrapper reveals title and body characters one at a time.
        graphics.enableScissor(x, animatedY, visibleDim.getLimitX(), animatedY + height);
        try {
            if (visibleCharacters[0] > 0) {
                graphics.drawString(font, prefix(prismpanel$title, visibleCharacters[0]),
                        x + SIDE_PADDING, animatedY + 8, 0xFFF5F7FA, false);
                // The badge appears together with the first title character, not before it.
                prismpanel$drawImpactBadge(graphics, x, animatedY, width, eased);
            }
            graphics.fill(x + SIDE_PADDING, animatedY + HEADER_HEIGHT,
                    visibleDim.getLimitX() - SIDE_PADDING, animatedY + HEADER_HEIGHT + 1,
                    withAlpha(0x26FFFFFF, eased));

            // The body gets a second scissor below the header rule; nested, it stays within the first.
            graphics.enableScissor(x, animatedY + HEADER_HEIGHT + 1, visibleDim.getLimitX(), animatedY + height);
            try {
                int scrollOffset = scrollbar == null ? 0 : scrollbar.getScrollAmount();
                // The body starts 8px under the header rule and moves up by the scroll amount. Lines
                // scrolled above the header rule are clipped by the second scissor.
                int lineY = animatedY + HEADER_HEIGHT + 8 - scrollOffset;
                int lineStep = font.lineHeight + 2;
                for (int index = 0; index < content.size(); index++) {
                    int visible = visibleCharacters[index + 1];
                    if (visible > 0) {
                        graphics.drawString(font, prefix(content.get(index), visible),
                                x + SIDE_PADDING, lineY, 0xFFE0E0E0, false);
                    }
                    lineY += lineStep;
                }
            } finally {
                graphics.disableScissor();
            }
        } finally {
            // Each scissor is always popped, even if a draw call throws.
            graphics.disableScissor();
        }

        ci.cancel();
    }

    @Unique
    private void prismpanel$prepareText(int width) {
        // Cache key is the width plus the line count. A new option sets cachedWidth to -1, which
        // forces a rebuild.
        if (prismpanel$cachedWidth == width && prismpanel$lineCharacters.length == content.size()) {
            return;
        }
        boolean hasImpact = hoveredElement.getOption().getImpact() != null;
        // This must equal the width computed in prismpanel$drawImpactBadge, or the title runs
        // under the badge.
        int badgeWidth = hasImpact ? font.width(prismpanel$impactLabel()) + 12 : 0;
        // Badge width plus a 7px gap. With width 200 and a 50px badge, the title wraps at 200 - 24
        // - 57 = 119.
        int badgeReservation = hasImpact ? badgeWidth + 7 : 0;
        int wrapWidth = Math.max(1, width - SIDE_PADDING * 2 - badgeReservation);
        List<FormattedCharSequence> titleLines = font.split(
                hoveredElement.getOption().getName(), wrapWidth);

        // Only the first wrapped title line is kept; any further lines are dropped.
        prismpanel$title = titleLines.isEmpty() ? FormattedCharSequence.EMPTY : titleLines.getFirst();
        prismpanel$titleCharacters = countCharacters(prismpanel$title);
        prismpanel$lineCharacters = new int[content.size()];
        for (int index = 0; index < content.size(); index++) {
            prismpanel$lineCharacters[index] = countCharacters(content.get(index));
        }
        prismpanel$cachedWidth = width;
    }

    @Unique
    private void prismpanel$drawImpactBadge(GuiGraphics graphics, int x, int y, int width, float opacity) {
        if (hoveredElement.getOption().getImpact() == null) {
            return;
        }
        String label = prismpanel$impactLabel();
        int badgeWidth = font.width(label) + 12;
        int badgeX = x + width - SIDE_PADDING - badgeWidth;
        int badgeY = y + 5;
        int impactColor = prismpanel$impactColor();

        prismpanel$fillTint(graphics, badgeX, badgeY, badgeX + badgeWidth, badgeY + 15, 0xFFFFFF, opacity * 0.10f);

        // Must match the prefix in prismpanel$impactLabel, so the two-part draw fills the measured
        // badge width.
        String prefix = "PI  ";
        int textX = badgeX + 6;
        graphics.drawString(font, prefix, textX, badgeY + 3, withAlpha(0xFFD8DDE5, opacity), false);
        graphics.drawString(font, prismpanel$impactLevel(), textX + font.width(prefix), badgeY + 3,
                withAlpha(impactColor, opacity), false);
    }

    @Unique
    private String prismpanel$impactLabel() {
        String level = prismpanel$impactLevel();
        // Without an impact level the label is empty, so no badge space is reserved.
        return level.isEmpty() ? "" : "PI  " + level;
    }

    @Unique
    private String prismpanel$impactLevel() {
        OptionImpact impact = hoveredElement.getOption().getImpact();
        return impact == null ? "" : impact.getName().getString();
    }

    @Unique
    private int prismpanel$impactColor() {
        OptionImpact impact = hoveredElement.getOption().getImpact();
        TextColor textColor = impact == null ? null : impact.getName().getStyle().getColor();
        // A TextColor value carries RGB only, so full alpha is forced.
        return textColor == null ? 0xFFF3F3F3 : 0xFF000000 | textColor.getValue();
    }

    @Unique
    private static int countCharacters(FormattedCharSequence sequence) {
        int[] count = {0};
        sequence.accept((index, style, codePoint) -> {
            count[0]++;
            return true;
        });
        return count[0];
    }

    @Unique
    private static FormattedCharSequence prefix(FormattedCharSequence sequence, int limit) {
        if (limit <= 0) {
            return FormattedCharSequence.EMPTY;
        }
        // The counter is created per accept call, so the same sequence can be drawn every frame.
        // Returning false stops the walk at the limit.
        return sink -> {
            int[] emitted = {0};
            return sequence.accept((index, style, codePoint) -> {
                if (emitted[0] >= limit) {
                    return false;
                }
                emitted[0]++;
                return sink.accept(index, style, codePoint);
            });
        };
    }

    @Unique
    private static int withAlpha(int color, float opacity) {
        // Scales the colour's own alpha. For example, 0x26 (38) at opacity 0.5 becomes 19.
        int alpha = Math.clamp(Math.round(((color >>> 24) & 0xFF) * opacity), 0, 255);
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    @Unique
    private static void prismpanel$fillTint(
            GuiGraphics graphics, int left, int top, int right, int bottom, int rgb, float opacity) {
        if (right <= left || bottom <= top) {
            return;
        }
        // An opacity of 0.045 gives round(11.475) = 11.
        int alpha = Math.clamp(Math.round(Math.clamp(opacity, 0f, 1f) * 255f), 0, 255);
        // Fully transparent fills are skipped.
        if (alpha == 0) {
            return;
        }

        graphics.fill(left, top, right, bottom, (alpha << 24) | (rgb & 0x00FFFFFF));
    }

    @Unique
    private static float easeOut(float value) {
        float inverse = 1f - value;
        // Cubic ease-out maps 0 to 0, 0.5 to 0.875 and 1 to 1, so most of the motion happens
        // early.
        return 1f - inverse * inverse * inverse;
    }
}
