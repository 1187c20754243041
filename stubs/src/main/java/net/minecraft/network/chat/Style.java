// Stand-in for Minecraft's Style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Only color and bold are kept; applyFormat ignores italic, underline and other formats, which
 * Minecraft's Style applies.
 */
public final class Style {
    public static final Style EMPTY = new Style(null, null);
    private final TextColor color;
    private final Boolean bold;

    private Style(TextColor color, Boolean bold) { this.color = color; this.bold = bold; }
    public TextColor getColor() { return color; }
    public boolean isBold() { return bold == Boolean.TRUE; }
    public Style withColor(TextColor color) { return new Style(color, bold); }
    public Style withColor(ChatFormatting f) { return withColor(TextColor.fromLegacyFormat(f)); }
    public Style withColor(int rgb) { return withColor(TextColor.fromRgb(rgb)); }
    public Style withBold(Boolean bold) { return new Style(color, bold); }

    public Style applyFormat(ChatFormatting f) {
        return f == ChatFormatting.RESET ? EMPTY : f == ChatFormatting.BOLD ? withBold(true) : f.isColor() ? withColor(f) : this;
    }

    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold);
    }
}
