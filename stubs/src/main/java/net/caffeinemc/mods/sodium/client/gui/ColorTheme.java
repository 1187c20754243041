// Stand-in for Sodium's ColorTheme: a mod's accent colour with a lighter and a darker shade.
package net.caffeinemc.mods.sodium.client.gui;

public final class ColorTheme {
    public final int theme;
    public final int themeLighter;
    public final int themeDarker;

    public ColorTheme(int rgb) {
        theme = 0xFF000000 | rgb;
        themeLighter = mix(rgb, 0xFFFFFF);
        themeDarker = mix(rgb, 0);
    }

    private static int mix(int rgb, int toward) {
        int result = 0xFF000000;
        for (int shift = 0; shift <= 16; shift += 8) {
            result |= ((((rgb >> shift) & 0xFF) + ((toward >> shift) & 0xFF)) / 2) << shift;
        }
        return result;
    }
}
