/*
 * Displays one image from an ImageFeedItem and lets the same view be rebound to a new item without
 * reloading an unchanged image. init inflates the layout, binds the views, then runs the theme
 * hook, which is empty here and open to subclasses, followed by the content step. update swaps the
 * item and reruns only the content step. currentImage holds the URL last sent to the image loader
 * and is the only state carried between binds.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.ImageFeedItem;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

public class ImageFeedItemView extends FeedItemView {
	@InjectView(R.id.rl_root) RelativeLayout rl_root;
	@InjectView(R.id.iv_image) ImageView iv_image;

	protected String currentImage =  "";

	public ImageFeedItemView(BaseActivity baseActivity, FeedItem feedItem) {
		super(baseActivity, feedItem);
	}

	protected void init() {
		super.init();
		inflate(getContext(), R.layout.misc_image_feed_item_view, this);
		ButterKnife.inject(this);
		_initThematic();
		_initContent();
	}

	protected void _initThematic() {

	}

	protected void _initContent() {
		ImageFeedItem imageFeedItem = (ImageFeedItem) this.getFeedItem();

		// A subclass or an earlier bind may have left null here; resetting it to empty keeps the
		// equals call below from throwing.
		if(this.currentImage == null) {
			this.currentImage = "";
		}

		String potentialCurrentImage =  imageFeedItem.getImage();

		/// do not attempt to re-load the image if it matches the one already loaded
		if(this.currentImage.equals(potentialCurrentImage) == false) {
			this.currentImage = potentialCurrentImage;

			MyImageParser.urlToImageView(
					potentialCurrentImage,
					this.iv_image
			);

			try {
				String altText = (String) imageFeedItem.getConfigValues().get("alt_text");
				this.iv_image.setContentDescription(altText);
			}
			catch(Exception e) {
				MyLog.quickLog("Exception attempting to set content description for ImageFeedItem");
			}
		}
	}

    /**
     * Only the content is redone; the layout, bindings and theme set up by init are kept.
     */
    public void update(FeedItem feedItem) {
		this.setFeedItem(feedItem);

        this._initContent();
    }
}
