// Stand-in for Sodium's Dim2i: an immutable screen rectangle.
package net.caffeinemc.mods.sodium.client.util;

public record Dim2i(int x, int y, int width, int height) {
    public int getLimitX() {
        return x + width;
    }

    public int getLimitY() {
        return y + height;
    }

    public boolean containsCursor(double mx, double my) {
        return mx >= x && mx < getLimitX() && my >= y && my < getLimitY();
    }
}
