/*
 * Round-trips each kind of panel state through prismpanel-state.json in Fabric's config directory
 * and checks that a bad file falls back. It runs as a probe in the game because the store names
 * SystemInfoPanel's sections.
 */
package x.haider.prismpanel.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

import x.haider.prismpanel.GameHost;

class PanelStateStoreTest {
    @Test
    void roundTripsAndReadsBrokenFilesAsClosed() throws Exception {
        // The $ form is the binary name the game's loader needs for a nested class.
        GameHost.run("x.haider.prismpanel.ui.PanelStateStoreTest$Probe");
    }

    /**
     * Runs in the game, as the store names the system panel's sections.
     */
    public static final class Probe implements Callable<Void> {
        @Override
        public Void call() throws Exception {
            Path file = FabricLoader.getInstance().getConfigDir().resolve("prismpanel-state.json");
            // Deleting the file first makes a missing file read as CLOSED, whatever earlier tests
            // saved.
            Files.deleteIfExists(file);
            assertEquals(PanelStateStore.Panel.CLOSED, PanelStateStore.current().panel());
            PanelStateStore.saveAddon("addon");
            assertEquals("addon", PanelStateStore.current().addonId());
            PanelStateStore.saveSystem(SystemInfoPanel.Section.CPU);
            assertEquals(SystemInfoPanel.Section.CPU, PanelStateStore.current().systemSection());
            // Saving the system panel with a null section keeps the panel as SYSTEM but records no
            // section.
            PanelStateStore.saveSystem(null);
            assertEquals(PanelStateStore.Panel.SYSTEM, PanelStateStore.current().panel());
            assertNull(PanelStateStore.current().systemSection());
            // An unknown section name reads back as null rather than failing.
            Files.writeString(file, "{\"panel\":\"SYSTEM\",\"section\":\"GONE\"}");
            assertNull(PanelStateStore.current().systemSection());
            // Unparseable JSON reads as CLOSED instead of throwing.
            Files.writeString(file, "{broken");
            assertEquals(PanelStateStore.Panel.CLOSED, PanelStateStore.current().panel());
            return null;
        }
    }
}
