// Stand-in for Fabric Loader's ModContainer.
package net.fabricmc.loader.api;

public interface ModContainer {
    ModMetadata getMetadata();
}
