// Stand-in for Minecraft's CursorTypes.
package com.mojang.blaze3d.platform.cursor;

public final class CursorTypes {
    public static final CursorType ARROW = new CursorType("arrow"), IBEAM = new CursorType("ibeam"),
            POINTING_HAND = new CursorType("pointing_hand");
}
