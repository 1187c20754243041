// Stand-in for Minecraft's Window.
package net.minecraft.client;

public final class Window {
    int width, height;

    /**
     * Returns the stored size as is, unlike Minecraft, which divides the framebuffer size by the
     * GUI scale.
     */
    public int getGuiScaledWidth() { return width; }
    public int getGuiScaledHeight() { return height; }
}
