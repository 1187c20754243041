// Stand-in for Minecraft's Options.
package net.minecraft.client;

public final class Options {
    public String languageCode = "en_us";
}
