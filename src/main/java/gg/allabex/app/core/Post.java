/*
 * Empty BaseObject subtype with only a no-argument constructor.
 */
package gg.allabex.app.core;

import gg.allabex.app.base.BaseObject;

public class Post extends BaseObject {

    public Post() {
    }
}
