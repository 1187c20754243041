package x.haider.prismpanel.animation;

/**
 * Reveals tooltip text one character at a time: the title first, then each line in order.
 */
public final class TypewriterTimeline {
    private static final long CHARACTER_NANOS = 4_000_000L;
    private static final long MAX_NANOS = 450_000_000L;

    private TypewriterTimeline() {
    }

    /**
     * Characters appear at one per 4 ms, sped up so that everything is shown after at most 450 ms.
     * Slot 0 is the title, slot i + 1 is line i.
     */
    public static int[] reveal(long elapsedNanos, int titleCharacters, int[] lineCharacters) {
        long total = titleCharacters;
        for (int count : lineCharacters) {
            total += count;
        }
        long duration = Math.min(MAX_NANOS, total * CHARACTER_NANOS);
        long shown = elapsedNanos >= duration ? total : total * elapsedNanos / duration;
        int[] visible = new int[lineCharacters.length + 1];
        for (int slot = 0; slot < visible.length; slot++) {
            int count = slot == 0 ? titleCharacters : lineCharacters[slot - 1];
            visible[slot] = (int) Math.min(count, shown);
            shown -= visible[slot];
        }
        return visible;
    }
}
