package x.haider.prismpanel.ui;

import java.util.List;

import net.caffeinemc.mods.sodium.client.config.structure.Option;

/**
 * An option list limited to one mod's options, or to all but that mod's.
 */
public interface ScopedOptionList {
    /**
     * only true keeps just configId's options, false drops them; a null configId shows all.
     */
    void prismpanel$scope(String configId, boolean only);

    /**
     * The search filter last set, or null when it was cleared.
     */
    List<Option.OptionNameSource> prismpanel$rawFilter();
}
