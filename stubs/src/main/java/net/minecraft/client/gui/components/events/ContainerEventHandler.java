// Stand-in for Minecraft's ContainerEventHandler.
package net.minecraft.client.gui.components.events;

import java.util.List;
import net.minecraft.client.input.*;

public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> children();
    GuiEventListener getFocused();
    void setFocused(GuiEventListener focused);
    boolean isDragging();
    void setDragging(boolean dragging);

    default boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (GuiEventListener child : List.copyOf(children())) {
            // A child gets the click here only if its isMouseOver returns true; Minecraft offers
            // the click to each child in order and leaves the bounds check to the child.
            if (child.isMouseOver(event.x(), event.y()) && child.mouseClicked(event, doubleClick)) {
                setFocused(child);
                if (event.button() == 0) setDragging(true);
                return true;
            }
        }
        return false;
    }

    default boolean mouseReleased(MouseButtonEvent event) {
        if (event.button() != 0 || !isDragging()) return false;
        setDragging(false);
        return getFocused() != null && getFocused().mouseReleased(event);
    }

    default boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        return isDragging() && event.button() == 0 && getFocused() != null && getFocused().mouseDragged(event, dx, dy);
    }

    default boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        return List.copyOf(children()).stream().anyMatch(c -> c.isMouseOver(x, y) && c.mouseScrolled(x, y, scrollX, scrollY));
    }

    default boolean keyPressed(KeyEvent event) { return getFocused() != null && getFocused().keyPressed(event); }
    default boolean charTyped(CharacterEvent event) { return getFocused() != null && getFocused().charTyped(event); }
    default void setFocused(boolean focused) { if (!focused) setFocused(null); }
    default boolean isFocused() { return getFocused() != null; }
}
