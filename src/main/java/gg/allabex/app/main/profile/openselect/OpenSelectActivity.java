/*
 * Lets the user pick from a searchable, paged list of options that the server returns for one
 * header id, with the picks shown as removable chips and handed back on leaving. onCreate reads
 * the header id, standalone flag and profile-field id from the extras; init then styles the
 * toolbar, sets up the list and starts the first unfiltered load, attaches a debounced search
 * watcher, and seeds the chips from any "options" JSON passed in. currentlySelectedOptions is
 * shared by the chips, the row click handler and the adapter. currentSearchRequestCode lets
 * responses from superseded searches or pages be dropped. On back or the toolbar arrow, the
 * selection is either returned as JSON in the result intent or, in standalone mode and after a
 * confirm dialog, written into the user's profile detail and posted to the server.
 */
package gg.allabex.app.main.profile.openselect;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wefika.flowlayout.FlowLayout;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;
import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.core.AuthenticatedUser;
import gg.allabex.app.core.core.User;
import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileObject;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.model.LoginModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyDividerItemDecoration;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParseCallback;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.view.LoadingMaskView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OpenSelectActivity extends BaseActivity {
    /**
     * These fields are filled by the view injector in onCreate and must stay non-private for it to
     * reach them.
     */
    @InjectView(R.id.rl_root) RelativeLayout rl_root;
    @InjectView(R.id.rl_toolbar_open_select) RelativeLayout rl_toolbar_open_select;
    @InjectView(R.id.rl_toolbar_logo) RelativeLayout rl_toolbar_logo;
    @InjectView(R.id.iv_toolbar_logo) ImageView iv_toolbar_logo;
    @InjectView(R.id.tv_toolbar_title) TextView tv_toolbar_title;
    @InjectView(R.id.v_line_toolbar_bottom) View v_line_toolbar_bottom;

    @InjectView(R.id.rl_search_options_input_container) RelativeLayout rl_search_options_input_container;
    @InjectView(R.id.fl_option_chips) FlowLayout fl_option_chips;
    @InjectView(R.id.met_search_options) MaterialEditText met_search_options;
    @InjectView(R.id.rv_options) UltimateRecyclerView rv_options;
    @InjectView(R.id.rl_loading_container) RelativeLayout rl_loading_container;
    @InjectView(R.id.cpb_loading) CircularProgressBar cpb_loading;
    @InjectView(R.id.lmv_main) LoadingMaskView lmv_main;
    @InjectView(R.id.tv_confirm) TextView tv_confirm;

    /**
     * Stays -1 unless onCreate parses "osh_id"; every options request is sent with this value.
     */
    private int openSelectHeaderId = -1;
    /**
     * Profile field id used by the standalone save to find the ProfileDetail to overwrite.
     */
    protected int pfvdId = -1;
    /**
     * When true, finishWithResult asks before saving to the profile instead of returning a result
     * intent.
     */
    Boolean standalone = false;

    /**
     * The selection, in the order picked; serialized as JSON on finish and passed to the adapter
     * so rows can show their checked state.
     */
    private ArrayList<OpenSelectOption> currentlySelectedOptions = new ArrayList<OpenSelectOption>();
    /**
     * Null until the first successful initial load creates it.
     */
    OpenSelectOptionAdapter openSelectOptionAdapter;
    /**
     * Incremented once per debounced search and whenever the query is cleared. The callbacks
     * compare against it to ignore outdated
     * responses.
     */
    private int currentSearchRequestCode = 0;
    /**
     * Latest text of the search box, set on every change; both the debounced search and paging
     * send it, so further pages match the active query.
     */
    private String currentRequestString = "";
    /**
     * Built in loadInitialOptions and given to the adapter when the adapter is created.
     */
    OpenSelectAdapterOnItemClick openSelectAdapterOnItemClick;

    /**
     * _initThematic sets the list's layout manager and then starts loadInitialOptions, which casts
     * that manager, so it must run before any load; _initContent comes last and adds the search
     * watcher and the preloaded chips.
     */
    protected void init(){
        _initToolbar();
        _initThematic();
        _initContent();
    }

    /**
     * Adds the paging scroll listener, builds the row click handler, shows the spinner, then
     * fetches the unfiltered first page and creates or refills the adapter. Called once from
     * _initThematic and again each time the search text becomes blank.
     */
    protected void loadInitialOptions() {
        // The cast relies on the LinearLayoutManager set in _initThematic just before this method
        // is called.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_options.getLayoutManager();
        rv_options.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the last row is fully on screen; with 20 rows, a last completely
                // visible position of 19 equals 20 - 1 and a further page is requested.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == openSelectOptionAdapter.getItemCount()-1){
                    // loadingMore blocks a second request while a page is in flight, and
                    // endReached stops paging after the server returns an empty page.
                    if (!openSelectOptionAdapter.loadingMore && !openSelectOptionAdapter.endReached){
                        openSelectOptionAdapter.loadingMore = true;
                        //We still got more to download
                        ArrayList<OpenSelectOption> currentOptions = openSelectOptionAdapter!=null ? openSelectOptionAdapter.getOptions() : new ArrayList<OpenSelectOption>();
                        // The request carries no page number; instead the ids of every option
                        // already listed are sent to be left out.
                        ArrayList<Integer> ignoreIds = new ArrayList<Integer>();
                        for (OpenSelectOption o : currentOptions){
                            ignoreIds.add(o.getOsoId());
                        }
                        // Captures the search code so a page that arrives after the query changed
                        // is thrown away below.
                        final int pageRequestCode = currentSearchRequestCode;
                        OpenSelectModel.getOptions(openSelectHeaderId, currentRequestString, ignoreIds, new MyRequestCallback() {
                            @Override
                            public void onFailure(MyResponse myResponse, IOException e) {
                                MyLog.quickToast("Something went wrong loading more options.");
                                openSelectOptionAdapter.loadingMore = false;
                            }

                            @Override
                            public void onSuccess(MyResponse myResponse, String response) {
                                MyJSONParse.asyncParseToArrayList(response, OpenSelectOption.class, new MyAdvancedJSONParseCallback() {
                                    @Override
                                    public void onParseFinished(Object result) {
                                        // loadingMore is reset before the staleness check so a
                                        // discarded page does not block later paging.
                                        openSelectOptionAdapter.loadingMore = false;
                                        if (currentSearchRequestCode != pageRequestCode) { return; }
                                        ArrayList<OpenSelectOption> options = (ArrayList<OpenSelectOption>) result;
                                        // Only an empty list marks the end; a null result does not
                                        // set endReached and is treated as an empty list on the
                                        // next line.
                                        if (options != null && options.size() == 0){
                                            openSelectOptionAdapter.endReached = true;
                                        }
                                        options = options !=null ? options : new ArrayList<OpenSelectOption>();
                                        if (openSelectOptionAdapter!=null) {
                                            // New options are appended to the adapter's list
                                            // rather than replacing it.
                                            openSelectOptionAdapter.options.addAll(options);
                                            openSelectOptionAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onParseFailed(Exception e) {
                                        openSelectOptionAdapter.loadingMore = false;
                                        MyLog.quickToast("Something went wrong.");
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });

        openSelectAdapterOnItemClick = new OpenSelectAdapterOnItemClick() {
            @Override
            public void onOptionClick(OpenSelectOptionAdapter.OptionRowViewHolder holder, OpenSelectOption option) {
                Boolean newValue = !holder.cb_option.isChecked();
                holder.cb_option.setChecked(newValue);
                if (!newValue){
                    // removeOptionChip drops an entry via remove(option), which matches by
                    // equals. The pass below matches by id, so it also catches a different
                    // instance with the same id.
                    removeOptionChip(option, false);
                    // The index counts up to the first option with the same id; for selected ids
                    // [4, 7, 9] and option 7 it stops at 1. If no id matches, the loop leaves the
                    // index at the list size, so the found flag resets it to -1 and nothing is
                    // removed.
                    int selectedIndex = -1;
                    int optionId = option.getOsoId();
                    boolean found = false;
                    for (OpenSelectOption o : currentlySelectedOptions){
                        selectedIndex++;
                        if (o.getOsoId() == optionId){
                            found = true;
                            break;
                        }
                    }
                    if (!found){
                        selectedIndex = -1;
                    }
                    if (selectedIndex != -1){
                        currentlySelectedOptions.remove(selectedIndex);
                    }
                }else{
                    addOptionChip(option);
                    currentlySelectedOptions.add(option);
                }
            }
        };
        // The search box stays disabled while this page loads, because the search path calls the
        // adapter, and the adapter is only created in the success path below.
        rl_loading_container.setVisibility(View.VISIBLE);
        rv_options.setVisibility(View.GONE);
        met_search_options.setEnabled(false);
        // The clear button empties the text, which the watcher treats as a blank query and answers
        // with a fresh initial load.
        met_search_options.setShowClearButton(true);
        // An empty query and an empty ignore list request the unfiltered first page.
        OpenSelectModel.getOptions(openSelectHeaderId, "", new ArrayList<Integer>(), new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse myResponse, IOException e) {
                MyLog.quickToast("Failed to load options");
                rl_loading_container.setVisibility(View.GONE);
                rv_options.setVisibility(View.VISIBLE);
                met_search_options.setEnabled(true);
            }

            @Override
            public void onSuccess(MyResponse myResponse, String response) {
                MyJSONParse.asyncParseToArrayList(response, OpenSelectOption.class, new MyAdvancedJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object result) {
                        ArrayList<OpenSelectOption> options = (ArrayList<OpenSelectOption>) result;
                        options = options != null ? options : new ArrayList<OpenSelectOption>();
                        // The first success creates the adapter and wires in the click handler and
                        // the shared selection; a later call, after the query is cleared, only
                        // swaps in the new options.
                        if (openSelectOptionAdapter == null) {
                            openSelectOptionAdapter = new OpenSelectOptionAdapter(options, OpenSelectActivity.this);
                            openSelectOptionAdapter.setOpenSelectAdapterOnItemClick(openSelectAdapterOnItemClick);
                            openSelectOptionAdapter.setCurrentlySelectedOptions(currentlySelectedOptions);
                            rv_options.setAdapter(openSelectOptionAdapter);
                        } else {
                            openSelectOptionAdapter.setOptions(options);
                            openSelectOptionAdapter.notifyDataSetChanged();
                        }

                        rl_loading_container.setVisibility(View.GONE);
                        rv_options.setVisibility(View.VISIBLE);
                        met_search_options.setEnabled(true);
                    }

                    @Override
                    public void onParseFailed(Exception e) {
                        MyLog.quickToast("Something went wrong.");
                        rl_loading_container.setVisibility(View.GONE);
                        rv_options.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    protected void _initToolbar() {
        // Toolbar colours, title typeface and back-arrow tint all come from the community
        // configuration.
        rl_toolbar_open_select.setBackgroundColor(CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_canvas));
        Typeface titleTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);
        tv_toolbar_title.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 87));
        tv_toolbar_title.setTypeface(titleTypeface);
        tv_toolbar_title.setText("Select");

        Drawable backPressedDrawable = getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);
        int tintColor = CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_primary);
        backPressedDrawable = MyMiscUtil.getDrawableWithTint(backPressedDrawable, tintColor);
        iv_toolbar_logo.setImageDrawable(backPressedDrawable);

        MyMiscUtil.applyRippleEffect(rl_toolbar_logo);
        v_line_toolbar_bottom.setBackgroundColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 5));
        // The toolbar arrow leaves the screen the same way as the system back button, through
        // finishWithResult.
        rl_toolbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult(currentlySelectedOptions);
            }
        });
    }

    protected void _initThematic() {
        // Applies theme colours and typefaces, sets up the list's decoration and layout manager,
        // and ends by starting the first options load.
        rl_root.setBackgroundColor(CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_canvas));
        Typeface typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);
        met_search_options.setTypeface(typeface);
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable.Builder(this)
                .color(CurrentCommunityModel.getConfigValueAsColor(R.string.core_cosmetic_palette_color_primary))
                .sweepSpeed(1f)
                .style(CircularProgressDrawable.STYLE_ROUNDED)
                .build();
        cpb_loading.setIndeterminateDrawable(circularProgressDrawable);

        tv_confirm.setTypeface(typeface);
        tv_confirm.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas), 54));
        tv_confirm.setText("Clicking the back button will confirm your changes.");

        met_search_options.setHint("Search Options...");

        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this);

        MyDividerItemDecoration dividerItemDecoration = new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        // Dividers start 66dp from the left edge.
        dividerItemDecoration.setLeft(MyMiscUtil.dpToPx(this, 66f));
        rv_options.addItemDecoration(dividerItemDecoration);
        // The layout manager must be set here, before loadInitialOptions, which reads it back and
        // casts it to LinearLayoutManager.
        rv_options.setLayoutManager(verticalLayoutManager);
        rv_options.getLayoutManager().setAutoMeasureEnabled(true);
        rv_options.setHasFixedSize(true);

        loadInitialOptions();
    }

    /**
     * Sets up a debounced search on the search box, then preloads any chips passed in with the
     * intent.
     */
    protected void _initContent() {

        // A Handler created without a looper argument posts to the current thread's looper, here
        // the UI thread, so the runnable may touch views.
        final Handler handler = new Handler();
        // Runs 1000ms after the last edit. It bumps currentSearchRequestCode and captures the new
        // value, so each callback can tell whether a newer search or a cleared query has replaced
        // this one.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                rl_loading_container.setVisibility(View.VISIBLE);
                rv_options.setVisibility(View.GONE);
                currentSearchRequestCode++;
                final int requestCode = currentSearchRequestCode;
                // The ignore list is empty because search results replace the list instead of
                // being appended to it.
                OpenSelectModel.getOptions(openSelectHeaderId, currentRequestString, new ArrayList<Integer>(), new MyRequestCallback() {
                    @Override
                    public void onFailure(MyResponse myResponse, IOException e) {
                        // A failure of a superseded search is dropped, so it neither shows a toast
                        // nor hides a newer search's spinner.
                        if (currentSearchRequestCode == requestCode) {
                            MyLog.quickToast("Failed to run search.");
                            rl_loading_container.setVisibility(View.GONE);
                            rv_options.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(MyResponse myResponse, String response) {
                        // The code is checked again after parsing, since the asynchronous parse
                        // leaves time for the query to change.
                        if (currentSearchRequestCode == requestCode) {
                            MyJSONParse.asyncParseToArrayList(response, OpenSelectOption.class, new MyAdvancedJSONParseCallback() {
                                @Override
                                public void onParseFinished(Object result) {
                                    if (currentSearchRequestCode != requestCode) {
                                        return;
                                    }
                                    ArrayList<OpenSelectOption> options = (ArrayList<OpenSelectOption>) result;
                                    // Search results replace the adapter's options; the query and
                                    // header id are then passed to the adapter as well.
                                    openSelectOptionAdapter.setOptions(options);
                                    openSelectOptionAdapter.notifyDataSetChanged();

                                    openSelectOptionAdapter.setQuery(currentRequestString);
                                    openSelectOptionAdapter.setOpenSelectHeaderId(openSelectHeaderId);
                                    rl_loading_container.setVisibility(View.GONE);
                                    rv_options.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onParseFailed(Exception e) {
                                    MyLog.quickToast("Something went wrong.");
                                    rl_loading_container.setVisibility(View.GONE);
                                    rv_options.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
            }
        };

        met_search_options.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit cancels the pending search, so only text left unchanged for 1000ms is
                // sent. Typing "abc" quickly posts three runs, the first two are removed, and one
                // request for "abc" goes out a second after the "c".
                handler.removeCallbacks(runnable);
                currentRequestString = charSequence.toString();
                // A blank or whitespace-only query bumps the search code so any pending search
                // result is ignored, and reloads the unfiltered list at once, without the delay.
                if (currentRequestString.trim().isEmpty()){
                    currentSearchRequestCode++;
                    loadInitialOptions();
                }else {
                    handler.postDelayed(runnable, 1000);
                }
                // The spinner is shown for both branches and hidden again by whichever load
                // answers.
                rl_loading_container.setVisibility(View.VISIBLE);
                rv_options.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable charSequence) {
            }
        });

        // Runs after the watcher is attached, so typing and preloaded chips share the same
        // selection list.
        _preloadOptionsIfAnyPassedIn();
    }

    protected void _preloadOptionsIfAnyPassedIn() {
        // With no extras at all nothing is preloaded; otherwise the "options" JSON from the intent
        // is parsed in the background into chips and selections.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null){return;}

        final String optionsString = bundle.getString("options");
        MyJSONParse.asyncParseToArrayList(optionsString, OpenSelectOption.class, new MyAdvancedJSONParseCallback() {
            @Override
            public void onParseFinished(Object result) {
                ArrayList<OpenSelectOption> options = (ArrayList<OpenSelectOption>) result;
                // Existing chip views are cleared before the parsed options are added, each as a
                // chip and a selection entry.
                clearOptionChips();
                for (OpenSelectOption opt : options){
                    addOptionChip(opt);
                    currentlySelectedOptions.add(opt);
                }
            }

            @Override
            public void onParseFailed(Exception e) {
                MyLog.quickLog("Something went wrong parsing options: " + e.toString());
            }
        });
    }

    private void clearOptionChips(){
        fl_option_chips.removeAllViews();
    }

    /**
     * Adds one chip for the option, in accent colours with an 8dp left and top margin; tapping the
     * chip removes it and the matching selection.
     */
    private void addOptionChip(final OpenSelectOption openSelectOption){
        OpenSelectChipView chip = new OpenSelectChipView(this);
        chip.setOption(openSelectOption);
        chip.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
        chip.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_accent));
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int margin = MyMiscUtil.dpToPx(this, 8f);
        layoutParams.setMargins(margin, margin, 0, 0);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing false hands the adapter the updated selection without asking it to
                // redraw.
                removeOptionChip(openSelectOption, false);
                // Same id scan as in the row click handler: the index reaches the first matching
                // id, or is reset to -1 when none matches.
                int selectedIndex = -1;
                int optionId = openSelectOption.getOsoId();
                boolean found = false;
               for (OpenSelectOption o : currentlySelectedOptions){
                    selectedIndex++;
                    if (o.getOsoId() == optionId){
                        found = true;
                        break;
                    }
                }
                if (!found){
                    selectedIndex = -1;
                }
                if (selectedIndex != -1){
                    currentlySelectedOptions.remove(selectedIndex);
                }
            }
        });
        fl_option_chips.addView(chip, layoutParams);
    }

    /**
     * Removes the first chip whose option has the given id, then drops the option from the
     * selection and hands the updated list to the adapter, redrawing it only when updateAdapter is
     * true.
     */
    private void removeOptionChip(OpenSelectOption option, Boolean updateAdapter){
        OpenSelectChipView optionChipView;
        int childCount = fl_option_chips.getChildCount();
        for (int i =0; i < childCount; i++){
            // The cast holds because in this class children of fl_option_chips are added only by
            // addOptionChip.
            optionChipView = (OpenSelectChipView) fl_option_chips.getChildAt(i);
            if (option.getOsoId() == optionChipView.getOption().getOsoId()){
                // Breaking right after the removal matters, because removing shifts the later
                // children and childCount no longer matches.
                fl_option_chips.removeView(optionChipView);
                break;
            }
        }
        for (OpenSelectOption o : currentlySelectedOptions){
            if (o.getOsoId() == option.getOsoId()){
                // Removing from the list inside a for-each loop would throw
                // ConcurrentModificationException on the next step, so the loop has to break at
                // once.
                currentlySelectedOptions.remove(option);
                break;
            }
        }
        // The adapter is null before the first options load succeeds, for example when a preloaded
        // chip is tapped early.
        if (openSelectOptionAdapter != null) {
            openSelectOptionAdapter.setCurrentlySelectedOptions(currentlySelectedOptions);
            if (updateAdapter) {
                openSelectOptionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * In normal mode the selection goes back as JSON under "options" with RESULT_OK. In standalone
     * mode a dialog asks whether to save: Yes posts the change and finishes, No finishes with a
     * toast.
     */
    protected void finishWithResult(final ArrayList<OpenSelectOption> finalSelectedOptions) {
        if (!standalone) {
            Intent intent = new Intent();
            intent.putExtra("options", MyJSONWrite.writeAsString(finalSelectedOptions));
            setResult(Activity.RESULT_OK, intent);
            OpenSelectActivity.this.finish();
        }else{
            new MaterialDialog.Builder(this)
                    .title("Save Changes")
                    .content("Would you like to save your changes?")
                    .positiveText("Yes")
                    .negativeText("No")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Finds the profile detail for pfvdId in the user's core profile and
                            // replaces its value with the selection's JSON.
                            ProfileDetail pd = ProfileModel.getProfileDetail(MyMemory.getAuthenticatedUser().getUser().getCoreProfile(), pfvdId);
                            String newValue = MyJSONWrite.writeAsString(finalSelectedOptions);
                            pd.setValue(newValue);

                            ArrayList<ProfileDetail> profileDetails = new ArrayList<ProfileDetail>();
                            profileDetails.add(pd);

                            // Posts the current core id together with a one-element JSON list
                            // holding the changed detail.
                            Map<String, String> editQueries = new HashMap<String, String>();
                            editQueries.put("coreId", Integer.toString(MyMemory.getCurrentCoreId()));
                            editQueries.put("profileDetailsString", MyJSONWrite.writeAsString(profileDetails));

                            MyRequestHelper myRequestHelper = new MyRequestHelper();
                            myRequestHelper
                                    .setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.SUBMIT_PROFILE_DETAILS_FOR_CORE))
                                    .setPostPairs(editQueries)
                                    .request(new MyRequestCallback() {
                                        @Override
                                        public void onFailure(MyResponse myResponse, IOException e) {
                                            MyLog.quickToast("Something went wrong, are you sure you're connected to the internet?");
                                        }

                                        @Override
                                        public void onSuccess(MyResponse myResponse, String response) {
                                            MyJSONParse.asyncParse(response, ProfileObject.class, new MyJSONParseCallback() {
                                                @Override
                                                public void onParseFinished(Object result) {
                                                    ProfileObject profileObject = (ProfileObject) result;
                                                    AuthenticatedUser authenticatedUser = MyMemory.getAuthenticatedUser();
                                                    User authenticatedUser_User = authenticatedUser.getUser();

                                                    // The returned profile replaces the stored one only
                                                    // when none is stored or the ids match, so a
                                                    // response for a different profile leaves the stored
                                                    // user as it is.
                                                    if (authenticatedUser_User.getCoreProfile() == null || (authenticatedUser_User.getCoreProfile().getId() == profileObject.getId())) {
                                                        authenticatedUser_User.setCoreProfile(profileObject);
                                                        authenticatedUser.setUser(authenticatedUser_User);

                                                        LoginModel.updateCurrentAuthenticatedUser(authenticatedUser, (BaseApplication) getApplication());
                                                    }
                                                }
                                            });
                                        }
                                    });
                            // finish is called as soon as the request has been started; it does
                            // not wait for the response.
                            OpenSelectActivity.this.finish();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            MyLog.quickToast("Changes were not saved.");
                            OpenSelectActivity.this.finish();
                        }
                    })
                    .dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before the layout and init, because init starts loading options with
        // openSelectHeaderId. Any exception, such as missing extras or a non-numeric "osh_id", is
        // logged, the values not yet read keep their defaults, and the screen still opens.
        super.onCreate(savedInstanceState);
        try{
            openSelectHeaderId = Integer.parseInt(getIntent().getExtras().getString("osh_id"));
            standalone = getIntent().getExtras().getBoolean("standalone", false);
            pfvdId = getIntent().getExtras().getInt("pfvd_id");
        }catch(Exception e){
            MyLog.quickLog("Exception retrieving openSelectHeaderId in OpenSelectActivity: " + e.toString());
        }
        setContentView(R.layout.activity_open_select);
        ButterKnife.inject(this);
        init();
    }

    @Override
    public void onBackPressed(){
        // The system back button is routed through finishWithResult rather than the default
        // finish, so the selection is returned or the save dialog is shown.
        finishWithResult(currentlySelectedOptions);
    }

    public static void openAsStandalone(int pfvId, Context context){
        // Builds the intent from the user's profile detail for pfvId: its "osh_id" config value
        // and its current value as the preloaded options. An empty value becomes "[]", an empty
        // JSON array. FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the
        // screen. Any exception is logged and nothing opens.
        try {
            ProfileDetail profileDetail = ProfileModel.getProfileDetail(MyMemory.getAuthenticatedUser().getUser().getCoreProfile(), pfvId);
            String openSelectHeaderId = profileDetail.getConfigValue("osh_id");
            String optionsString = profileDetail.getValue();
            optionsString = optionsString.isEmpty() ? "[]" : optionsString;
            Intent intent = new Intent(context, OpenSelectActivity.class);
            intent.putExtra("osh_id", openSelectHeaderId);
            intent.putExtra("options", optionsString);
            intent.putExtra("pfvd_id", pfvId);
            intent.putExtra("standalone", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch(Exception e){
            MyLog.quickLog("Could not open OpenSelectActivity as standalone due to exception: " + e.toString());
        }
    }
}
