// Stand-in for Minecraft's RenderSystem.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private record Device(String getRenderer, String getVendor, String getVersion) implements GpuDevice {}

    /**
     * Renderer, vendor and version are fixed here and come from the Java runtime, where Minecraft
     * reports the strings of the graphics driver in use.
     */
    private static final GpuDevice DEVICE = new Device("Stand-in software rasterizer",
            System.getProperty("java.vendor"), System.getProperty("java.version"));

    public static GpuDevice getDevice() { return DEVICE; }
}
