// Stand-in for Sodium's Option: a named setting with a tooltip, an impact and a cycling value.
package net.caffeinemc.mods.sodium.client.config.structure;

import java.util.List;

import net.caffeinemc.mods.sodium.api.config.option.OptionImpact;
import net.minecraft.network.chat.Component;

public class Option {
    private final Component name;
    private final Component tooltip;
    private final OptionImpact impact;
    private final boolean enabled;
    private final List<String> values;
    private int index;

    public Option(Component name, Component tooltip, OptionImpact impact, boolean enabled, List<String> values) {
        this.name = name;
        this.tooltip = tooltip;
        this.impact = impact;
        this.enabled = enabled;
        this.values = values;
    }

    public Component getName() {
        return name;
    }

    public Component getTooltip() {
        return tooltip;
    }

    public OptionImpact getImpact() {
        return impact;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Component getValueText() {
        return Component.literal(values.get(index));
    }

    /**
     * A click changes the value at once and nothing is stored, unlike Sodium, where changes wait
     * for the Apply button and are then saved.
     */
    public void cycle() {
        index = (index + 1) % values.size();
    }

    /**
     * A search hit: the option whose name matched.
     */
    public interface OptionNameSource {
        Option getOption();
    }
}
