// Stand-in for Sodium's OptionListWidget: every mod's pages, a header per mod and page and a row per option,
// optionally narrowed to the options a search found.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.caffeinemc.mods.sodium.client.config.ConfigManager;
import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;
import net.caffeinemc.mods.sodium.client.config.structure.Option;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.caffeinemc.mods.sodium.client.gui.options.control.AbstractOptionList;
import net.caffeinemc.mods.sodium.client.gui.options.control.ControlElement;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class OptionListWidget extends AbstractOptionList {
    private final Consumer<Page> onPageInView;
    private final List<ControlElement> controls = new ArrayList<>();
    private final Map<Integer, Page> pageTops = new HashMap<>();
    private List<Option.OptionNameSource> filteredOptions;
    private int pageInViewScroll = -1;

    public OptionListWidget(Screen parent, Dim2i dim, Consumer<Page> onPageInView) {
        super(dim);
        this.onPageInView = onPageInView;
        rebuild(parent);
    }

    public void rebuild(Screen parent) {
        clearChildren();
        controls.clear();
        pageTops.clear();
        int y = getY();
        int width = getWidth() - 10;
        for (ModOptions mod : ConfigManager.CONFIG.getModOptions()) {
            boolean headed = false;
            for (Page page : mod.pages()) {
                List<Option> shown = page.options().stream().filter(this::isShown).toList();
                if (shown.isEmpty()) {
                    continue;
                }
                pageTops.put(y - getY(), page);
                if (!headed) {
                    addChild(new HeaderWidget(this, new Dim2i(getX(), y, width, 24), Component.literal(mod.name()), true));
                    y += 24;
                    headed = true;
                }
                addChild(new HeaderWidget(this, new Dim2i(getX(), y, width, 18), page.name(), false));
                y += 18;
                for (Option option : shown) {
                    controls.add(addChild(new ControlElement(this, new Dim2i(getX(), y, width, 20), option)));
                    y += 20;
                }
            }
        }
        scrollbar = addChild(new ScrollbarWidget(new Dim2i(getLimitX() - 6, getY(), 5, getHeight())));
        scrollbar.setScrollbarContext(getHeight(), y - getY());
    }

    private boolean isShown(Option option) {
        return filteredOptions == null || filteredOptions.stream().anyMatch(source -> source.getOption() == option);
    }

    public void setFilteredOptions(List<Option.OptionNameSource> filteredOptions) {
        this.filteredOptions = filteredOptions;
    }

    public void clearFilter() {
        filteredOptions = null;
    }

    public void jumpToPage(Page page) {
        pageTops.forEach((top, candidate) -> {
            if (candidate == page) {
                scrollbar.scrollTo(top);
                pageInViewScroll = getScrollAmount();
                onPageInView.accept(page);
            }
        });
    }

    public ControlElement getHoveredElement(int mouseX, int mouseY) {
        if (!isMouseOver(mouseX, mouseY)) {
            return null;
        }
        return controls.stream().filter(control -> control.isMouseOver(mouseX, mouseY)).findFirst().orElse(null);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        graphics.enableScissor(getX(), getY(), getLimitX(), getLimitY());
        for (GuiEventListener child : children()) {
            if (child != scrollbar && child instanceof AbstractWidget widget
                    && widget.getLimitY() > getY() && widget.getY() < getLimitY()) {
                widget.render(graphics, mouseX, mouseY, delta);
            }
        }
        graphics.disableScissor();
        scrollbar.render(graphics, mouseX, mouseY, delta);
        // Once scrolled, the page whose header last passed the top is the one in view.
        if (pageInViewScroll != getScrollAmount()) {
            pageInViewScroll = getScrollAmount();
            pageTops.keySet().stream().filter(top -> top <= pageInViewScroll).max(Integer::compare)
                    .ifPresent(top -> onPageInView.accept(pageTops.get(top)));
        }
    }

    public static class HeaderWidget extends AbstractWidget {
        private final AbstractOptionList list;
        private final Component title;
        private final boolean modHeader;

        public HeaderWidget(AbstractOptionList list, Dim2i dim, Component title, boolean modHeader) {
            super(dim);
            this.list = list;
            this.title = title;
            this.modHeader = modHeader;
        }

        @Override
        public int getY() {
            return super.getY() - list.getScrollAmount();
        }

        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
            hovered = isMouseOver(mouseX, mouseY);
            Component text = modHeader ? title.copy().withStyle(ChatFormatting.BOLD) : title;
            graphics.drawString(font, text, getX() + (modHeader ? 4 : 6), getLimitY() - 13,
                    modHeader ? 0xFFFFFFFF : 0xFFB8B8B8);
        }
    }
}
