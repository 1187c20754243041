// Stand-in for Sodium's ScrollableTooltip: the hovered option's text and impact, placed in the tooltip area.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import java.util.ArrayList;
import java.util.List;

import net.caffeinemc.mods.sodium.api.config.option.OptionImpact;
import net.caffeinemc.mods.sodium.client.gui.options.control.ControlElement;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class ScrollableTooltip {
    private static final int PADDING = 8;
    private final Font font = Minecraft.getInstance().font;
    private final List<FormattedCharSequence> content = new ArrayList<>();
    private ControlElement hoveredElement;
    private ScrollbarWidget scrollbar;
    private Dim2i visibleDim;
    private Dim2i tooltipArea;

    public void setTooltipArea(Dim2i tooltipArea) {
        this.tooltipArea = tooltipArea;
    }

    public void onControlHover(ControlElement element, int mouseX, int mouseY) {
        // The tooltip stays while the pointer is on it, so a long one can be scrolled.
        if (element == null && visibleDim != null && visibleDim.containsCursor(mouseX, mouseY)) {
            element = hoveredElement;
        }
        int scroll = element == hoveredElement && scrollbar != null ? scrollbar.getScrollAmount() : 0;
        hoveredElement = element;
        visibleDim = null;
        if (element == null || tooltipArea == null) {
            return;
        }
        int height = generateTooltipContent();
        int width = 0;
        for (FormattedCharSequence line : content) {
            width = Math.max(width, font.width(line));
        }
        width = Math.min(tooltipArea.width(), width + PADDING * 2);
        int visibleHeight = Math.min(height, tooltipArea.height());
        int y = Math.clamp(element.getY(), tooltipArea.y(), tooltipArea.getLimitY() - visibleHeight);
        visibleDim = new Dim2i(tooltipArea.x(), y, width, visibleHeight);
        scrollbar = new ScrollbarWidget(new Dim2i(visibleDim.getLimitX() - 5, y, 4, visibleHeight));
        scrollbar.setScrollbarContext(visibleHeight, height);
        scrollbar.scrollTo(scroll);
    }

    private int generateTooltipContent() {
        content.clear();
        int textWidth = Math.max(1, Math.min(200, tooltipArea.width() - PADDING * 2));
        content.addAll(font.split(hoveredElement.getOption().getTooltip(), textWidth));
        OptionImpact impact = hoveredElement.getOption().getImpact();
        if (impact != null) {
            content.addAll(List.of(Component.literal("Performance Impact: ").append(impact.getName())
                    .getVisualOrderText()));
        }
        return PADDING * 2 + content.size() * (font.lineHeight + 2) - 2;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollY) {
        if (visibleDim == null || !visibleDim.containsCursor(mouseX, mouseY)) {
            return false;
        }
        scrollbar.scroll((int) (-scrollY * 10));
        return true;
    }

    public void render(GuiGraphics graphics) {
        if (hoveredElement == null || visibleDim == null) {
            return;
        }
        graphics.fill(visibleDim.x(), visibleDim.y(), visibleDim.getLimitX(), visibleDim.getLimitY(), 0xE0101010);
        graphics.enableScissor(visibleDim.x(), visibleDim.y(), visibleDim.getLimitX(), visibleDim.getLimitY());
        int y = visibleDim.y() + PADDING - scrollbar.getScrollAmount();
        for (FormattedCharSequence line : content) {
            graphics.drawString(font, line, visibleDim.x() + PADDING, y, 0xFFE0E0E0);
            y += font.lineHeight + 2;
        }
        graphics.disableScissor();
        scrollbar.render(graphics, 0, 0, 0);
    }
}
