/*
 * CoreObject subtype that Jackson chooses when coreType is "GROUP"; it adds no members.
 */
package gg.allabex.app.core.core;

public class Group extends CoreObject {

    public Group() {
    }
}
