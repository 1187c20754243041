// Stand-in for Minecraft's Language: the en_us.json files of all namespaces on the class path, merged.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

final class Lang {
    private static final Map<String, String> MAP = new HashMap<>();
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");

    // Lists every "assets" directory the class loader finds and reads each namespace's lang/en_us.json
    // there. Only class path directories are scanned: the game runs from target/classes, never a jar.
    static {
        try {
            for (URL u : Collections.list(Lang.class.getClassLoader().getResources("assets"))) {
                if (!u.getProtocol().equals("file")) continue;
                try (var namespaces = Files.list(Path.of(u.toURI()))) {
                    for (Path f : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                        JsonParser.parseString(Files.readString(f)).getAsJsonObject().asMap().forEach((k, v) -> MAP.put(k, v.getAsString()));
                    }
                }
            }
        } catch (Exception e) { throw new IllegalStateException("Cannot read the language files", e); }
    }

    static String format(String key, Object[] args) {
        int[] next = {0};
        return ARG.matcher(MAP.getOrDefault(key, key)).replaceAll(m -> {
            int i = m.group(1) == null ? next[0]++ : Integer.parseInt(m.group(1)) - 1;
            return Matcher.quoteReplacement(i < args.length ? args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]) : "");
        });
    }
}
