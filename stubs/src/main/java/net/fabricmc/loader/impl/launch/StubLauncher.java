// Stand-in for Fabric Loader's launcher, also Mixin's service: boots Mixin and the mod, starts the game.
package net.fabricmc.loader.impl.launch;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;

import com.google.gson.*;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class StubLauncher extends MixinServiceAbstract
        implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    public static final Map<String, ModContainer> MODS = new HashMap<>();
    private static final ClassLoader APP = StubLauncher.class.getClassLoader();
    private static final List<String> GAME = List.of(
            "net.minecraft.", "com.mojang.", "net.caffeinemc.", "x.haider.", "org.spongepowered.asm.synthetic.");
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IConsumer<Phase> phases;
    private static ClassLoader game;
    private static Throwable failure;
    /** The first error Mixin logged while starting: a mixin that cannot apply, even one it only logs and drops. */
    private static IllegalStateException mixinError;

    public static void main(String[] args) throws Exception {
        Class<?> minecraft = Class.forName("net.minecraft.client.Minecraft", true, boot());
        Object mc = minecraft.getMethod("start", int.class, int.class)
                .invoke(null, Integer.getInteger("stub.width", 640), Integer.getInteger("stub.height", 360));
        minecraft.getMethod("run", BufferedReader.class, PrintStream.class)
                .invoke(mc, new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    /** Starts the mod once per JVM; returns the game's class loader, or after a failed start throws. */
    public static synchronized ClassLoader boot() {
        if (game == null && failure == null) {
            try {
                start();
            } catch (Throwable t) {
                failure = t;
            }
        }
        if (failure != null) throw new IllegalStateException("The game failed to start", failure);
        return game;
    }

    private static void start() throws Exception {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(APP.getResourceAsStream("fabric.mod.json")))
                .getAsJsonObject();
        String id = mod.get("id").getAsString();
        // Only this mod is registered, so getModContainer finds no other id, such as the game's or
        // Sodium's. Fabric Loader lists every loaded mod.
        MODS.put(id, new Mod(id, mod.get("version").getAsString()));
        Files.createDirectories(FabricLoader.getInstance().getConfigDir());
        MixinBootstrap.init();
        // Each mixins entry must be a config name string. Fabric Loader also accepts objects
        // giving the config and an environment, which getAsString rejects here with an exception.
        mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        MixinEnvironment.getDefaultEnvironment().setSide(Side.CLIENT);
        phases.accept(Phase.DEFAULT);
        IMixinTransformer transformer = ((StubLauncher) MixinService.getService())
                .getInternal(IMixinTransformerFactory.class).createTransformer();
        MixinExtrasBootstrap.init();
        // Defines game and mod classes as Mixin transforms them; the rest comes from the parent.
        game = new ClassLoader("game", APP) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (GAME.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) return loaded;
                    byte[] b = transformer.transformClassBytes(name, name, bytes(name));
                    if (b == null) throw new ClassNotFoundException(name);
                    return defineClass(name, b, 0, b.length);
                }
            }
        };
        // The first class loaded selects the mixin configs; the audit then applies every mixin.
        List<ClientModInitializer> entrypoints = new ArrayList<>();
        // Each client entrypoint must be a plain class name. Fabric Loader also accepts objects
        // naming a language adapter, which getAsString rejects here with an exception.
        for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            entrypoints.add((ClientModInitializer) game.loadClass(name.getAsString()).getConstructor().newInstance());
        }
        transformer.audit(MixinEnvironment.getCurrentEnvironment());
        if (mixinError != null) throw mixinError;
        entrypoints.forEach(ClientModInitializer::onInitializeClient);
    }

    private static byte[] bytes(String name) throws ClassNotFoundException {
        try (InputStream in = APP.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    @Override
    public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        phases = phaseConsumer;
    }

    @Override
    protected ILogger createLogger(String name) { return new Log(name); }

    public String getName() { return "Stub"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return APP.getResourceAsStream(name); }
    public URL[] getClassPath() { return new URL[0]; }

    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }

    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
        return Class.forName(name, init, game);
    }

    public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException {
        return Class.forName(name, init, APP);
    }

    public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }

    public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException {
        return getClassNode(name, transform, 0);
    }

    /**
     * The transform flag is ignored, and the node always comes from the unmodified class-path
     * bytes. Fabric Loader's service can run its own non-Mixin transformers first when the flag is
     * set.
     */
    public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException {
        byte[] bytes = bytes(name);
        if (bytes == null) throw new ClassNotFoundException(name);
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, flags);
        return node;
    }

    // Mixin's global properties (this class serves them too).
    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }

    public String getPropertyString(IPropertyKey key, String def) { return Objects.toString(PROPERTIES.get(key), def); }

    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T def) { return (T) PROPERTIES.getOrDefault(key, def); }

    private record Key(String name) implements IPropertyKey {}

    private record Mod(String getId, String getFriendlyString) implements ModContainer, ModMetadata, Version {
        public ModMetadata getMetadata() { return this; }
        public Version getVersion() { return this; }
    }

    // Mixin's log through SLF4J: Mixin's default logger prints nothing.
    private static final class Log extends LoggerAdapterAbstract {
        Log(String name) { super(name); }

        public String getType() { return "SLF4J"; }
        public void catching(Level level, Throwable t) { log(level, "Catching", t); }
        public <T extends Throwable> T throwing(T t) { return t; }

        public void log(Level level, String message, Object... args) {
            FormattedMessage m = new FormattedMessage(message, args);
            log(level, m.getMessage(), m.getThrowable());
        }

        public void log(Level level, String message, Throwable t) {
            if (level.compareTo(Level.ERROR) <= 0 && mixinError == null) mixinError = new IllegalStateException(message, t);
            String name = level == Level.FATAL ? "ERROR" : level.name();
            LoggerFactory.getLogger(getId()).atLevel(org.slf4j.event.Level.valueOf(name)).setCause(t).log(message);
        }
    }
}
