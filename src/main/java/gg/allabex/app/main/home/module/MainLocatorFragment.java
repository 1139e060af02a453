package gg.allabex.app.main.home.module;

/**
 * Holds no members and does not extend ModuleFragment.
 */
public class MainLocatorFragment {
}
