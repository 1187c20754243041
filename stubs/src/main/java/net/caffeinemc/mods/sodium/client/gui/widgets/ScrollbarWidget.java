// Stand-in for Sodium's ScrollbarWidget: a scroll position over a visible span of a total length.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.MouseButtonEvent;

public class ScrollbarWidget extends AbstractWidget {
    private final boolean horizontal; // Sodium's lists scroll vertically only
    private int visible;
    private int total;
    private int scrollAmount;
    private long lastScrollTime;
    private boolean dragging;

    public ScrollbarWidget(Dim2i dim) {
        super(dim);
        this.horizontal = false;
    }

    public void setScrollbarContext(int visible, int total) {
        this.visible = visible;
        this.total = total;
        scrollTo(scrollAmount);
    }

    public boolean canScroll() {
        return total > visible;
    }

    public int getScrollAmount() {
        return scrollAmount;
    }

    public void scrollTo(int amount) {
        scrollAmount = Math.clamp(amount, 0, Math.max(0, total - visible));
        lastScrollTime = System.currentTimeMillis();
    }

    public void scroll(int delta) {
        scrollTo(scrollAmount + delta);
    }

    /**
     * A wheel notch moves a list by 20 px; returns true, as the wheel was taken.
     */
    public boolean wheel(double scrollY) {
        scroll((int) (-scrollY * 20));
        return true;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        if (!canScroll()) {
            return;
        }
        hovered = isMouseOver(mouseX, mouseY);
        int thumb = Math.max(10, getHeight() * visible / total);
        int start = (getHeight() - thumb) * scrollAmount / (total - visible);
        drawRect(graphics, getX(), getY(), getLimitX(), getLimitY(), 0x90000000);
        drawRect(graphics, getX(), getY() + start, getLimitX(), getY() + start + thumb,
                hovered || dragging ? 0xFFE0E0E0 : 0xFF9A9A9A);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!canScroll() || !isMouseOver(event.x(), event.y())) {
            return false;
        }
        dragging = true;
        scrollToPointer(event);
        return true;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        if (dragging) {
            scrollToPointer(event);
        }
        return dragging;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        boolean wasDragging = dragging;
        dragging = false;
        return wasDragging;
    }

    /**
     * Centres the visible span on the pointer's share of the bar.
     */
    private void scrollToPointer(MouseButtonEvent event) {
        double share = (event.y() - getY()) / getHeight();
        scrollTo((int) Math.round(share * total - visible / 2.0));
    }
}
