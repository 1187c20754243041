/*
 * Drives SidebarInteractionAnimation with explicit timestamps, so fades and pulses are checked at
 * exact moments without real time passing.
 */
package x.haider.prismpanel.animation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SidebarInteractionAnimationTest {
    /**
     * Timestamps are in nanoseconds, so MS turns millisecond values into them.
     */
    private static final long MS = 1_000_000L;

    @Test
    void highlightFadesInAndOutAndStaysOffWhenDisabled() {
        var animation = new SidebarInteractionAnimation();
        // The first update only fixes the starting time, so highlight is still 0. Sixty ms later
        // it is halfway, and by 200 ms it is full with an alpha of 44.
        assertEquals(0f, animation.update(0, true, false, false, true, true).highlight());
        var half = animation.update(60 * MS, true, false, false, true, true);
        assertEquals(0.5f, half.highlight(), 1e-3);
        var full = animation.update(200 * MS, false, false, true, true, true);
        assertEquals(1f, full.highlight());
        assertEquals(44, full.alpha());
        assertEquals(0f, animation.update(400 * MS, false, false, false, true, true).highlight());
        // With the fourth flag false the highlight is 0 even though the first three are set.
        assertEquals(0f, animation.update(600 * MS, true, true, true, false, true).highlight());
        // With the fifth flag false the highlight reaches 1 only 1 ms later, skipping the fade.
        assertEquals(1f, animation.update(601 * MS, true, false, false, true, false).highlight());
    }

    @Test
    void pulseStartsFullAtActivateAndFadesAway() {
        var animation = new SidebarInteractionAnimation();
        animation.update(0, false, false, false, true, true);
        // A pulse activated at 10 ms is 1 on that frame, about 0.5 at 150 ms, and 0 with alpha 0
        // by 400 ms.
        animation.activate(10 * MS);
        var pressed = animation.update(10 * MS, false, false, false, true, true);
        assertEquals(1f, pressed.pulse());
        assertEquals(44, pressed.alpha());
        float later = animation.update(150 * MS, false, false, false, true, true).pulse();
        assertEquals(0.5f, later, 0.01);
        var settled = animation.update(400 * MS, false, false, false, true, true);
        assertEquals(0f, settled.pulse());
        assertEquals(0, settled.alpha());
    }
}
