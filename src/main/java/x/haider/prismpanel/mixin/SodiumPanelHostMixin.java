package x.haider.prismpanel.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;

import net.caffeinemc.mods.sodium.client.config.structure.Option;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.gui.widgets.OptionListWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import x.haider.prismpanel.ui.AddonPanelController;
import x.haider.prismpanel.ui.AddonPanelHost;
import x.haider.prismpanel.ui.InfoSidebarButton;
import x.haider.prismpanel.ui.LanguageSidebarButton;
import x.haider.prismpanel.ui.SystemInfoButton;

/**
 * Makes Sodium's screen the host of the side panel and adds PrismPanel's own buttons to it.
 */
@Mixin(value = VideoSettingsScreen.class, remap = false)
public abstract class SodiumPanelHostMixin extends Screen implements AddonPanelHost {
    @Shadow
    private PageListWidget pageList;

    @Shadow
    private OptionListWidget optionList;

    /**
     * One controller per screen, kept across resizes.
     */
    @Unique
    private AddonPanelController prismpanel$panel;

    protected SodiumPanelHostMixin(Component title) {
        super(title);
    }

    @Override
    public AddonPanelController prismpanel$addonPanel() {
        if (prismpanel$panel == null) {
            prismpanel$panel = new AddonPanelController((VideoSettingsScreen) (Object) this);
        }
        return prismpanel$panel;
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void prismpanel$addPanelControls(CallbackInfo ci) {
        // The System button heads the column right of the option list; the panel opens below it.
        int columnX = optionList.getLimitX() + 6;
        addRenderableWidget(new SystemInfoButton(this, columnX, 6, Math.min(96, width - columnX - 6), 20));
        // Language and info share the 36 px band that the sidebar frame holds under the page list.
        int bandY = pageList.getLimitY() + 8;
        addRenderableWidget(new LanguageSidebarButton(this, pageList.getX() + 4, bandY,
                pageList.getWidth() - 32, 20));
        addRenderableWidget(new InfoSidebarButton(this, pageList.getLimitX() - 24, bandY, 20, 20));
        prismpanel$addonPanel().rebuild();
    }

    @Inject(method = "jumpToPage", at = @At("HEAD"), cancellable = true)
    private void prismpanel$jumpInDock(Page page, CallbackInfo ci) {
        if (prismpanel$addonPanel().jumpToPage(page)) {
            ci.cancel();
        }
    }

    /**
     * Hover and the tooltip follow the list that the controller routes the pointer to.
     */
    @ModifyExpressionValue(method = "render", at = @At(value = "FIELD",
            target = "Lnet/caffeinemc/mods/sodium/client/gui/VideoSettingsScreen;optionList:Lnet/caffeinemc/mods/sodium/client/gui/widgets/OptionListWidget;"))
    private OptionListWidget prismpanel$routeToDock(OptionListWidget main,
                                                    @Local(argsOnly = true, ordinal = 0) int mouseX,
                                                    @Local(argsOnly = true, ordinal = 1) int mouseY) {
        return prismpanel$addonPanel().interactionList(main, mouseX, mouseY);
    }

    /**
     * Runs once the main list holds the new filter, so the dock mirrors it.
     */
    @Inject(method = "applySearch", at = @At("TAIL"))
    private void prismpanel$searchDock(List<Option.OptionNameSource> filter, CallbackInfo ci) {
        prismpanel$addonPanel().syncSearch();
    }
}
