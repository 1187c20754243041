// Stand-in for Sodium's AbstractParentWidget: a widget that passes input on to its children.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import java.util.ArrayList;
import java.util.List;

import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;

public abstract class AbstractParentWidget extends AbstractWidget implements ContainerEventHandler {
    private final List<GuiEventListener> children = new ArrayList<>();
    private GuiEventListener focusedChild;
    private boolean dragging;

    protected AbstractParentWidget(Dim2i dim) {
        super(dim);
    }

    protected <T extends GuiEventListener> T addChild(T child) {
        children.add(child);
        return child;
    }

    protected void removeChild(GuiEventListener child) {
        children.remove(child);
        if (focusedChild == child) {
            setFocused(null);
        }
    }

    protected void clearChildren() {
        children.clear();
        focusedChild = null;
    }

    @Override
    public List<GuiEventListener> children() {
        return children;
    }

    @Override
    public GuiEventListener getFocused() {
        return focusedChild;
    }

    @Override
    public void setFocused(GuiEventListener child) {
        if (focusedChild != null && focusedChild != child) {
            focusedChild.setFocused(false);
        }
        focusedChild = child;
        if (child != null) {
            child.setFocused(true);
        }
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);
        if (!focused) {
            setFocused(null);
        }
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    @Override
    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }
}
