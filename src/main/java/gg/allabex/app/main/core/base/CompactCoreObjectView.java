package gg.allabex.app.main.core.base;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

/**
 * View for displaying a CoreObject. Simply pass in the data with someCoreObjectView.initWithCoreObject(someCoreObject)
 * and the view should take care of the rest
 */

public class CompactCoreObjectView extends RelativeLayout{

  //Views
  @InjectView(R.id.rl_root) RelativeLayout rl_root;
  @InjectView(R.id.cv_root) CardView cv_root;
  @InjectView(R.id.rl_main) RelativeLayout rl_main;

  @InjectView(R.id.wyaiv_avatar_post_header) WyaImageView wyaiv_avatar_post_header;
  @InjectView(R.id.tv_display_name) WyaTextView wyatv_display_name;
  @InjectView(R.id.tv_display_subtitle) TextView tv_display_subtitle;

  //Core object
  protected CoreObject coreObject;

  public CompactCoreObjectView(Context context) {
    super(context);
    init();
  }

  public CompactCoreObjectView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CompactCoreObjectView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  protected void init() {
    // The layout must be inflated before injection, because the injector looks up the views by id
    // in the inflated children.
    inflate(getContext(), R.layout.misc_compact_core_object_view, this);
    ButterKnife.inject(this);
    // Runs after injection because it styles the injected views.
    _initThematic();
  }

  /**
   * Once a core object has been set on the view, grab its data and sync the UI state
   */
  protected void onCoreObjectUpdated(){

    //Get the profile model to use
    ProfileSystem ps = MyMemory.getProfileSystemForType(coreObject.getCoreType());

    //Set display name
    String displayName = ProfileModel.getDisplayName(coreObject.getCoreProfile(), ps);
    wyatv_display_name.setText(displayName);

    //Set title image
    String avatarUrl = ProfileModel.getAvatar(coreObject.getCoreProfile(), ps);
    // With no avatar URL the image view is left as it was, so a reused view can keep a previous
    // avatar.
    if(avatarUrl != null) {
      MyImageParser.urlToImageView(MyImageUrlModifierModel.getThumbnailUrl(avatarUrl),
          wyaiv_avatar_post_header);
    }

    //Set subtitle
    String subtitle = CoreObjectModel.getCoreObjectSubtitle(coreObject);
    //Make invisible if no subtitle was set
    if(subtitle == null || subtitle.isEmpty()) {
      // GONE rather than INVISIBLE, so the empty subtitle takes up no room in the layout.
      tv_display_subtitle.setVisibility(View.GONE);
    }
    else {
      tv_display_subtitle.setText(subtitle);
      tv_display_subtitle.setVisibility(View.VISIBLE);
    }

    //on click
    rl_main.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reads the field at click time, so a later setCoreObject without a refresh sends the
        // click to the new object.
        CoreObjectActivity.openForCoreObject(coreObject, getContext());
      }
    });

  }

  /**
   * Setup UI elements according to our active MyTheme
   */
  protected void _initThematic(){

    //Fetch typefaces
    Typeface boldTF = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
    Typeface regularTF = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);

    //Set typefaces
    wyatv_display_name.setTypeface(boldTF);
    tv_display_subtitle.setTypeface(regularTF);

    //Apply palette
    cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));

    //Apply font sizes
    final int MAX_BIG_TEXT = 18;
    final int MAX_SMALL_TEXT = 12;

    wyatv_display_name.setTextSize(MAX_BIG_TEXT);

    tv_display_subtitle.setTextSize(MAX_SMALL_TEXT);

    //Apply text colors
    wyatv_display_name.setTextColor(MyMiscUtil.getColorWithAlpha(
        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
    tv_display_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(
        MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 54));

    //Apply ripple effect
    MyMiscUtil.applyRippleEffect(rl_main);
  }

  @SuppressWarnings("unused")
  public void initWithCoreObject(CoreObject coreObject){
    // The object must be set first and must not be null, since onCoreObjectUpdated dereferences it
    // straight away.
    setCoreObject(coreObject);
    onCoreObjectUpdated();
  }

  public CoreObject getCoreObject() {
    return coreObject;

  }

  /**
   * Only stores the object and does not refresh the UI; use initWithCoreObject to do both.
   */
  public void setCoreObject(CoreObject coreObject) {
    this.coreObject = coreObject;
  }

}
