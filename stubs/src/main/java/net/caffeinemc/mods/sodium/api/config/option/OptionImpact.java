// Stand-in for Sodium's OptionImpact: how much an option costs, with a coloured name.
package net.caffeinemc.mods.sodium.api.config.option;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public enum OptionImpact {
    LOW(ChatFormatting.GREEN), MEDIUM(ChatFormatting.YELLOW), HIGH(ChatFormatting.GOLD), VARIES(ChatFormatting.WHITE);

    private final ChatFormatting color;

    OptionImpact(ChatFormatting color) {
        this.color = color;
    }

    public Component getName() {
        return Component.literal(name().charAt(0) + name().substring(1).toLowerCase()).withStyle(color);
    }
}
