/*
 * CoreObject subtype that Jackson chooses when coreType is "TOURNAMENT"; it adds no members.
 */
package gg.allabex.app.core.core;

public class Tournament extends CoreObject {

    public Tournament() {
    }
}
