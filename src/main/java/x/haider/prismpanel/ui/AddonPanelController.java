/*
 * Manages a second dock beside Sodium's main option list on the video settings screen. The dock
 * shows either one mod's pages or a system info panel, never both at once. The constructor
 * restores which dock was open from PanelStateStore. toggle, toggleSystemInfo and close update
 * that store, then call rebuild. rebuild is the one place that tears down and recreates the dock
 * widgets, re-scopes and reloads the main list, and uses AddonDockLayout to decide whether the
 * layout is compact; in compact mode the main list is hidden. interactionList and tooltipAreaFor
 * route input and tooltips to the list that owns the pointer or focus.
 */
package x.haider.prismpanel.ui;

import java.util.List;

import net.caffeinemc.mods.sodium.client.config.ConfigManager;
import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;
import net.caffeinemc.mods.sodium.client.config.structure.Option;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.gui.options.control.ControlElement;
import net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.OptionListWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import x.haider.prismpanel.layout.AddonDockLayout;
import x.haider.prismpanel.layout.SystemInfoLayout;
import x.haider.prismpanel.mixin.SodiumPanelScreenAccessor;
import x.haider.prismpanel.mixin.SodiumScrollAccessor;

public final class AddonPanelController {
    private final VideoSettingsScreen screen;
    private String detachedId;
    private OptionListWidget detached;
    private FlatButtonWidget heading;
    private boolean compact;
    private Dim2i dockTooltipArea;
    private Dim2i mainTooltipArea;
    private SystemInfoPanel systemInfo;
    private SystemInfoPanel.Section restoreSystemSection;

    public AddonPanelController(VideoSettingsScreen screen) {
        this.screen = screen;
        // An ADDON state only remembers the id; the dock widgets appear on the next rebuild. A
        // SYSTEM state builds the panel now and keeps the section, which the first rebuild that
        // lays the panel out restores.
        var saved = PanelStateStore.current();
        if (saved.panel() == PanelStateStore.Panel.ADDON) {
            detachedId = saved.addonId();
        }
        if (saved.panel() == PanelStateStore.Panel.SYSTEM) {
            restoreSystemSection = saved.systemSection();
            systemInfo = new SystemInfoPanel(this::close, PanelStateStore::saveSystem);
        }
    }

    /**
     * Relies on the screen implementing the mixin accessor interface; the cast fails otherwise.
     */
    private SodiumPanelScreenAccessor access() {
        return (SodiumPanelScreenAccessor) screen;
    }

    /**
     * Sodium's own options (config id "sodium", any case), null, and mods with no pages are never
     * detachable.
     */
    public static boolean canDetach(ModOptions mod) {
        return mod != null && !"sodium".equalsIgnoreCase(mod.configId()) && !mod.pages().isEmpty();
    }

    /**
     * Exact, case-sensitive id match; with no dock open detachedId is null and this gives false.
     */
    public boolean isDetached(ModOptions mod) {
        return mod != null && mod.configId().equals(detachedId);
    }

    public OptionListWidget detachedList() {
        return detached;
    }

    public boolean isCompact() {
        return compact;
    }

    public String detachedId() {
        return detachedId;
    }

    public SystemInfoPanel systemInfo() {
        return systemInfo;
    }

    /**
     * True as soon as an id is chosen or the panel object exists, even before rebuild has created
     * any widgets.
     */
    public boolean hasPanel() {
        return detachedId != null || systemInfo != null;
    }

    /**
     * A second call closes the panel. Opening clears the addon id and saves the SYSTEM state with
     * no section, so rebuild shows the system panel in place of any mod dock.
     */
    public void toggleSystemInfo() {
        if (systemInfo != null) {
            close();
            return;
        }
        detachedId = null;
        systemInfo = new SystemInfoPanel(this::close, PanelStateStore::saveSystem);
        PanelStateStore.saveSystem(null);
        rebuild();
    }

    /**
     * Focus is cleared first so the screen does not keep a removed widget focused. The main list
     * is shown again because compact mode may have hidden it. The stored state is left alone and
     * no rebuild is done; callers handle both.
     */
    public void disposeSystemInfo() {
        if (systemInfo == null) {
            return;
        }
        if (screen.getFocused() == systemInfo) {
            screen.setFocused(null);
        }
        screen.removeWidget(systemInfo);
        systemInfo.removed();
        systemInfo = null;
        OptionListWidget main = access().prismpanel$mainOptions();
        if (main != null) {
            screen.setWidgetPresence(main, true);
        }
    }

    /**
     * With mod A docked, toggle(A) sets the id to null and saves the closed state; toggle(B)
     * replaces A with B and saves B's id.
     */
    public void toggle(ModOptions mod) {
        if (!canDetach(mod)) {
            return;
        }
        disposeSystemInfo();
        detachedId = isDetached(mod) ? null : mod.configId();
        if (detachedId == null) {
            PanelStateStore.saveClosed();
        } else {
            PanelStateStore.saveAddon(detachedId);
        }
        rebuild();
    }

    /**
     * Does nothing when no dock is open. The pending section restore is cleared so a later reopen
     * does not jump back to it.
     */
    public void close() {
        if (hasPanel()) {
            detachedId = null;
            restoreSystemSection = null;
            disposeSystemInfo();
            PanelStateStore.saveClosed();
            rebuild();
        }
    }

    public void rebuild() {
        OptionListWidget main = access().prismpanel$mainOptions();
        if (main == null) {
            return;
        }
        // Hovering far off screen clears the tooltip, so it cannot keep pointing at a control that
        // is about to be removed.
        access().prismpanel$tooltip().onControlHover(null, -10000, -10000);
        // The system panel object is kept and only detached from the screen; it is added again
        // further down.
        if (systemInfo != null) {
            screen.removeWidget(systemInfo);
        }
        if (detached != null) {
            if (screen.getFocused() == detached) {
                screen.setFocused(null);
            }
            screen.removeWidget(detached);
        }
        if (heading != null) {
            if (screen.getFocused() == heading) {
                screen.setFocused(null);
            }
            screen.removeWidget(heading);
        }
        detached = null;
        heading = null;
        compact = false;

        // Looks the id up among the current mod options; if none matches, the id is dropped and
        // only the main list is shown.
        ModOptions mod = ConfigManager.CONFIG.getModOptions().stream().filter(this::isDetached)
                .findFirst().orElse(null);
        if (mod == null) {
            detachedId = null;
        }
        // The offset is read before the main list is rebuilt and reapplied afterwards, so the
        // visible position is kept.
        int offset = main.getScrollAmount();
        ((ScopedOptionList) main).prismpanel$scope(detachedId, false);
        main.rebuild(screen);
        ((SodiumScrollAccessor) main).prismpanel$scrollbar().scrollTo(offset);
        screen.setWidgetPresence(main, true);
        // With nothing to dock, the main list keeps the full area and no layout is computed.
        if (mod == null && systemInfo == null) {
            return;
        }

        // The dock starts at the main list's top but moves below any SystemInfoButton, with a 6px
        // gap; main y 40 and a button bottom of 60 give top 66.
        int top = main.getY();
        for (GuiEventListener child : screen.children()) {
            if (child instanceof SystemInfoButton button) {
                top = Math.max(top, button.getBottom() + 6);
            }
        }
        AddonDockLayout layout = AddonDockLayout.calculate(screen.width, screen.height,
                main.getX(), main.getLimitX(), main.getLimitY(), top);
        compact = layout.compact();
        // Zero-width area beside the main list; the system panel uses it as the tooltip area for
        // every control.
        mainTooltipArea = new Dim2i(main.getLimitX() + 4, main.getY(), 0, main.getHeight());
        if (systemInfo != null) {
            systemInfo.resize(new SystemInfoLayout.Box(
                    layout.x(), layout.y(), layout.width(), layout.height()));
            // The saved section is applied once, after resize, and then forgotten.
            if (restoreSystemSection != null) {
                systemInfo.restoreSection(restoreSystemSection);
                restoreSystemSection = null;
            }
            screen.setWidgetPresence(main, !compact);
            screen.addRenderableWidget(systemInfo);
            return;
        }
        // The heading is 26px tall and the list starts 30px lower, leaving a 4px gap. The list
        // reaches 3px further left. A layout height of 200 gives a list height of 170.
        heading = new DockHeading(new Dim2i(layout.x(), layout.y(), layout.width(), 26), mod);
        detached = new DockOptions(screen, new Dim2i(layout.x() - 3, layout.y() + 30,
                layout.width() + 3, layout.height() - 30), mod);
        // Tooltips for dock controls go right of the dock list, up to 8px short of the screen
        // edge, with the width clamped at 0.
        dockTooltipArea = new Dim2i(detached.getLimitX() + 4, top,
                Math.max(0, screen.width - 8 - detached.getLimitX() - 4), layout.height());
        // Main-list tooltips may run down to 40px above the screen bottom, but never less than 1px
        // tall.
        mainTooltipArea = new Dim2i(main.getLimitX() + 4, main.getY(), 0,
                Math.max(1, screen.height - 40 - main.getY()));
        // Applied before the widgets are added so the dock opens with the same search filter as
        // the main list.
        syncSearch();
        screen.setWidgetPresence(main, !compact);
        screen.addRenderableWidget(heading);
        screen.addRenderableWidget(detached);
    }

    /**
     * Copies the main list's raw search filter into the dock; null means no active search and
     * clears the dock's filter. Does nothing without a dock.
     */
    public void syncSearch() {
        if (detached == null) {
            return;
        }
        List<Option.OptionNameSource> filter =
                ((ScopedOptionList) access().prismpanel$mainOptions())
                        .prismpanel$rawFilter();
        if (filter == null) {
            detached.clearFilter();
        } else {
            detached.setFilteredOptions(filter);
        }
        detached.rebuild(screen);
    }

    /**
     * Returns true only when the docked mod owns the page and the dock scrolled to it. In compact
     * mode, an open system panel or a dock that lacks the page is closed first so the main list
     * becomes visible.
     */
    public boolean jumpToPage(Page page) {
        if (systemInfo != null && compact) {
            close();
        }
        if (detached == null) {
            return false;
        }
        ModOptions mod = ConfigManager.CONFIG.getModOptions().stream().filter(this::isDetached)
                .findFirst().orElse(null);
        if (mod != null && mod.pages().contains(page)) {
            detached.jumpToPage(page);
            return true;
        }
        if (compact) {
            close();
        }
        return false;
    }

    /**
     * Compact mode always targets the dock. Otherwise the pointer over the dock picks the dock.
     * The pointer over the main list, or an unfocused dock, picks main. For example, with the
     * pointer off both lists and the dock focused, the dock gets keyboard input.
     */
    public OptionListWidget interactionList(OptionListWidget main, int mx, int my) {
        if (detached == null) {
            return main;
        }
        if (compact || detached.isMouseOver(mx, my)) {
            return detached;
        }
        return main.isMouseOver(mx, my) || !detached.isFocused() ? main : detached;
    }

    /**
     * With the system panel open, every tooltip uses mainTooltipArea. In a side-by-side layout, a
     * control left of the dock's x belongs to the main list; all others use the dock area.
     */
    public Dim2i tooltipAreaFor(ControlElement control, Dim2i nativeArea) {
        if (systemInfo != null) {
            return mainTooltipArea;
        }
        if (detached == null || control == null) {
            return nativeArea;
        }
        return !compact && control.getX() < detached.getX() ? mainTooltipArea : dockTooltipArea;
    }

    /**
     * Option list scoped to one mod's config id. A page click switches the screen's selected page.
     */
    private final class DockOptions extends OptionListWidget {
        private boolean ready;

        private DockOptions(Screen parent, Dim2i dim, ModOptions mod) {
            super(parent, dim, page -> access().prismpanel$pages().switchSelected(page));
            ((ScopedOptionList) (Object) this).prismpanel$scope(mod.configId(), true);
            // ready starts false, so any rebuild before scoping, including one made during the
            // superclass constructor, is skipped; the list is built once here after scoping.
            ready = true;
            rebuild(parent);
        }

        @Override
        public void rebuild(Screen parent) {
            if (ready) {
                super.rebuild(parent);
            }
        }
    }

    /**
     * Dock title bar showing the mod's icon, name and version, with a close action at its right
     * end.
     */
    private final class DockHeading extends FlatButtonWidget {
        private final ModOptions mod;

        private DockHeading(Dim2i dim, ModOptions mod) {
            super(dim, Component.translatable("prismpanel.dock.return", mod.name()),
                    AddonPanelController.this::close, false, false);
            this.mod = mod;
        }

        /**
         * Only clicks in the rightmost 26px (the × action) reach the button's close handler; the
         * rest of the heading ignores clicks.
         */
        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            return event.x() >= getLimitX() - 26 && super.mouseClicked(event, doubleClick);
        }

        @Override
        public void render(GuiGraphics g, int mx, int my, float delta) {
            SidebarFrame.draw(g, getX(), getY(), getWidth(), getHeight());
            Font font = Minecraft.getInstance().font;
            // The icon is drawn only when the mod has one; its returned width shifts the title
            // right.
            int iconWidth = mod.icon() == null ? 0
                    : VideoSettingsScreen.renderIconWithSpacing(g, mod.icon(),
                            mod.theme().themeLighter, mod.iconMonochrome(),
                            getX() + 3, getY(), 26, 5);
            String title = mod.name() + "  " + mod.version();
            // Shrinks the title to fit, never enlarging it. Width 200, icon 30 and a 200px title
            // give (200-30-42)/200 = 0.64.
            float scale = Math.min(1.0f, (float) (getWidth() - iconWidth - 42)
                    / Math.max(1, font.width(title)));
            g.pose().pushMatrix();
            try {
                // Centres the scaled title vertically, taking the text height as 9px times the
                // scale.
                g.pose().translate(getX() + 8 + iconWidth,
                        getY() + (getHeight() - 9.0f * scale) / 2.0f);
                g.pose().scale(scale, scale);
                g.drawString(font, title, 0, 0, 0xffcce1d5, false);
            } finally {
                g.pose().popMatrix();
            }
            // The action is highlighted at 0.3 while the pointer is over the close area or the
            // heading has focus.
            SidebarFrame.drawAction(g, getLimitX() - 24, getY() + 3, 20, 20,
                    mx >= getLimitX() - 26 && isMouseOver(mx, my) || isFocused() ? 0.3f : 0.0f);
            g.drawCenteredString(font, "\u00d7", getLimitX() - 14, getY() + 8, 0xFFDAE4DF);
        }
    }
}
