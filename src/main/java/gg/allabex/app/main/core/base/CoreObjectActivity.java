/*
 * Hosts the shared screen for a user, group, event, tournament or set: a themed toolbar, a loading
 * bar and a swipeable tab pager of fragments. onCreate takes the object from the intent extras or
 * deep-link extras, styles the toolbar, and then requests the object with a list of extra detail
 * keys. The parsed reply replaces coreObject and goes to every registered tab fragment along with
 * the request key. Tabs are registered through initializeCoreObjectFragments, whose list the pager
 * adapter shares. Static helpers start the screen that matches an object's type and pass the
 * object as a JSON extra.
 */
package gg.allabex.app.main.core.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.astuetz.PagerSlidingTabStrip;
import com.felipecsl.asymmetricgridview.library.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.core.Event;
import gg.allabex.app.core.core.Group;
import gg.allabex.app.core.core.Set;
import gg.allabex.app.core.core.Tournament;
import gg.allabex.app.core.core.User;
import gg.allabex.app.main.base.base.IconFragment;
import gg.allabex.app.main.core.event.EventActivity;
import gg.allabex.app.main.core.group.GroupActivity;
import gg.allabex.app.main.core.set.SetActivity;
import gg.allabex.app.main.core.tournament.TournamentActivity;
import gg.allabex.app.main.core.user.UserActivity;
import gg.allabex.app.main.profile.openselect.OpenSelectOption;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.model.PulseModel;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import me.grantland.widget.AutofitHelper;

//base activity for the core object screens (user, group, event, tournament, set)
public class CoreObjectActivity extends BaseActivity
{
  // GENERAL

  protected CoreObject coreObject;

  //TOP CARD
  @InjectView(R.id.rl_toolbar_core_object)
  protected RelativeLayout rl_toolbar_core_object;
  @InjectView(R.id.psts_core_object)
  protected PagerSlidingTabStrip psts_core_object;
  @InjectView(R.id.rl_toolbar_logo)
  protected RelativeLayout rl_toolbar_logo;
  @InjectView(R.id.iv_toolbar_logo)
  protected ImageView iv_toolbar_logo;
  @InjectView(R.id.tv_toolbar_title)
  protected TextView tv_toolbar_title;
  @InjectView(R.id.spb_loading)
  protected SmoothProgressBar spb_loading;

  //TABS
  @InjectView(R.id.vp_core_object)
  protected ViewPager vp_core_object;
  /**
   * Created in initializeCoreObjectFragments and null until then, so addCoreObjectFragment needs
   * that call to have run first.
   */
  CoreObjectFragmentPagerAdapter cofpa;
  /**
   * Fragments that receive every refreshed core object; it starts empty, so a reply that arrives
   * before tabs are set up reaches no fragment.
   */
  ArrayList<CoreObjectFragment> coreObjectFragments = new ArrayList<>();

  /**
   * Request key sent with the first load from onCreate and handed unchanged to each fragment along
   * with the reply.
   */
  public static final String KEY_CORE_OBJECT_WITH_DETAILS_INITIAL_REQUEST = "KEY_CORE_OBJECT_WITH_DETAILS_INITIAL_REQUEST";

  // STANDARD INITIALIZATION METHODS
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_core_object);
    ButterKnife.inject(this);

    // This may call finish() for a bad deep link and leave coreObject unset; the isFinishing check
    // skips the toolbar setup and the request, which reads coreObject's id.
    _handleInputs();
    if (isFinishing())
      return;
    _initToolbar();

    refreshCoreObjectWithDetails(initialRequestOtherDetailKeys(), KEY_CORE_OBJECT_WITH_DETAILS_INITIAL_REQUEST);
  }

  /**
   * Shows the loading bar, fetches the object by the current coreObject's id with the given detail
   * keys, parses the reply asynchronously, and passes the result with requestKey to
   * onUpdatedCoreObjectReceived. coreObject must already be set.
   */
  protected void refreshCoreObjectWithDetails(ArrayList<String> otherDetailKeys, String requestKey)
  {
    setLoading(true);
    CoreObjectModel.getCoreObjectWithDetails(coreObject.getCoreId(), otherDetailKeys, new MyRequestCallback()
    {
      @Override
      public void onFailure(MyResponse response, IOException e)
      {
        // A network failure only hides the loading bar; coreObject and the fragments keep their
        // current data.
        setLoading(false);
      }

      @Override
      public void onSuccess(MyResponse response, final String responseString)
      {
        //check status in case activity has been exited
        if (!activityIsRunning)
          return;

        setLoading(false);
        MyJSONParse.asyncParse(responseString, CoreObject.class, new MyAdvancedJSONParseCallback()
        {
          @Override
          public void onParseFinished(Object object)
          {
            final CoreObject coreObjectReceived = (CoreObject) object;
            onUpdatedCoreObjectReceived(coreObjectReceived, requestKey);
          }

          @Override
          public void onParseFailed(Exception e)
          {
            //if all parsing fails, try parsing error message:
            try
            {
              // A reply that is not a core object may be a bare JSON string, such as an error
              // message; Gson reads it as a String and shows it as a toast, and anything else only
              // writes a log line.
              MyLog.quickToast(new Gson().fromJson(responseString, String.class));
            }
            catch (JsonSyntaxException jse)
            {
              MyLog.quickLog("Could not parse core object response.");
            }
          }
        });
      }
    });
  }

  @Override
  public void setLoading(Boolean loading)
  {
    // The Boolean is unboxed here, so a null argument throws.
    if (loading)
      spb_loading.progressiveStart();
    else
      spb_loading.progressiveStop();
  }

  //stores the refreshed core object and passes it on to the tab fragments
  protected void onUpdatedCoreObjectReceived(CoreObject coreObject, String requestKey)
  {
    // The held object is replaced first, so later reads of coreObject, such as the id used by the
    // next refresh, see the new one.
    this.coreObject = coreObject;

    // Each fragment gets the same object and key, in the order the fragments sit in the list.
    for (CoreObjectFragment framgnet : coreObjectFragments)
      framgnet.onUpdatedCoreObjectReceived(coreObject, requestKey);

    //TOOLBAR INIT
    if (coreObject.getCoreProfile() != null)
      tv_toolbar_title.setText(gg.allabex.app.model.ProfileModel.getDisplayName(coreObject.getCoreProfile(), MyMemory.getProfileSystemForType(coreObject.getCoreType())));

    boolean currentCoreObjectIsPulsing = PulseModel.isCoreObjectPulsing(coreObject);
  }

  /**
   * Detail keys requested on the first load. When the shown object's id equals the current core id
   * from MyMemory, the list ends with full_profile and has nine keys; otherwise it has eight.
   */
  protected ArrayList<String> initialRequestOtherDetailKeys()
  {
    ArrayList<String> initialKeys = new ArrayList<>();

    initialKeys.add("counts");
    initialKeys.add("interaction_options");
    initialKeys.add("to_feed");
    initialKeys.add("guide_feed");
    initialKeys.add("details");
    initialKeys.add("subtitle");
    initialKeys.add("relationships_with_current_user");
    initialKeys.add("pulse_data");
    if (coreObject != null && coreObject.getCoreId() == MyMemory.getCurrentCoreId())
      initialKeys.add("full_profile");

    return initialKeys;
  }

  /**
   * Starts the screen that matches the object's type and writes the object as JSON under the extra
   * key that _handleInputs reads. NEW_TASK is set because the context can be the application
   * context, as in openForCoreIdAndType, and Android requires that flag to start an activity from
   * a non-activity context. Type matching is exact and case-sensitive. OPEN_SELECT_OPTION opens
   * the option's link instead, and any other type only logs a warning.
   */
  public static void openForCoreObject(CoreObject coreObject, Context context)
  {
    String coreType = coreObject.getCoreType();

    if (coreType.equals("USER"))
    {
      Intent coreIntent = new Intent(context, UserActivity.class);
      coreIntent.putExtra("userJsonString", MyJSONWrite.writeAsString(coreObject));
      coreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(coreIntent);
    }
    else if (coreType.equals("EVENT"))
    {
      Intent coreIntent = new Intent(context, EventActivity.class);
      coreIntent.putExtra("eventJsonString", MyJSONWrite.writeAsString(coreObject));
      coreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(coreIntent);
    }
    else if (coreType.equals("GROUP"))
    {
      Intent coreIntent = new Intent(context, GroupActivity.class);
      coreIntent.putExtra("groupJsonString", MyJSONWrite.writeAsString(coreObject));
      coreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(coreIntent);
    }
    else if (coreType.equals("TOURNAMENT"))
    {
      Intent coreIntent = new Intent(context, TournamentActivity.class);
      coreIntent.putExtra("tournamentJsonString", MyJSONWrite.writeAsString(coreObject));
      coreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(coreIntent);
    }
    else if (coreType.equals("SET"))
    {
      Intent coreIntent = new Intent(context, SetActivity.class);
      coreIntent.putExtra("setJsonString", MyJSONWrite.writeAsString(coreObject));
      coreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(coreIntent);
    }
    else if (coreType.equals("OPEN_SELECT_OPTION"))
    {
      MyLinkHelper.goToLink(((OpenSelectOption) coreObject).getOsoLink());
    }
    else
      MyLog.quickLog("Warning: CoreObject.openForCoreObject() was called with a CoreObject " +
              "with an invalid type.");
  }

  // opens a core object screen when no JSON string for the object is available
  public static void openForCoreIdAndType(int coreId, String coreType)
  {
    // Uppercasing lets callers pass event or Event. The id then becomes a bare object with no
    // profile and an empty other-details list, which the opened screen fills in with its first
    // request.
    coreType = coreType.toUpperCase();
    if (coreType.equals("USER"))
    {
      CoreObject coreObject = new User();
      coreObject.setCoreId(coreId);
      coreObject.setCoreType(coreType.toUpperCase());
      coreObject.setCoreOtherDetails(new ArrayList<>());
      openForCoreObject(coreObject, BaseApplication.getAppContext());
    }
    else if (coreType.equals("EVENT"))
    {
      CoreObject coreObject = new Event();
      coreObject.setCoreId(coreId);
      coreObject.setCoreType(coreType.toUpperCase());
      coreObject.setCoreOtherDetails(new ArrayList<>());
      openForCoreObject(coreObject, BaseApplication.getAppContext());
    }
    else if (coreType.equals("GROUP"))
    {
      CoreObject coreObject = new Group();
      coreObject.setCoreId(coreId);
      coreObject.setCoreType(coreType.toUpperCase());
      coreObject.setCoreOtherDetails(new ArrayList<>());
      openForCoreObject(coreObject, BaseApplication.getAppContext());
    }
    else if (coreType.equals("TOURNAMENT"))
    {
      CoreObject coreObject = new Tournament();
      coreObject.setCoreId(coreId);
      coreObject.setCoreType(coreType.toUpperCase());
      coreObject.setCoreOtherDetails(new ArrayList<>());
      openForCoreObject(coreObject, BaseApplication.getAppContext());
    }
    else if (coreType.equals("SET"))
    {
      CoreObject coreObject = new Set();
      coreObject.setCoreId(coreId);
      coreObject.setCoreType(coreType.toUpperCase());
      coreObject.setCoreOtherDetails(new ArrayList<>());
      openForCoreObject(coreObject, BaseApplication.getAppContext());
    }
    else
      MyLog.quickLog("Invalid coreType passed into openForCoreIdAndType");
  }

  //reads the core object from the intent extras
  protected void _handleInputs()
  {
    // A deep link either supplies coreObject or finishes the activity, so the extras checks below
    // are skipped.
    if (_handleInputsForDeeplink())
      return;

    Bundle extras = getIntent().getExtras();

    // The first non-null key wins, in the order user, group, event, tournament, set; if none is
    // present, the activity fails with a RuntimeException.
    if (extras.getString("userJsonString") != null)
      this.coreObject = (User) MyJSONParse.syncParse(extras.getString("userJsonString"), User.class);
    else if (extras.getString("groupJsonString") != null)
      this.coreObject = (Group) MyJSONParse.syncParse(extras.getString("groupJsonString"), Group.class);
    else if (extras.getString("eventJsonString") != null)
      this.coreObject = (Event) MyJSONParse.syncParse(extras.getString("eventJsonString"), Event.class);
    else if (extras.getString("tournamentJsonString") != null)
      this.coreObject = (Tournament) MyJSONParse.syncParse(extras.getString("tournamentJsonString"), Tournament.class);
    else if (extras.getString("setJsonString") != null)
      this.coreObject = (Set) MyJSONParse.syncParse(extras.getString("setJsonString"), Set.class);
    else
      throw new RuntimeException("CoreObjectActivity must take a user, group, event, player, tournament, or set object json string as parameter.");
  }

  /**
   * Returns true whenever the deep-link flag is set, even after calling finish(), so callers check
   * isFinishing rather than the result. The type comes from getCorrespondingCoreType and the id
   * from the coreId extra string; for example, "42" passes the numeric check and becomes id 42.
   */
  protected Boolean _handleInputsForDeeplink()
  {
    Intent intent = getIntent();

    boolean isDeepLink = intent.getBooleanExtra("is_deep_link_flag", false);
    if (isDeepLink)
    {
      Bundle deeplinkBundle = intent.getExtras();
      String linkType, coreId, correspondingCoreType;

      if (deeplinkBundle == null || deeplinkBundle.getString("coreId") == null)
      {
        finish();
        return true;
      }

      correspondingCoreType = getCorrespondingCoreType();
      coreId = deeplinkBundle.getString("coreId", null);

      // The type is checked here after lowercasing and trimming, while the object below is built
      // from the type exactly as returned.
      linkType = correspondingCoreType.toLowerCase().trim();
      if (!linkType.equals("user") && !linkType.equals("group") && !linkType.equals("event") && !linkType.equals("tournament") && !linkType.equals("player") && !linkType.equals("set"))
      {
        MyLog.quickToast("Invalid parameter. Must be user, group, or event, set, tournament, or player.");
        finish();
        return true;
      }

      if (!MyMiscUtil.isNumeric(coreId))
      {
        MyLog.quickToast("Invalid parameter. Must be numeric ID.");
        finish();
        return true;
      }

      if (correspondingCoreType.equals("USER"))
        this.coreObject = new User();
      else if (correspondingCoreType.equals("GROUP"))
        coreObject = new Group();
      else if (correspondingCoreType.equals("EVENT"))
        coreObject = new Event();
      else if (correspondingCoreType.equals("TOURNAMENT"))
        coreObject = new Tournament();
      else if (correspondingCoreType.equals("SET"))
        coreObject = new Set();

      coreObject.setCoreId(Integer.parseInt(coreId));
      coreObject.setCoreType(correspondingCoreType);

      return true;
    }
    return false;
  }

  /**
   * Supplies the core type for the deep-link path. The deep-link checks accept only user, group,
   * event, tournament, player or set, compared after lowercasing and trimming.
   */
  public String getCorrespondingCoreType()
  {
    return "";
  }

  // TOP CARD

  // initializes the main activity layout top card
  protected void _initToolbar()
  {
    // Colors come from the community palette, keyed by string resources, so the toolbar, tabs and
    // loading bar follow the configured theme.
    rl_toolbar_core_object.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
    //move it down to accommodate for the status bar
    rl_toolbar_core_object.setPadding(0, MyMiscUtil.getStatusBarHeight(), 0, 0);
    tv_toolbar_title.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
    Typeface typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);
    tv_toolbar_title.setTypeface(typeface);
    iv_toolbar_logo.setImageResource(R.drawable.ic_arrow_back_white_24dp);

    // Shrinks the title text so that long names stay on one line.
    AutofitHelper.create(tv_toolbar_title).setPrecision(1.0f).setMaxLines(1);

    psts_core_object.setIndicatorColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
    psts_core_object.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
    psts_core_object.setUnderlineColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary));
    psts_core_object.setIndicatorHeight((int) Utils.dpToPx(this, 6));
    psts_core_object.setShouldExpand(false);

    spb_loading.setIndeterminateDrawable(new SmoothProgressDrawable.Builder(this).color(
      MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_primary)).
      interpolator(new MaterialInterpolator()).build());

    //behavior
    MyMiscUtil.applyRippleEffect(rl_toolbar_logo);
    // The back arrow in the logo area closes this screen.
    rl_toolbar_logo.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        finish();
      }
    });

    // When the object arrived with a profile, for example from a JSON extra, the title shows at
    // once instead of waiting for the first reply.
    if (coreObject != null && coreObject.getCoreProfile() != null)
      tv_toolbar_title.setText(gg.allabex.app.model.ProfileModel.getDisplayName(coreObject.getCoreProfile(), MyMemory.getProfileSystemForType(coreObject.getCoreType())));
  }

  /**
   * Each fragment must also be an IconFragment, because the adapter casts to it for tab titles and
   * icons; a fragment that is not one fails here rather than when its tab is drawn.
   */
  protected void initializeCoreObjectFragments(CoreObjectFragment... inFragments)
  {
    //test if fragments implement both IconFragment and CoreObjectFragment correctly
    for (CoreObjectFragment fragment : inFragments)
    {
      if (!IconFragment.class.isAssignableFrom(fragment.getClass()))
        throw new RuntimeException("Arguments for CoreObjectActivity.setCoreObjectFragments() must implement IconFragment.");
    }

    // The new list replaces any earlier one and is the same instance the adapter holds, so
    // fragments later inserted through addCoreObjectFragment also reach the update loop in
    // onUpdatedCoreObjectReceived.
    coreObjectFragments = new ArrayList<>(Arrays.asList(inFragments));

    //add tabs to pager
    cofpa = new CoreObjectFragmentPagerAdapter (getSupportFragmentManager(), coreObjectFragments);
    vp_core_object.setAdapter(cofpa);
    // Keeps up to three pages on each side of the current one alive instead of rebuilding them.
    vp_core_object.setOffscreenPageLimit(3);
    // ViewPager holds one transformer, so the fading transformer set below takes the place of this
    // one.
    vp_core_object.setPageTransformer(true, new DefaultTransformer());

    psts_core_object.setViewPager(vp_core_object);

    //fade pages out as they move away from the center
    vp_core_object.setPageTransformer(false, new ViewPager.PageTransformer()
    {
      @Override
      public void transformPage(View page, float position)
      {
        // Position is the page's offset from the center in page widths. For example, 0.25 gives
        // alpha 0.75, -0.5 gives 0.5, and anything at or beyond ±1 is fully transparent.
        if (position <= -1.0F || position >= 1.0F)
        {
          page.setAlpha(0.0F);
        }
        else if (position == 0.0F)
        {
          page.setAlpha(1.0F);
        }
        else
        {
          // position is between -1.0F & 0.0F OR 0.0F & 1.0F
          page.setAlpha(1.0F - Math.abs(position));
        }
      }
    });
  }

  /**
   * An insertAt of -1 appends; any other value must lie between 0 and the current tab count, or
   * ArrayList throws. This uses the adapter's list, which is also the activity's, so it must run
   * after initializeCoreObjectFragments.
   */
  protected void addCoreObjectFragment(CoreObjectFragment fragment, int insertAt) {
    if (insertAt == -1)
      cofpa.coreObjectFragments.add(fragment);
    else
      cofpa.coreObjectFragments.add(insertAt, fragment);
    cofpa.notifyDataSetChanged();
  }

  /**
   * Serves the tab fragments from the list it shares with the activity and draws each tab as an
   * icon taken from the fragment's IconFragment side.
   */
  public class CoreObjectFragmentPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.CustomTabProvider
  {
    ArrayList<CoreObjectFragment> coreObjectFragments;

    public CoreObjectFragmentPagerAdapter(FragmentManager fm, ArrayList<CoreObjectFragment> inFragments)
    {
      super(fm);
      coreObjectFragments = inFragments;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
      return ((IconFragment) coreObjectFragments.get(position)).getContentDescription();
    }

    @Override
    public View getCustomTabView(ViewGroup parent, int position)
    {
      LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      if (inflater != null)
      {
        // Each tab is an inflated icon view whose content description repeats the page title; null
        // is returned only when no inflater service is available.
        View result = inflater.inflate(R.layout.misc_core_object_pager_icon, null);
        ImageView imageView = (ImageView) result.findViewById(R.id.iv_core_object_pager_icon);
        imageView.setContentDescription(this.getPageTitle(position));
        imageView.setImageDrawable(((IconFragment) coreObjectFragments.get(position)).getIcon());

        return result;
      }

      return null;
    }

    @Override
    public Fragment getItem(final int position)
    {
      return coreObjectFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object)
    {
      // Reports each fragment's current index, so after an insert notifyDataSetChanged moves
      // existing pages to their new places.
      return coreObjectFragments.indexOf(object);
    }

    @Override
    public int getCount()
    {
      return coreObjectFragments.size();
    }

    @Override
    public void tabSelected(View tab)
    {
    }

    @Override
    public void tabUnselected(View tab)
    {
    }
  }

  // GENERATED ACCESSOR METHODS

  public ArrayList<CoreObjectFragment> getCoreObjectFragments()
  {
    return coreObjectFragments;
  }

  /**
   * Replaces only the activity's list; an adapter built earlier keeps the list it was given.
   */
  public void setCoreObjectFragments(ArrayList<CoreObjectFragment> coreObjectFragments)
  {
    this.coreObjectFragments = coreObjectFragments;
  }

  public ViewPager getViewPager()
  {
    return vp_core_object;
  }
}
