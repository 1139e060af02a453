/*
 * Builds and runs the side navigation drawer. It shows a header with either configured community
 * branding or the signed-in user's profile, a RecyclerView of modules, an optional search footer
 * and a pulse button. The host passes the DrawerLayout, Toolbar and HomeActivity through
 * newInstance before any view exists. onCreateView then injects the views and runs init, which
 * styles everything from community config and builds the ModuleAdapter. A module selection asked
 * for before the adapter exists waits in queuedModuleId until init applies it. While resumed, the
 * fragment listens on the default EventBus for badge updates and pushes them into the module rows.
 */
package gg.allabex.app.main.home.navigationdrawer;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.makeramen.roundedimageview.RoundedImageView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.base.BaseFragment;
import gg.allabex.app.core.core.User;
import gg.allabex.app.core.profile.ProfileObject;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.base.pulse.PulseButtonView;
import gg.allabex.app.main.base.pulse.StartPulsingActivity;
import gg.allabex.app.main.core.user.UserActivity;
import gg.allabex.app.main.home.HomeActivity;
import gg.allabex.app.main.home.navigationdrawer.badge.Badge;
import gg.allabex.app.main.home.navigationdrawer.badge.ModuleBadge;
import gg.allabex.app.main.home.navigationdrawer.moduleadapter.ModuleAdapter;
import gg.allabex.app.main.home.navigationdrawer.moduleadapter.ModuleAdapterModel;
import gg.allabex.app.main.home.navigationdrawer.moduleadapter.ModuleObject;
import gg.allabex.app.main.search.SearchActivity;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyEvent;
import gg.allabex.app.util.internal.MyImageUrlModifierModel;
import gg.allabex.app.util.internal.MyLocalConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import java.util.ArrayList;

import me.grantland.widget.AutofitHelper;
import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends BaseFragment {
    @InjectView(R.id.rv_modules)                                             RecyclerView rv_modules;
    @InjectView(R.id.rl_navigation_header)                                   RelativeLayout rl_navigation_header;
    @InjectView(R.id.rl_navigation_header_minus_status_bar)                  RelativeLayout rl_navigation_header_minus_status_bar;
    @InjectView(R.id.riv_avatar)                                             RoundedImageView riv_avatar;
    @InjectView(R.id.iv_navigation_header_background)                        ImageView iv_navigation_header_background;
    @InjectView(R.id.atv_primary_text)                                      AutofitTextView tv_primary_text;
    @InjectView(R.id.tv_secondary_text)                                      TextView tv_secondary_text;
    @InjectView(R.id.rl_search_footer)                                       RelativeLayout rl_search_footer;
    @InjectView(R.id.iv_icon_search)                                         ImageView iv_icon_search;
    @InjectView(R.id.ll_text_search)                                         LinearLayout ll_text_search;
    @InjectView(R.id.tv_text_search)                                         TextView tv_text_search;
    @InjectView(R.id.rl_search_footer_inner_container)                       RelativeLayout rl_search_footer_inner_container;
    @InjectView(R.id.pbv_main)                                               public PulseButtonView pbv_main;

    /**
     * Holds a module id whose selection was asked for while moduleAdapter was still null; init
     * applies it, and setSelectedModuleAsModuleWithId clears it once the adapter exists.
     */
    protected String queuedModuleId;
    protected HomeActivity homeActivity;
    protected Toolbar toolbar;
    protected DrawerLayout drawerLayout;
    View rootView;
    /**
     * Only saved in onSaveInstanceState and restored in onCreate within this class.
     */
    protected int currentlySelectedPosition;
    /**
     * Loaded in onCreate and set once, on the first full drawer opening, to avoid writing MyMemory
     * again on later openings.
     */
    protected boolean navDrawerLearned;

    /**
     * Created in updateToolbarAndDrawerToggle; stays null until init has run, and
     * onConfigurationChanged dereferences it.
     */
    protected ActionBarDrawerToggle abdt_main = null;
    protected String KEY_SELECTED_POSITION = "KEY_SELECTED_POSITION";
    protected Boolean fromSavedInstanceState = false;
    protected ModuleAdapter moduleAdapter;

    /**
     * Stores the host's drawer, toolbar and activity on the new instance; init and the click
     * listeners read them later, so they must be set before the view is created.
     */
    public static NavigationDrawerFragment newInstance(DrawerLayout drawerLayout, Toolbar toolbar, HomeActivity homeActivity) {
        NavigationDrawerFragment navigationDrawerFragment = new NavigationDrawerFragment();
        navigationDrawerFragment.setToolbar(toolbar);
        navigationDrawerFragment.setDrawerLayout(drawerLayout);
        navigationDrawerFragment.setHomeActivity(homeActivity);
        return navigationDrawerFragment;
    }

    /**
     * Runs from onCreateView after injection, so every view field is bound here. The header and
     * footer are styled first, then the adapter is built. The queued id is applied only after the
     * adapter exists, because setSelectedModuleAsModuleWithId only queues while moduleAdapter is
     * null. With no queued id, it passes null, which matches no module and leaves no row selected.
     */
    public void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_modules.setLayoutManager(linearLayoutManager);
        // Fixed size lets the RecyclerView skip relayout of itself when only item contents change.
        rv_modules.setHasFixedSize(true);

        initThematic();
        updateHeader();
        updateFooter();

        ArrayList<ModuleObject> moduleObjects = ModuleAdapterModel.getModuleObjects(this);
        moduleAdapter = new ModuleAdapter(moduleObjects);
        rv_modules.setAdapter(moduleAdapter);

        setSelectedModuleAsModuleWithId(queuedModuleId);

        // Refreshes every row, including those whose badge or selection state changed before this
        // point.
        moduleAdapter.notifyDataSetChanged();

        updateToolbarAndDrawerToggle(toolbar);

        this.pbv_main.setHostingFragment(this);
        this.pbv_main.setOnPulseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BaseApplication.getAppContext(), StartPulsingActivity.class);
                getHomeActivity().startActivity(intent);
            }
        });

        // A local config flag can hide the pulse button after its listener is set, so the listener
        // stays attached but cannot be reached.
        if (MyLocalConfig.disablePulseButtonInNavigationDrawer == true) {
            this.pbv_main.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a drawer toggle for the given toolbar and tints the menu icon to contrast with the
     * toolbar's background color. With a null toolbar, it returns right after creating the toggle.
     * The toggle is then never registered on the drawer and its state is never synced.
     */
    public void updateToolbarAndDrawerToggle(final Toolbar toolbar) {
        abdt_main = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close) {
            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Drawer callbacks can arrive after the fragment is detached, when getActivity
                // would be null, so nothing else runs then.
                if (!isAdded()) {
                    return;
                }

                getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                if (!isAdded()) {
                    return;
                }

                // Records that the user has opened the drawer; the in-memory flag keeps later
                // openings from writing again.
                if (!navDrawerLearned) {
                    navDrawerLearned = true;
                    MyMemory.setNavDrawerLearned();
                }

                getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }
        };

        if (toolbar == null) {
            return;
        }

        // Icon color rules: a primary-palette background gets the on-primary color, a white
        // background gets black, a null background gets black, and any other color keeps white.
        // Example: a white toolbar resolves to Color.BLACK.
        Drawable background = toolbar.getBackground();
        int colorToSet = Color.WHITE;
        if (background != null) {
            int color = ((ColorDrawable) background).getColor();
            if (color == MyCommunityConfig.getInt(R.string.core_cosmetic_palette_color_primary)) {
                colorToSet = MyCommunityConfig.getInt(R.string.core_cosmetic_palette_color_on_primary);
            } else if (color == Color.WHITE) {
                colorToSet = Color.BLACK;
            }
        } else {
            colorToSet = Color.BLACK;
        }
        if (colorToSet != -2) {
            Drawable d = getResources().getDrawable(R.drawable.ic_menu_white_24dp);
            Drawable menuIcon = MyMiscUtil.getDrawableWithTint(d, colorToSet);
            // With the built-in indicator disabled, the toggle shows the tinted icon instead. The
            // toggle no longer opens the drawer itself, so the listener below toggles the START
            // drawer by hand, closing it when any part is visible.
            abdt_main.setDrawerIndicatorEnabled(false);
            abdt_main.setHomeAsUpIndicator(menuIcon);
            abdt_main.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START);
                    } else {
                        drawerLayout.openDrawer(GravityCompat.START);
                    }
                }
            });
        } else {
            MyLog.quickLog("Color to set not called");
        }

        // Sync the toggle state once the drawer layout has been laid out
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                abdt_main.syncState();
            }
        });

        // setDrawerListener keeps a single listener, so this replaces any toggle registered by an
        // earlier call.
        drawerLayout.setDrawerListener(abdt_main);
    }

    /**
     * Marks the module with the given id as selected and redraws only the two affected rows. One
     * row is the new selection; the other is the previously selected one, which loses its
     * highlight. Example: modules [a, b, c] with a selected and itemId c gives idealSelectedIndex
     * 2 and currentSelectedIndex 0, and both rows are notified. With duplicate ids, the last match
     * wins. Before init, the id is only stored in queuedModuleId.
     */
    public void setSelectedModuleAsModuleWithId(String itemId) {
        if (moduleAdapter != null) {
            int idealSelectedIndex = -1;
            int currentSelectedIndex = -1;
            int index = 0;

            for (ModuleObject moduleObject : moduleAdapter.getModuleObjects()) {
                if (moduleObject.getId().equals(itemId)) {
                    idealSelectedIndex = index;
                }

                if (moduleObject.getId().equals(moduleAdapter.getCurrentlySelectedId())) {
                    currentSelectedIndex = index;
                }

                index++;
            }

            // The new id is set before notifying, so both rebinds see the updated selection.
            moduleAdapter.setCurrentlySelectedId(itemId);
            if (idealSelectedIndex != -1) {
                moduleAdapter.notifyItemChanged(idealSelectedIndex);
            }

            if (currentSelectedIndex != -1) {
                moduleAdapter.notifyItemChanged(currentSelectedIndex);
            }

            this.queuedModuleId = null;
        } else {
            this.queuedModuleId = itemId;
        }
    }

    /**
     * Applies the content typefaces and a fixed text size of 14 to both header texts, and pads the
     * inner header.
     */
    protected void initThematic() {
        Typeface typefaceMedium = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM);
        Typeface typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
        this.tv_primary_text.setTypeface(typefaceMedium);
        this.tv_secondary_text.setTypeface(typeface);

        int textSize = 14;
        this.tv_primary_text.setTextSize(textSize);
        this.tv_secondary_text.setTextSize(textSize);

        // The top padding adds the status bar height so header content starts below the status bar
        // drawn over it. Example: 16dp at density 2 is 32px, and with a 48px status bar the top
        // padding is 80px while the other sides stay 32px.
        int padding = MyMiscUtil.dpToPx(this.getContext(), 16);
        int statusBarHeight = MyMiscUtil.getStatusBarHeight();
        this.rl_navigation_header_minus_status_bar.setPadding(padding, padding + statusBarHeight, padding, padding);

    }

    /**
     * The community config flag picks between the profile header and a fixed header built from
     * config values: background color, text, optional subtext and optional background image.
     */
    public void updateHeader() {
        if (CurrentCommunityModel.getConfigValueAsBoolean(R.string.core_cosmetic_nav_drawer_header_use_profile_header)) {
            updateHeaderWithProfileInformation();
        } else {
            String colorHex = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_nav_drawer_header_background_color);
            String textColorHex = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_nav_drawer_header_text_color);

            this.rl_navigation_header.setBackgroundColor(MyMiscUtil.getColorWithAlpha(colorHex, 100));

            // Set primary text
            this.tv_primary_text.setText(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_nav_drawer_header_text));
            this.tv_primary_text.setTextColor(MyMiscUtil.getColorWithAlpha(textColorHex, 87));
            AutofitHelper.create(this.tv_primary_text);

            // Set optional secondary text
            String secondaryText = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_nav_drawer_header_subtext);
            // The subtext view is only made visible and filled when the config value is non-empty;
            // otherwise it keeps its layout-defined visibility.
            if (secondaryText != null && !secondaryText.isEmpty()) {
                this.tv_secondary_text.setVisibility(View.VISIBLE);
                this.tv_secondary_text.setText(secondaryText);
                this.tv_secondary_text.setTextColor(MyMiscUtil.getColorWithAlpha(textColorHex, 54));
            }

            // Load background image
            String backgroundImageUrl = CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_nav_drawer_header_background_image);
            // The background image view is shown only for a non-empty URL; MyImageParser loads the
            // image into it.
            if (backgroundImageUrl != null && !backgroundImageUrl.isEmpty()) {
                this.iv_navigation_header_background.setVisibility(View.VISIBLE);
                MyImageParser.urlToImageView(backgroundImageUrl, this.iv_navigation_header_background);
            }
        }
    }

    /**
     * Fills the header from the authenticated user's core profile. The avatar and display name are
     * resolved through the ProfileSystem that matches the user's core type. Colors come from the
     * community palette.
     */
    public void updateHeaderWithProfileInformation() {

        User user = MyMemory.getAuthenticatedUser().getUser();
        ProfileObject profileObject = user.getCoreProfile();
        ProfileSystem profileSystem = ProfileModel.getProfileSystemForCoreType(user.getCoreType());

        final String avatar = ProfileModel.getAvatar(profileObject, profileSystem);
        final String displayName = ProfileModel.getDisplayName(profileObject, profileSystem);
        final String backgroundColorHex = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary);
        final String textColorHex = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary);
        // Final copy for the click listener below, which serializes this user when the header is
        // tapped.
        final User currentUser = user;

        this.rl_navigation_header.setBackgroundColor(MyMiscUtil.getColorWithAlpha(backgroundColorHex, 100));
        // The ripple goes on the inner header, which is also the view that receives the click
        // listener.
        MyMiscUtil.applyRippleEffect(this.rl_navigation_header_minus_status_bar);

        // Load avatar
        MyImageParser.urlToImageView(MyImageUrlModifierModel.getThumbnailUrl(avatar), this.riv_avatar);

        // Set primary text
        this.tv_primary_text.setVisibility(View.VISIBLE);
        this.tv_primary_text.setText(displayName);
        this.tv_primary_text.setTextColor(MyMiscUtil.getColorWithAlpha(textColorHex, 87));
        AutofitHelper.create(this.tv_primary_text);

        // Set optional secondary text
        String secondaryText = "Tap here to view profile";
        this.tv_secondary_text.setVisibility(View.VISIBLE);
        this.tv_secondary_text.setText(secondaryText);
        this.tv_secondary_text.setTextColor(MyMiscUtil.getColorWithAlpha(textColorHex, 54));

        rl_navigation_header_minus_status_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getHomeActivity(), UserActivity.class);
                // UserActivity receives the user as JSON in the userJsonString extra, written from
                // the user captured at header setup. It is not re-read at click time.
                String userJsonString = MyJSONWrite.writeAsString(currentUser);
                intent.putExtra("userJsonString", userJsonString);
                startActivity(intent);
            }
        });

    }

    /**
     * Configures the search footer from community config, or hides it. The config values are read
     * before the enabled check, but they are used only when the footer is enabled.
     */
    public void updateFooter() {
        String enabledValue = MyCommunityConfig.getString(R.string.core_cosmetic_nav_drawer_search_enabled);
        String text = MyCommunityConfig.getString(R.string.core_cosmetic_nav_drawer_search_text);
        String url = MyCommunityConfig.getString(R.string.core_cosmetic_nav_drawer_search_icon);
        String textColor = MyCommunityConfig.getString(R.string.core_cosmetic_nav_drawer_search_text_color);
        String backgroundColor = MyCommunityConfig.getString(R.string.core_cosmetic_nav_drawer_search_background_color);

        // Only the exact string "true" enables the footer. Any other value hides it and returns,
        // so no styling or click handler is set.
        if (!enabledValue.equals("true")) {
            this.rl_search_footer.setVisibility(View.GONE);
            return;
        }

        Typeface bold = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        this.tv_text_search.setTypeface(bold);

        // A valid configured background color is used; otherwise the primary palette color is
        // used.
        if (MyMiscUtil.isValidColor(backgroundColor)) {
            int color = Color.parseColor(backgroundColor);
            this.rl_search_footer.setBackgroundColor(color);
        } else {
            int color = MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary);
            this.rl_search_footer.setBackgroundColor(color);
        }

        // Fall back to the on-primary palette color when no valid text color is configured
        if (!MyMiscUtil.isValidColor(textColor)) {
            textColor = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary);
        }

        this.tv_text_search.setTextColor(MyMiscUtil.getColorWithAlpha(textColor, 87));

        this.tv_text_search.setText(text);
        // MyImageParser loads the configured icon URL into the search icon view.
        MyImageParser.urlToImageView(url, this.iv_icon_search);

        // Ripple and click go on the inner container, so taps open SearchActivity from the host
        // activity.
        MyMiscUtil.applyRippleEffect(this.rl_search_footer_inner_container);
        this.rl_search_footer_inner_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.open(getActivity());
            }
        });
    }

    /**
     * Attaches each ModuleBadge to every module whose id equals the badge's module id; badges of
     * other types are skipped. When two badges share a module id, the later one in the list stays.
     * One notifyDataSetChanged after the loop redraws all rows. moduleAdapter must exist here,
     * which holds for EventBus delivery because registration happens in onResume, after
     * onCreateView has run init.
     */
    public void updateModuleAdapterWithBadges(ArrayList<Badge> badges) {
        for (Badge badge : badges) {
            if (!(badge instanceof ModuleBadge)) {
                continue;
            } else {
                ModuleBadge moduleBadge = (ModuleBadge)badge;

                ArrayList<ModuleObject> moduleObjects = moduleAdapter.getModuleObjects();
                for (ModuleObject moduleObject : moduleObjects) {
                    if (moduleObject.getId().equals(moduleBadge.getModuleId())) {
                        moduleObject.setBadge(badge);
                    }
                }
            }
        }

        moduleAdapter.notifyDataSetChanged();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // Android Lifecycle Code
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, since the fragment manager adds the
        // returned view itself. Injection must come before init, which uses the bound views.
        this.rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        ButterKnife.inject(this, this.rootView);
        init();
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the saved learned flag once per creation; the drawer-opened callback updates it
        // later.
        navDrawerLearned = MyMemory.getNavDrawerLearned();

        // Restores the selected position only when the fragment is being recreated from saved
        // state.
        if (savedInstanceState != null) {
            currentlySelectedPosition = savedInstanceState.getInt(KEY_SELECTED_POSITION);
            fromSavedInstanceState = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key onCreate reads back.
        outState.putInt(KEY_SELECTED_POSITION, currentlySelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        abdt_main.onConfigurationChanged(newConfig);
    }

    /**
     * EventBus calls this for each posted MyEvent while the fragment is registered. Only the
     * badge-update id is handled, and its payload is cast to a list of badges without a type
     * check.
     */
    @Subscribe
    public void onEvent(MyEvent event) {
        switch (event.getEventId()) {
            case MyEvent.KEY_EVENT_RECEIVE_UPDATED_BADGES:
                ArrayList<Badge> badges = (ArrayList<Badge>)event.getObject();
                updateModuleAdapterWithBadges(badges);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering in onResume and unregistering in onPause keeps exactly one registration and
        // limits event delivery to the resumed state. EventBus rejects a second register of the
        // same subscriber.
        EventBus.getDefault().register(this);
        // The pulse button is redrawn on each resume; the null check covers a fragment whose view
        // has not been injected.
        if (this.pbv_main != null) {
            this.pbv_main.redraw();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // Getters and Setters
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public HomeActivity getHomeActivity() {
        return homeActivity;
    }

    public void setHomeActivity(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    public ActionBarDrawerToggle getAbdt_main() {
        return abdt_main;
    }

    public void setAbdt_main(ActionBarDrawerToggle abdt_main) {
        this.abdt_main = abdt_main;
    }

    public ModuleAdapter getModuleAdapter() {
        return moduleAdapter;
    }

    /**
     * Only replaces the field; the new adapter is not attached to rv_modules here.
     */
    public void setModuleAdapter(ModuleAdapter navigationDrawerAdapter) {
        this.moduleAdapter = navigationDrawerAdapter;
    }
}
