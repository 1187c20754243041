// Stand-in for Sodium's PageListWidget: the sidebar with each mod's header and a button per page.
// The first header (Sodium's own) stays at the top; everything below it scrolls under it.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import net.caffeinemc.mods.sodium.client.config.ConfigManager;
import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.caffeinemc.mods.sodium.client.gui.ColorTheme;
import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class PageListWidget extends AbstractParentWidget {
    private final VideoSettingsScreen parent;
    private final ScrollbarWidget scrollbar;

    public PageListWidget(VideoSettingsScreen parent, Dim2i dim) {
        super(dim);
        this.parent = parent;
        int y = getY();
        for (ModOptions mod : ConfigManager.CONFIG.getModOptions()) {
            addChild(new ModHeaderWidget(new Dim2i(getX(), y, getWidth() - 6, 32), mod, y > getY()));
            y += 40;
            for (Page page : mod.pages()) {
                addChild(new PageEntryWidget(new Dim2i(getX(), y, getWidth() - 6, 20), page, mod.theme()));
                y += 20;
            }
        }
        scrollbar = addChild(new ScrollbarWidget(new Dim2i(getLimitX() - 5, getY(), 4, getHeight())));
        scrollbar.setScrollbarContext(getHeight(), y - getY() + 4);
    }

    public void switchSelected(Page page) {
        for (GuiEventListener child : children()) {
            if (child instanceof PageEntryWidget entry) {
                entry.setSelected(entry.page == page);
            }
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        renderBackgroundGradient(graphics, getX(), getY(), getLimitX(), getLimitY());
        graphics.enableScissor(getX(), getY(), getLimitX(), getLimitY());
        for (GuiEventListener child : children()) {
            if (child != scrollbar && child instanceof Renderable renderable) {
                renderable.render(graphics, mouseX, mouseY, delta);
            }
        }
        graphics.disableScissor();
        scrollbar.render(graphics, mouseX, mouseY, delta);
    }

    public static void renderBackgroundGradient(GuiGraphics graphics, int x1, int y1, int x2, int y2) {
        graphics.fillGradient(x1, y1, x2, y2, 0x60000000, 0xD0000000);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return isMouseOver(mouseX, mouseY) && scrollbar.wheel(scrollY);
    }

    public class ModHeaderWidget extends CenteredFlatWidget {
        private final ModOptions mod;
        private final Identifier icon;
        private final boolean scrolls;

        private ModHeaderWidget(Dim2i dim, ModOptions mod, boolean scrolls) {
            super(dim, Component.literal(mod.name()), true, mod.theme());
            this.mod = mod;
            this.icon = mod.icon();
            this.scrolls = scrolls;
            setSubtitle(Component.literal(mod.version()));
        }

        @Override
        public int getY() {
            return super.getY() - (scrolls ? scrollbar.getScrollAmount() : 0);
        }

        @Override
        protected int renderIcon(GuiGraphics graphics, int x) {
            return icon == null ? 0 : VideoSettingsScreen.renderIconWithSpacing(graphics, icon,
                    getTheme().themeLighter, mod.iconMonochrome(), x, getY(), getHeight(), 6);
        }

        /**
         * Headers are labels: clicks pass on to what lies over them.
         */
        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            return false;
        }

        @Override
        protected void onAction() {
        }
    }

    public class PageEntryWidget extends CenteredFlatWidget {
        private final Page page;

        private PageEntryWidget(Dim2i dim, Page page, ColorTheme theme) {
            super(dim, page.name(), false, theme);
            this.page = page;
        }

        @Override
        public int getY() {
            return super.getY() - scrollbar.getScrollAmount();
        }

        @Override
        protected void onAction() {
            parent.jumpToPage(page);
        }
    }
}
