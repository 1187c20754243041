// Stand-in for Sodium's SearchWidget: a text box that filters the options by name, with a clear button.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.caffeinemc.mods.sodium.client.config.ConfigManager;
import net.caffeinemc.mods.sodium.client.config.structure.Option;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class SearchWidget extends AbstractParentWidget {
    private final Consumer<List<Option.OptionNameSource>> onFilter;
    private int lastRebuildWidth;
    private EditBox searchBox;
    private FlatButtonWidget clearButton;

    public SearchWidget(Dim2i dim, Consumer<List<Option.OptionNameSource>> onFilter) {
        super(dim);
        this.onFilter = onFilter;
    }

    public void rebuildForWidth(int width) {
        clearChildren();
        lastRebuildWidth = width;
        String text = searchBox == null ? "" : searchBox.getValue();
        searchBox = addChild(new EditBox(font, getX() + 6, getY() + (getHeight() - 8) / 2, width - 30, 10,
                Component.literal("Search")));
        searchBox.setBordered(false);
        searchBox.setHint(Component.literal("Search options..."));
        searchBox.setValue(text);
        searchBox.setResponder(this::search);
        clearButton = addChild(new FlatButtonWidget(new Dim2i(getX() + width - 20, getY(), 20, getHeight()),
                Component.literal("x"), () -> searchBox.setValue(""), false, false));
    }

    private void search(String text) {
        String query = text.trim().toLowerCase(Locale.ROOT);
        onFilter.accept(query.isEmpty() ? null : ConfigManager.CONFIG.getModOptions().stream()
                .flatMap(mod -> mod.pages().stream()).flatMap(page -> page.options().stream())
                .filter(option -> option.getName().getString().toLowerCase(Locale.ROOT).contains(query))
                .<Option.OptionNameSource>map(option -> () -> option).toList());
    }

    public boolean isSearching() {
        return searchBox.isFocused();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        graphics.fill(getX(), getY(), getX() + lastRebuildWidth, getLimitY(), 0xA0000000);
        searchBox.render(graphics, mouseX, mouseY, delta);
        clearButton.render(graphics, mouseX, mouseY, delta);
    }
}
