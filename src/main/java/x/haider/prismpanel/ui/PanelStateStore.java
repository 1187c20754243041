/*
 * Persists which side panel was last open as a JSON object with panel, addonId and section keys.
 * Every save rewrites the whole file and every read parses it again, so nothing is cached. Read
 * failures fall back to one shared closed state, and write failures are only logged.
 */
package x.haider.prismpanel.ui;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import x.haider.prismpanel.PrismPanelClient;

/**
 * Remembers the open side panel in config/prismpanel-state.json, so it comes back when the screen
 * reopens and after a restart.
 */
public final class PanelStateStore {
    private static final Gson GSON = new Gson();
    private static final State CLOSED = new State(Panel.CLOSED, null, null);

    public enum Panel { ADDON, SYSTEM, CLOSED }

    public record State(Panel panel, String addonId, SystemInfoPanel.Section systemSection) {
    }

    private PanelStateStore() {
    }

    /**
     * Reads the file on each call. A missing, unreadable or incomplete file reads as closed; an
     * unknown section name reads as null.
     */
    public static State current() {
        try {
            JsonObject json = GSON.fromJson(Files.readString(file()), JsonObject.class);
            // A missing panel key or an unknown name throws, and the catch turns that into closed.
            // A stored CLOSED also ends at the closed return.
            Panel panel = Panel.valueOf(json.get("panel").getAsString());
            if (panel == Panel.ADDON) {
                // An ADDON entry without a usable addonId throws here and reads as closed instead.
                return new State(panel, json.get("addonId").getAsString(), null);
            }
            if (panel == Panel.SYSTEM) {
                // Unlike addonId, a bad section does not close the panel: it yields a SYSTEM state
                // with a null section.
                return new State(panel, null, section(json));
            }
        } catch (IOException | RuntimeException broken) {
            // Falls through to closed.
        }
        return CLOSED;
    }

    public static void saveAddon(String id) {
        save(Panel.ADDON, id, null);
    }

    public static void saveSystem(SystemInfoPanel.Section section) {
        save(Panel.SYSTEM, null, section);
    }

    public static void saveClosed() {
        save(Panel.CLOSED, null, null);
    }

    /**
     * Any failure here, whether a missing key, a JSON null or a name outside Section, gives null.
     */
    private static SystemInfoPanel.Section section(JsonObject json) {
        try {
            return SystemInfoPanel.Section.valueOf(json.get("section").getAsString());
        } catch (RuntimeException unknown) {
            return null;
        }
    }

    private static void save(Panel panel, String addonId, SystemInfoPanel.Section section) {
        JsonObject json = new JsonObject();
        json.addProperty("panel", panel.name());
        json.addProperty("addonId", addonId);
        json.addProperty("section", section == null ? null : section.name());
        try {
            // Creates the config directory first, so the write does not fail when the directory is
            // absent.
            Files.createDirectories(file().getParent());
            Files.writeString(file(), GSON.toJson(json));
        } catch (IOException e) {
            PrismPanelClient.LOGGER.warn("Could not save the panel state", e);
        }
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("prismpanel-state.json");
    }
}
