// Stand-in for Minecraft's FormattedCharSequence.
package net.minecraft.util;

import java.util.List;
import net.minecraft.network.chat.Style;

public interface FormattedCharSequence {
    FormattedCharSequence EMPTY = sink -> true;

    boolean accept(FormattedCharSink sink);

    static FormattedCharSequence forward(String text, Style style) {
        return sink -> {
            for (int i = 0, c; i < text.length(); i += Character.charCount(c)) {
                // A lone surrogate passes through unchanged here, while Minecraft sends U+FFFD in
                // its place.
                if (!sink.accept(i, style, c = text.codePointAt(i))) return false;
            }
            return true;
        };
    }

    static FormattedCharSequence composite(List<FormattedCharSequence> parts) {
        return sink -> parts.stream().allMatch(p -> p.accept(sink));
    }
}
