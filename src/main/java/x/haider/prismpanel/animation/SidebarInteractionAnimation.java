package x.haider.prismpanel.animation;

/**
 * Per-widget hover, focus and selection fade plus a short press pulse, driven by System.nanoTime.
 */
public final class SidebarInteractionAnimation {
    private static final float FADE_NANOS = 120_000_000f;
    private static final float PULSE_NANOS = 280_000_000f;

    private float highlight;
    private long last;
    private boolean started;
    private long pressed;
    private boolean pulsing;

    public record Frame(float highlight, float pulse, int alpha) {
    }

    public void activate(long nowNanos) {
        pressed = nowNanos;
        pulsing = true;
    }

    /**
     * The highlight moves linearly toward its target, crossing 0..1 in 120 ms; the first call only
     * sets the clock. Hidden widgets jump to their target, so they reappear settled. The pulse
     * falls from 1 to 0 over 280 ms after activate; alpha is the stronger of both on a 0..44 scale.
     */
    public Frame update(long nowNanos, boolean hovered, boolean focused, boolean selected,
                        boolean enabled, boolean visible) {
        float target = enabled && (hovered || focused || selected) ? 1f : 0f;
        float step = started ? Math.clamp((nowNanos - last) / FADE_NANOS, 0f, 1f) : 0f;
        highlight = visible ? highlight + Math.clamp(target - highlight, -step, step) : target;
        last = nowNanos;
        started = true;
        float pulse = pulsing ? Math.clamp(1f - (nowNanos - pressed) / PULSE_NANOS, 0f, 1f) : 0f;
        pulsing = pulse > 0f;
        return new Frame(highlight, pulse, Math.round(44f * Math.max(highlight, pulse)));
    }
}
