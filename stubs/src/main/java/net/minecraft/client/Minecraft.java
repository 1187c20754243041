// Stand-in for Minecraft's Minecraft: the client, and a game loop driven by a player's text lines.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.*;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import javax.imageio.ImageIO;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.input.*;
import net.minecraft.client.resources.language.LanguageManager;

public final class Minecraft {
    private static Minecraft instance = new Minecraft();
    public Font font = new Font();
    public Screen screen;
    public Options options = new Options();
    private final LanguageManager languageManager = new LanguageManager();
    private final Window window = new Window();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private boolean running = true;
    private double mouseX, mouseY;
    private BufferedImage frame;

    // A fresh client showing the title screen and over it Sodium's video settings screen.
    public static Minecraft start(int guiWidth, int guiHeight) {
        System.setProperty("java.awt.headless", "true");
        instance = new Minecraft();
        instance.window.width = guiWidth;
        instance.window.height = guiHeight;
        instance.setScreen(new TitleScreen());
        try {
            instance.setScreen((Screen) Class.forName("net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen")
                    .getMethod("createScreen", Screen.class).invoke(null, instance.screen));
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        instance.render();
        return instance;
    }

    public static Minecraft getInstance() { return instance; }
    public LanguageManager getLanguageManager() { return languageManager; }
    public Window getWindow() { return window; }
    /**
     * Always queues the task, and input() runs the queue after handling the line, unlike
     * Minecraft, which runs a task given on its own thread at once unless it is already inside a
     * running task.
     */
    public void execute(Runnable task) { tasks.add(task); }
    public void stop() { running = false; }
    public boolean running() { return running; }
    public BufferedImage frame() { return frame; }

    /**
     * A null screen becomes a new title screen, as in Minecraft with no world loaded. In a world,
     * Minecraft leaves the screen null instead, so here no screen is ever null.
     */
    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        screen = next == null ? new TitleScreen() : next;
        screen.added();
        screen.init(window.width, window.height);
    }

    public void run(BufferedReader in, PrintStream out) {
        for (Iterator<String> lines = in.lines().iterator(); running && lines.hasNext(); ) {
            try {
                out.println(input(lines.next()));
            } catch (IllegalArgumentException e) {
                out.println(e.getMessage());
            }
        }
    }

    // Runs one player line, the queued tasks and a frame; tasks queued by that frame run after it, then
    // one more frame is rendered.
    public String input(String line) {
        String[] a = (line.trim() + " 0 0 0 0").split("\\s+");
        double[] n = Arrays.stream(a, 1, 5).mapToDouble(s -> s.matches("-?[\\d.]+") ? Double.parseDouble(s) : 0).toArray();
        double x = n[0], y = n[1], x2 = n[2], y2 = n[3];
        try {
            switch (a[0]) {
                case "size" -> screen.resize(window.width = (int) x, window.height = (int) y);
                case "move" -> move(x, y);
                case "click", "drag" -> {
                    move(x, y);
                    screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
                    int steps = a[0].equals("drag") ? (int) Math.max(Math.abs(x2 - x), Math.abs(y2 - y)) / 4 + 1 : 0;
                    for (int i = 1; i <= steps; i++) {
                        double px = mouseX, py = mouseY;
                        move(x + (x2 - x) * i / steps, y + (y2 - y) * i / steps);
                        screen.mouseDragged(new MouseButtonEvent(mouseX, mouseY, 0), mouseX - px, mouseY - py);
                    }
                    screen.mouseReleased(new MouseButtonEvent(mouseX, mouseY, 0));
                }
                case "scroll" -> screen.mouseScrolled(mouseX = x, mouseY = y, 0, x2);
                case "type" -> line.replaceFirst("^\\s*type ", "").codePoints().forEach(c -> screen.charTyped(new CharacterEvent(c, 0)));
                case "key" -> screen.keyPressed(new KeyEvent(256 + List.of("escape", "enter", "tab", "backspace").indexOf(a[1]), 0, 0));
                case "wait" -> Thread.sleep((long) x);
                case "shot" -> ImageIO.write(frame, "png", new File(a[1]));
                case "quit" -> running = false;
                case "" -> {}
                default -> throw new IllegalArgumentException("Unknown input: " + line);
            }
        } catch (IOException | InterruptedException e) { throw new IllegalStateException(e); }
        runTasks();
        render();
        if (runTasks()) render();
        return screen.getTitle().getString();
    }

    private void move(double x, double y) { screen.mouseMoved(mouseX = x, mouseY = y); }

    private boolean runTasks() {
        boolean any = false;
        for (Runnable task; (task = tasks.poll()) != null; any = true) task.run();
        return any;
    }

    private void render() {
        GuiGraphics g = new GuiGraphics(frame = new BufferedImage(window.width, window.height, BufferedImage.TYPE_INT_ARGB));
        g.fill(0, 0, window.width, window.height, 0xFF0C0C0E);
        screen.render(g, (int) mouseX, (int) mouseY, 0);
    }
}
