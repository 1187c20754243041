package x.haider.prismpanel.ui;

/**
 * A page button that plays its press pulse when its page is activated.
 */
public interface SidebarNavigationEntry {
    void prismpanel$animateActivation();
}
