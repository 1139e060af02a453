/*
 * Backs a searchable option list in which each row shows an option's name and count, and is
 * checked when its id appears among the selected options. When a non-empty query matches no
 * option's display name, an extra row at position 0 offers the query as a new option, so every
 * count and index accounts for that leading row. Tapping a normal row hands the option to the
 * click listener. Tapping the add row posts the query under openSelectHeaderId, parses the
 * returned option, reports it to the listener as if clicked and appends it to the list.
 */
package gg.allabex.app.main.profile.openselect;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import gg.allabex.app.R;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import java.io.IOException;
import java.util.ArrayList;

public class OpenSelectOptionAdapter extends UltimateViewAdapter<RecyclerView.ViewHolder>
{
    /**
     * singular properties
     */
    ArrayList<OpenSelectOption> currentlySelectedOptions = new ArrayList<>();
    /**
     * setOptions stores the caller's list itself, so adapter and caller share it; the add row's
     * success path appends to that same list.
     */
    ArrayList<OpenSelectOption> options = new ArrayList<>();
    private Activity activity;

    /**
     * optional properties
     */
    OpenSelectAdapterOnItemClick openSelectAdapterOnItemClick;

    /**
     * custom properties
     */
    protected int openSelectHeaderId;
    /**
     * Text typed by the user; null or empty means no add row, as decided in includeAddQueryOption.
     */
    protected String query;

    /**
     * pagination
     */
    public Boolean loadingMore = false;
    public Boolean endReached = false;

    /******************
     * Constructor
     ******************/

    public OpenSelectOptionAdapter(ArrayList<OpenSelectOption> options, Activity activity)
    {
        setOptions(options);
        setActivity(activity);
    }

    @Override
    public OptionRowViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.misc_open_select_option_view, parent, false);
        OptionRowViewHolder optionRowViewHolder = new OptionRowViewHolder(v);
        return optionRowViewHolder;
    }

    @Override
    public long generateHeaderId(int position)
    {
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position)
    {
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent)
    {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder inputHolder, int position)
    {
        // Only option rows are bound; any other holder type is left as it is.
        if (!(inputHolder instanceof OptionRowViewHolder))
            return;

        final OptionRowViewHolder optionRowViewHolder = (OptionRowViewHolder) inputHolder;

        // The add row is decided afresh on every bind from the current query and options, matching
        // what getItemCount reports.
        if (includeAddQueryOption())
        {
            if (includeAddQueryOption() && position == 0)
            {
                // the entered query matches none of the displayed rows, so offer it as a new option
                optionRowViewHolder.tv_option_name.setText(getQuery());
                // Holders are recycled, so this branch and the normal branch each set name color,
                // subtext visibility and checkbox themselves; the add row passes alpha argument 54
                // where normal rows pass 87.
                optionRowViewHolder.tv_option_name.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 54));
                optionRowViewHolder.tv_option_count.setText("+");
                optionRowViewHolder.tv_option_subtext.setVisibility(View.VISIBLE);
                optionRowViewHolder.cb_option.setChecked(false);

                optionRowViewHolder.rl_root.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // add new option
                        OpenSelectModel.addOption(openSelectHeaderId, getQuery(), new MyRequestCallback()
                        {
                            @Override
                            public void onFailure(MyResponse myResponse, IOException e)
                            {
                                MyLog.quickToast("Failed to add option: " + getQuery());
                            }

                            @Override
                            public void onSuccess(MyResponse myResponse, String s)
                            {
                                MyJSONParse.asyncParse(s, OpenSelectOption.class, new MyAdvancedJSONParseCallback()
                                {
                                    @Override
                                    public void onParseFinished(Object parsedObj)
                                    {
                                        OpenSelectOption parsedOption = (OpenSelectOption) parsedObj;

                                        // add new option as if clicked
                                        if (openSelectAdapterOnItemClick != null)
                                            openSelectAdapterOnItemClick.onOptionClick(optionRowViewHolder, parsedOption);

                                        // then update data
                                        options.add(parsedOption);
                                        // The listener runs before the option is appended; if the
                                        // new option's display name equals the query, the refresh
                                        // finds the match and drops the add row.
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onParseFailed(Exception e)
                                    {
                                        MyLog.quickToast("Failed to add option: " + getQuery());
                                    }
                                });
                            }
                        });
                    }
                });

                // Returning here keeps the add row from also reading options at index 0.
                return;
            }

            // Shifts past the add row: with it shown, adapter position 3 reads options.get(2);
            // without it, positions map straight to indices.
            position--;
        }

        // else we're dealing with normal options to render

        final OpenSelectOption option = options.get(position);

        optionRowViewHolder.tv_option_name.setText(CoreObjectModel.getDisplayName(option, null));
        optionRowViewHolder.tv_option_name.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 87));
        optionRowViewHolder.tv_option_count.setText(Integer.toString(option.getOsoCount()));
        optionRowViewHolder.tv_option_subtext.setVisibility(View.GONE);

        optionRowViewHolder.rl_root.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Without a listener a tap only logs. The adapter never edits
                // currentlySelectedOptions itself, so checking a row is left to whoever handles
                // the click.
                if (openSelectAdapterOnItemClick != null)
                    openSelectAdapterOnItemClick.onOptionClick(optionRowViewHolder, option);
                else
                    MyLog.quickLog("Must set openSelectAdapterOnItemClick within OpenSelectAdapter to handle onItemClick");
            }
        });

        Boolean optionChecked = false;
        // Matching is by osoId, not by object identity, so a selected option that arrived in a
        // separate response still checks its row; the scan is linear in the selection size.
        for (OpenSelectOption selectedOption : currentlySelectedOptions)
        {
            if (selectedOption.getOsoId() == option.getOsoId())
            {
                optionChecked = true;
                break;
            }
        }
        optionRowViewHolder.cb_option.setChecked(optionChecked);
    }

    /**
     * True only for a non-null, non-empty query that no option's display name equals once both are
     * trimmed and lower-cased. For example, query " Chess " against an option named "chess" gives
     * false. A query of only spaces is non-empty but trims to "", so it shows an add row unless
     * some option's name also trims to "".
     */
    protected Boolean includeAddQueryOption()
    {
        Boolean addQuerySuggestion = false;

        if (query != null && !query.isEmpty())
        {
            // query has been entered, determine if the option list already contains it

            Boolean matchExists = false;

            // The loop does not stop at the first match, so every option is compared on each call.
            for (OpenSelectOption option : options)
            {
                // don't include in display if there is an exact match

                if (CoreObjectModel.getDisplayName(option, null).trim().toLowerCase().equals(query.trim().toLowerCase()))
                    matchExists = true;
            }

            if (!matchExists)
                addQuerySuggestion = true;
        }

        return addQuerySuggestion;
    }

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view)
    {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view)
    {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        // One extra slot for the add row: with 5 options and an unmatched query the count is 6.
        if (includeAddQueryOption())
            return options.size() + 1;
        else
            return options.size();
    }

    @Override
    public int getAdapterItemCount()
    {
        return getItemCount();
    }

    public ArrayList<OpenSelectOption> getOptions()
    {
        return options;
    }

    public void setOptions(ArrayList<OpenSelectOption> options)
    {
        this.options = options;
    }

    public Activity getActivity()
    {
        return activity;
    }

    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    public OpenSelectAdapterOnItemClick getOpenSelectAdapterOnItemClick()
    {
        return openSelectAdapterOnItemClick;
    }

    public void setOpenSelectAdapterOnItemClick(OpenSelectAdapterOnItemClick openSelectAdapterOnItemClick)
    {
        this.openSelectAdapterOnItemClick = openSelectAdapterOnItemClick;
    }

    public ArrayList<OpenSelectOption> getCurrentlySelectedOptions()
    {
        return currentlySelectedOptions;
    }

    public void setCurrentlySelectedOptions(ArrayList<OpenSelectOption> currentlySelectedOptions)
    {
        // Stored by reference; rows reflect changes to this list only on their next bind.
        this.currentlySelectedOptions = currentlySelectedOptions;
    }

    public String getQuery()
    {
        return query;
    }

    public void setQuery(String query)
    {
        // This does not notify the adapter; the add row appears or vanishes only once the list is
        // refreshed.
        this.query = query;
    }

    public int getOpenSelectHeaderId()
    {
        return openSelectHeaderId;
    }

    public void setOpenSelectHeaderId(int openSelectHeaderId)
    {
        // The header id under which the add row creates new options.
        this.openSelectHeaderId = openSelectHeaderId;
    }

    /**************************
     * inner classes
     **************************/

    /**
     * ViewHolder
     */

    public static class OptionRowViewHolder extends UltimateRecyclerviewViewHolder
    {
        /**
         * View
         */

        @InjectView(R.id.rl_root)
        RelativeLayout rl_root;

        @InjectView(R.id.tv_option_name)
        TextView tv_option_name;

        @InjectView(R.id.tv_option_subtext)
        TextView tv_option_subtext;

        @InjectView(R.id.tv_option_count)
        TextView tv_option_count;

        @InjectView(R.id.cb_option)
        CheckBox cb_option;


        /**
         * Constructor
         *
         * @param view
         */

        public OptionRowViewHolder(View view)
        {
            super(view);

            // Injection must come before the styling below, which uses the injected views.
            ButterKnife.inject(this, view);

            // Typeface

            Typeface tf = null;

            tf = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM);
            tv_option_name.setTypeface(tf);
            tv_option_name.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 87));

            tv_option_subtext.setTypeface(tf);
            tv_option_subtext.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_on_canvas), 24));
            // The subtext is set once here; binds only toggle its visibility, showing it for the
            // add row alone.
            tv_option_subtext.setText("Add New");

            tf = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM);
            tv_option_count.setTypeface(tf);
            // The count uses the primary palette color, unlike the name and subtext, and binds
            // never change it, so it applies to both "+" and numbers.
            tv_option_count.setTextColor(MyMiscUtil.getColorWithAlpha(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_palette_color_primary), 100));

            // View Behavior

            MyMiscUtil.applyRippleEffect(rl_root);

            // The whole row is the tap target; onBindViewHolder replaces its click listener on
            // every bind.
            rl_root.setClickable(true);
        }
    }
}
