package gg.allabex.app.util.internal;

/**
 * Feature switches of this build. All features are on (nothing disabled).
 */
public class MyLocalConfig {
    /** Hides the icon indicator under a post's attachment pager. */
    public static boolean disableAttachmentContainerIconPagerIndicator = false;
    /** Leaves out the dividers between navigation drawer modules. */
    public static boolean disableDividersInNavigationDrawer = false;
    /** Hides the pulse button in the navigation drawer. */
    public static boolean disablePulseButtonInNavigationDrawer = false;
}
