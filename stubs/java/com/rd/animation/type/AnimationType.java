// Stand-in for com.rd.animation.type.AnimationType (PageIndicatorView, not served: no version in
// the registry): how PageIndicatorView moves its selected dot. The app uses SLIDE and THIN_WORM.
package com.rd.animation.type;

public enum AnimationType {
    /** The selected dot slides from one position to the next. */
    SLIDE,
    /** A thin selected bar stretches towards the next position, then catches up. */
    THIN_WORM
}
