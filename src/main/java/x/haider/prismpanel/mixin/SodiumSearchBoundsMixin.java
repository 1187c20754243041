/*
 * Restyles Sodium's search field as a rounded box with an icon while leaving typing and searching
 * to Sodium. After each width rebuild the clear button is taken out and the text box is placed by
 * SearchFieldLayout; at the head of render a rounded background and icon are drawn from an
 * animation keyed to hover and search state, after which the native square fill is made
 * transparent and the clear button's render call is dropped.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.gui.widgets.AbstractParentWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.SearchWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import x.haider.prismpanel.animation.SidebarInteractionAnimation;
import x.haider.prismpanel.layout.SearchFieldLayout;
import x.haider.prismpanel.ui.SidebarFrame;

/**
 * Refines Sodium's native text input while preserving its search behavior.
 */
@Mixin(value = SearchWidget.class, remap = false)
public abstract class SodiumSearchBoundsMixin extends AbstractParentWidget {
    @Shadow
    private int lastRebuildWidth;

    @Shadow
    private EditBox searchBox;

    @Shadow
    private FlatButtonWidget clearButton;

    @Unique
    private final SidebarInteractionAnimation prismpanel$interaction =
            new SidebarInteractionAnimation();

    /**
     * Present only to satisfy AbstractParentWidget's constructor; Mixin does not merge it into the
     * target.
     */
    protected SodiumSearchBoundsMixin(Dim2i dim) {
        super(dim);
    }

    /**
     * Reports the last rebuild width once one is known; before the first rebuild, or when it is 0,
     * the original dimensions stand.
     */
    @Override
    public Dim2i getDimensions() {
        Dim2i initial = super.getDimensions();
        if (this.lastRebuildWidth <= 0) {
            return initial;
        }
        return new Dim2i(initial.x(), initial.y(), this.lastRebuildWidth, initial.height());
    }

    @Inject(
            method = "rebuildForWidth",
            at = @At("TAIL"),
            remap = false
    )
    private void prismpanel$refineTextLayout(int width, CallbackInfo ci) {
        // Removing the button from the children and hiding and disabling it keeps it from taking
        // input as well as from showing.
        this.removeChild(this.clearButton);
        this.clearButton.setVisible(false);
        this.clearButton.setEnabled(false);

        // The layout spans the widget's left edge to that edge plus the rebuilt width; the text
        // box takes its x and width from it.
        SearchFieldLayout layout = SearchFieldLayout.inside(this.getX(), this.getX() + width);
        this.searchBox.setX(layout.inputX());
        this.searchBox.setWidth(layout.inputWidth());
        this.searchBox.setTextColor(0xFFF2F2F2);
        this.searchBox.setTextColorUneditable(0xFF888888);
        this.searchBox.setTextShadow(true);
    }

    /**
     * Replaces the single clear button render call with nothing; require and allow of 1 fail
     * loading unless exactly one such call exists.
     */
    @Redirect(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/caffeinemc/mods/sodium/client/gui/widgets/FlatButtonWidget;render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V"
            ),
            remap = false,
            require = 1,
            allow = 1
    )
    private void prismpanel$omitSearchClearButton(FlatButtonWidget button,
                                                  GuiGraphics graphics,
                                                  int mouseX,
                                                  int mouseY,
                                                  float partialTick) {
    }


    @Inject(
            method = "render",
            at = @At("HEAD"),
            remap = false
    )
    private void prismpanel$drawRoundedSearch(GuiGraphics graphics,
                                              int mouseX,
                                              int mouseY,
                                              float partialTick,
                                              CallbackInfo ci) {
        // Goes through the overridden dimensions, so hover is tested against the rebuilt width.
        Dim2i bounds = this.getDimensions();
        boolean hovered = bounds.containsCursor(mouseX, mouseY);
        boolean focused = ((SearchWidget) (Object) this).isSearching();
        SidebarInteractionAnimation.Frame state =
                prismpanel$interaction.update(System.nanoTime(), hovered, focused, false, true, true);
        // While searching the highlight is held at full, ignoring the animated value.
        SidebarFrame.drawSearch(
                graphics,
                bounds.x(),
                bounds.y(),
                bounds.width(),
                bounds.height(),
                focused ? 1.0F : state.highlight()
        );
        // The icon sits 5 pixels in from the top left, its intensity stepping from 0.66 idle to
        // 0.84 hovered to 0.95 searching.
        SidebarFrame.drawSearchIcon(
                graphics,
                bounds.x() + 5,
                bounds.y() + 5,
                focused ? 0.95F : hovered ? 0.84F : 0.66F
        );
    }

    /**
     * fill is a Minecraft method, so its name is remapped while Sodium's render is not; index 4 is
     * fill's colour.
     */
    @ModifyArg(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphics;fill(IIIII)V",
                    remap = true
            ),
            index = 4,
            remap = false,
            require = 1,
            allow = 1
    )
    private int prismpanel$hideSquareBackground(int original) {
        // A colour of 0 has zero alpha, leaving the rounded background drawn at the head visible.
        return 0;
    }
}
