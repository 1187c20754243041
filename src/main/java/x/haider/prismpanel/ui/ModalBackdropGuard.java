/*
 * Per-thread nesting counter: suppressBlur reports true while any begin on this thread still lacks
 * its matching end.
 */
package x.haider.prismpanel.ui;

public final class ModalBackdropGuard {
    private static final ThreadLocal<Integer> DEPTH = ThreadLocal.withInitial(() -> 0);

    private ModalBackdropGuard() {
    }

    public static void begin() {
        DEPTH.set(DEPTH.get() + 1);
    }

    public static void end() {
        int depth = DEPTH.get() - 1;
        // An extra end removes the thread's value, so the count returns to zero rather than going
        // negative.
        if (depth <= 0) {
            DEPTH.remove();
        } else {
            DEPTH.set(depth);
        }
    }

    public static boolean suppressBlur() {
        return DEPTH.get() > 0;
    }
}
