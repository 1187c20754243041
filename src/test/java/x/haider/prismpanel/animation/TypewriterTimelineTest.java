/*
 * Checks TypewriterTimeline.reveal, which gives the number of characters shown per slot at a time
 * in nanoseconds. Slot 0 is the title and slot i is line i-1.
 */
package x.haider.prismpanel.animation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TypewriterTimelineTest {
    @Test
    void revealsTitleThenLinesInOrderAndGrows() {
        int[] lines = {30, 20, 40};
        int[] previous = new int[4];
        // Samples every 5 ms up to 500 ms. Each slot must never shrink and never pass its length.
        for (long t = 0; t <= 500_000_000L; t += 5_000_000L) {
            int[] shown = TypewriterTimeline.reveal(t, 10, lines);
            boolean open = false;
            for (int slot = 0; slot < shown.length; slot++) {
                int count = slot == 0 ? 10 : lines[slot - 1];
                assertTrue(shown[slot] >= previous[slot] && shown[slot] <= count);
                // A slot starts only once every earlier slot is complete.
                assertTrue(!open || shown[slot] == 0);
                // open turns true at the first slot still incomplete, so every later slot must
                // read 0.
                open |= shown[slot] < count;
            }
            previous = shown;
        }
        assertArrayEquals(new int[] {0, 0, 0, 0}, TypewriterTimeline.reveal(0, 10, lines));
        assertArrayEquals(new int[] {10, 30, 20, 40}, previous);
    }

    @Test
    void longTextIsCompleteWithinTheBound() {
        // Even a 5000-character line is full by 450 ms and an empty line stays at 0. With no title
        // and no lines, only the title slot remains.
        assertArrayEquals(new int[] {80, 5000, 0},
                TypewriterTimeline.reveal(450_000_000L, 80, new int[] {5000, 0}));
        assertArrayEquals(new int[] {0}, TypewriterTimeline.reveal(0, 0, new int[0]));
    }
}
