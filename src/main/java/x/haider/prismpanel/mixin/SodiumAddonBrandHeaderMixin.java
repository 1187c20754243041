/*
 * Makes Sodium's per-mod header row in the page list implement AddonBrandHeader. It returns the
 * ModOptions the row was built for, read through a shadowed final field.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import x.haider.prismpanel.ui.AddonBrandHeader;

@Mixin(targets = "net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget$ModHeaderWidget", remap = false)
public abstract class SodiumAddonBrandHeaderMixin implements AddonBrandHeader {
    @Shadow
    @Final
    private ModOptions mod;

    @Override
    public ModOptions prismpanel$mod() {
        return mod;
    }
}
