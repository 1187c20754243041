// Stand-in for Sodium's VideoSettingsScreen: the sidebar of pages, the search field, the option list and
// the tooltip beside it.
package net.caffeinemc.mods.sodium.client.gui;

import java.util.List;

import net.caffeinemc.mods.sodium.client.config.structure.Option;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.caffeinemc.mods.sodium.client.gui.widgets.AbstractWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.OptionListWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.ScrollableTooltip;
import net.caffeinemc.mods.sodium.client.gui.widgets.SearchWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Lays out only the page list, search field, option list and tooltip, with no Apply, Undo or Done
 * buttons, unlike Sodium's screen.
 */
public class VideoSettingsScreen extends Screen {
    private final Screen prevScreen;
    private final ScrollableTooltip tooltip = new ScrollableTooltip();
    private PageListWidget pageList;
    private OptionListWidget optionList;

    private VideoSettingsScreen(Screen prevScreen) {
        super(Component.literal("Sodium Options"));
        this.prevScreen = prevScreen;
    }

    public static Screen createScreen(Screen prevScreen) {
        return new VideoSettingsScreen(prevScreen);
    }

    @Override
    protected void init() {
        // The page list leaves a 36 px band below it, inside the sidebar's frame.
        pageList = addRenderableWidget(new PageListWidget(this, new Dim2i(6, 6, 140, height - 48)));
        int listWidth = Math.min(240, (width - 160) * 2 / 5);
        SearchWidget search = addRenderableWidget(new SearchWidget(new Dim2i(152, 6, listWidth, 20), this::applySearch));
        search.rebuildForWidth(listWidth);
        optionList = addRenderableWidget(new OptionListWidget(this, new Dim2i(152, 32, listWidth, height - 38),
                pageList::switchSelected));
        tooltip.setTooltipArea(new Dim2i(optionList.getLimitX() + 6, 32, width - optionList.getLimitX() - 12, height - 38));
    }

    public void jumpToPage(Page page) {
        optionList.jumpToPage(page);
    }

    private void applySearch(List<Option.OptionNameSource> filter) {
        if (filter == null) {
            optionList.clearFilter();
        } else {
            optionList.setFilteredOptions(filter);
        }
        optionList.rebuild(this);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        super.render(graphics, mouseX, mouseY, delta);
        tooltip.onControlHover(this.optionList.getHoveredElement(mouseX, mouseY), mouseX, mouseY);
        tooltip.render(graphics);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return tooltip.mouseScrolled(mouseX, mouseY, scrollY) || super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void onClose() {
        minecraft.setScreen(prevScreen);
    }

    public void setWidgetPresence(AbstractWidget widget, boolean present) {
        if (!present) {
            removeWidget(widget);
        } else if (!children().contains(widget)) {
            addRenderableWidget(widget);
        }
    }

    /**
     * Draws a square icon inside a row of the given height, inset by spacing, and returns the width it
     * takes with the spacing after it.
     */
    public static int renderIconWithSpacing(GuiGraphics graphics, Identifier icon, int color, boolean monochrome,
                                            int x, int y, int height, int spacing) {
        int size = height - spacing * 2;
        if (monochrome) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, icon, x, y + spacing, size, size, color);
        } else {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, icon, x, y + spacing, size, size);
        }
        return size + spacing;
    }
}
