/*
 * Empty base class that adds no fields or methods.
 */
package gg.allabex.app.base;

public class BaseObject {
}
