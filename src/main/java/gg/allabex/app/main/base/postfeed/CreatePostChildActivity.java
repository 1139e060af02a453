/*
 * Lets the signed-in user write a reply to an existing post, whose id arrives as the intent extra
 * inResponseToPId. onCreate sets the layout, reads that id, then binds and styles the toolbar, the
 * text box, the action button and a header previewing the user as author. Pressing the button
 * cleans the text, hides the button behind a mask and sends the child post. The screen closes only
 * when the server's reply parses as a Post; otherwise the mask is removed, the button comes back
 * and a toast is shown where a message is available.
 */
package gg.allabex.app.main.base.postfeed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melnykov.fab.FloatingActionButton;
import com.ocpsoft.pretty.time.PrettyTime;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.Post;
import gg.allabex.app.core.core.User;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.model.PostModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyAnimationHelper;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.view.WyaImageView;
import gg.allabex.app.view.WyaTextView;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

public class CreatePostChildActivity extends BaseActivity {
	
	String text = "";
	int inResponseToPId; // this is the pId of the post this is in response to
	
	/**
	 * Filled by ButterKnife.inject in init through CreatePostChildActivity$$ViewInjector. Every
	 * field here is null before that call, and each id must exist in activity_create_post_child.
	 */
	@InjectView(R.id.tb_create_post_child)
	Toolbar tb_create_post_child;
	@InjectView(R.id.ll_container)
	LinearLayout ll_container;
	@InjectView(R.id.et_text)
	EditText et_text;
	@InjectView(R.id.v_et_text_bottom_line)
	View v_et_text_bottom_line;
	@InjectView(R.id.rl_tb_create_post_child)
	RelativeLayout rl_tb_create_post_child;
	@InjectView(R.id.rl_toolbar_logo)
	RelativeLayout rl_toolbar_logo;
	@InjectView(R.id.iv_toolbar_logo)
	ImageView iv_toolbar_logo;
	@InjectView(R.id.tv_toolbar_title_text)
	TextView tv_toolbar_title_text;
	@InjectView(R.id.fab_create_post_child)
	FloatingActionButton fab_create_post_child;
	@InjectView(R.id.cpb_loading)
	CircularProgressBar cpb_loading;
	@InjectView(R.id.v_mask)
	View v_mask;
	@InjectView(R.id.sv_container)
	ScrollView sv_container;
	@InjectView(R.id.rl_avatar_container)
	RelativeLayout rl_avatar_container;
	@InjectView(R.id.wyaiv_avatar_post_child)
	WyaImageView wyaiv_avatar_post_child;
	@InjectView(R.id.wyatv_display_name)
	WyaTextView wyatv_display_name;
	@InjectView(R.id.tv_display_subtitle)
	TextView tv_display_subtitle;
	@InjectView(R.id.tv_timestamp)
	TextView tv_timestamp;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before init, since the injector looks the ids up in this
		// content view. _handleInputs runs first so inResponseToPId is set before the button can
		// submit.
		setContentView(R.layout.activity_create_post_child);
		_handleInputs();
		init();
	}
	
	/**
	 * handles any inputs passed in from the previous activity
	 */
	protected void _handleInputs() {
		// The launching intent must carry extras, as getExtras gives null when it has none. A
		// missing key reads as 0 rather than failing.
		inResponseToPId = getIntent().getExtras().getInt("inResponseToPId");
	}
	
	protected void init() {
		// Binding comes first because every helper below dereferences the injected fields.
		ButterKnife.inject(this);
		_initToolbar();
		// Besides the text box, this helper also colors the button and the progress spinner.
		_initPostTextEditText();
		
		fab_create_post_child.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSubmitPostChild();
			}
		});
		
		_initCoreObjectHeaderView();
	}
	
	/**
	 * initializes wya_coreobject_header_view
	 */
	protected void _initCoreObjectHeaderView() {
		Typeface typeface_bold = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
		Typeface typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
		MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);
		
		tv_timestamp.setTypeface(typeface);
		wyatv_display_name.setTypeface(typeface_bold);
		tv_display_subtitle.setTypeface(typeface);
		
		wyatv_display_name.setTextSize(16);
		tv_display_subtitle.setTextSize(14);
		tv_timestamp.setTextSize(14);
		
		// Name and subtitle share the alpha value 87, while the timestamp gets the lower value 24.
		// All three start from the same on-canvas palette color.
		wyatv_display_name.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
		tv_timestamp.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 24));
		tv_display_subtitle.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 87));
		
		// The header previews the author of the reply, which is the authenticated user. The
		// profile system picked by that user's core type decides how name and avatar are read from
		// the profile.
		User authenticatedUser = MyMemory.getAuthenticatedUser().getUser();
		ProfileSystem authenticatedUserProfileSystem = ProfileModel.getProfileSystemForCoreType(authenticatedUser.getCoreType());
		
		String displayName = ProfileModel.getDisplayName(authenticatedUser.getCoreProfile(), authenticatedUserProfileSystem);
		wyatv_display_name.setText(displayName);
		
		String avatarUrl = ProfileModel.getAvatar(authenticatedUser.getCoreProfile(), authenticatedUserProfileSystem);
		// With no avatar URL nothing is loaded, but the user object is still attached to the image
		// view below.
		if (avatarUrl != null) {
			MyImageParser.urlToImageView(MyImageUrlModifierModel.getThumbnailUrl(avatarUrl), wyaiv_avatar_post_child);
		}
		wyaiv_avatar_post_child.setCoreObject(authenticatedUser);
		
		// Fixed text: nothing here reads the user's actual points.
		tv_display_subtitle.setText("0 points");
		
		// The timestamp is the moment the screen was built, formatted relative to now by
		// PrettyTime. It is not updated while the screen stays open.
		PrettyTime pt = new PrettyTime();
		Date date = new Date();
		String dateTimeString = pt.format(date);
		tv_timestamp.setText(dateTimeString);
	}
	
	
	/**
	 * submit post to server, finish activity if successful
	 */
	protected void onSubmitPostChild() {
		// For example "  hi\n\n\nthere \n" becomes "hi\nthere". A line holding only spaces breaks
		// the run, so "\n \n" is kept as it is.
		String postText = et_text.getText().toString().trim().replaceAll("\n\n+", "\n"); // always remove surrounding whitespace and collapse multiple newlines
		
		// Input made only of spaces and newlines is empty after trimming, so it is rejected here
		// and nothing is sent.
		if (postText.isEmpty()) {
			MyLog.quickToast("Cannot submit an empty post");
		} else {
			// hide the fab
			Animation animation = new MyAnimationHelper(CreatePostChildActivity.this)
				.setAnimationResouce(R.anim.anim_shrink_to_center)
				.setAnimationInterpolator(new MaterialInterpolator())
				.getAnimation();
			// The button is hidden only once the shrink finishes, so the animation stays visible.
			// INVISIBLE keeps the button's place in the layout.
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					fab_create_post_child.setVisibility(View.INVISIBLE);
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
			});
			fab_create_post_child.startAnimation(animation);
			
			// show the mask, then create the post and submit it to the server
			v_mask.setVisibility(View.VISIBLE);
			// The child post is built from the cleaned text, the author's core id, the parent's
			// pId and two empty maps. The call returns at once, and the outcome arrives in one of
			// the two callbacks below.
			PostModel.submitPostToServer(PostModel.createPostChild(postText, MyMemory.getAuthenticatedUser().getUser().getCoreId(), inResponseToPId, new HashMap<String, String>(), new HashMap<String, String>()), new MyRequestCallback() {
				@Override
				public void onSuccess(MyResponse response, final String jsonString) {
					// A successful request is not enough on its own: the body is parsed as a Post,
					// and only a successful parse counts as a created post.
					MyJSONParse.asyncParse(jsonString, Post.class, new MyAdvancedJSONParseCallback() {
						@Override
						public void onParseFinished(Object object) {
							MyLog.quickToast("Success.");
							// The parsed Post is not used; closing the screen is the whole success
							// path.
							finish();
						}

						@Override
						public void onParseFailed(Exception e) {
							// the response is an error message: restore the fab and show it
							v_mask.setVisibility(View.GONE);
							Animation animation = new MyAnimationHelper(CreatePostChildActivity.this)
								.setAnimationResouce(R.anim.anim_grow_from_center)
								.setAnimationInterpolator(new MaterialInterpolator())
								.getAnimation();
							// Made visible before the grow animation starts, undoing the INVISIBLE
							// set after the shrink.
							fab_create_post_child.setVisibility(View.VISIBLE);
							fab_create_post_child.startAnimation(animation);
							
							Gson gson = new Gson();
							try {
								// The error body is expected to be a single JSON string. Any other
								// shape throws and is only logged, so the user gets no message
								// beyond the restored button.
								String errorString = gson.fromJson(jsonString, String.class);
								MyLog.quickToast(errorString);
							} catch (JsonSyntaxException jse) {
								MyLog.quickLog("Could not parse create post child response.");
							}
						}
					});
				}

				@Override
				public void onFailure(MyResponse response, IOException e) {
					// the request failed: restore the fab as above and tell the user
					v_mask.setVisibility(View.GONE);
					Animation animation = new MyAnimationHelper(CreatePostChildActivity.this)
						.setAnimationResouce(R.anim.anim_grow_from_center)
						.setAnimationInterpolator(new MaterialInterpolator())
						.getAnimation();
					fab_create_post_child.setVisibility(View.VISIBLE);
					fab_create_post_child.startAnimation(animation);
					
					MyLog.quickToast("Something went wrong. Are you connected to the internet?");
				}
			});
		}
	}
	
	protected void _initToolbar() {
		// Makes this toolbar the activity's action bar before the padding and colors below are
		// applied to it.
		setSupportActionBar(tb_create_post_child);
		
		// set toolbar padding
		tb_create_post_child.setPadding(0, MyMiscUtil.getStatusBarHeight(), 0, 0);
		
		// toolbar color setup
		tb_create_post_child.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
		
		// setup toolbar icon color
		Drawable arrow_back_white = MyMiscUtil.getDrawableWithTint(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp), MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
		// The back arrow shown in the logo slot is tinted with the on-primary palette color, the
		// same color as the title text, against the primary background set above.
		iv_toolbar_logo.setImageDrawable(arrow_back_white);
		
		// safe to use API 11+ features on devices API 11+
		if (Build.VERSION.SDK_INT >= 11) {
			// setup selectable item background
			TypedValue outValue = new TypedValue();
			// Resolves the theme's selectableItemBackground to a resource id, with resolveRefs
			// true following references. It uses the application context's theme rather than this
			// activity's.
			BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
			rl_toolbar_logo.setBackgroundResource(outValue.resourceId);
		}
		
		tv_toolbar_title_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE));
		tv_toolbar_title_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
		tv_toolbar_title_text.setText(MyCommunityConfig.getString(R.string.core_cosmetic_other_create_post_child_create_post_child_activity_toolbar_title));
		
		// The logo area acts as a back button: it closes the screen without submitting, and the
		// typed text is not kept.
		rl_toolbar_logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	protected void _initPostTextEditText() {
		et_text.setHint(MyCommunityConfig.getString(R.string.core_cosmetic_other_create_post_child_create_post_child_activity_edit_text_post_text_hint));
		
		// The button takes the accent color, and so does the progress spinner below.
		MyMiscUtil.setFabColor(fab_create_post_child, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
		
		// setup progress bar color
		cpb_loading.setIndeterminateDrawable(new CircularProgressDrawable
			.Builder(this)
			.color(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent))
			.sweepSpeed(1f)
			.style(CircularProgressDrawable.STYLE_ROUNDED)
			.build());
		
		// setup editText color
		et_text.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));
		// The scroll view behind uses the darker canvas color while the text box uses plain
		// canvas. The line under the text box is the on-canvas color at alpha value 12.
		sv_container.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas_dark));
		v_et_text_bottom_line.setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 12));
		
		et_text.setTypeface(MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE));
		et_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas));
	}
}
