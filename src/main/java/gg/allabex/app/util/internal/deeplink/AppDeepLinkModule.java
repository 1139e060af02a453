/*
 * Declares an empty public class with no fields or methods.
 */
package gg.allabex.app.util.internal.deeplink;

public class AppDeepLinkModule {
}
