package gg.allabex.app.main.base.feed.feedcontainer.MySpinner;

/**
 * Called by MySpinnerView when one of the non-selected items is clicked,
 * before the spinner updates its selection.
 */
public interface OnMySpinnerItemSelectedListener {

    /**
     * index is the position in the spinner's item list of the first item equal to mySpinnerItem.
     */
    void onMySpinnerItemSelected(MySpinnerItem mySpinnerItem, int index);


}
