/*
 * A feed card that shows one tournament: a dimmed trophy icon, its display name, an optional
 * subtitle, its nonzero counts and a row of interaction buttons. init inflates the layout and
 * binds the fields. It then styles them in _initThematic, and _initContent takes the tournament
 * out of the feed item and fills the views through onCoreObjectUpdated. Binding has to come first
 * because both later steps dereference the injected fields. Tapping the name, the subtitle or the
 * main area opens the tournament's own screen.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.core.CoreObjectCount;
import gg.allabex.app.core.core.CoreObjectInteractionOption;
import gg.allabex.app.core.core.Tournament;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.base.advancedfeed.button.interaction.CoreObjectInteractionView;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.TournamentFeedItem;
import gg.allabex.app.main.core.base.CoreObjectActivity;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.view.WyaTextView;

import java.util.ArrayList;

public class TournamentFeedItemView extends FeedItemView {

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;
    @InjectView(R.id.cv_root)
    CardView cv_root;
    @InjectView(R.id.rl_main)
    RelativeLayout rl_main;
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;
    @InjectView(R.id.tv_display_name)
    WyaTextView wyatv_display_name;
    @InjectView(R.id.tv_display_subtitle)
    TextView tv_display_subtitle;
    @InjectView(R.id.rl_right_container)
    RelativeLayout rl_right_container;
    @InjectView(R.id.rl_attending_button_container)
    RelativeLayout rl_attending_button_container;
    @InjectView(R.id.tv_attending_count)
    TextView tv_attending_count;

    /**
     * Set by _initContent from the feed item and read by onCoreObjectUpdated and the click
     * listeners; setTournament alone does not refresh the views.
     */
    protected Tournament tournament;

    public TournamentFeedItemView(BaseActivity hostingActivity, FeedItem feedItem) {
        super(hostingActivity, feedItem);
    }

    @Override
    protected void init() {
        super.init();

        // Passing this as the root attaches the layout's children directly to this view, and
        // inject must follow so that it can find their ids.
        inflate(getContext(), R.layout.misc_tournament_feed_item_view, this);
        ButterKnife.inject(this);

        _initThematic();
        _initContent();
    }

    /**
     * Rebuilds each section from the current tournament field, so tournament must already be set;
     * the display name and the subtitle each look up the profile system through a different
     * helper.
     */
    protected void onCoreObjectUpdated() {
        ProfileSystem profileSystem = MyMemory.getProfileSystemForType(tournament.getCoreType());

        //display name
        String displayName = ProfileModel.getDisplayName(tournament.getCoreProfile(), profileSystem);
        wyatv_display_name.setText(displayName);

        //icon
        int iconId = R.drawable.ic_fa_trophy_black;
        iv_icon.setImageDrawable(MyMiscUtil.getColoredResource(iconId, CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas)));
        // Draws the trophy at 24% opacity over the canvas colour.
        iv_icon.setAlpha(0.24f);

        //subtitle
        String subtitle = ProfileModel.getSubtitle(tournament.getCoreProfile(), ProfileModel.getProfileSystemForCoreType(tournament.getCoreType()));
        // GONE rather than INVISIBLE, so an empty or null subtitle takes no space in the layout.
        if(subtitle != null && !subtitle.isEmpty()) {
            tv_display_subtitle.setText(subtitle);
            tv_display_subtitle.setVisibility(VISIBLE);
        } else {
            tv_display_subtitle.setVisibility(GONE);
        }

        //counts
        String countString = "";
        ArrayList<CoreObjectCount> countsList = CoreObjectModel.getCoreObjectCounts(tournament);
        if(countsList != null) {
            for (CoreObjectCount count : countsList) {
                int countValue = count.getCount();
                if(countValue == 0) {
                    continue;
                }
                tv_attending_count.setVisibility(VISIBLE);
                countString += String.valueOf(countValue) + " " + (String)count.getConfigValues().get("name") + " ";
            }
            tv_attending_count.setText(countString);
        }

        //interaction buttons
        ArrayList<CoreObjectInteractionOption> interactionOptions = CoreObjectModel.getCoreObjectInteractionOptions(tournament);
        // Each option gets its own CoreObjectInteractionView, configured with updateParams before
        // modifyForPopup, and is appended to the container in list order.
        if(interactionOptions != null) {
            for (CoreObjectInteractionOption interactionOption : interactionOptions) {
                CoreObjectInteractionView coreObjectInteractionView = new CoreObjectInteractionView(hostingActivity);
                coreObjectInteractionView.updateParams(interactionOption, tournament);
                coreObjectInteractionView.modifyForPopup();

                rl_attending_button_container.addView(coreObjectInteractionView);
            }
        }

        // The name, the subtitle and rl_main all open the same tournament screen, so a tap
        // anywhere on the text or the main area behaves alike.
        wyatv_display_name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreObjectActivity.openForCoreObject(tournament, getContext());
            }
        });
        tv_display_subtitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreObjectActivity.openForCoreObject(tournament, getContext());
            }
        });
        rl_main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreObjectActivity.openForCoreObject(tournament, getContext());
            }
        });
    }

    protected void _initThematic() {
        // Despite its name, thinTypeFace holds the MEDIUM readable typeface and is used for the
        // name and the count; the subtitle gets the regular one.
        Typeface thinTypeFace = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM);
        Typeface lightTypeFace = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);
        wyatv_display_name.setTypeface(thinTypeFace);
        tv_display_subtitle.setTypeface(lightTypeFace);
        tv_attending_count.setTypeface(thinTypeFace);

        cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));

        wyatv_display_name.setTextSize(18);
        tv_display_subtitle.setTextSize(14);
        tv_attending_count.setTextSize(14);

        // The name gets alpha value 87 while the subtitle and the count get 54, so all three share
        // the on-canvas colour but differ in strength.
        wyatv_display_name.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
        tv_display_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));
        tv_attending_count.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));

        // rl_main is also the click target set in onCoreObjectUpdated, so the ripple marks the
        // tappable area.
        MyMiscUtil.applyRippleEffect(rl_main);
    }

    protected void _initContent() {
        // Assumes the feed item is a TournamentFeedItem; any other type throws ClassCastException
        // here.
        tournament = ((TournamentFeedItem)feedItem).getTournament();
        onCoreObjectUpdated();
    }

    public Tournament getTournament() {
        return tournament;
    }

    public void setTournament(Tournament tournament) {
        this.tournament = tournament;
    }
}
