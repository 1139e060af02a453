/*
 * CoreObject subtype that Jackson chooses when coreType is "EVENT"; it adds no members.
 */
package gg.allabex.app.core.core;

public class Event extends CoreObject {

    public Event() {
    }
}
