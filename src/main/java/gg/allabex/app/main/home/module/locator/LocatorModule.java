/*
 * Declares a class with no fields or methods, so it holds no state.
 */
package gg.allabex.app.main.home.module.locator;

public class LocatorModule {
}
