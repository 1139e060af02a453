/*
 * Callback contract for a reaction choice, passing an index and an all-inactive flag.
 */
package gg.allabex.app.main.base.postfeed;

public interface OnReactionSelectListener {
	public void onReactionSelect(int currentIndexInUse, Boolean allElementsInactive);
}
