/*
 * Shows a post's attachments in a swipeable pager with an icon indicator and an optional card that
 * removes the attachment on screen. Construction inflates the layout, binds and styles the views,
 * then runs updateContent. Its first call builds an AttachmentViewAdapter over the attachment
 * list, and later calls push the current flags and list into that adapter and reset visibility.
 * The list is shared by reference with the adapter, so changing it and calling
 * notifyAttachmentsChanged is how the pager learns of a change.
 */
package gg.allabex.app.main.base.postfeed.attachment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.post.AttachmentObject;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLocalConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.pageindicator.MyIconPagerIndicator;

import java.util.ArrayList;

public class AttachmentContainerView extends RelativeLayout {

    protected ArrayList<AttachmentObject> attachments;
    /**
     * When false no attachment views are built and the pager is hidden; setLoadViewPager only
     * stores it, so it applies on the next updateContent.
     */
    protected Boolean loadViewPager = true;
    /**
     * Starts false, keeping the remove card hidden until setRemoveButtonActivated(true), which
     * also refreshes the views.
     */
    public Boolean removeButtonActivated = false;

    AttachmentViewAdapter attachmentViewAdapter;

    protected BaseActivity hostingActivity;

    @InjectView(R.id.vp_attachments)
    ViewPager vp_attachments;

    @InjectView(R.id.ipi_attachments)
    MyIconPagerIndicator ipi_attachments;

    @InjectView(R.id.rl_remove_attachment)
    RelativeLayout rl_remove_attachment;

    @InjectView(R.id.tv_remove_attachment)
    TextView tv_remove_attachment;

    @InjectView(R.id.cv_remove_attachment)
    CardView cv_remove_attachment;

    public AttachmentContainerView(ArrayList<AttachmentObject> attachments,BaseActivity hostingActivity) {
        super(hostingActivity);
        this.attachments = attachments;
        this.hostingActivity = hostingActivity;
        init();
    }

    public AttachmentContainerView(ArrayList<AttachmentObject> attachments,BaseActivity hostingActivity,Boolean loadViewPager) {
        super(hostingActivity);
        this.attachments = attachments;
        this.hostingActivity = hostingActivity;
        this.loadViewPager = loadViewPager;
        init();
    }

    /**
     * Views must be inflated and injected before styling or updateContent touches them.
     * updateContent runs twice: via _initContent to create the adapter, then on its other branch,
     * which hides pager and indicator for an empty list.
     */
    protected void init(){
        inflate(getContext(), R.layout.misc_attachment_container_view, this);
        ButterKnife.inject(this);

        _initThematic();
        _initContent();
        updateContent();
    }

    protected void _initThematic(){
        // Fades pages by distance from centre: a page at position 0.5 or -0.5 gets alpha 0.5, and
        // one a full page or more away is invisible.
        vp_attachments.setPageTransformer(false, new ViewPager.PageTransformer(){
            @Override
            public void transformPage(View page, float position) {
                if (position <= -1F || position >= 1F) {
                    page.setAlpha(0F);
                } else if (position == 0F) {
                    page.setAlpha(1F);
                } else {
                    // position is between -1.0F & 0.0F OR 0.0F & 1.0F
                    page.setAlpha(1F - Math.abs(position));
                }
            }
        });

        cv_remove_attachment.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        MyMiscUtil.applyRippleEffect(rl_remove_attachment);
        tv_remove_attachment.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
        tv_remove_attachment.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM));
        tv_remove_attachment.setText("Remove");

        // Removes the attachment of the page on screen from the shared list and refreshes so the
        // pager rebuilds; the card is hidden whenever the list is empty.
        rl_remove_attachment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = vp_attachments.getCurrentItem();
                attachments.remove(position);
                notifyAttachmentsChanged();
            }
        });
    }

    protected void _initContent(){
        updateContent();
    }

    protected void updateContent(){

        if( attachmentViewAdapter == null ){
            attachmentViewAdapter = new AttachmentViewAdapter(attachments, hostingActivity,getLoadViewPager(), getRemoveButtonActivated());
            vp_attachments.setAdapter(attachmentViewAdapter);
            ipi_attachments.setViewPager(vp_attachments);

            if( getRemoveButtonActivated() ) {
                cv_remove_attachment.setVisibility(VISIBLE);
            }else{
                cv_remove_attachment.setVisibility(GONE);
            }
        } else {
            attachmentViewAdapter.setRemoveButtonEnabled(getRemoveButtonActivated());
            attachmentViewAdapter.setLoadViewPager(getLoadViewPager());
            attachmentViewAdapter.setAttachments(attachments);
            attachmentViewAdapter.notifyDataSetChanged();
            ipi_attachments.notifyDataSetChanged();

            if( getRemoveButtonActivated() ) {
                cv_remove_attachment.setVisibility(VISIBLE);
            }else{
                cv_remove_attachment.setVisibility(GONE);
            }

            // An empty list hides pager, indicator and remove card; a non-empty one shows the
            // first two, and the card only when removal is activated.
            if( attachments.size() > 0 ){
                vp_attachments.setVisibility(VISIBLE);
                ipi_attachments.setVisibility(VISIBLE);
                if( getRemoveButtonActivated() )
                    cv_remove_attachment.setVisibility(VISIBLE);
            }else{
                vp_attachments.setVisibility(GONE);
                ipi_attachments.setVisibility(GONE);
                cv_remove_attachment.setVisibility(GONE);
            }

        }

        // These run last so they override the visibility above: with loadViewPager false the pager
        // stays hidden even with attachments, and the local config flag can hide the indicator.
        if( !loadViewPager ) {
            vp_attachments.setVisibility(GONE);
        }

        if( MyLocalConfig.disableAttachmentContainerIconPagerIndicator ){
            ipi_attachments.setVisibility(GONE);
        }
    }

    public void notifyAttachmentsChanged() {
        updateContent();
    }

    /**
     * Replaces the list reference, then updateContent hands the new list to the adapter so both
     * still share one list.
     */
    public void updateAttachments(ArrayList<AttachmentObject> attachments) {
        setAttachments(attachments);
        notifyAttachmentsChanged();
    }

    public ArrayList<AttachmentObject> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<AttachmentObject> attachments) {
        this.attachments = attachments;
    }

    public Boolean getRemoveButtonActivated() {
        return removeButtonActivated;
    }

    public void setRemoveButtonActivated(Boolean removeButtonActivated) {
        this.removeButtonActivated = removeButtonActivated;
        updateContent();
    }

    public Boolean getLoadViewPager() {
        return loadViewPager;
    }

    public void setLoadViewPager(Boolean loadViewPager) {
        this.loadViewPager = loadViewPager;
    }
}
