/*
 * Checks the pure layout calculators with fixed numbers, so no game boot is needed.
 */
package x.haider.prismpanel.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LayoutTest {
    @Test
    void dockSitsBesideTheListWhenItAndTheTooltipStripFit() {
        // On a 960-wide screen the dock fits right of the list ending at 440, starts at the list's
        // top of 60, and takes a height of 400.
        var dock = AddonDockLayout.calculate(960, 500, 140, 440, 460, 60);
        assertFalse(dock.compact());
        assertTrue(dock.x() > 440 && dock.width() >= 160);
        // After the dock, an 8 px edge margin and a 4 px gap, at least 100 px must remain for the
        // tooltip strip.
        assertTrue(960 - 8 - (dock.x() + dock.width()) - 4 >= 100);
        assertEquals(60, dock.y());
        assertEquals(400, dock.height());
    }

    @Test
    void dockCoversTheListWhenTooNarrowAndKeepsRoomForItsHeading() {
        // At width 640 there is no room beside the list, so the dock covers it exactly: x 140 and
        // width 300 match the span from 140 to 440.
        var dock = AddonDockLayout.calculate(640, 300, 140, 440, 280, 260);
        assertTrue(dock.compact());
        assertEquals(140, dock.x());
        assertEquals(300, dock.width());
        assertTrue(dock.height() > 30);
    }

    @Test
    void brandFitsTheHeaderAndNeverGrows() {
        // With room to spare the scale stays at 1 and never grows past it.
        var roomy = DualBrandLayout.calculate(400, 24, 40, 50);
        assertEquals(1f, roomy.scale());
        assertTrue(roomy.dividerX() > 24 + 40 && roomy.companionX() > roomy.dividerX());
        var tight = DualBrandLayout.calculate(100, 24, 40, 50);
        assertTrue(tight.scale() < 1f);
        // The scaled right end of the brand, companion x plus 24 plus 50, must fit within the
        // width of 100.
        assertTrue((tight.companionX() + 24 + 50) * tight.scale() <= 100);
        assertTrue(DualBrandLayout.calculate(0, 24, 40, 50).scale() <= 0f);
    }

    @Test
    void searchTextAndButtonLabelClearTheirDecorations() {
        // For a field spanning 100 to 300, the text input must start at or after 115 to clear the
        // icon and end by 300.
        var search = SearchFieldLayout.inside(100, 300);
        assertTrue(search.inputX() >= 115 && search.inputX() + search.inputWidth() <= 300);
        assertTrue(SidebarButtonLayout.labelLeftInset(100) >= 8);
    }
}
