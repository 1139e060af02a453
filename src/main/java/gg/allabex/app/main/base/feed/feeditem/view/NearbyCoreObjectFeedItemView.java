/*
 * Renders one nearby core object as a card with an avatar, display name, subtitle, a row of option
 * icons and a level or rating line, and opens a link or the object's screen on tap. init inflates
 * and binds the views, _initThematic sets fonts, sizes and colors, and _initContent takes the core
 * object from the feed item. onCoreObjectUpdated then fills every view. Which profile details
 * supply the icons and the level is chosen by ids in the feed item's config, falling back to 9 and
 * 11. coreObject is the shared state that onCoreObjectUpdated reads.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.core.User;
import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.NearbyCoreObjectFeedItem;
import gg.allabex.app.main.core.base.CoreObjectActivity;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.PlayerModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.util.internal.InterceptRelativeLayout;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.link.MyLinkHelper;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

import java.util.Arrays;
import java.util.List;

public class NearbyCoreObjectFeedItemView extends FeedItemView {

	/**
	 * The object being shown; _initContent sets it from the feed item.
	 */
	protected CoreObject coreObject;

	// ** View Elements ** \\
	@InjectView(R.id.rl_root) RelativeLayout rl_root;

	@InjectView(R.id.cv_root)
	CardView cv_root;

	@InjectView(R.id.rl_main)
	InterceptRelativeLayout rl_main;

	// Avatar
	@InjectView(R.id.wyaiv_avatar_post_header)
	WyaImageView wyaiv_avatar_post_header;

	// Display Name
	@InjectView(R.id.tv_display_name)
	WyaTextView wyatv_display_name;

	// Subtitle
	@InjectView(R.id.tv_display_subtitle)
	TextView tv_display_subtitle;

	// Icons
	@InjectView(R.id.ll_icons)
	LinearLayout ll_icons;

	/**
	 * Fills every view from coreObject, using the profile system for its core type to resolve the
	 * name and avatar. When the avatar URL is null, no image load starts and the image view is
	 * left as it was.
	 */
	protected void onCoreObjectUpdated() {
		ProfileSystem psystem = MyMemory.getProfileSystemForType(coreObject.getCoreType());

		String displayName = ProfileModel.getDisplayName(coreObject.getCoreProfile(), psystem);

		wyatv_display_name.setText(displayName);

		String url = ProfileModel.getAvatar(coreObject.getCoreProfile(), psystem);

		if (url != null) {
			MyImageParser.urlToImageView(MyImageUrlModifierModel.getThumbnailUrl(url), wyaiv_avatar_post_header);
		}

		String subtitle = CoreObjectModel.getCoreObjectSubtitle(coreObject);

		// The subtitle row is hidden when the subtitle is null or empty.
		if (subtitle != null && !subtitle.isEmpty()) {
			tv_display_subtitle.setText(subtitle);
			tv_display_subtitle.setVisibility(VISIBLE);
		} else {
			tv_display_subtitle.setVisibility(GONE);
		}

		// Add UserIcons
		ll_icons.removeAllViews();

		// Any failure in this block stops adding icons and is only logged, for example a missing
		// detail, a null value or an unknown option. Icons added before the failure stay in the
		// row.
		try {
			String profileDetailId = (String) feedItem.getConfigValues().get("icons_profile_detail_id");

			// A numeric config value is parsed, so "12" gives 12; a non-numeric value such as
			// "abc" falls back to detail 9.
			int profileDetailIdInt = (MyMiscUtil.isNumeric(profileDetailId)) ? Integer.parseInt(profileDetailId) : 9;

			ProfileDetail icons = ProfileModel.getProfileDetail(coreObject.getCoreProfile(), profileDetailIdInt);

			// The detail value is a semicolon list of chosen options, and each option is matched
			// by position to the option_icons list. Example: value "b", options "a;b;c",
			// option_icons "u1;u2;u3" gives index 1 and the URL "u2".
			String[] optionIcons = icons.getValue().split(";");

			String[] options = icons.getConfigValue("options").split(";");

			String[] iconsUrls = icons.getConfigValue("option_icons").split(";");

			List<String> optionsList = Arrays.asList(options);

			for (String opionIcon : optionIcons) {
				int location = optionsList.indexOf(opionIcon);

				// A chosen option that is not in options gives index -1, which throws here and
				// ends the loop through the catch below.
				String iconUrl = iconsUrls[location];

				WyaImageView iconImageView = new WyaImageView(getContext());

				// Download the icon into the view
				MyImageParser.urlToImageView(iconUrl, iconImageView);

				// Each icon is 24dp square with a 4dp gap on its left.
				LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(MyMiscUtil.dpToPx(getContext(), 24.0F), MyMiscUtil.dpToPx(getContext(), 24.0F));
				iconLp.leftMargin = MyMiscUtil.dpToPx(getContext(), 4.0F);

				ll_icons.addView(iconImageView, iconLp);
			}
		} catch (Exception e) {
			MyLog.quickLog("Something went wrong creating icons for NearbyCoreObjectFeedItemView: " + e.toString());
		}

		// Toggle the visibility of ll_icons
		if (ll_icons.getChildCount() == 0) {
			ll_icons.setVisibility(GONE);
		} else {
			ll_icons.setVisibility(VISIBLE);
		}

		// Level
		String ratingProfileDetailId = (String) feedItem.getConfigValues().get("level_profile_detail_id");
		// Same fallback rule as for the icons, with default detail 11.
		int ratingProfileDetailIdInt = (MyMiscUtil.isNumeric(ratingProfileDetailId)) ? Integer.parseInt(ratingProfileDetailId) : 11;

		// Any exception here is ignored, which leaves tv_level's existing text in place.
		try {
			ProfileDetail levelDetail = ProfileModel.getProfileDetail(coreObject.getCoreProfile(), ratingProfileDetailIdInt);

			tv_level.setText(levelDetail.getValue());
		} catch (Exception e) {

		}

		tv_level.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE));

		// An empty level hides the line; the rating check below can show it again.
		if (tv_level.getText().toString().isEmpty()) {
			tv_level.setVisibility(GONE);
		} else {
			tv_level.setVisibility(VISIBLE);
		}

		// For users with matches, the player rating replaces the level text in bold. This runs
		// after the visibility check, so the view is shown again for the rating.
		if (coreObject instanceof User) {

			User user = (User) coreObject;

			if (user.getUserPlayer() != null && PlayerModel.hasMatches(user.getUserPlayer())) {
				tv_level.setText(user.getUserPlayer().getPlayerRating());
				tv_level.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD));
				tv_level.setVisibility(VISIBLE);
			}
		}

		// A "link" config value of "default" opens the object's own screen; any other value is
		// handed to MyLinkHelper as a link.
		rl_main.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (feedItem.getConfigValues().get("link").equals("default")) {
					CoreObjectActivity.openForCoreObject(coreObject, getContext());
				} else {
					MyLinkHelper.goToLink((String) feedItem.getConfigValues().get("link"));
				}
			}
		});
	}

	/**
	 * Declared after the methods but bound like the other fields; onCoreObjectUpdated and
	 * _initThematic use it.
	 */
	@InjectView(R.id.tv_level)
	TextView tv_level;

	/**
	 * Fixed sizes of 18, 12 and 12 are passed to setTextSize(float), which Android treats as sp.
	 * The name uses the on-canvas color at alpha argument 87, the subtitle the primary color at
	 * 54, and the level the on-canvas color at 54. onCoreObjectUpdated sets the level's typeface
	 * again.
	 */
	protected void _initThematic() {
		Typeface boldTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
		Typeface defaultTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);

		wyatv_display_name.setTypeface(boldTypeface);
		tv_display_subtitle.setTypeface(defaultTypeface);

		tv_level.setTypeface(defaultTypeface);

		cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));

		wyatv_display_name.setTextSize(18);
		tv_display_subtitle.setTextSize(12);
		tv_level.setTextSize(12);

		wyatv_display_name.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
		tv_display_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 54));

		tv_level.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));

		// Ripple
		MyMiscUtil.applyRippleEffect(rl_main);
	}

	/**
	 * Throws ClassCastException if the feed item is not a NearbyCoreObjectFeedItem.
	 */
	protected void _initContent() {
		coreObject = ((NearbyCoreObjectFeedItem) feedItem).getCoreObject();

		onCoreObjectUpdated();
	}


	/**
	 * Views must be bound before _initThematic and _initContent touch them, so inflate and inject
	 * come first.
	 */
	@Override protected void init() {
		super.init();

		// Inflate the view!
		inflate(getContext(), R.layout.misc_nearby_core_object_feed_item_view, this);

		// WARNING!!! DATA READ MUST BE AFTER BUTTERKNIFE INIT
		// Additionally, you must cast the FeedObject to the appropriate instance
		ButterKnife.inject(this);

		// Style the view!
		_initThematic();

		// Put data in the view!
		_initContent();
	}

	/**
	 * Hands the activity and item to FeedItemView; all view setup lives in the init override.
	 */
	public NearbyCoreObjectFeedItemView(BaseActivity ctx, FeedItem feedItem) {
		super(ctx, feedItem);
	}

	public CoreObject getCoreObject() {
		return coreObject;
	}

	/**
	 * Only stores the object; call onCoreObjectUpdated for the views to show it.
	 */
	public void setCoreObject(CoreObject coreObject) {
		this.coreObject = coreObject;
	}
}
