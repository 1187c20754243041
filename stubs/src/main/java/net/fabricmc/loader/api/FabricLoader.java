// Stand-in for Fabric Loader's FabricLoader; the game dir is the property stub.gameDir, else the working dir.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;

import net.fabricmc.loader.impl.launch.StubLauncher;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(StubLauncher.MODS.get(id));
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("stub.gameDir", "")).toAbsolutePath().resolve("config");
    }
}
