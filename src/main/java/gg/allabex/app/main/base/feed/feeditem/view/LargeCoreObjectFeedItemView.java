/*
 * Shows a large profile card for one CoreObject taken from a LargeCoreObjectFeedItem: its display
 * name, an optional subtitle, a thumbnail avatar, a fixed prompt and a list of detail rows.
 * Tapping the inner container opens the object's own screen. init inflates the layout, binds the
 * views, styles them in _initThematic and then fills them through _initContent. _initContent
 * copies the object out of the item into the coreObject field and calls onCoreObjectUpdated, which
 * reads only that field to rebind every piece of content. Styling, including the RecyclerView's
 * layout manager, is applied once, while content can be rebound by calling onCoreObjectUpdated
 * again.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.makeramen.roundedimageview.RoundedImageView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.main.base.details.DetailsAdapter;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.LargeCoreObjectFeedItem;
import gg.allabex.app.main.core.base.CoreObjectActivity;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

public class LargeCoreObjectFeedItemView extends FeedItemView {
	@InjectView(R.id.rl_root) RelativeLayout rl_root;
	@InjectView(R.id.rl_inner_container) RelativeLayout rl_inner_container;
	@InjectView(R.id.riv_core_object_avatar) RoundedImageView riv_core_object_avatar;
	@InjectView(R.id.tv_core_object_name) TextView tv_core_object_name;
	@InjectView(R.id.tv_instructions) TextView tv_instructions;
	@InjectView(R.id.tv_subtitle) TextView tv_subtitle;
	@InjectView(R.id.rl_subtitle_container) RelativeLayout rl_subtitle_container;
	@InjectView(R.id.rl_right) RelativeLayout rl_right;
	@InjectView(R.id.cv_right) CardView cv_right;
	@InjectView(R.id.rv_details) RecyclerView rv_details;

	/**
	 * The object currently shown; onCoreObjectUpdated and the click handler both read it from here
	 * rather than from the feed item.
	 */
	protected CoreObject coreObject;

	public LargeCoreObjectFeedItemView(BaseActivity baseActivity, FeedItem feedItem) {
		super(baseActivity, feedItem);
	}

	protected void init() {
		super.init();
		inflate(getContext(), R.layout.misc_large_core_object_feed_item_view, this);
		ButterKnife.inject(this);
		_initThematic();
		_initContent();
	}

	protected void onCoreObjectUpdated() {
		/// core object name (title)
		this.tv_core_object_name.setText(CoreObjectModel.getDisplayName(this.coreObject, null));

		/// core object subtitle (subtitle)
		String coreObjectSubtitle = CoreObjectModel.getCoreObjectSubtitle(this.coreObject);

		// A null or empty subtitle hides the whole subtitle container, so no blank row is left.
		if(coreObjectSubtitle != null && coreObjectSubtitle.isEmpty() == false) {
			this.rl_subtitle_container.setVisibility(View.VISIBLE);
			this.tv_subtitle.setText(coreObjectSubtitle);
		} else {
			this.rl_subtitle_container.setVisibility(View.GONE);
		}

		// core object avatar (avatar)
		MyImageParser.urlToImageView(
			MyImageUrlModifierModel.getThumbnailUrl(
				CoreObjectModel.getAvatar(this.coreObject, null)
			),
			this.riv_core_object_avatar
		);

		// instructions (extra information)
		tv_instructions.setText("Tap here to view profile");

		// add onclick to CoreObject
		this.rl_inner_container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// coreObject is read at tap time, so a later setCoreObject changes which object
				// opens even before the views are rebound.
				CoreObjectActivity.openForCoreObject(coreObject, hostingActivity);
			}
		});

		// A new DetailsAdapter is built on every call and replaces the previous one; its rows come
		// from the object's detail set.
		DetailsAdapter customAdapter = new DetailsAdapter();
		customAdapter.setCoreObjectDetailArrayList(CoreObjectModel.getCoreObjectDetailSet(this.coreObject).getDetails());
		this.rv_details.setAdapter(customAdapter);
	}

	/**
	 * Runs before _initContent, so the RecyclerView already has its layout manager when
	 * onCoreObjectUpdated attaches an adapter.
	 */
	protected void _initThematic() {
		/// typefaces
		Typeface typefaceHeader = MyTheme.getTypefaceByKey(MyTheme.KEY_LOGO_TYPEFACE);
		Typeface typefaceBold = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
		Typeface typefaceRegular = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);

		// fonts and colors
		tv_core_object_name.setTypeface(typefaceHeader);
		tv_subtitle.setTypeface(typefaceBold);
		tv_instructions.setTextColor(MyMiscUtil.getColorWithAlpha(
						MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54)); // todo: remove hardcoded value
		tv_instructions.setTypeface(typefaceRegular);

		// colors
		tv_core_object_name.setTextColor(
			MyMiscUtil.getColorWithAlpha(
				MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 100)); // todo: remove hardcoded value

		tv_subtitle.setTextColor(
			MyMiscUtil.getColorWithAlpha(
				MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54)); // todo: remove hardcoded value

		tv_instructions.setTextColor(
			MyMiscUtil.getColorWithAlpha(
				MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 54)); // todo: remove hardcoded value

		// backgrounds
		rl_root.setBackgroundColor(
			MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));

		// The right-hand area uses the darker canvas color behind a card in the normal canvas
		// color.
		rl_right.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas_dark));
		cv_right.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));

		// core object info clickable
		rl_inner_container.setClickable(true);
		MyMiscUtil.applyRippleEffect(rl_inner_container);

		cv_right.setPadding(0,0,0,0);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostingActivity);
		rv_details.setLayoutManager(linearLayoutManager);
		// Tells the RecyclerView that its own size does not change with the adapter's contents, so
		// it can skip re-measuring when the detail rows change.
		rv_details.setHasFixedSize(true);
	}

	protected void _initContent() {
		LargeCoreObjectFeedItem largeCoreObjectFeedItem = (LargeCoreObjectFeedItem) this.feedItem;
		// The feed item must be a LargeCoreObjectFeedItem, or this cast throws ClassCastException.
		this.coreObject = largeCoreObjectFeedItem.getCoreObject();

		this.onCoreObjectUpdated();
	}

	public CoreObject getCoreObject() {
		return this.coreObject;
	}

	/**
	 * Only stores the object: the labels, avatar and details keep showing the old one until
	 * onCoreObjectUpdated runs.
	 */
	public void setCoreObject(CoreObject coreObject) {
		this.coreObject = coreObject;
	}
}
