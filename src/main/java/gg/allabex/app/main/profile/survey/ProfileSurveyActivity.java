/*
 * Runs a paged profile survey for a ProfileSystem. onCreate reads the system, an optional
 * ProfileObject, a core id and a context code from the intent, then picks which ProfileDetail
 * entries to ask about; init then builds the pager, the theme colors, the continue button and the
 * progress bar. Pages move forward through the continue button or commitAndMoveToNextPage and back
 * through the back key, and setPage keeps the progress bar in step with the pager.
 * attemptSurveySubmission posts the list, and the context code chooses both the endpoint and what
 * happens after success.
 */
package gg.allabex.app.main.profile.survey;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melnykov.fab.FloatingActionButton;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.AuthenticatedUser;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.core.User;
import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileObject;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.core.base.CoreObjectActivity;
import gg.allabex.app.main.home.HomeActivity;
import gg.allabex.app.model.LoginModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.model.ProfileSystemModel;
import gg.allabex.app.util.external.NonSwipeableViewPager;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParseCallback;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProfileSurveyActivity extends BaseActivity {

	// contexts
	public static final int CONTEXT_DEFAULT = 1;
	/**
	 * These values come from the "context" intent extra. AFTER_LOGIN narrows the survey to empty
	 * mandatory details and opens the home screen once it is submitted; EVENT_CREATION and
	 * GROUP_CREATION post to the core object creation endpoint instead.
	 */
	public static final int CONTEXT_AFTER_LOGIN = 2;
	public static final int CONTEXT_EVENT_CREATION = 3;
	public static final int CONTEXT_GROUP_CREATION = 4;

    @InjectView(R.id.nsvp_main) NonSwipeableViewPager nsvp_main;
	@InjectView(R.id.rl_top_container) RelativeLayout rl_top_container;
	@InjectView(R.id.rl_bottom_container) RelativeLayout rl_bottom_container;
	@InjectView(R.id.rl_root) RelativeLayout rl_root;
	@InjectView(R.id.iv_background) ImageView iv_background;

	@InjectView(R.id.fab_continue) FloatingActionButton fab_continue;

	@InjectView(R.id.rcpb_main) RoundCornerProgressBar rcpb_main;


	ProfileSystem profileSystem;
	ProfileObject profileObject;
	ArrayList<ProfileDetail> profileDetails;
	/**
	 * Sent as the "coreId" post pair on submission, and 0 when the intent carries no such extra.
	 */
	int coreId;

	// the context in which this activity was created
	int context = CONTEXT_DEFAULT;

	// fragment adapter
	ProfileSurveyFragmentAdapter psfa;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_survey);

		// parse the JSON strings that the user initializes this activity with
		if(!_retrieveInputs()) {
			// Finishing and returning before inject and init means init never runs with a null
			// profileSystem.
			MyLog.quickLog("Invalid inputs received when starting ProfileSurveyActivity");
			finish();
			return;
		}
		// Must follow setContentView, because the views are looked up in that layout.
		ButterKnife.inject(this);

		init();
	}

	/**
	 * Returns false when the profileSystem extra is absent or cannot be parsed. Without profileObject, an empty
	 * ProfileObject is used. coreId defaults to 0.
	 */
	protected Boolean _retrieveInputs() {
		Intent intent = getIntent();
        String profileSystemString = intent.getStringExtra("profileSystem");
		String profileObjectString = intent.getStringExtra("profileObject");
		coreId = intent.getIntExtra("coreId", 0);
		context = intent.getIntExtra("context", CONTEXT_DEFAULT);

        // a profile system must be passed for the start to be legit
        if(profileSystemString != null) {
            try {
                profileSystem = (ProfileSystem) MyJSONParse.syncParse(profileSystemString, ProfileSystem.class);
            } catch (Exception e) {
                MyLog.quickLog("ProfileSurveyActivity: Exception parsing ProfileSystem - " + e.toString());
            }
            if(profileSystem == null) {
                return false;
            }
			if(profileObjectString != null) {
				profileObject = (ProfileObject) MyJSONParse.syncParse(profileObjectString, ProfileObject.class);
			} else {
				profileObject = new ProfileObject();
			}

			// After login, only the mandatory details still empty for this profile object are
			// asked; every other context shows all details of the system.
			if(this.context == CONTEXT_AFTER_LOGIN) {
				profileDetails = ProfileModel.getEmptyMandatoryProfileDetails(profileSystem, profileObject);
			} else {
				profileDetails = profileSystem.getProfileDetails();
			}

			return true;
        } else {
			return false;
		}
	}

	private void init() {



		// setup cross-activity viewpager
		psfa = new ProfileSurveyFragmentAdapter(getSupportFragmentManager(), profileSystem, profileObject, profileDetails, coreId);
		nsvp_main.setAdapter(psfa);

		// adapt the fab depending on the position of the fragment the user is on
		nsvp_main.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i2) {

			}

			@Override
			public void onPageSelected(int i) {
				// Each selected page decides whether the activity's continue button is visible, so
				// the button follows the fragment shown and not a fixed position.
				ProfileSurveyFragment newFragment = (ProfileSurveyFragment) psfa.getItem(i);
				showFabContinueButton(newFragment.useActivityFabContinueButton());
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});

		// setup theme
		String textColorString = ProfileSystemModel.getTextColorString(profileSystem);
		String accentColorString = ProfileSystemModel.getAccentColorString(profileSystem);
		int textColorInt = Color.parseColor(textColorString);
		int accentColorInt = Color.parseColor(accentColorString);

		// insert possible background
		String bgUrl = ProfileSystemModel.getBackgroundImage(profileSystem);
		// The background color is parsed even when an image is used, but it is applied to rl_root
		// only when the URL is empty.
		int backgroundColorInt = Color.parseColor(ProfileSystemModel.getBackgroundColorString(profileSystem));
		if(!bgUrl.isEmpty()) {
			iv_background.setVisibility(View.VISIBLE);
			MyImageParser.urlToImageView(bgUrl, iv_background);
		} else {
			iv_background.setVisibility(View.GONE);
			rl_root.setBackgroundColor(backgroundColorInt);
		}

		// adjust fab
		fab_continue.setColorNormal(accentColorInt);
		// The pressed and ripple shades are the accent color shifted by -10 and +10 through
		// getLighterColor.
		fab_continue.setColorPressed(MyMiscUtil.getLighterColor(accentColorInt, -10));
		fab_continue.setColorRipple(MyMiscUtil.getLighterColor(accentColorInt, 10));

		// setup rounded bar
		rcpb_main.setProgressBackgroundColor(MyMiscUtil.getColorWithAlpha(textColorString, 24));
		rcpb_main.setProgressColor(textColorInt);

		fab_continue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextPage();

			}
		});
		// The maximum equals the page count while setPage stores pageIndex + 1, so with 5 pages,
		// index 2 shows 3 of 5 and the last page fills the bar.
		rcpb_main.setMax(psfa.getCount());

	}

	/*
	Replaces the ProfileDetail with the same id in the list by the given one, refreshes the adapter and moves to the next page.
	 */
	public void commitAndMoveToNextPage(ProfileDetail profileDetail) {
		// Every entry with a matching id is replaced, not only the first; if no id matches, the
		// list stays unchanged but the pager still refreshes and advances.
		for(int i = 0; i < profileDetails.size(); i++) {
			if(profileDetails.get(i).getId() == profileDetail.getId()) {
				profileDetails.set(i, profileDetail);
			}
		}
		psfa.notifyDataSetChanged();
		nextPage();
	}

	public void nextPage() {
		setPage(nsvp_main.getCurrentItem() + 1);
	}

	/**
	 * nextPage and previousPage both go through here, so the bar and the pager always receive the
	 * same index.
	 */
	public void setPage(int pageIndex) {
		rcpb_main.setProgress(pageIndex + 1);
		nsvp_main.setCurrentItem(pageIndex);

	}

	protected void previousPage() {
		setPage(nsvp_main.getCurrentItem() - 1);
	}

	protected void showFabContinueButton(Boolean show) {
		if(show) {
			fab_continue.setVisibility(View.VISIBLE);
		} else {
			fab_continue.setVisibility(View.GONE);
		}
	}

	/**
	 * Event and group creation go to CREATE_CORE_OBJECT, and every other context posts the edited
	 * details for coreId to SUBMIT_PROFILE_DETAILS_FOR_CORE. A serialization error is logged and
	 * nothing is sent; a network failure only shows a toast and leaves the activity open.
	 */
	public void attemptSurveySubmission() {

		// handle event and group creation surveys separately
        if(this.context==CONTEXT_EVENT_CREATION || this.context==CONTEXT_GROUP_CREATION) {
			attemptEventOrGroupCreationSurveySubmission();
        } else {
			// here we are in a normal coreObject profile survey context if we get to this point

			ObjectMapper mapper = new ObjectMapper();
			String profileDetailsString = null;
			try {
				profileDetailsString = MyJSONWrite.writeAsString(profileDetails);
			} catch (Exception e) {
				MyLog.quickLog(e.toString());
				return;
			}

			Map<String, String> postPairs = new HashMap<String, String>();
			postPairs.put("coreId", Integer.toString(coreId));
			postPairs.put("profileDetailsString", profileDetailsString);

			MyRequestHelper mrh = new MyRequestHelper();
			mrh.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.SUBMIT_PROFILE_DETAILS_FOR_CORE)).setPostPairs(postPairs).request(new MyRequestCallback() {
				@Override
				public void onFailure(MyResponse myResponse, IOException e) {
					MyLog.quickToast("Something went wrong, are you sure you're connected to the internet?");
				}

				@Override
				public void onSuccess(MyResponse myResponse, final String response) {
					MyJSONParse.asyncParse(response, ProfileObject.class, new MyJSONParseCallback() {
						@Override
						public void onParseFinished(Object profileObject) {
							ProfileObject newProfileObject = (ProfileObject) profileObject;

							// attempt to update whatever AuthenticatedUser is in memory... should be the same user
							AuthenticatedUser au = MyMemory.getAuthenticatedUser();
							// The returned profile replaces the user's core profile only when the
							// user has none or the ids match, and only then is the updated
							// AuthenticatedUser passed to LoginModel.
							User user = au.getUser();

							// if the user has no profile currently, treat this one as theirs
							if (user.getCoreProfile() == null || user.getCoreProfile().getId() == newProfileObject.getId()) {
								user.setCoreProfile(newProfileObject);
								au.setUser(user);
								LoginModel.updateCurrentAuthenticatedUser(au, (BaseApplication) getApplication());
							}



							// in the default context, just close the survey
							if (context == CONTEXT_DEFAULT) {
								ProfileSurveyActivity.this.finish();
								return;
							}

							// Any context value other than DEFAULT and AFTER_LOGIN leaves the
							// activity open after a successful submission.
							if (context == CONTEXT_AFTER_LOGIN) {
								// if this was the profile creation, move out and into the home user context
								HomeActivity.start(ProfileSurveyActivity.this);
								ProfileSurveyActivity.this.finish();
							}

						}
					});

				}
			});
		}
	}

	/**
	 * Posts the serialized details under the "profileDetails" key, where the core profile path
	 * uses "profileDetailsString", together with the community id held in MyMemory and a type of
	 * "event" or "group" taken from the context. Once the response parses as a CoreObject, that
	 * object is opened and this activity finishes, so going back from it does not return to the
	 * survey.
	 */
	public void attemptEventOrGroupCreationSurveySubmission() {

		String profileDetailsString = null;
		try {
			profileDetailsString = MyJSONWrite.writeAsString(profileDetails);
		} catch (Exception e) {
			MyLog.quickLog(e.toString());
			return;
		}
		String communityIdString = Integer.toString(MyMemory._getCommunityId());
		String type = (context==CONTEXT_EVENT_CREATION)? "event" : "group";

		MyRequestHelper mrh = new MyRequestHelper();
		Map<String, String> postPairs = new HashMap<String, String>();
		postPairs.put("profileDetails", profileDetailsString);
		postPairs.put("communityId", communityIdString);
		postPairs.put("type", type);
		mrh.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.CREATE_CORE_OBJECT)).setPostPairs(postPairs).request(new MyRequestCallback() {
			@Override
			public void onFailure(MyResponse myResponse, IOException e) {
				MyLog.quickToast("Something went wrong, are you sure you're connected to the internet?");
			}

			@Override
			public void onSuccess(MyResponse myResponse, String response) {
				MyJSONParse.asyncParse(response, CoreObject.class, new MyJSONParseCallback() {
					@Override
					public void onParseFinished(Object parsed) {
						CoreObject newCoreObject = (CoreObject) parsed;

						// we've just created a coreObject, so open it
						CoreObjectActivity.openForCoreObject(newCoreObject, ProfileSurveyActivity.this);
						ProfileSurveyActivity.this.finish();
					}
				});

			}
		});

	}

	/**
	 * Back steps to the previous page instead of leaving, so previousPage is never asked for index
	 * -1 from here; only on page 0 does the activity handle back as usual.
	 */
	@Override
	public void onBackPressed() {

		// if we're not on the first page, we can go back
		if(nsvp_main.getCurrentItem() != 0) {
			previousPage();
			return;
		}

		// otherwise, if we're on the first page, handle back press as usual
		super.onBackPressed();
	}

	protected void saveAndExit() {

	}
}
