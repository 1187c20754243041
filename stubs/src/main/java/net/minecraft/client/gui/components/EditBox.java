// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private Consumer<String> responder = s -> {};
    private Component hint;
    private int maxLength = 32, cursor, textColor = 0xFFE0E0E0, textColorUneditable = 0xFF707070;
    private boolean shadow = true, bordered = true, editable = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    private void change(String value, int cursor) { this.value = value; this.cursor = cursor; responder.accept(value); }
    /**
     * Unlike the game's, no text filter is applied before the value is taken.
     */
    public void setValue(String value) { change(value = value.substring(0, Math.min(value.length(), maxLength)), value.length()); }
    public String getValue() { return value; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    /**
     * Unlike the game's, this does not cut a value already longer than the new limit.
     */
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public void setHint(Component hint) { this.hint = hint; }
    public void setTextColor(int color) { textColor = color; }
    public void setTextColorUneditable(int color) { textColorUneditable = color; }
    public void setTextShadow(boolean shadow) { this.shadow = shadow; }
    public void setBordered(boolean bordered) { this.bordered = bordered; }
    public void setEditable(boolean editable) { this.editable = editable; }
    public void setCursorPosition(int position) { cursor = Math.clamp(position, 0, value.length()); }
    protected void updateWidgetNarration(NarrationElementOutput out) { defaultButtonNarrationText(out); }
    private boolean canEdit() { return visible && editable && isFocused(); }

    public boolean charTyped(CharacterEvent event) {
        String s = Character.toString(event.codepoint());
        if (!canEdit() || event.codepoint() < 32) return false;
        if (value.length() + s.length() <= maxLength) change(value.substring(0, cursor) + s + value.substring(cursor), cursor + s.length());
        return true;
    }

    public boolean keyPressed(KeyEvent event) {
        // Only Backspace edits; the game also handles arrows, Delete, Home, End, selection and
        // clipboard shortcuts.
        if (!canEdit() || event.key() != 259) return false;
        if (cursor > 0) change(value.substring(0, cursor - 1) + value.substring(cursor), cursor - 1);
        return true;
    }

    protected void renderWidget(GuiGraphics g, int mx, int my, float pt) {
        int b = bordered ? 4 : 0, x = getX() + b, y = getY() + (bordered ? (height - 8) / 2 : 0), w = width - 2 * b;
        int color = editable ? textColor : textColorUneditable;
        if (bordered) {
            g.fill(getX(), getY(), getRight(), getBottom(), isFocused() ? -1 : 0xFFA0A0A0);
            g.fill(getX() + 1, getY() + 1, getRight() - 1, getBottom() - 1, 0xFF000000);
        }
        if (value.isEmpty() && hint != null && !isFocused()) g.drawString(font, hint, x, y, 0xFF808080, shadow);
        // Always shows the text from its start; the game scrolls it so the cursor stays visible.
        g.drawString(font, font.plainSubstrByWidth(value, w), x, y, color, shadow);
        int caret = x + font.width(value.substring(0, cursor)) - 1;
        if (canEdit()) g.fill(caret, y - 1, caret + 1, y + 8, color);
    }
}
