// Stand-in for Sodium's ColorTheme: a lighter shade of a mod's accent colour.
package net.caffeinemc.mods.sodium.client.gui;

public final class ColorTheme {
    public final int themeLighter;

    /**
     * The lighter shade lies halfway between the colour and white.
     */
    public ColorTheme(int rgb) {
        int lighter = 0xFF000000;
        for (int shift = 0; shift <= 16; shift += 8) {
            lighter |= (((rgb >> shift) & 0xFF) + 0xFF) / 2 << shift;
        }
        themeLighter = lighter;
    }
}
