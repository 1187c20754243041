// Stand-in for Sodium's Page: one named page of a mod's options.
package net.caffeinemc.mods.sodium.client.config.structure;

import java.util.List;

import net.minecraft.network.chat.Component;

public record Page(Component name, List<Option> options) {
}
