package x.haider.prismpanel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.IntPredicate;
import java.util.stream.IntStream;

import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.gui.options.control.ControlElement;
import net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.OptionListWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.ScrollableTooltip;
import net.caffeinemc.mods.sodium.client.gui.widgets.SearchWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.options.LanguageSelectScreen;
import net.minecraft.util.FormattedCharSequence;

import x.haider.prismpanel.mixin.CenteredFlatWidgetAccessor;
import x.haider.prismpanel.mixin.SodiumPanelScreenAccessor;
import x.haider.prismpanel.ui.AddonPanelController;
import x.haider.prismpanel.ui.AddonPanelHost;
import x.haider.prismpanel.ui.PanelStateStore;
import x.haider.prismpanel.ui.PrismPanelInfoScreen;
import x.haider.prismpanel.ui.SystemInfoPanel;

/**
 * The jobs, each driven as a player drives the game (640x360: sidebar 6..146, option list 152..344,
 * System button at 350,6, Language and info buttons at y 326).
 */
final class JobProbes {
    private static Minecraft mc;

    private JobProbes() {
    }

    /**
     * Starts the game and renders a second frame, once the option list has selected its page.
     */
    private static void start(int width, int height) {
        mc = Minecraft.start(width, height);
        mc.input("");
    }

    private static void input(String... lines) {
        for (String line : lines) {
            mc.input(line);
        }
    }

    private static int brightness(int x, int y) {
        int rgb = mc.frame().getRGB(x, y);
        return ((rgb >> 16) & 0xFF) + ((rgb >> 8) & 0xFF) + (rgb & 0xFF);
    }

    /**
     * Whether any pixel of the frame within the box passes the test.
     */
    private static boolean any(int x1, int y1, int x2, int y2, IntPredicate rgb) {
        return IntStream.range(x1, x2).anyMatch(x -> IntStream.range(y1, y2)
                .anyMatch(y -> rgb.test(mc.frame().getRGB(x, y) & 0xFFFFFF)));
    }

    private static SodiumPanelScreenAccessor screen() {
        return (SodiumPanelScreenAccessor) mc.screen;
    }

    private static AddonPanelController panel() {
        return ((AddonPanelHost) mc.screen).prismpanel$addonPanel();
    }

    private static List<String> options(OptionListWidget list) {
        return list.children().stream().filter(ControlElement.class::isInstance)
                .map(child -> ((ControlElement) child).getOption().getName().getString()).toList();
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        var field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public static final class Sidebar implements Callable<Void> {
        @Override
        public Void call() {
            PanelStateStore.saveClosed();
            start(640, 360);
            // The rounded frame is one flat fill where Sodium's gradient darkened toward the bottom.
            assertEquals(mc.frame().getRGB(20, 275), mc.frame().getRGB(20, 315));
            // The selected General button (row 46..66, inset to x 10) shows its dash at x 14..18.
            assertTrue(brightness(15, 56) > 600);
            input("move 60 96", "wait 200");
            assertTrue(brightness(100, 90) > brightness(100, 70), "hovered Performance shows its bloom");
            // The separator sits 4 px below Sodium's header, and the companion brand in Sodium's light
            // green stands beside the scaled header.
            assertTrue(brightness(70, 42) > brightness(70, 45));
            assertTrue(any(80, 6, 140, 38, rgb -> (rgb >> 8 & 0xFF) > 0xC0 && rgb >> 16 < 0xB0));
            return null;
        }
    }

    public static final class PinnedBrand implements Callable<Void> {
        @Override
        public Void call() {
            PanelStateStore.saveClosed();
            start(640, 240);
            input("move 60 16");
            int[] brand = mc.frame().getRGB(6, 6, 130, 40, null, 0, 130);
            // Scrolled by 60, Quality's button lies under the brand: it is hidden and takes no click.
            input("scroll 60 150 -3", "click 60 16");
            assertArrayEquals(brand, mc.frame().getRGB(6, 6, 130, 40, null, 0, 130));
            assertEquals(0, screen().prismpanel$mainOptions().getScrollAmount());
            // Advanced, now just below the brand, still jumps the list to its page.
            input("click 60 56");
            assertTrue(screen().prismpanel$mainOptions().getScrollAmount() > 0);
            return null;
        }
    }

    public static final class OptionRows implements Callable<Void> {
        @Override
        public Void call() {
            PanelStateStore.saveClosed();
            start(640, 360);
            int background = mc.frame().getRGB(148, 124);
            // Sodium's own dark row rectangle is gone: an idle row shows the screen behind it.
            assertEquals(background, mc.frame().getRGB(260, 124));
            input("move 260 84", "wait 200");
            assertTrue(brightness(260, 84) > brightness(148, 84), "hover surface");
            input("move 260 65", "wait 200");
            assertTrue(brightness(260, 65) > brightness(148, 65), "page header surface");
            // Clicking Brightness focuses it; its surface stays once the pointer has gone, with no
            // white border of Sodium's.
            input("click 260 124", "move 500 300", "wait 200");
            assertTrue(brightness(260, 124) > brightness(148, 124), "focus surface");
            assertEquals(background, mc.frame().getRGB(152, 114));
            return null;
        }
    }

    public static final class Scrollbar implements Callable<Void> {
        @Override
        public Void call() {
            PanelStateStore.saveClosed();
            start(640, 360);
            OptionListWidget list = screen().prismpanel$mainOptions();
            input("wait 750", "move 500 300");
            // The track ends 6 px short of the bar's ends; the thumb is thin and brightens on hover.
            assertEquals(mc.frame().getRGB(148, 34), mc.frame().getRGB(340, 34));
            int resting = brightness(340, 45);
            input("move 340 45");
            assertTrue(brightness(340, 45) > resting);
            input("drag 340 45 340 200");
            int dragged = list.getScrollAmount();
            assertTrue(dragged > 200);
            input("scroll 250 200 3");
            assertTrue(list.getScrollAmount() < dragged);
            return null;
        }
    }

    public static final class Search implements Callable<Void> {
        @Override
        public Void call() {
            PanelStateStore.saveClosed();
            start(640, 360);
            SearchWidget search = (SearchWidget) mc.screen.children().stream()
                    .filter(SearchWidget.class::isInstance).findFirst().orElseThrow();
            assertTrue(search.children().stream().noneMatch(FlatButtonWidget.class::isInstance));
            EditBox box = (EditBox) search.children().getFirst();
            assertEquals(171, box.getX());
            assertTrue(any(157, 11, 167, 21, rgb -> rgb == 0xFFFFFF), "search icon");
            input("click 200 16", "type fog");
            assertEquals(List.of("Use Fog Occlusion", "Fog Density", "Fog Start", "Biome Fog Colors"),
                    options(screen().prismpanel$mainOptions()));
            return null;
        }
    }

    public static final class Tooltip implements Callable<Void> {
        @Override
        public Void call() throws Exception {
            PanelStateStore.saveClosed();
            start(640, 360);
            ScrollableTooltip tooltip = screen().prismpanel$tooltip();
            input("move 250 84");
            @SuppressWarnings("unchecked")
            List<FormattedCharSequence> content = (List<FormattedCharSequence>) field(tooltip, "content");
            int lines = content.size();
            input("wait 600", "move 251 84");
            // Render Distance: its text wraps to lines of its own, with no repeated impact line.
            assertEquals(lines, content.size());
            assertTrue(content.stream().noneMatch(line -> {
                StringBuilder text = new StringBuilder();
                line.accept((index, style, codePoint) -> text.appendCodePoint(codePoint) != null);
                return text.toString().contains("Impact");
            }));
            // The High badge, in gold, is in the title band.
            Dim2i shown = (Dim2i) field(tooltip, "visibleDim");
            assertTrue(any(shown.x(), shown.y(), shown.getLimitX(), shown.y() + 25, rgb -> rgb == 0xFFAA00));
            // On a short screen the pointer moves onto the tooltip and scrolls it: the body stays
            // below the header rule.
            input("size 640 110", "move 250 84", "wait 600", "move 420 70", "scroll 420 70 -5");
            Dim2i scrolled = (Dim2i) field(tooltip, "visibleDim");
            assertTrue(any(scrolled.x(), scrolled.y() + 26, scrolled.getLimitX(), 110, rgb -> rgb == 0xE0E0E0));
            assertFalse(any(scrolled.x(), scrolled.y(), scrolled.getLimitX(), scrolled.y() + 26,
                    rgb -> rgb == 0xE0E0E0));
            input("size 640 360");
            // With a dock open, a docked control's tooltip goes right of the dock, a main one nowhere.
            input("click 128 142", "move 420 114");
            assertEquals(panel().detachedList().getLimitX() + 4, ((Dim2i) field(tooltip, "visibleDim")).x());
            input("move 250 84", "wait 600", "move 251 84");
            assertEquals(0, ((Dim2i) field(tooltip, "visibleDim")).width());
            assertFalse(any(0, 0, 640, 360, rgb -> rgb == 0xFFAA00));
            return null;
        }
    }

    public static final class AddonDock implements Callable<Void> {
        @Override
        public Void call() {
            PanelStateStore.saveClosed();
            start(640, 360);
            input("click 128 142");
            assertEquals("lumenfog", panel().detachedId());
            assertFalse(panel().isCompact());
            OptionListWidget main = screen().prismpanel$mainOptions();
            OptionListWidget dock = panel().detachedList();
            assertFalse(options(main).contains("Fog Density"));
            assertEquals(List.of("Fog Density", "Fog Start", "Biome Fog Colors", "Sky Gradient", "Volumetric Sun"),
                    options(dock));
            input("click 200 16", "type fog");
            assertEquals(List.of("Use Fog Occlusion"), options(main));
            assertEquals(List.of("Fog Density", "Fog Start", "Biome Fog Colors"), options(panel().detachedList()));
            // The docked page jumps in the dock, which selects it in the sidebar.
            input("key backspace", "key backspace", "key backspace", "click 60 196");
            assertTrue(screen().prismpanel$pages().children().stream().anyMatch(entry ->
                    entry instanceof CenteredFlatWidgetAccessor page && page.prismpanel$isSelected()
                            && page.prismpanel$getLabel().getString().equals("Sky")));
            // Back after reopening and after a restart; the heading's x closes it.
            mc.setScreen(VideoSettingsScreen.createScreen(null));
            assertEquals("lumenfog", panel().detachedId());
            start(640, 360);
            assertEquals("lumenfog", panel().detachedId());
            input("click 515 44");
            assertNull(panel().detachedId());
            assertEquals(PanelStateStore.Panel.CLOSED, PanelStateStore.current().panel());
            // The button toggles; a narrow screen docks over the hidden main list, which takes no input.
            input("click 128 142", "size 420 300");
            assertTrue(panel().isCompact());
            assertFalse(mc.screen.children().contains(screen().prismpanel$mainOptions()));
            assertSame(panel().detachedList(), panel().interactionList(screen().prismpanel$mainOptions(), 0, 0));
            input("click 128 142");
            assertNull(panel().detachedList());
            // A saved addon that is no longer installed reopens nothing.
            PanelStateStore.saveAddon("removed");
            start(640, 360);
            assertNull(panel().detachedId());
            assertTrue(options(screen().prismpanel$mainOptions()).contains("Fog Density"));
            return null;
        }
    }

    public static final class InteractionRouting implements Callable<Void> {
        @Override
        public Void call() {
            PanelStateStore.saveAddon("lumenfog");
            start(640, 360);
            OptionListWidget main = screen().prismpanel$mainOptions();
            OptionListWidget dock = panel().detachedList();
            assertSame(dock, panel().interactionList(main, 400, 100));
            assertSame(main, panel().interactionList(main, 250, 100));
            assertSame(main, panel().interactionList(main, 600, 300));
            // A focused dock keeps the input while neither list is under the pointer.
            input("click 400 114");
            assertTrue(dock.isFocused());
            assertSame(dock, panel().interactionList(main, 600, 300));
            return null;
        }
    }

    public static final class SystemInfo implements Callable<Void> {
        @Override
        public Void call() throws Exception {
            PanelStateStore.saveClosed();
            start(640, 360);
            input("click 380 16");
            SystemInfoPanel system = panel().systemInfo();
            assertNotNull(system);
            assertTrue(system.getX() >= screen().prismpanel$mainOptions().getLimitX());
            // The second tab (the CPU) is chosen and saved, and comes back when the screen reopens.
            input("click " + (system.getX() + system.getWidth() * 3 / 4) + " " + (system.getY() + 12));
            assertEquals(SystemInfoPanel.Section.CPU, PanelStateStore.current().systemSection());
            mc.setScreen(VideoSettingsScreen.createScreen(null));
            assertEquals(SystemInfoPanel.Section.CPU, field(panel().systemInfo(), "section"));
            input("click 380 16");
            assertNull(panel().systemInfo());
            assertEquals(PanelStateStore.Panel.CLOSED, PanelStateStore.current().panel());
            return null;
        }
    }

    public static final class Info implements Callable<Void> {
        @Override
        public Void call() {
            PanelStateStore.saveClosed();
            start(640, 360);
            int sodium = mc.frame().getRGB(15, 56) & 0xFF;
            input("click 132 336");
            assertInstanceOf(PrismPanelInfoScreen.class, mc.screen);
            // The settings show through the scrim dimmed by 0x52 of black, and not blurred.
            assertEquals(sodium * (255 - 0x52) / 255.0, mc.frame().getRGB(15, 56) & 0xFF, 2);
            input("key escape");
            assertInstanceOf(VideoSettingsScreen.class, mc.screen);
            input("click 132 336", "click 320 272");
            assertInstanceOf(VideoSettingsScreen.class, mc.screen);
            System.setProperty("prismpanel.smokeTestExit", "true");
            try {
                input("click 132 336");
            } finally {
                System.clearProperty("prismpanel.smokeTestExit");
            }
            assertFalse(mc.running());
            return null;
        }
    }

    public static final class Language implements Callable<Void> {
        @Override
        public Void call() {
            PanelStateStore.saveClosed();
            start(640, 360);
            VideoSettingsScreen settings = (VideoSettingsScreen) mc.screen;
            input("click 60 336");
            assertInstanceOf(LanguageSelectScreen.class, mc.screen);
            input("click 320 340");
            assertSame(settings, mc.screen);
            return null;
        }
    }
}
