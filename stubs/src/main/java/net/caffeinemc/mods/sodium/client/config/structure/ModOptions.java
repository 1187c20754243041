// Stand-in for Sodium's ModOptions: one mod's entry in the video settings screen.
package net.caffeinemc.mods.sodium.client.config.structure;

import java.util.List;

import net.caffeinemc.mods.sodium.client.gui.ColorTheme;
import net.minecraft.resources.Identifier;

public record ModOptions(String configId, String name, String version, ColorTheme theme, Identifier icon,
                         boolean iconMonochrome, List<Page> pages) {
}
