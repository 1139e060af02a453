/*
 * Implements a dropdown: the selected item sits in a fixed slot, and the other items are listed
 * inside a card shown in a PopupWindow anchored below that slot. update stores the item list and
 * rebuilds the rows. The item at selectedIndex fills the slot, and each other item gets its own
 * row in ll_other_items. Clicking the slot toggles the popup. Clicking a row notifies the
 * listener, changes selectedIndex, rebuilds the rows and closes the popup. The open flag and the
 * arrow rotation stay in step through show and the popup's dismiss listener.
 */
package gg.allabex.app.main.base.feed.feedcontainer.MySpinner;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.util.external.MaterialInterpolator;

import java.util.ArrayList;

public class MySpinnerView extends RelativeLayout {

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;
    @InjectView(R.id.rl_current_item_container)
    RelativeLayout rl_current_item_container;
    @InjectView(R.id.sv_other_items)
    ScrollView sv_other_items;
    @InjectView(R.id.cv_other_items)
    CardView cv_other_items;
    @InjectView(R.id.ll_other_items)
    LinearLayout ll_other_items;
    @InjectView(R.id.iv_dropdown_indicator)
    ImageView iv_dropdown_indicator;


    /**
     * Kept by reference from the caller. It must be set through update or setMySpinnerItems before
     * notifySpinnerItemsChanged runs.
     */
    ArrayList<MySpinnerItem> mySpinnerItems;

    /**
     * Reset to 0 by notifySpinnerItemsChanged when it is greater than or equal to the list size.
     */
    int selectedIndex = 0;
    /**
     * Created on the first selection and reused afterwards, so the fixed slot only ever holds one
     * view.
     */
    MySpinnerItemView currentlySelectedSpinnerItemView=null;

    /**
     * True from show until the popup is dismissed; toggle reads it to choose between show and
     * hide.
     */
    Boolean open=false;

    /**
     * Built on the first show and reused afterwards, with cv_other_items as its content.
     */
    PopupWindow popupWindow;

    MySpinnerItem currentlySelectedItem=null;

    OnMySpinnerItemSelectedListener onMySpinnerItemSelectedListener;

    protected void init() {

        inflate(getContext(), R.layout.misc_spinner_view, this);
        ButterKnife.inject(this);

        // The card is removed from the layout here so it can become the popup's content, because a
        // view that still has a parent cannot be added to another one.
        rl_root.removeView(cv_other_items);

        _initThematic();
        _initContent();
    }

    protected void _initThematic() {

        iv_dropdown_indicator.setImageResource(R.drawable.arrow);
    }


    protected void _initContent() {

    }

    public void update(ArrayList<MySpinnerItem> mySpinnerItems) {
        this.setMySpinnerItems(mySpinnerItems);
        this.notifySpinnerItemsChanged();
    }

    public MySpinnerView(Context context) {
        super(context);
        init();

    }


    public MySpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public MySpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void notifySpinnerItemsChanged() {

        //Hide dropdown indicator if there are fewer than two items

        if (mySpinnerItems.size() < 2) {
            // INVISIBLE rather than GONE keeps the arrow's space in the layout.
            iv_dropdown_indicator.setVisibility(INVISIBLE);
        } else {
            iv_dropdown_indicator.setVisibility(VISIBLE);
        }



        // The popup rows are rebuilt from scratch on every call, so old row views and their
        // listeners are dropped.
        ll_other_items.removeAllViews();

        // For example, if the list shrinks from 5 items to 3 while selectedIndex is 4, the
        // selection falls back to index 0.
        if (selectedIndex >= mySpinnerItems.size()) {
            selectedIndex = 0;
        }

        for (int index = 0; index < mySpinnerItems.size(); index++) {


            if (index == selectedIndex) {

                // The selected item only goes to the fixed slot, so the popup lists size minus one
                // rows. With an empty list no branch runs, and the slot keeps whatever it showed
                // before.
                _setSelectedSpinnerItem(index);

            } else {

                // The item is captured as final so the click listener can look up its index again
                // when the click happens.
                final MySpinnerItem mySpinnerItem=mySpinnerItems.get(index);


                OnClickListener onClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (onMySpinnerItemSelectedListener != null) {
                            // The listener fires before the selection changes, and it receives the
                            // index that indexOf returns, which is the first equal element.
                            onMySpinnerItemSelectedListener.onMySpinnerItemSelected(mySpinnerItem, mySpinnerItems.indexOf(mySpinnerItem));
                        }



                        // Rows are rebuilt only when the index really changes; clicking leads to
                        // hide either way.
                        if (selectedIndex != mySpinnerItems.indexOf(mySpinnerItem)) {
                            selectedIndex = mySpinnerItems.indexOf(mySpinnerItem);
                            notifySpinnerItemsChanged();
                        }

                        // Dismissing the popup runs the dismiss listener set in show, which clears
                        // open and rotates the arrow back.
                        hide();

                    }
                };

                MySpinnerItemView mySpinnerItemView = new MySpinnerItemView(getContext());
                // Popup rows are drawn unselected, so their subtext stays hidden.
                mySpinnerItemView.update(mySpinnerItem, false);
                mySpinnerItemView.setOnClickListener(onClickListener);

                ll_other_items.addView(mySpinnerItemView);
            }

        }

    }

    private void _setSelectedSpinnerItem(int index) {



        MySpinnerItem mySpinnerItem = mySpinnerItems.get(index);

        if(currentlySelectedSpinnerItemView!=null){
            // Later selections reuse the slot's view and only swap its item, so the toggle
            // listener stays attached.
            currentlySelectedSpinnerItemView.update(mySpinnerItem,true);
        }
        else {
            // First selection: create the view that shows the current item

            currentlySelectedSpinnerItemView=new MySpinnerItemView(getContext());

            currentlySelectedSpinnerItemView.update(mySpinnerItem,true);

            rl_current_item_container.addView(currentlySelectedSpinnerItemView);

            // The arrow is brought to the front after the slot view is added, so it is drawn over
            // that new child.
            iv_dropdown_indicator.bringToFront();



            OnClickListener onClickListener = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggle();
                }
            };

            currentlySelectedSpinnerItemView.setOnClickListener(onClickListener);

        }

    }

    protected void toggle() {

        if(!open){
            show();
        }
        else {
            hide();
        }

    }

    protected void show() {

        if (popupWindow == null) {

            // First-time setup: the detached card becomes the content and is made visible.
            popupWindow = new PopupWindow();

            popupWindow.setContentView(cv_other_items);

            cv_other_items.setVisibility(VISIBLE);

            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);

            popupWindow.setWidth(LayoutParams.MATCH_PARENT);

            // A touch outside the popup, or the back key, then dismisses it, and that goes through
            // the dismiss listener.
            popupWindow.setOutsideTouchable(true);

            popupWindow.setFocusable(true);

            // On API 21 and later the popup gets elevation 16 and spinner_drawable. Earlier
            // versions have no popup elevation and use drop_down_shadow instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                popupWindow.setElevation(16);

                popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),R.drawable.spinner_drawable));

            } else {

                popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(),R.drawable.drop_down_shadow));
            }

        }

        // Anchored below the slot's view, which exists only after the first selection, so show
        // must not run before that.
        popupWindow.showAsDropDown(currentlySelectedSpinnerItemView);
        open=true;

        // The dismiss listener is set again on every show. It clears open and turns the arrow back
        // to 0 degrees however the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                open=false;
                iv_dropdown_indicator.animate().rotation(0).setInterpolator(new MaterialInterpolator()).start();
            }
        });

        iv_dropdown_indicator.animate().rotation(180).setInterpolator(new MaterialInterpolator()).start();

    }

    protected void hide() {
        // This is reached only from row clicks inside the popup or from toggle while open is true,
        // so show has already created popupWindow.
        popupWindow.dismiss();
    }

    public ArrayList<MySpinnerItem> getMySpinnerItems() {
        return mySpinnerItems;
    }

    /**
     * Only stores the list; notifySpinnerItemsChanged, or update, is what rebuilds the rows.
     */
    public void setMySpinnerItems(ArrayList<MySpinnerItem> mySpinnerItems) {
        this.mySpinnerItems = mySpinnerItems;
    }

    public OnMySpinnerItemSelectedListener getOnMySpinnerItemSelectedListener() {
        return onMySpinnerItemSelectedListener;
    }

    public void setOnMySpinnerItemSelectedListener(OnMySpinnerItemSelectedListener onMySpinnerItemSelectedListener) {
        this.onMySpinnerItemSelectedListener = onMySpinnerItemSelectedListener;
    }
}
