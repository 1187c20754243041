// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.*;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public class Screen extends AbstractContainerEventHandler implements Renderable {
    public int width, height;
    protected Minecraft minecraft;
    protected Font font;
    private final Component title;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        minecraft = Minecraft.getInstance();
        font = minecraft.font;
        rebuildWidgets();
    }

    public void render(GuiGraphics g, int mx, int my, float pt) {
        renderBackground(g, mx, my, pt);
        for (Renderable r : List.copyOf(renderables)) r.render(g, mx, my, pt);
    }

    public void renderBackground(GuiGraphics g, int mx, int my, float pt) {
        renderBlurredBackground(g);
        g.fill(0, 0, width, height, 0x80101010);
    }

    public boolean keyPressed(KeyEvent event) {
        // Tab cycles children in the order they were added, wrapping, with Shift going backwards;
        // the game builds its focus path through its navigation classes and also moves focus with
        // arrow keys.
        int key = event.key(), n = children.size(), i = children.indexOf(getFocused()), step = event.hasShiftDown() ? -1 : 1;
        if (key == 256 && shouldCloseOnEsc()) onClose();
        else if (key != 258 || n == 0) return super.keyPressed(event);
        else setFocused(children.get(i < 0 && step < 0 ? n - 1 : Math.floorMod(i + step, n)));
        return true;
    }

    public <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidget(T widget) {
        return addWidget(addRenderableOnly(widget));
    }

    public <T extends GuiEventListener & NarratableEntry> T addWidget(T widget) { children.add(widget); return widget; }
    public <T extends Renderable> T addRenderableOnly(T renderable) { renderables.add(renderable); return renderable; }
    public void removeWidget(GuiEventListener widget) { children.remove(widget); renderables.remove(widget); }
    protected void clearWidgets() { children.clear(); renderables.clear(); }
    protected void rebuildWidgets() { clearWidgets(); setFocused(null); init(); }
    public Component getTitle() { return title; }
    protected void init() {}
    public void resize(int width, int height) { init(width, height); }
    public void renderBlurredBackground(GuiGraphics g) { g.blur(); }
    public void onClose() { minecraft.setScreen(null); }
    public boolean shouldCloseOnEsc() { return true; }
    public List<? extends GuiEventListener> children() { return children; }
    public void added() {}
    public void removed() {}
    public void tick() {}
}
