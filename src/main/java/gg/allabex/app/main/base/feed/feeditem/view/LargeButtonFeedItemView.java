/*
 * Renders a tappable card whose colors, two lines of text and link all come from the feed item's
 * config values. init inflates the layout, binds the views, then styles them in _initThematic
 * before filling the text and the click handler in _initContent. Styling reads the bg_color and
 * text_color keys and falls back to community palette colors when either is not a valid color
 * string. Content reads the text, subtext and link keys. Every lookup goes through
 * feedItem.getConfigValues(), so that map must hold String values under these keys.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.util.internal.InterceptRelativeLayout;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.link.MyLinkHelper;
import gg.allabex.app.view.WyaTextView;

public class LargeButtonFeedItemView extends FeedItemView {
	@InjectView(R.id.rl_root) InterceptRelativeLayout rl_root;
	@InjectView(R.id.cv_root) CardView cv_root;
	@InjectView(R.id.tv_text) WyaTextView tv_text;
	@InjectView(R.id.tv_subtext) WyaTextView tv_subtext;

	public LargeButtonFeedItemView(BaseActivity baseActivity, FeedItem feedItem) {
		super(baseActivity, feedItem);
	}

	protected void init() {
		super.init();
		inflate(getContext(), R.layout.misc_large_button_feed_item_view, this);
		ButterKnife.inject(this);
		_initThematic();
		_initContent();
	}

	protected void _initThematic() {
		Typeface typefaceBold = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_BOLD);
		Typeface typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);
		Typeface typefaceHeading = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);

		tv_text.setTypeface(typefaceBold);
		tv_subtext.setTypeface(typeface);

		// Both keys must be present as Strings, since trim is called directly on the cast value;
		// trimming first means " #000000 " still passes the validity check below.
		String bgColor = ((String)this.feedItem.getConfigValues().get("bg_color")).trim();
		String textColor = ((String)this.feedItem.getConfigValues().get("text_color")).trim();

		// fall back to the community palette when the item's colors are invalid
		if(!MyMiscUtil.isValidColor(bgColor)) bgColor = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_canvas);
		if(!MyMiscUtil.isValidColor(textColor)) textColor = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas);

		cv_root.setCardBackgroundColor(Color.parseColor(bgColor));

		// Exact match after uppercasing: "#ffffff" counts as white and gives the main text alpha
		// 100, while "#FFF" or "#FAFAFA" does not and gives 87.
		Boolean isWhite = bgColor.toUpperCase().equals("#FFFFFF");

		int primaryAlpha = isWhite ? 100 : 87;

		tv_text.setTextColor(MyMiscUtil.getColorWithAlpha(textColor, primaryAlpha));
		// The second line always uses alpha 54 of the same text color, whatever the background.
		tv_subtext.setTextColor(MyMiscUtil.getColorWithAlpha(textColor, 54));

		MyMiscUtil.applyRippleEffect(rl_root);
	}

	protected void _initContent() {
		String text = (String) this.feedItem.getConfigValues().get("text");
		String subtext = (String) this.feedItem.getConfigValues().get("subtext");

		tv_text.setText(text);
		tv_subtext.setText(subtext);

		// An empty string hides its label entirely instead of leaving a blank row; both values
		// must be non-null, because isEmpty is called on them.
		if(text.isEmpty()) tv_text.setVisibility(View.GONE);
		else tv_text.setVisibility(View.VISIBLE);

		if(subtext.isEmpty()) tv_subtext.setVisibility(View.GONE);
		else tv_subtext.setVisibility(View.VISIBLE);

		rl_root.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The link is read when the tap happens, from whichever item the feedItem field
				// holds at that moment.
				String link = (String) feedItem.getConfigValues().get("link");
				MyLinkHelper.goToLink(link);
			}
		});
	}
}
