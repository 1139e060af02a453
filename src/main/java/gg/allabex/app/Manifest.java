/*
 * Exposes one custom permission name as a constant string.
 */
package gg.allabex.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "ca.partners4employment.app.permission.C2D_MESSAGE";
  }
}
