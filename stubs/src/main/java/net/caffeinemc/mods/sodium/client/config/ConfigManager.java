// Stand-in for Sodium's ConfigManager: Sodium's own options from sodium-options.json on the class path,
// then the addons described in the JSON file named by the system property sodium.stub.addons.
package net.caffeinemc.mods.sodium.client.config;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.caffeinemc.mods.sodium.api.config.option.OptionImpact;
import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;
import net.caffeinemc.mods.sodium.client.config.structure.Option;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.caffeinemc.mods.sodium.client.gui.ColorTheme;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Builds the option lists from JSON files when first used, where Sodium collects them from the
 * mods that register with its config API; a missing or malformed file makes the first use of
 * CONFIG fail with an IllegalStateException as the cause.
 */
public final class ConfigManager {
    public static final ConfigManager CONFIG = new ConfigManager();
    private final List<ModOptions> mods = new ArrayList<>();

    private ConfigManager() {
        try (Reader own = new InputStreamReader(
                ConfigManager.class.getResourceAsStream("/sodium-options.json"), StandardCharsets.UTF_8)) {
            read(JsonParser.parseReader(own));
            String addons = System.getProperty("sodium.stub.addons");
            if (addons != null) {
                try (Reader reader = Files.newBufferedReader(Path.of(addons))) {
                    read(JsonParser.parseReader(reader));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the option lists", e);
        }
    }

    private void read(JsonElement json) {
        for (JsonElement modJson : json.getAsJsonArray()) {
            JsonObject mod = modJson.getAsJsonObject();
            List<Page> pages = new ArrayList<>();
            for (JsonElement pageJson : mod.getAsJsonArray("pages")) {
                JsonObject page = pageJson.getAsJsonObject();
                List<Option> options = new ArrayList<>();
                for (JsonElement optionJson : page.getAsJsonArray("options")) {
                    JsonObject option = optionJson.getAsJsonObject();
                    List<String> values = new ArrayList<>();
                    option.getAsJsonArray("values").forEach(value -> values.add(value.getAsString()));
                    options.add(new Option(Component.literal(option.get("name").getAsString()),
                            Component.literal(option.get("tooltip").getAsString()),
                            option.has("impact") ? OptionImpact.valueOf(option.get("impact").getAsString()) : null,
                            !option.has("enabled") || option.get("enabled").getAsBoolean(), values));
                }
                pages.add(new Page(Component.literal(page.get("name").getAsString()), options));
            }
            String icon = mod.has("icon") ? mod.get("icon").getAsString() : null;
            mods.add(new ModOptions(mod.get("id").getAsString(), mod.get("name").getAsString(),
                    mod.get("version").getAsString(),
                    new ColorTheme(Integer.parseInt(mod.get("color").getAsString(), 16)),
                    icon == null ? null : Identifier.fromNamespaceAndPath(icon.split(":")[0], icon.split(":")[1]),
                    mod.has("monochrome") && mod.get("monochrome").getAsBoolean(), pages));
        }
    }

    public List<ModOptions> getModOptions() {
        return Collections.unmodifiableList(mods);
    }
}
