/*
 * Checks that the game boots with the mod in place. StartProbe must report a Sodium screen class,
 * the stderr that GameHost captured must hold the init line, and every client mixin in
 * prismpanel.mixins.json must be applied.
 */
package x.haider.prismpanel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.ClassInfo;

class StartTest {
    @Test
    void gameStartsWithEveryMixinAppliedAndTheEntrypointRun() throws Exception {
        assertTrue(GameHost.<String>run("x.haider.prismpanel.StartProbe").startsWith("net.caffeinemc.mods.sodium."));
        // (?s) lets .* span line breaks in the multi-line log, and the version must have three
        // numeric parts with an optional suffix, e.g. 1.2.3-beta.
        assertTrue(GameHost.log().matches("(?s).*PrismPanel \\d+\\.\\d+\\.\\d+\\S* initialized.*"));

        JsonObject config = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/prismpanel.mixins.json"))).getAsJsonObject();
        List<String> notApplied = new ArrayList<>();
        config.getAsJsonArray("client").forEach(name -> {
            // Entries under client are relative to the config's package field, so the full class
            // name is rebuilt from the two.
            String mixin = config.get("package").getAsString() + "." + name.getAsString();
            // Mixin records a mixin in its own ClassInfo once it has applied to its target.
            if (ClassInfo.forName(mixin).getAppliedMixins().isEmpty()) {
                notApplied.add(mixin);
            }
        });
        // Comparing against an empty list makes a failure print every mixin that did not apply,
        // not just the first.
        assertEquals(List.of(), notApplied);
    }
}
