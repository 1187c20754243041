package x.haider.prismpanel.ui;

/**
 * A video settings screen that owns an addon panel controller.
 */
public interface AddonPanelHost {
    AddonPanelController prismpanel$addonPanel();
}
