// Stand-in for Minecraft's LanguageInfo.
package net.minecraft.client.resources.language;

import net.minecraft.network.chat.Component;

public record LanguageInfo(String region, String name, boolean bidirectional) {
    public Component toComponent() { return Component.literal(name + " (" + region + ")"); }
}
