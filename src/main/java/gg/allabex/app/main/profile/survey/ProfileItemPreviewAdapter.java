/*
 * Shows a list of ProfileDetail entries as preview rows in a RecyclerView, with one row per entry
 * holding its name, its short description and an optional icon. The enclosing adapter holds the
 * list, the ProfileSystem whose text color tints every row, and the fragment whose activity
 * supplies the Context for row animations. Each row slides up the first time its position is
 * bound, with a delay that grows with the position, until stopAssigningAnimations turns this off.
 */
package gg.allabex.app.main.profile.survey;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gg.allabex.app.R;
import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

import java.util.ArrayList;

public class ProfileItemPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	// this is what we'll actually show the user
	ArrayList<ProfileDetail> profileDetails;
	ProfileSurveyStartFragment profileSurveyStartFragment;
	ProfileSystem profileSystem;

	// anim stuff
	private int lastPosition = -1;
	/**
	 * Checked on every bind; after stopAssigningAnimations sets it to false, later binds start no
	 * new animation.
	 */
	Boolean assignAnimations = true;

	public ProfileItemPreviewAdapter(ProfileSystem profileSystem, ArrayList<ProfileDetail> profileDetails, ProfileSurveyStartFragment profileSurveyStartFragment) {
		this.profileSystem = profileSystem;
		this.profileDetails = profileDetails;
		this.profileSurveyStartFragment = profileSurveyStartFragment;
	}

	private ArrayList<ProfileDetail> getProfileDetailsToShow() {
		return this.profileDetails;
	}

	@Override
	public int getItemCount() {
		return getProfileDetailsToShow().size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		View view = LayoutInflater.from(context).inflate(R.layout.misc_profile_detail_preview_row, parent, false);
		return new ProfileDetailViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

		ProfileDetailViewHolder profileDetailViewHolder = (ProfileDetailViewHolder) holder;

		final ProfileDetail profileDetail = getProfileDetailsToShow().get(i);
		profileDetailViewHolder.tv_name.setText(profileDetail.getConfigValue("name"));
		profileDetailViewHolder.tv_short_description.setText(profileDetail.getConfigValue("short_description"));

		// Both branches set visibility because holders are recycled, so without the VISIBLE branch
		// a row reusing a holder whose icon had been hidden would stay without an icon.
		if(!profileDetail.getConfigValue("icon").isEmpty()) {
			profileDetailViewHolder.iv_icon.setVisibility(View.VISIBLE);
			MyImageParser.urlToImageView(profileDetail.getConfigValue("icon"), profileDetailViewHolder.iv_icon);
		} else {
			profileDetailViewHolder.iv_icon.setVisibility(View.GONE);
		}


		// hide divider if we're the last item
		if( i == getProfileDetailsToShow().size() - 1) {
			profileDetailViewHolder.v_divider.setVisibility(View.GONE);
		} else {
			// Reset explicitly because a recycled holder may have been the last row earlier; with
			// 3 entries, positions 0 and 1 show the divider and position 2 hides it.
			profileDetailViewHolder.v_divider.setVisibility(View.VISIBLE);
		}

		if(assignAnimations) {
			setAnimation(profileDetailViewHolder.rl_container, i);
		}

	}

	public void stopAssigningAnimations() {
		this.assignAnimations = false;
	}

	/**
	 * Animates only positions beyond the highest one animated so far, and lastPosition starts at
	 * -1 so that position 0 qualifies. If rows 0, 1 and 2 are bound in turn, their start offsets
	 * are 0, 100 and 200 ms and lastPosition ends at 2, so row 1 is not animated again when it is
	 * bound later.
	 */
	private void setAnimation(View viewToAnimate, int position) {
		// If the bound view wasn't previously displayed on screen, it's animated
		if (position > lastPosition) {
			// The fragment's activity is the Context here, so the fragment must be attached
			// whenever a row is bound.
			Animation animation = AnimationUtils.loadAnimation(profileSurveyStartFragment.getActivity(), R.anim.anim_slide_up);
			animation.setStartOffset(position * 100);
			animation.setInterpolator(new MaterialInterpolator());
			viewToAnimate.startAnimation(animation);
			lastPosition = position;
		}
	}


	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		ProfileDetailViewHolder comment_viewHolder = (ProfileDetailViewHolder) holder;
		// Stops any slide still attached to the row, so a holder that is reused later does not
		// carry the old animation to another position.
		comment_viewHolder.rl_container.clearAnimation();
	}

	/**
	 * Non-static so that the constructor can read profileSystem from the enclosing adapter;
	 * typefaces and colors are set once per holder, while the content of each row is set in
	 * onBindViewHolder.
	 */
	public class ProfileDetailViewHolder extends RecyclerView.ViewHolder {

		RelativeLayout rl_container;
		ImageView iv_icon;
		TextView tv_name, tv_short_description;
		View v_divider;

		public ProfileDetailViewHolder(View itemView) {
			super(itemView);
			rl_container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
			iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			tv_short_description = (TextView) itemView.findViewById(R.id.tv_short_description);
			v_divider = itemView.findViewById(R.id.v_divider);

			String mainTextColorString = profileSystem.getConfigValue("text_color");

			// set up typefaces
			Typeface headingsTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM);
			Typeface mainTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);

			tv_name.setTypeface(headingsTypeface);
			tv_short_description.setTypeface(mainTypeface);

			// All three colors come from the same text_color value and differ only in the alpha
			// argument: 87 for the name, 54 for the description and 12 for the divider.
			tv_name.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(mainTextColorString,87)));
			tv_short_description.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(mainTextColorString, 54)));
			v_divider.setBackgroundColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(mainTextColorString, 12)));
		}
	}

}
