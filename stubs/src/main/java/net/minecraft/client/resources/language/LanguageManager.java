// Stand-in for Minecraft's LanguageManager.
package net.minecraft.client.resources.language;

import java.util.*;

public class LanguageManager {
    /**
     * Fixed three; the game reads them from resource packs.
     */
    private final SortedMap<String, LanguageInfo> languages = new TreeMap<>(Map.of(
            "en_us", new LanguageInfo("US", "English", false), "de_de", new LanguageInfo("Deutschland", "Deutsch", false),
            "it_it", new LanguageInfo("Italia", "Italiano", false)));
    private String selected = "en_us";

    public String getSelected() { return selected; }
    public void setSelected(String code) { selected = code; }
    public SortedMap<String, LanguageInfo> getLanguages() { return languages; }
}
