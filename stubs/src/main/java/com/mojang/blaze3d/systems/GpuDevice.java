// Stand-in for Minecraft's GpuDevice.
package com.mojang.blaze3d.systems;

public interface GpuDevice {
    String getRenderer();
    String getVendor();
    String getVersion();
}
