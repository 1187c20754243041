// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.util.*;

/**
 * Only literal text or a key with arguments is held, and walking getVisualOrderText casts every
 * sibling to MutableComponent, so other Component kinds throw here, unlike Minecraft, which
 * accepts any Component.
 */
public final class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting f : formats) style = style.applyFormat(f);
        return this;
    }

    public MutableComponent withStyle(Style style) { return set(style.applyTo(this.style)); }
    public MutableComponent withColor(int rgb) { return set(style.withColor(rgb)); }
    public MutableComponent append(String text) { return append(Component.literal(text)); }
    public Style getStyle() { return style; }
    public List<Component> getSiblings() { return siblings; }
    public FormattedCharSequence getVisualOrderText() { return sink -> visit(sink, Style.EMPTY); }
    public MutableComponent copy() { return new MutableComponent(text, key, args).set(style).append(siblings); }
    public MutableComponent append(Component sibling) { return append(List.of(sibling)); }
    private MutableComponent append(List<Component> more) { siblings.addAll(more); return this; }
    private MutableComponent set(Style style) { this.style = style; return this; }
    private String contents() { return key == null ? text : Lang.format(key, args); }

    public String getString() {
        StringBuilder b = new StringBuilder(contents());
        siblings.forEach(c -> b.append(c.getString()));
        return b.toString();
    }

    private boolean visit(FormattedCharSink sink, Style parent) {
        Style s = style.applyTo(parent);
        return FormattedCharSequence.forward(contents(), s).accept(sink) && siblings.stream().allMatch(c -> ((MutableComponent) c).visit(sink, s));
    }
}
