// Stand-in for Minecraft's LanguageSelectScreen.
package net.minecraft.client.gui.screens.options;

import java.util.List;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.network.chat.Component;

public class LanguageSelectScreen extends Screen {
    private final Screen lastScreen;
    private final Options options;
    private final LanguageManager languages;

    public LanguageSelectScreen(Screen lastScreen, Options options, LanguageManager languages) {
        super(Component.translatable("options.language.title"));
        this.lastScreen = lastScreen;
        this.options = options;
        this.languages = languages;
    }

    protected void init() {
        int y = 40;
        for (var language : languages.getLanguages().entrySet()) {
            addRenderableWidget(Button.builder(language.getValue().toComponent(), b -> {
                // A click selects at once and sets the option, with no resource reload; the game
                // picks from a list and applies the choice on Done, reloading resources.
                languages.setSelected(language.getKey());
                options.languageCode = language.getKey();
            }).bounds(width / 2 - 100, y, 200, 20).build());
            y += 24;
        }
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> onClose()).bounds(width / 2 - 100, height - 30, 200, 20).build());
    }

    public void render(GuiGraphics g, int mx, int my, float pt) {
        super.render(g, mx, my, pt);
        g.drawCenteredString(font, getTitle(), width / 2, 16, -1);
        int row = List.copyOf(languages.getLanguages().keySet()).indexOf(languages.getSelected());
        g.renderOutline(width / 2 - 102, 38 + row * 24, 204, 24, 0xFFFFFF55);
    }

    public void onClose() { minecraft.setScreen(lastScreen); }
}
