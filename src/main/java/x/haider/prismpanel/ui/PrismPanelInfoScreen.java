/*
 * Shows a centered information modal over another screen. `init` places a single Done button. Each
 * `render` draws the parent screen beneath, dims it with a translucent scrim, then draws the
 * panel, its text and the button in a later stratum. The panel geometry is computed with the same
 * formulas in `init` and `render`, so both must change together or the button will drift off the
 * panel. Pressing the button or closing the screen makes the stored parent the current screen
 * again.
 */
package x.haider.prismpanel.ui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import x.haider.prismpanel.PrismPanelClient;
import x.haider.prismpanel.animation.SidebarInteractionAnimation;

/**
 * lightweight in-app information modal for PrismPanel.
 *
 * <p>the parent screen remains visible underneath, dimmed by a translucent scrim.
 */
public final class PrismPanelInfoScreen extends Screen {
    private static final Component TITLE = Component.translatable("prismpanel.info.title");
    private static final Component TAGLINE = Component.translatable("prismpanel.info.tagline");
    private static final Component SECTION = Component.translatable("prismpanel.info.section");
    private static final Component DESIGN = Component.translatable("prismpanel.info.design");
    private static final Component NATIVE = Component.translatable("prismpanel.info.native");
    private static final Component OWNER = Component.translatable("prismpanel.info.owner");

    /**
     * Screen drawn underneath on every frame and made current again by `onClose`.
     */
    private final Screen parent;
    private CloseButton closeButton;
    /**
     * Set after the first render under the smoke-test property, so the log line and the stop
     * request are issued only once.
     */
    private boolean smokeRenderReported;

    public PrismPanelInfoScreen(Screen parent) {
        super(TITLE);
        this.parent = parent;
    }

    @Override
    protected void init() {
        // The panel is at most 420x238 and keeps at least 14 px of horizontal and 10 px of
        // vertical margin; for a 300-wide window, `panelWidth` is min(420, 272) = 272 and `left` =
        // (300 - 272) / 2 = 14.
        final int panelWidth = Math.min(420, this.width - 28);
        final int panelHeight = Math.min(238, this.height - 20);
        final int left = (this.width - panelWidth) / 2;
        final int top = (this.height - panelHeight) / 2;
        final int buttonWidth = 104;
        final int buttonHeight = 24;
        // The button is centred horizontally in the panel and sits 35 px above its bottom edge;
        // with the 272-wide panel above, its x is 14 + (272 - 104) / 2 = 98.
        this.closeButton = this.addRenderableWidget(new CloseButton(
                left + (panelWidth - buttonWidth) / 2,
                top + panelHeight - 35,
                buttonWidth,
                buttonHeight));
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        // Render the parent inside the backdrop guard, then paint the scrim.
        // Pass an off-screen mouse position so the parent shows no hover state through the modal.
        ModalBackdropGuard.begin();
        // The finally block makes `ModalBackdropGuard.end` run even when the parent's render
        // throws, so `begin` and `end` stay paired.
        try {
            this.parent.render(g, -10000, -10000, partialTicks);
        } finally {
            ModalBackdropGuard.end();
        }
        // The scrim covers the whole screen after the parent is drawn, so it darkens the parent
        // but not the modal painted afterwards.
        g.fill(0, 0, this.width, this.height, 0x52000000);

        // Must match the geometry in `init`, because the Done button's position was fixed there
        // from these same formulas.
        final int panelWidth = Math.min(420, this.width - 28);
        final int panelHeight = Math.min(238, this.height - 20);
        final int left = (this.width - panelWidth) / 2;
        final int top = (this.height - panelHeight) / 2;

        // Start a new stratum so the modal is drawn above the parent screen.
        g.nextStratum();
        SidebarFrame.drawModal(g, left, top, panelWidth, panelHeight);

        // Title and tagline are centred on the screen's middle, which is also the panel's middle
        // because the panel is centred.
        this.drawCenteredCrisp(g, TITLE, this.width / 2, top + 16, 0xFFFFFFFF);
        this.drawCenteredCrisp(g, TAGLINE, this.width / 2, top + 35, 0xFFD6D6D6);
        // One-pixel translucent divider, inset 20 px from each panel side.
        g.fill(left + 20, top + 53, left + panelWidth - 20, top + 54, 0x28FFFFFF);

        g.drawString(this.font, SECTION, left + 24, top + 67, 0xFFF2F2F2, false);
        int y = top + 85;
        // `drawPoint` returns the y just below its last wrapped line, so the second point starts 5
        // px under however many lines the first one took.
        y = this.drawPoint(g, DESIGN, left + 24, y, panelWidth - 58);
        this.drawPoint(g, NATIVE, left + 24, y + 5, panelWidth - 58);

        // The second divider and the owner line are anchored to the panel bottom, above the button
        // that sits at `panelHeight` - 35.
        g.fill(left + 20, top + panelHeight - 67, left + panelWidth - 20, top + panelHeight - 66, 0x20FFFFFF);
        this.drawCenteredCrisp(g, OWNER, this.width / 2, top + panelHeight - 54, 0xFFB8B8B8);

        // Keep the clickable Done affordance in the same final stratum as its text.
        if (this.closeButton != null) this.closeButton.render(g, mouseX, mouseY, partialTicks);

        // Only when the JVM system property `prismpanel.smokeTestExit` is true: logs a marker line
        // once and schedules a client stop on the main thread through `execute`.
        if (!this.smokeRenderReported && Boolean.getBoolean("prismpanel.smokeTestExit")) {
            this.smokeRenderReported = true;
            PrismPanelClient.LOGGER.info("PRISM_INFO_MODAL_RENDER_PASS: Sodium remained visible behind the modal");
            this.minecraft.execute(this.minecraft::stop);
        }
    }

    private int drawPoint(GuiGraphics g, Component text, int x, int y, int textWidth) {
        // The bullet is a 3x3 square offset 3 px down to sit beside the first text line; text
        // starts 13 px to the right of it.
        g.fill(x, y + 3, x + 3, y + 6, 0xB8FFFFFF);
        int lineY = y;
        // The wrapping width subtracts the 13 px indent and each line advances `lineHeight` + 2,
        // so with a 9 px font two lines return y + 22, and text that splits into no lines returns
        // y unchanged.
        for (FormattedCharSequence line : this.font.split(text, textWidth - 13)) {
            g.drawString(this.font, line, x + 13, lineY, 0xFFD8D8D8, false);
            lineY += this.font.lineHeight + 2;
        }
        return lineY;
    }

    private void drawCenteredCrisp(GuiGraphics g, Component text, int centerX, int y, int color) {
        // Integer halving of the width can put odd-width text one pixel left of true centre; the
        // shadow flag is false, so glyphs are drawn without a drop shadow.
        g.drawString(this.font, text, centerX - this.font.width(text) / 2, y, color, false);
    }

    @Override
    public void onClose() {
        // Returns to the parent screen instead of clearing it, so the Done button and any other
        // close path land back where the modal was opened.
        this.minecraft.setScreen(this.parent);
    }

    /**
     * modal close button with the same pointer-driven action feedback used by the main sidebar controls.
     */
    private final class CloseButton extends AbstractButton {
        /**
         * Per-button animation state: `update` is fed the current time each frame and `activate`
         * marks a press.
         */
        private final SidebarInteractionAnimation interaction = new SidebarInteractionAnimation();

        private CloseButton(int x, int y, int width, int height) {
            super(x, y, width, height, Component.translatable("gui.done"));
        }

        @Override
        public void onPress(InputWithModifiers input) {
            // The press is registered with the animation before the screen is closed.
            this.interaction.activate(System.nanoTime());
            PrismPanelInfoScreen.this.onClose();
        }

        @Override
        protected void renderContents(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            // Selected is always false here, so the emphasis comes only from hover, focus and the
            // press pulse.
            final SidebarInteractionAnimation.Frame frame = this.interaction.update(System.nanoTime(), this.isHovered(), this.isFocused(), false, this.active, this.visible);
            // The stronger of the steady highlight and the press pulse drives the action surface
            // bloom.
            final float emphasis = Math.max(frame.highlight(), frame.pulse());
            SidebarFrame.drawAction(g, this.getX(), this.getY(), this.getWidth(), this.getHeight(), emphasis);

            final int color = this.active ? 0xFFE5E5E5 : 0xFF707070;
            // The label is centred in both axes using integer halving of the leftover space.
            final int tx = this.getX() + (this.getWidth() - PrismPanelInfoScreen.this.font.width(this.getMessage())) / 2;
            final int ty = this.getY() + (this.getHeight() - PrismPanelInfoScreen.this.font.lineHeight) / 2;
            g.drawString(PrismPanelInfoScreen.this.font, this.getMessage(), tx, ty, color, false);
        }

        @Override
        protected void updateWidgetNarration(NarrationElementOutput output) {
            this.defaultButtonNarrationText(output);
        }
    }
}
