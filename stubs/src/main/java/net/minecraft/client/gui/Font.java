// Stand-in for Minecraft's Font: a fixed-width 5x8 pixel font, 6 px advance (7 when bold).
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    // Five column bytes (bit 0 the top row) per glyph: ASCII 32..126, then ‹ › × and a box for the rest.
    private static final byte[] GLYPHS = Base64.getDecoder().decode(
            "AAAAAAAAAF8AAAAHAAcAFH8UfxQkKn8qEiMTCGRiNklVIlAABQMAAAAcIkEAAEEiHAAIKhwqCAgIPggIAFAwAAAICAgICABgYAAAIBAIBAI+UU"
            + "lFPgBCf0AAQmFRSUYhQUVLMRgUEn8QJ0VFRTk8SklJMAFxCQUDNklJSTYGSUkpHgA2NgAAAFY2AAAIFCJBABQUFBQUAEEiFAgCAVEJBjJJeUE+"
            + "fhEREX5/SUlJNj5BQUEif0FBIhx/SUlJQX8JCQkBPkFJSXp/CAgIfwBBf0EAIEBBPwF/CBQiQX9AQEBAfwIMAn9/BAgQfz5BQUE+fwkJCQY+QV"
            + "EhXn8JGSlGRklJSTEBAX8BAT9AQEA/HyBAIB8/QDhAP2MUCBRjBwhwCAdhUUlFQwB/QUEAAgQIECAAQUF/AAQCAQIEQEBAQEAAAQIEACBUVFR4"
            + "f0hERDg4REREIDhEREh/OFRUVBgIfgkBApikpKR8fwgEBHgARH1AAECAgH0AfxAoRAAAQX9AAHwEGAR4fAgEBHg4REREOPwkJCQYGCQkJPx8CA"
            + "QECEhUVFQgBD9EQCA8QEAgfBwgQCAcPEAwQDxEKBAoRJygoKB8RGRUTEQACDZBAAAAfwAAAEE2CAAIBAgQCAAIFCIAACIUCAAiFAgUIn9BQUF/");
    public final int lineHeight = 9;

    static int column(int cp, int col) { return GLYPHS[(cp >= 32 && cp < 127 ? cp - 32 : 95 + ("‹›×".indexOf(cp) + 4) % 4) * 5 + col]; }
    static int advance(Style style) { return style.isBold() ? 7 : 6; }

    private static FormattedCharSequence sequence(FormattedText text) {
        return text instanceof Component c ? c.getVisualOrderText() : FormattedCharSequence.forward(text.getString(), Style.EMPTY);
    }

    /**
     * Counts 6 px per code point, so a § formatting code and its letter add width too. Minecraft's
     * font gives each glyph its own width and skips formatting codes when measuring.
     */
    public int width(String text) { return 6 * text.codePointCount(0, text.length()); }
    public int width(FormattedText text) { return width(sequence(text)); }

    public int width(FormattedCharSequence text) {
        int[] w = {0};
        text.accept((i, style, c) -> (w[0] += advance(style)) > 0);
        return w[0];
    }

    // Word wrap: a too wide line breaks at its last space (dropped), else before the character; \n breaks too.
    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> chars = new ArrayList<>(), lines = new ArrayList<>();
        List<Integer> codePoints = new ArrayList<>();
        sequence(text).accept((i, style, c) -> codePoints.add(c) & chars.add(sink -> sink.accept(0, style, c)));
        int start = 0, space = -1;
        for (int i = 0; i <= chars.size(); i++) {
            int c = i < chars.size() ? codePoints.get(i) : '\n';
            if (c == ' ') space = i;
            if (c == '\n' || i > start && width(FormattedCharSequence.composite(chars.subList(start, i + 1))) > maxWidth) {
                int end = c == '\n' || space <= start ? i : space;
                lines.add(FormattedCharSequence.composite(List.copyOf(chars.subList(start, end))));
                start = end == space || c == '\n' ? end + 1 : i;
            }
        }
        return lines;
    }

    public String plainSubstrByWidth(String text, int maxWidth) {
        // Cuts after maxWidth / 6 code points, so 40 px keeps 6. Minecraft measures each glyph
        // instead.
        return text.substring(0, text.offsetByCodePoints(0, Math.clamp(maxWidth / 6, 0, text.codePointCount(0, text.length()))));
    }
}
