// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends FormattedText {
    static MutableComponent literal(String text) { return new MutableComponent(text, null, null); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent empty() { return literal(""); }
    Style getStyle();
    MutableComponent copy();
    FormattedCharSequence getVisualOrderText();
    List<Component> getSiblings();
}
