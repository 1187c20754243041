// Stand-in for Minecraft's CursorType.
package com.mojang.blaze3d.platform.cursor;

public final class CursorType {
    final String name;

    CursorType(String name) { this.name = name; }
}
