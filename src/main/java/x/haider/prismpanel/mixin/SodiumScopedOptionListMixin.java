/*
 * Adds a per-list scope to Sodium's option list. The scope setter stores a config id and a mode.
 * When the list rebuilds, the mod list it reads from the config manager is filtered by them. The
 * list's filteredOptions field is also exposed exactly as held.
 */
package x.haider.prismpanel.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import java.util.List;

import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;
import net.caffeinemc.mods.sodium.client.config.structure.Option;
import net.caffeinemc.mods.sodium.client.gui.widgets.OptionListWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

import x.haider.prismpanel.ui.ScopedOptionList;

/**
 * Narrows an option list to one mod, or to all mods but one.
 */
@Mixin(value = OptionListWidget.class, remap = false)
public abstract class SodiumScopedOptionListMixin implements ScopedOptionList {
    @Shadow
    private List<Option.OptionNameSource> filteredOptions;

    @Unique
    private String prismpanel$scopeId;

    @Unique
    private boolean prismpanel$only;

    @Override
    public void prismpanel$scope(String configId, boolean only) {
        // The new scope takes effect only on the next rebuild; nothing here starts one.
        prismpanel$scopeId = configId;
        prismpanel$only = only;
    }

    @Override
    public List<Option.OptionNameSource> prismpanel$rawFilter() {
        return filteredOptions;
    }

    @ModifyExpressionValue(method = "rebuild", at = @At(value = "INVOKE",
            target = "Lnet/caffeinemc/mods/sodium/client/config/ConfigManager;getModOptions()Ljava/util/List;"))
    private List<ModOptions> prismpanel$applyScope(List<ModOptions> mods) {
        // An unscoped list sees the config manager's list unchanged.
        if (prismpanel$scopeId == null) {
            return mods;
        }
        // A mod is kept when its id match equals only. With only true, just the scoped mod
        // survives; with false, every other mod does. For example, scope "b" over mods a, b, c
        // gives [b] or [a, c].
        return mods.stream().filter(mod -> mod.configId().equals(prismpanel$scopeId) == prismpanel$only).toList();
    }
}
