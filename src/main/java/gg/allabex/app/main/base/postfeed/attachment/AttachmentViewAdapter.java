/*
 * Feeds attachment pages to a ViewPager and icon URLs to the page indicator, both read by position
 * from the attachment list shared with AttachmentContainerView. The container passes in new flags
 * and the list, then calls notifyDataSetChanged. Because getItemPosition reports every page as
 * gone, the pager then destroys and rebuilds each page from the current list.
 */
package gg.allabex.app.main.base.postfeed.attachment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.post.AttachmentObject;
import gg.allabex.app.model.AttachmentModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.pageindicator.MyIconPagerAdapter;

import java.util.ArrayList;

public class AttachmentViewAdapter extends PagerAdapter implements MyIconPagerAdapter {

    protected ArrayList<AttachmentObject> attachments = new ArrayList<>();
    protected Boolean loadViewPager = true;
    protected Boolean removeButtonEnabled = false;

    protected BaseActivity hostingActivity;

    public AttachmentViewAdapter(ArrayList<AttachmentObject> attachments, BaseActivity hostingActivity, Boolean loadViewPager, Boolean removeButtonEnabled) {
        this.attachments = attachments;
        this.hostingActivity = hostingActivity;
        this.loadViewPager = loadViewPager;
        this.removeButtonEnabled = removeButtonEnabled;
    }

    /**
     * Each page is built by AttachmentModel for the attachment at the position and added to the
     * container here. The returned view is also the page's key, matched by identity in
     * isViewFromObject and removed in destroyItem. With loadViewPager false no attachment view is
     * built.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if( !loadViewPager ) {
            view = new TextView(BaseApplication.getAppContext());
        } else {
            AttachmentObject attachment = attachments.get(position);
            view = AttachmentModel.getAttachmentView(hostingActivity, attachment);
            container.addView(view);
        }
        return view;
    }

    /**
     * Uses the attachment's own icon_selected config value, cast to String, and falls back to the
     * community-wide selected icon when it is missing or empty; getIconUnselectedUrl does the same
     * with icon_unselected.
     */
    @Override
    public String getIconSelectedUrl(int id) {
        String selectedUrl = (String) attachments.get(id).getAttachmentConfigValues().get("icon_selected");
        if( selectedUrl == null || selectedUrl.isEmpty() ){
            return MyCommunityConfig.getString(R.string.core_cosmetic_attachment_general_selected_icon);
        } else {
            return selectedUrl;
        }
    }

    @Override
    public String getIconUnselectedUrl(int id) {
        String unselectedUrl = (String) attachments.get(id).getAttachmentConfigValues().get("icon_unselected");
        if( unselectedUrl == null || unselectedUrl.isEmpty() ){
            return MyCommunityConfig.getString(R.string.core_cosmetic_attachment_general_unselected_icon);
        } else {
            return unselectedUrl;
        }
    }

    @Override
    public int getIconResId(int position) {
        return 0;
    }

    /**
     * POSITION_NONE is returned whatever removeButtonEnabled holds, so every page is dropped on
     * notifyDataSetChanged. After removing attachment 1 of 3, index 1 is rebuilt with the former
     * third attachment instead of keeping a stale page.
     */
    @Override
    public int getItemPosition(Object object) {
        if ( removeButtonEnabled ) {
            return POSITION_NONE;
        }
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    public ArrayList<AttachmentObject> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<AttachmentObject> attachments) {
        this.attachments = attachments;
    }

    public Boolean getLoadViewPager() {
        return loadViewPager;
    }

    public void setLoadViewPager(Boolean loadViewPager) {
        this.loadViewPager = loadViewPager;
    }

    public Boolean getRemoveButtonEnabled() {
        return removeButtonEnabled;
    }

    public void setRemoveButtonEnabled(Boolean removeButtonEnabled) {
        this.removeButtonEnabled = removeButtonEnabled;
    }
}
