/*
 * A focusable widget that draws its own frame, a row of section tabs with a close control, an
 * animated hardware picture and label/value facts for the chosen section. GPU facts are read once
 * from the render device. CPU facts come from oshi on a background thread, and memory is
 * recomputed every frame. The box starts empty, so the owner must call resize before anything can
 * be hit, and call removed when discarding the panel. Section changes and close clicks are
 * reported through the two callbacks.
 */
package x.haider.prismpanel.ui;

import java.util.Locale;
import java.util.function.Consumer;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.cursor.CursorTypes;
import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import oshi.SystemInfo;
import oshi.hardware.CentralProcessor;

import x.haider.prismpanel.animation.SidebarInteractionAnimation;
import x.haider.prismpanel.layout.SystemInfoLayout;
import x.haider.prismpanel.layout.SystemInfoLayout.Box;

/**
 * Side panel with one tab per section: the section's hardware art on top, the facts read from the
 * renderer, oshi and the JVM below. Left/Right cycle the tabs while it has focus.
 */
public final class SystemInfoPanel extends AbstractWidget {
    private static final Section[] SECTIONS = Section.values();
    private static final Component LOADING = Component.translatable("prismpanel.system.loading");
    private final Runnable onClose;
    private final Consumer<Section> onSectionChanged;
    /**
     * Creation time; the art's animation clock counts seconds from here.
     */
    private final long opened = System.nanoTime();
    private final SidebarInteractionAnimation closeAnimation = new SidebarInteractionAnimation();
    private final SidebarInteractionAnimation[] tabAnimations =
            new SidebarInteractionAnimation[SECTIONS.length];
    /**
     * Holds renderer, vendor and version in that order, and facts() reads them by those indices.
     */
    private final Component[] gpu;
    /**
     * Null until the background read finishes. It is volatile so the render thread sees the array
     * the worker thread publishes.
     */
    private volatile Component[] cpu;
    /**
     * Set by removed() and read by the worker thread and by keyPressed, hence volatile.
     */
    private volatile boolean removed;
    /**
     * Stays empty until resize, so no tab or close control can be hit before then.
     */
    private Box box = new Box(0, 0, 0, 0);
    private Section section = Section.GPU;

    public enum Section {
        GPU, CPU;

        Component label() {
            return Component.translatable("prismpanel.system." + name().toLowerCase(Locale.ROOT));
        }
    }

    public SystemInfoPanel(Runnable onClose, Consumer<Section> onSectionChanged) {
        super(0, 0, 0, 0, Component.translatable("prismpanel.system.title"));
        this.onClose = onClose;
        this.onSectionChanged = onSectionChanged;
        for (int i = 0; i < SECTIONS.length; i++) {
            tabAnimations[i] = new SidebarInteractionAnimation();
        }
        GpuDevice device = RenderSystem.getDevice();
        gpu = new Component[] {Component.literal(device.getRenderer()),
                Component.literal(device.getVendor()), Component.literal(device.getVersion())};
        // oshi can take a while to probe the hardware, so the CPU facts arrive from a daemon thread.
        Thread.ofPlatform().daemon().name("PrismPanel system info").start(this::readCpu);
    }

    /**
     * Runs on the daemon thread. Any exception or linkage error from the probe becomes two
     * "unknown" values, so cpu is always filled unless the panel was removed first.
     */
    private void readCpu() {
        Component[] facts;
        try {
            CentralProcessor processor = new SystemInfo().getHardware().getProcessor();
            facts = new Component[] {
                    Component.literal(processor.getProcessorIdentifier().getName().trim()),
                    Component.translatable("prismpanel.system.core_count",
                            processor.getPhysicalProcessorCount(), processor.getLogicalProcessorCount())};
        } catch (Exception | LinkageError e) {
            Component unknown = Component.translatable("prismpanel.system.unknown");
            facts = new Component[] {unknown, unknown};
        }
        // A read that finishes after removal is abandoned.
        if (!removed) {
            cpu = facts;
        }
    }

    /**
     * Keeps the layout box and the widget's own bounds in step. Hit tests use box, while the
     * widget's hover state comes from its bounds.
     */
    public void resize(Box box) {
        this.box = box;
        setPosition(box.x(), box.y());
        setWidth(box.width());
        setHeight(box.height());
    }

    /** Shows a saved section without reporting it again. */
    public void restoreSection(Section section) {
        this.section = section;
    }

    public void removed() {
        removed = true;
    }

    private void select(Section next) {
        // Pulses the chosen tab, switches section, then reports it. This happens even when that
        // section is already shown.
        tabAnimations[next.ordinal()].activate(System.nanoTime());
        section = next;
        onSectionChanged.accept(next);
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // The close control is tested first. Clicks that land on neither the close control nor a
        // tab do nothing.
        if (SystemInfoLayout.close(box).contains(event.x(), event.y())) {
            onClose.run();
            return;
        }
        int tab = SystemInfoLayout.tabAt(box, SECTIONS.length, event.x(), event.y());
        if (tab >= 0) {
            select(SECTIONS[tab]);
        }
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Only the Left and Right arrow keys are handled; any other key returns false and stays
        // unhandled here.
        int step = event.key() == InputConstants.KEY_RIGHT ? 1
                : event.key() == InputConstants.KEY_LEFT ? -1 : 0;
        // The screen may still hold focus on a panel closed by its own click.
        if (step == 0 || removed) {
            return false;
        }
        // floorMod wraps in both directions. With two sections, Left from GPU (0) gives
        // floorMod(-1, 2) = 1, which is CPU.
        select(SECTIONS[Math.floorMod(section.ordinal() + step, SECTIONS.length)]);
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mx, int my, float partialTick) {
        long now = System.nanoTime();
        Font font = Minecraft.getInstance().font;
        SidebarFrame.draw(g, box.x(), box.y(), box.width(), box.height());
        // The scissor clips tabs, art and long fact text to the panel box.
        g.enableScissor(box.x(), box.y(), box.right(), box.bottom());
        for (int i = 0; i < SECTIONS.length; i++) {
            Box tab = SystemInfoLayout.tab(box, i, SECTIONS.length);
            boolean selected = SECTIONS[i] == section;
            // The selected tab stays highlighted through selected alone. Focus is passed only for
            // that tab, and hover needs both the widget hovered and the pointer inside the tab.
            action(g, tabAnimations[i], tab, now, isHovered && tab.contains(mx, my),
                    selected && isFocused(), selected);
            g.drawCenteredString(font,
                    font.plainSubstrByWidth(SECTIONS[i].label().getString(), tab.width() - 4),
                    tab.x() + tab.width() / 2, tab.y() + 6, selected ? 0xFFE3F7F1 : 0xFF9AA5AD);
        }
        Box close = SystemInfoLayout.close(box);
        action(g, closeAnimation, close, now, isHovered && close.contains(mx, my), false, false);
        g.drawCenteredString(font, "\u00d7", close.x() + 10, close.y() + 6, 0xFFDAE4DF);

        float seconds = (now - opened) / 1e9f;
        // The GPU card is drawn at 0.8125 scale: 128x72 becomes about 104x59.
        if (section == Section.GPU) {
            // The art band is 72 px tall, so the 59 px GPU card gets (72 - 59) / 2 = 6 px above
            // it, while the 72 px CPU art fills the band.
            Box art = SystemInfoLayout.art(box, 104, 59);
            HardwareArt.gpu(g, art.x(), art.y(), seconds);
        } else {
            Box art = SystemInfoLayout.art(box, 72, 72);
            HardwareArt.cpu(g, art.x(), art.y(), seconds);
        }
        Box text = SystemInfoLayout.text(box);
        int y = text.y();
        // Each fact takes a 10 px label line, then its value wrapped to the column width at 10 px
        // per line, then a 4 px gap. Only the scissor stops text that runs past the panel.
        for (Component[] fact : facts()) {
            g.drawString(font, fact[0], text.x(), y, 0xFF8C979F, false);
            y += 10;
            for (FormattedCharSequence line : font.split(fact[1], text.width())) {
                g.drawString(font, line, text.x(), y, 0xFFE3F7F1, false);
                y += 10;
            }
            y += 4;
        }
        g.disableScissor();
    }

    /**
     * Draws a control's background at the stronger of its highlight and pulse, and requests the
     * hand cursor while the control is hovered.
     */
    private static void action(GuiGraphics g, SidebarInteractionAnimation animation, Box r,
            long now, boolean hovered, boolean focused, boolean selected) {
        var frame = animation.update(now, hovered, focused, selected, true, true);
        SidebarFrame.drawAction(g, r.x(), r.y(), r.width(), r.height(),
                Math.max(frame.highlight(), frame.pulse()));
        if (hovered) {
            g.requestCursor(CursorTypes.POINTING_HAND);
        }
    }

    /** Label and value pairs of the shown section; memory is read fresh every frame. */
    private Component[][] facts() {
        if (section == Section.GPU) {
            return new Component[][] {{label("renderer"), gpu[0]}, {label("vendor"), gpu[1]},
                    {label("version"), gpu[2]}};
        }
        // Until the worker publishes, both CPU values show the loading text.
        Component[] c = cpu == null ? new Component[] {LOADING, LOADING} : cpu;
        Runtime rt = Runtime.getRuntime();
        // Used memory is total minus free heap. Shifting right by 20 divides by 1,048,576 to give
        // whole mebibytes, so 536,870,912 bytes becomes 512.
        return new Component[][] {{label("model"), c[0]}, {label("cores"), c[1]},
                {label("memory"), Component.translatable("prismpanel.system.memory_use",
                        (rt.totalMemory() - rt.freeMemory()) >> 20, rt.maxMemory() >> 20)}};
    }

    private static Component label(String key) {
        return Component.translatable("prismpanel.system." + key);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // Narration reads the panel title followed by the selected section's label.
        output.add(NarratedElementType.TITLE, getMessage().copy().append(": ").append(section.label()));
    }
}
