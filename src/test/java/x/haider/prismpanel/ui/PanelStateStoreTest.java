package x.haider.prismpanel.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PanelStateStoreTest {
    @Test
    void roundTripsAndReadsBrokenFilesAsClosed(@TempDir Path dir) throws Exception {
        System.setProperty("stub.gameDir", dir.toString());
        assertEquals(PanelStateStore.Panel.CLOSED, PanelStateStore.current().panel());
        PanelStateStore.saveAddon("addon");
        assertEquals("addon", PanelStateStore.current().addonId());
        SystemInfoPanel.Section section = SystemInfoPanel.Section.values()[0];
        PanelStateStore.saveSystem(section);
        assertEquals(section, PanelStateStore.current().systemSection());
        PanelStateStore.saveSystem(null);
        assertEquals(PanelStateStore.Panel.SYSTEM, PanelStateStore.current().panel());
        assertNull(PanelStateStore.current().systemSection());
        Path file = dir.resolve("config/prismpanel-state.json");
        Files.writeString(file, "{\"panel\":\"SYSTEM\",\"section\":\"GONE\"}");
        assertNull(PanelStateStore.current().systemSection());
        Files.writeString(file, "{broken");
        assertEquals(PanelStateStore.Panel.CLOSED, PanelStateStore.current().panel());
        PanelStateStore.saveClosed();
        assertEquals(PanelStateStore.Panel.CLOSED, PanelStateStore.current().panel());
        System.clearProperty("stub.gameDir");
    }
}
