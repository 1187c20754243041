/*
 * Client entry point: at client startup it logs one line with the mod's version, which it reads
 * from the loader metadata of the prismpanel mod container.
 */
package x.haider.prismpanel;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PrismPanelClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("PrismPanel");

    public static String version() {
        // Throws if no mod container with this id is loaded.
        return FabricLoader.getInstance().getModContainer("prismpanel").orElseThrow()
                .getMetadata().getVersion().getFriendlyString();
    }

    @Override
    public void onInitializeClient() {
        LOGGER.info("PrismPanel {} initialized", version());
    }
}
