/*
 * Gives read access to private state of Sodium's centred flat widget: its visible, enabled and
 * selected flags, label, subtitle and colour theme. Other code can then draw or animate the widget
 * from that state without subclassing it.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.gui.ColorTheme;
import net.caffeinemc.mods.sodium.client.gui.widgets.CenteredFlatWidget;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * remap = false makes Mixin look up these field names exactly as written, with no mapping step.
 */
@Mixin(value = CenteredFlatWidget.class, remap = false)
public interface CenteredFlatWidgetAccessor {
    @Accessor("visible")
    boolean prismpanel$isVisible();

    @Accessor("enabled")
    boolean prismpanel$isEnabled();

    @Accessor("selected")
    boolean prismpanel$isSelected();

    @Accessor("label")
    Component prismpanel$getLabel();

    /**
     * Null when the widget has no subtitle.
     */
    @Accessor("subtitle")
    Component prismpanel$getSubtitle();

    @Accessor("theme")
    ColorTheme prismpanel$getTheme();
}
