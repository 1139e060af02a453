/*
 * Renders one feed card from a FeedItem's string config map: colours, background, header and icon
 * images, title texts, an overline, a favourite toggle, up to three link rows and a card-wide
 * link. init inflates the layout, injects the views, sets typefaces and ripples, then applies
 * theme and content; update repeats only the theme and content steps for a new item on the same
 * views. _initThematic stores the resolved bgColor and textColor, and _initContent and _addLinks
 * read them, so the theme step must run first. Tapping the favourite button flips the item's flag,
 * swaps the icon and sends a favourite or unfavourite request whose result is ignored.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.base.feed.object.BasicFeedItem;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.pageblock.PageBlockModel;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.external.CardHeaderImageView;
import gg.allabex.app.util.internal.InterceptLinearLayout;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyGlideImageParserCallback;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.imageparser.MyImageParserCallback;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.link.MyLinkHelper;
import gg.allabex.app.view.WyaCardView;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Each content step sets visibility in both branches, so a view that update rebinds to another
 * item does not keep the previous item's shown or hidden state.
 */
public class BasicFeedItemView extends FeedItemView {
  /*** Binded Views ***/
  @InjectView(R.id.tv_title) WyaTextView tv_title;
  @InjectView(R.id.tv_subtitle) WyaTextView tv_subtitle;
  @InjectView(R.id.tv_supporting_text) WyaTextView tv_supporting_text;
  @InjectView(R.id.iv_header_img) CardHeaderImageView iv_header_img;
  @InjectView(R.id.rl_root) RelativeLayout rl_root;
  @InjectView(R.id.rl_inner_container) RelativeLayout rl_inner_container;
  @InjectView(R.id.cv_root) WyaCardView cv_root;
  @InjectView(R.id.rl_bg_img) RelativeLayout rl_bg_img;
  @InjectView(R.id.iv_bg_img) ImageView iv_bg_img;
  @InjectView(R.id.v_bg_img_mask) View v_bg_img_mask;
  @InjectView(R.id.ll_links) LinearLayout ll_links;
  @InjectView(R.id.iv_icon_img) WyaImageView iv_icon_img;
  @InjectView(R.id.ll_container) InterceptLinearLayout ll_container;
  @InjectView(R.id.rl_favorite_button_container) RelativeLayout rl_favorite_button_container;
  @InjectView(R.id.iv_favorite_button) ImageView iv_favorite_button;
  @InjectView(R.id.ll_overline) LinearLayout ll_overline;
  @InjectView(R.id.iv_overline) ImageView iv_overline;
  @InjectView(R.id.tv_overline) TextView tv_overline;
  /*** Cosmetic Configurations ***/
  String bgColor;
  /**
   * Together with bgColor above, holds the colour strings resolved by _initThematic; _initContent
   * and _addLinks read both, so they are not valid before _initThematic has run.
   */
  String textColor;


  public BasicFeedItemView(BaseActivity baseActivity, FeedItem feedItem) {
    super(baseActivity, feedItem);
  }

  /**
   * The order matters: views exist only after inflate, fields are non-null only after inject, and
   * _initContent reads the colours that _initThematic sets.
   */
  @Override protected void init() {
    super.init();
    inflate(this.getContext(), R.layout.misc_basic_feed_item_view, this);
    ButterKnife.inject(this);
    _initializeView();
    _initThematic();
    _initContent();
  }

  /**
   * Skips _initializeView because typefaces and ripples are already on the reused views; _addLinks
   * inside _initContent clears the old link rows before adding new ones.
   */
  public void update(FeedItem feedItem) {
    setFeedItem(feedItem);
    this._initThematic();
    this._initContent();
  }

  /*** Initializers ***/

  protected void _initializeView() {
    MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM);
    Typeface tfGothamBold = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
    MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_LIGHT);
    MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
    // The title and supporting text load their typefaces by file name, while the subtitle and
    // overline use the theme's content typeface.
    tv_title.setTypeface(MyTheme.getTypeface("Gotham-Bold.otf"));
    tv_subtitle.setTypeface(tfGothamBold);
    tv_supporting_text.setTypeface(MyTheme.getTypeface("Gotham-Book.otf"));
    tv_overline.setTypeface(tfGothamBold);
    // Ripples go on the three containers that can take clicks: the card body, the outer container
    // and the favourite button.
    MyMiscUtil.applyRippleEffect(rl_inner_container);
    MyMiscUtil.applyRippleEffect(ll_container);
    MyMiscUtil.applyRippleEffect(rl_favorite_button_container);
  }

  /**
   * bg_color and text_color must be present as strings, since a missing value fails at trim. A
   * value that is present but not a valid colour falls back to the community palette's canvas or
   * on-canvas colour.
   */
  protected void _initThematic() {
    bgColor = (String)feedItem.getConfigValues().get("bg_color");
    bgColor = bgColor.trim();
    textColor = (String)feedItem.getConfigValues().get("text_color");
    textColor = textColor.trim();

    // Set Proper Colors //
    if(!MyMiscUtil.isValidColor(bgColor))
      bgColor = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_canvas);
    if(!MyMiscUtil.isValidColor(textColor))
      textColor = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas);
    // bgColor is known valid here, so the card background parse is expected to succeed.
    cv_root.setCardBackgroundColor(Color.parseColor(bgColor));
    String bgImgAlpha = (String)feedItem.getConfigValues().get("bg_img_mask_opacity");
    // The mask over the background image is bgColor with alpha 75, unless bg_img_mask_opacity is
    // numeric; "40", for example, gives alpha 40.
    int bgImgAlphaInt = 75;
    if(MyMiscUtil.isNumeric(bgImgAlpha)) {
      bgImgAlphaInt = Integer.parseInt(bgImgAlpha);
    }
    v_bg_img_mask.setBackgroundColor(MyMiscUtil.getColorWithAlpha(bgColor, bgImgAlphaInt));

    // Compute Text Alphas (Tricky Bit) //
    Boolean isBgWhite = bgColor.toUpperCase().equals("#FFFFFF");
    int titleAlpha = isBgWhite?87:100;
    int subtitleAlpha = isBgWhite?87-63:100-46;
    int supportingTextAlpha = isBgWhite?87:100;
    int overlineAlpha = isBgWhite?87-33:100-46;

    // Apply Colors to Content Elements //
    tv_title.setTextColor(MyMiscUtil.getColorWithAlpha(textColor, titleAlpha));
    tv_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(textColor, subtitleAlpha));
    tv_supporting_text.setTextColor(MyMiscUtil.getColorWithAlpha(textColor, supportingTextAlpha));
    tv_overline.setTextColor(MyMiscUtil.getColorWithAlpha(textColor, overlineAlpha));
  }

  /**
   * Every config key read here is cast to String and then has isEmpty, equals or trim called on
   * it, so each must be present; a wrong type throws ClassCastException.
   */
  protected void _initContent() {
    // Set Up //
    final BasicFeedItem basicFeedItem = (BasicFeedItem)getFeedItem();

    // Set Background Image //
    String bgImg = (String)feedItem.getConfigValues().get("bg_img");
    // The whole background block, mask included, is hidden when bg_img is empty.
    if(!bgImg.isEmpty()) {
      rl_bg_img.setVisibility(View.VISIBLE);
      MyImageParser.urlToImageView(bgImg, iv_bg_img);
    }
    else {
      rl_bg_img.setVisibility(View.GONE);
    }

    // Set Header Image //
    String headerImg = (String)feedItem.getConfigValues().get("header_img");
    if(!headerImg.isEmpty()) {
      iv_header_img.setVisibility(View.VISIBLE);
      MyImageParser.urlToImageView(headerImg, iv_header_img);
      // A non-String alt text fails the cast and is only logged, leaving the image shown without
      // that description.
      try {
        iv_header_img.setContentDescription((String)feedItem.getConfigValues().get("header_img_alt_text"));
      } catch(Exception e) {
        MyLog.quickLog("Exception attempting to set content description for ImageFeedItem");
      }
    }
    else {
      iv_header_img.setVisibility(View.GONE);
      // Clears the description so a view rebound by update does not keep the previous item's alt
      // text.
      iv_header_img.setContentDescription("");
    }

    // Set Icon Image //
    String iconImg = (String)feedItem.getConfigValues().get("icon_img");
    String iconImgType = (String)feedItem.getConfigValues().get("icon_img_type");
    String iconRounded = (String)feedItem.getConfigValues().get("icon_img_rounded");
    String iconImgSize = (String)feedItem.getConfigValues().get("icon_img_size");
    // The icon settings are read only when icon_img is non-empty; otherwise the icon is simply
    // hidden.
    if(!iconImg.isEmpty()) {
      // Image Type //
      if(iconImgType.equals("fit_center")) {
        iv_icon_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
      }
      else { // "Crop to Square" //
        iv_icon_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
      }
      // Rounded //
      if(iconRounded.equals("true")) {
        // "true" gives a 14 dp corner radius; any other value makes square corners.
        iv_icon_img.setCornerRadius(MyMiscUtil.dpToPx(BaseApplication.getAppContext(), 14));
      }
      else {
        iv_icon_img.setCornerRadius(0);
      }
      // Custom Size //
      if(!iconImgSize.equals("default") && MyMiscUtil.isNumeric(iconImgSize)) {
        iv_icon_img.setTag(R.string.custom_image_size, true);
        int iconImgSizeInt = Integer.parseInt(iconImgSize);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)iv_icon_img.getLayoutParams();
        layoutParams.height = MyMiscUtil.dpToPx(BaseApplication.getAppContext(), iconImgSizeInt);
        layoutParams.width = MyMiscUtil.dpToPx(BaseApplication.getAppContext(), iconImgSizeInt);
        iv_icon_img.setLayoutParams(layoutParams);
      }
      else {
        if(iv_icon_img.getTag(R.string.custom_image_size) != null) {
          // The tag holds a Boolean, and equals(true) compares it against the autoboxed true.
          if(iv_icon_img.getTag(R.string.custom_image_size).equals(true)) {
            iv_icon_img.setTag(R.string.custom_image_size, false);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)iv_icon_img.getLayoutParams();
            layoutParams.height = MyMiscUtil.dpToPx(BaseApplication.getAppContext(), 28);
            layoutParams.width = MyMiscUtil.dpToPx(BaseApplication.getAppContext(), 28);
            iv_icon_img.setLayoutParams(layoutParams);
          }
        }
      }
      // Image //
      iv_icon_img.setVisibility(View.VISIBLE);
      MyImageParser.urlToImageView(iconImg, iv_icon_img);
      try {
        iv_icon_img.setContentDescription((String) feedItem.getConfigValues().get("header_img_alt_text"));
      } catch (Exception e) {
        MyLog.quickLog("Exception attempting to set content description for ImageFeedItem");
      }
    }
    else {
      iv_icon_img.setVisibility(View.GONE);
      iv_icon_img.setContentDescription("");
    }

    // Set Content //
    String title = (String)feedItem.getConfigValues().get("title");
    String subtitle = (String)feedItem.getConfigValues().get("subtitle");
    String contentText = (String)feedItem.getConfigValues().get("supporting_text");
    String supportingTextColor = (String)feedItem.getConfigValues().get("supporting_text_color");
    final String overlineText = (String)feedItem.getConfigValues().get("overline_text");
    final String overlineIcon = (String)feedItem.getConfigValues().get("overline_icon");
    String overlineIconColor = (String)feedItem.getConfigValues().get("overline_icon_color");
    // Falls back to the community's primary colour when overline_icon_color is not a valid colour;
    // the final copy is needed because the image callback below captures it.
    final String overlineIconColorFinal;
    if(MyMiscUtil.isValidColor(overlineIconColor)) {
      overlineIconColorFinal = overlineIconColor;
    }
    else {
      overlineIconColorFinal = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_primary);
    }
    tv_title.setText(title);
    tv_subtitle.setText(subtitle.trim());
    // Supporting text is trimmed and then rendered as HTML, so tags in the config become styled
    // spans.
    tv_supporting_text.setText(Html.fromHtml(contentText.trim()));
    tv_overline.setText(overlineText);

    // Hide / Show if Exists //
    if(title.isEmpty())
      tv_title.setVisibility(View.GONE);
    else
      tv_title.setVisibility(View.VISIBLE);
    if(subtitle.isEmpty())
      tv_subtitle.setVisibility(View.GONE);
    else
      tv_subtitle.setVisibility(View.VISIBLE);
    if(contentText.isEmpty()) {
      tv_supporting_text.setVisibility(View.GONE);
    }
    else {
      tv_supporting_text.setVisibility(View.VISIBLE);
      // A missing or non-numeric max-lines value throws here, and the line limit is then removed.
      // Zero hides the text entirely.
      try {
        String contentTextMaxLinesString = (String)feedItem.getConfigValues().get("supporting_text_max_lines");
        int contentTextMaxLines = Integer.parseInt(contentTextMaxLinesString);
        tv_supporting_text.setMaxLines(contentTextMaxLines);
        if (contentTextMaxLines == 0) {
          tv_supporting_text.setVisibility(View.GONE);
        } else {
          tv_supporting_text.setVisibility(View.VISIBLE);
        }
      } catch(Exception e) {
        tv_supporting_text.setMaxLines(Integer.MAX_VALUE);
      }
    }
    // The supporting text takes its own colour with the same white-background alpha rule, 87 on
    // white and 100 otherwise. If anything in this block throws, it keeps the colour from
    // _initThematic.
    try {
      Boolean isBgWhite = bgColor.toUpperCase().equals("#FFFFFF");
      int supportingTextAlpha = isBgWhite?87:100;
      tv_supporting_text.setTextColor(MyMiscUtil.getColorWithAlpha(supportingTextColor, supportingTextAlpha));
    } catch(Exception e) {}

    // Overline Text //
    String overlineTextColorFinal = textColor;
    try {
      // Stupid Check (Throws 'Unknown Color String' error) //
      Color.parseColor(overlineIconColorFinal);
      overlineTextColorFinal = overlineIconColorFinal;
    } catch(Exception e) {}
    // The overline row is hidden only when both its text and its icon are empty; each part then
    // shows or hides on its own.
    if(overlineText.isEmpty() && overlineIcon.isEmpty()) {
      ll_overline.setVisibility(View.GONE);
    } else {
      ll_overline.setVisibility(View.VISIBLE);

      // Overline Text //
      if (!overlineText.isEmpty()) {
        // Alpha 54 here replaces the overline alpha set in _initThematic.
        tv_overline.setTextColor(MyMiscUtil.getColorWithAlpha(overlineTextColorFinal, 54));
        tv_overline.setVisibility(View.VISIBLE);
        tv_overline.setText(overlineText);
      } else {
        tv_overline.setVisibility(View.GONE);
      }

      // Overline Icon //
      if (!overlineIcon.isEmpty()) {
        iv_overline.setVisibility(View.VISIBLE);
        // The icon arrives as a bitmap in a callback and is wrapped and tinted with the overline
        // icon colour before being set.
        MyImageParser.urlToImageCallback2(overlineIcon, new MyGlideImageParserCallback() {
          @Override
          public void onResourceReady(Bitmap bitmap) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            Drawable wrappedDrawable = MyMiscUtil.getDrawableWithTint(drawable, Color.parseColor(overlineIconColorFinal));
            iv_overline.setImageDrawable(wrappedDrawable);
          }
        });
      } else {
        iv_overline.setVisibility(View.GONE);
      }
    }

    // Favoriting //
    String favoritingEnabled = (String)feedItem.getConfigValues().get("favoriting_enabled");
    final String favoritedColor = (String)feedItem.getConfigValues().get("favorited_color");
    final String favoritedIcon = (String)feedItem.getConfigValues().get("favorited_icon");
    final String unfavoritedColor = (String)feedItem.getConfigValues().get("unfavorited_color");
    final String unfavoritedIcon = (String)feedItem.getConfigValues().get("unfavorited_icon");
    // An invalid favorited_color falls back to the primary colour when the background parses to
    // pure white, and to textColor otherwise. Here white is tested on the parsed int, unlike the
    // string test in _initThematic.
    final String favoritedColorFinal, unfavoritedColorFinal;
    if(!MyMiscUtil.isValidColor(favoritedColor)) {
      // Fall Back to Primary Color on White Background //
      favoritedColorFinal = Color.parseColor(bgColor) == Color.WHITE?
          CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_primary):
          textColor;
    }
    else {
      favoritedColorFinal = favoritedColor;
    }
    // An invalid unfavorited_color always falls back to textColor.
    if(!MyMiscUtil.isValidColor(unfavoritedColor)) {
      unfavoritedColorFinal = textColor;
    }
    else {
      unfavoritedColorFinal = unfavoritedColor;
    }
    // Only the exact string "true" enables favouriting; any other value hides the button.
    if(favoritingEnabled.equals("true")) {
      rl_favorite_button_container.setVisibility(View.VISIBLE);
      rl_favorite_button_container.setClickable(true);
      // The first icon follows the item's current state. Local resources are coloured through
      // getColoredResource, remote bitmaps are tinted with an SRC_ATOP filter, and the failure
      // drawable is shown untinted.
      if(basicFeedItem.getIsFavorited()) {
        MyImageParser.urlToImageCallback(favoritedIcon, iv_favorite_button, new MyImageParserCallback() {
          @Override
          public void onImageLoadedLocally(int resourceId) {
            Drawable drawable = MyMiscUtil.getColoredResource(resourceId, favoritedColorFinal);
            iv_favorite_button.setImageDrawable(drawable);
          }

          @Override
          public void onImageLoadedRemotely(Bitmap bitmap) {
            BitmapDrawable backgroundDrawable = new BitmapDrawable(BaseApplication.getAppContext().getResources(), bitmap);
            backgroundDrawable.setColorFilter(Color.parseColor(favoritedColorFinal), PorterDuff.Mode.SRC_ATOP);
            iv_favorite_button.setImageDrawable(backgroundDrawable);
          }

          @Override
          public void onImageLoadingFailed(Drawable drawable) {
            iv_favorite_button.setImageDrawable(drawable);
          }
        });
      }
      else {
        MyImageParser.urlToImageCallback(unfavoritedIcon, iv_favorite_button, new MyImageParserCallback() {
          @Override
          public void onImageLoadedLocally(int resourceId) {
            Drawable drawable = MyMiscUtil.getColoredResource(resourceId, unfavoritedColorFinal);
            iv_favorite_button.setImageDrawable(drawable);
          }

          @Override
          public void onImageLoadedRemotely(Bitmap bitmap) {
            Drawable drawable = new BitmapDrawable(BaseApplication.getAppContext().getResources(), bitmap);
            drawable.setColorFilter(Color.parseColor(unfavoritedColorFinal), PorterDuff.Mode.SRC_ATOP);
            iv_favorite_button.setImageDrawable(drawable);
          }

          @Override
          public void onImageLoadingFailed(Drawable drawable) {
            iv_favorite_button.setImageDrawable(drawable);
          }
        });
      }
      // Each tap flips the flag first, then swaps the icon, then sends the request. Both request
      // callbacks are empty, so a failed request leaves the flag and icon in their toggled state.
      rl_favorite_button_container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(basicFeedItem.getIsFavorited()) {
            basicFeedItem.setIsFavorited(false);
            // Update UI //
            MyImageParser.urlToImageCallback(unfavoritedIcon, iv_favorite_button, new MyImageParserCallback() {
              @Override
              public void onImageLoadedLocally(int resourceId) {
                Drawable drawable = MyMiscUtil.getColoredResource(resourceId, unfavoritedColorFinal);
                iv_favorite_button.setImageDrawable(drawable);
              }

              @Override
              public void onImageLoadedRemotely(Bitmap bitmap) {
                Drawable drawable = new BitmapDrawable(BaseApplication.getAppContext().getResources(), bitmap);
                drawable.setColorFilter(Color.parseColor(unfavoritedColorFinal), PorterDuff.Mode.SRC_ATOP);
                iv_favorite_button.setImageDrawable(drawable);
              }

              @Override
              public void onImageLoadingFailed(Drawable drawable) {
                iv_favorite_button.setImageDrawable(drawable);
              }
            });

            // Send Request //
            PageBlockModel.unfavoritePageBlock(feedItem.getPbId(), new MyRequestCallback() {
              @Override
              public void onSuccess(MyResponse response, String responseStr) {
                // N/A //
              }

              @Override
              public void onFailure(MyResponse response, IOException exception) {
                // N/A //
              }
            });
          }
          else {
            basicFeedItem.setIsFavorited(true);
            // Update UI //
            MyImageParser.urlToImageCallback(favoritedIcon, iv_favorite_button, new MyImageParserCallback() {
              @Override
              public void onImageLoadedLocally(int resourceId) {
                Drawable drawable = MyMiscUtil.getColoredResource(resourceId, favoritedColorFinal);
                iv_favorite_button.setImageDrawable(drawable);
              }

              @Override
              public void onImageLoadedRemotely(Bitmap bitmap) {
                Drawable drawable = new BitmapDrawable(BaseApplication.getAppContext().getResources(), bitmap);
                drawable.setColorFilter(Color.parseColor(favoritedColorFinal), PorterDuff.Mode.SRC_ATOP);
                iv_favorite_button.setImageDrawable(drawable);
              }

              @Override
              public void onImageLoadingFailed(Drawable drawable) {
                iv_favorite_button.setImageDrawable(drawable);
              }
            });

            // Send Request //
            PageBlockModel.favoritePageBlock(feedItem.getPbId(), new MyRequestCallback() {
              @Override
              public void onSuccess(MyResponse response, String responseStr) {
                // N/A //
              }

              @Override
              public void onFailure(MyResponse response, IOException exception) {
                // N/A //
              }
            });
          }
        }
      });
    }
    else {
      // With favouriting off, the button container is hidden.
      rl_favorite_button_container.setVisibility(View.GONE);
    }

    // Links / Buttons //
    _addLinks();

    // Set Onclick Handler (As Applicable) //
    final String link = (String)feedItem.getConfigValues().get("link");
    // A non-empty link makes the card body and outer container open it. The root is then announced
    // as one accessible element, its description built from overline and title ("News" and
    // "Update" give "News, Update"), with the inner container's children hidden from
    // accessibility.
    if(!link.isEmpty()) {
      ll_container.setClickable(true);
      rl_inner_container.setClickable(true);
      rl_inner_container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          MyLinkHelper.goToLink(link);
        }
      });
      ll_container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          MyLinkHelper.goToLink(link);
        }
      });
      rl_root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
      rl_inner_container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
      rl_root.setContentDescription(overlineText + ", " + title);
    }
    else {
      // Without a link, both containers stop taking clicks and accessibility goes back to
      // automatic, with the root's description cleared.
      rl_inner_container.setClickable(false);
      ll_container.setClickable(false);
      rl_root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
      rl_inner_container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
      rl_root.setContentDescription("");
    }
  }

  /**
   * Builds up to three link rows. Slot N is used only when link_exists_N equals "true", and each
   * of the three flags must be present. Old rows are removed first so repeated binds do not stack
   * rows, and the row container is hidden when no slot is enabled.
   */
  public void _addLinks() {
    ArrayList<CustomListRowLink> contentLinks = new ArrayList<>();
    // Link 1 //
    if(feedItem.getConfigValues().get("link_exists_1").equals("true")) {
      contentLinks.add(new CustomListRowLink(1, feedItem.getConfigValues()));
    }
    // Link 2 //
    if(feedItem.getConfigValues().get("link_exists_2").equals("true")) {
      contentLinks.add(new CustomListRowLink(2, feedItem.getConfigValues()));
    }
    // Link 3 //
    if(feedItem.getConfigValues().get("link_exists_3").equals("true")) {
      contentLinks.add(new CustomListRowLink(3, feedItem.getConfigValues()));
    }
    if(contentLinks.size() == 0) {
      ll_links.setVisibility(View.GONE);
    }
    else {
      ll_links.setVisibility(View.VISIBLE);
    }

    // Now Add All Accordingly // Todo : Find Alternative to Hard Coding Layouts //
    ll_links.removeAllViews();
    // Each row is inflated from its own layout with no parent, gets its arrow hidden, bold
    // all-caps text and a ripple, and is then appended in slot order.
    for(final CustomListRowLink customListRowLink : contentLinks) {
      View mainView = LayoutInflater.from(BaseApplication.getAppContext()).inflate(
          R.layout.misc_article_link_simple, null, false);
      RelativeLayout rl_main = (RelativeLayout)mainView.findViewById(R.id.rl_link_root);
      TextView tv_text = (TextView)mainView.findViewById(R.id.tv_link_text);
      ImageView iv_img = (ImageView)mainView.findViewById(R.id.iv_link_img);
      ImageView iv_go = (ImageView)mainView.findViewById(R.id.iv_go);
      iv_go.setVisibility(View.GONE);
      tv_text.setTypeface(MyTheme.getTypeface("Gotham-Bold.otf"));
      tv_text.setAllCaps(true);
      // "parent" uses the community's on-canvas colour, and "default" uses this card's textColor.
      // Any other value is parsed as a colour string, so it must be one Color.parseColor accepts.
      if(customListRowLink.getTextColor().equals("parent"))
        tv_text.setTextColor(CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_on_canvas));
      else if(customListRowLink.getTextColor().equals("default")) {
        tv_text.setTextColor(Color.parseColor(textColor));
      }
      else
        tv_text.setTextColor(Color.parseColor(customListRowLink.getTextColor()));
      tv_text.setText(Html.fromHtml(customListRowLink.getText()));
      // An empty image URL hides the row's image; a null URL would fail here, so link_image_url_N
      // must be present.
      if(!customListRowLink.getImageUrl().isEmpty()) {
        iv_img.setVisibility(View.VISIBLE);
        MyImageParser.urlToImageView(customListRowLink.getImageUrl(), iv_img);
      }
      else {
        iv_img.setVisibility(View.GONE);
      }
      MyMiscUtil.applyRippleEffect(rl_main);
      rl_main.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The URL is taken from the row object when the row is tapped.
          MyLinkHelper.goToLink(customListRowLink.getUrl());
        }
      });
      ll_links.addView(mainView);
    }
  }

  /*** Custom Classes ***/

  public class CustomListRowLink {
    protected String imageUrl;
    protected String text;
    protected String url;
    protected String type;
    protected String textColor;
    protected String position;

    /**
     * Leaves every field null; rows built this way would fail the getTextColor and getImageUrl
     * checks in _addLinks.
     */
    public CustomListRowLink() {

    }

    /**
     * Reads six keys suffixed with the link number: link 2 reads link_image_url_2, link_url_2,
     * link_text_2, link_type_2, link_text_color_2 and link_position_on_expand_2. Each value is
     * cast to String and stored as is, null when the key is absent.
     */
    public CustomListRowLink(int linkNumber, Map<String, Object> configValues) {
      String linkNumberStr = Integer.toString(linkNumber);
      setImageUrl((String)configValues.get("link_image_url_" + linkNumberStr));
      setUrl((String)configValues.get("link_url_" + linkNumberStr));
      setText((String)configValues.get("link_text_" + linkNumberStr));
      setType((String)configValues.get("link_type_" + linkNumberStr));
      setTextColor((String)configValues.get("link_text_color_" + linkNumberStr));
      setPosition((String)configValues.get("link_position_on_expand_" + linkNumberStr));
    }

    public String getTextColor() {
      return textColor;
    }

    public void setTextColor(String textColor) {
      this.textColor = textColor;
    }

    public String getType() {
      return type;
    }

    public void setType(String type) {
      this.type = type;
    }

    public String getImageUrl() {
      return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public String getUrl() {
      return url;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public String getText() {
      return text;
    }

    public void setText(String text) {
      this.text = text;
    }

    public String getPosition() {
      return position;
    }

    public void setPosition(String position) {
      this.position = position;
    }
  }


}
