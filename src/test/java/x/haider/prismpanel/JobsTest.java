/*
 * Runs each probe of JobProbes as its own JUnit test. The probe helper hands the nested class's
 * name to GameHost.run, which boots the game and has the game's loader define and call the probe,
 * so the probe can use game types. A failed assertion inside the probe is thrown out through run
 * and fails the test. Every probe first saves the panel state it expects, so it does not rest on
 * what an earlier test left saved.
 */
package x.haider.prismpanel;

import org.junit.jupiter.api.Test;

/**
 * Each job of the mod, driven in the game through a probe of JobProbes.
 */
class JobsTest {
    /**
     * The name uses the binary form Outer$Inner because loadClass expects binary names, and a
     * dotted nested name would not be found.
     */
    private static void probe(String name) throws Exception {
        GameHost.run("x.haider.prismpanel.JobProbes$" + name);
    }

    @Test
    void sidebarIsFramedWithInsetButtonsAndTheDualBrand() throws Exception {
        probe("Sidebar");
    }

    @Test
    void brandStaysPinnedOverClippedRowsThatTakeNoInput() throws Exception {
        probe("PinnedBrand");
    }

    @Test
    void optionRowsShowHoverAndFocusSurfacesInsteadOfSodiumsRectangles() throws Exception {
        probe("OptionRows");
    }

    @Test
    void scrollbarIsAThinInsetTrackThatBrightensAndStillScrolls() throws Exception {
        probe("Scrollbar");
    }

    @Test
    void searchFieldIsRefinedAndStillFilters() throws Exception {
        probe("Search");
    }

    @Test
    void tooltipHasItsBadgeWithoutTheRepeatedImpactLineAndClearsTheDock() throws Exception {
        probe("Tooltip");
    }

    @Test
    void addonDockOpensClosesFollowsSearchAndPagesAndComesBack() throws Exception {
        probe("AddonDock");
    }

    @Test
    void inputGoesToTheHoveredListOrTheFocusedDock() throws Exception {
        probe("InteractionRouting");
    }

    @Test
    void systemInfoPanelOpensSavesItsSectionAndCloses() throws Exception {
        probe("SystemInfo");
    }

    @Test
    void infoModalShowsOverTheDimmedUnblurredSettings() throws Exception {
        probe("Info");
    }

    @Test
    void languageButtonOpensTheLanguageScreenWhichReturns() throws Exception {
        probe("Language");
    }
}
