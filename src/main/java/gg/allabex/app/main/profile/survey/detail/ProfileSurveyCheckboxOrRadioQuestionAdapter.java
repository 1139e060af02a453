/*
 * Shows a survey question's answer options as rows with a radio button or a checkbox, chosen by
 * the fragment's radio flag, plus an optional icon per row. The constructor splits the
 * semicolon-separated option list from the profile detail's config, keeping escaped semicolons as
 * part of an option. It then marks the options that appear in the stored value as selected.
 * Selection lives in currentlyCheckedPosition for radio mode or currentlyCheckedPositions for
 * checkbox mode, and each change rebuilds the fragment's currentAnswers list from that state. Rows
 * fade in with a staggered delay until stopAssigningAnimations is called.
 */
package gg.allabex.app.main.profile.survey.detail;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gg.allabex.app.R;
import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.model.ProfileDetailModel;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

public class ProfileSurveyCheckboxOrRadioQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Looks up the row's views once per holder and applies the content typeface and a black text
     * color with alpha argument 87, so binding only has to set the text, icon and checked state.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_container;
        TextView tv_answer;
        RadioButton rb_radio;
        CheckBox cb_checkbox;
        ImageView iv_answer;
        RelativeLayout rl_answer_container;
        RelativeLayout rl_inner_container;

        public ViewHolder(View itemView) {
            super(itemView);

            rl_container = (RelativeLayout) itemView.findViewById(R.id.rl_container);

            tv_answer = (TextView) itemView.findViewById(R.id.tv_answer);

            rb_radio = (RadioButton) itemView.findViewById(R.id.rb_radio);

            cb_checkbox = (CheckBox) itemView.findViewById(R.id.cb_checkbox);

            iv_answer = (ImageView) itemView.findViewById(R.id.iv_answer);

            rl_answer_container = (RelativeLayout) itemView.findViewById(R.id.rl_answer_container);

            rl_inner_container = (RelativeLayout) itemView.findViewById(R.id.rl_inner_container);

            Typeface primaryTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);

            tv_answer.setTypeface(primaryTypeface);
            tv_answer.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha("#000000", 87)));
        }
    }

    private ProfileDetail profileDetail;
    private ProfileSurveyDetailCheckboxFragment profileSurveyDetailCheckboxFragment;
    String[] answers;
    String[] icons;
    /**
     * Stored answers not yet matched to a position; the constructor removes the first occurrence
     * of each match, and onBindViewHolder consumes whatever still matches a row's text.
     */
    private ArrayList<String> preSelectedAnswers = new ArrayList<String>();
    /**
     * Radio-mode selection; -1 means no option is chosen.
     */
    int currentlyCheckedPosition = -1;

    /**
     * Checkbox-mode selection in the order the boxes were checked; _selectItem toggles entries, so
     * a position is never added twice.
     */
    ArrayList<Integer> currentlyCheckedPositions = new ArrayList<Integer>();

    Boolean assignAnimations = true;

    /**
     * Highest row position animated so far, so each row fades in at most once.
     */
    private int lastPosition = -1;

    public ProfileSurveyCheckboxOrRadioQuestionAdapter(ProfileDetail profileDetail, ProfileSurveyDetailCheckboxFragment profileSurveyDetailCheckboxFragment) {
        this.profileDetail = profileDetail;
        this.profileSurveyDetailCheckboxFragment = profileSurveyDetailCheckboxFragment;

        String answers = profileDetail.getConfigValue("options");
        String icons = profileDetail.getConfigValue("option_icons");

        // Escaped semicolons are protected before splitting and restored afterwards
        answers = answers.replace("\\;","||DELIMITER||");

        // String.split drops trailing empty pieces but keeps inner ones, so the loop removes the
        // rest. For example, "A;;B\;C;" becomes "A;;B||DELIMITER||C;", splits to ["A", "",
        // "B||DELIMITER||C"] and ends as ["A", "B;C"].
        List<String> answerList = new ArrayList<String>(Arrays.asList(answers.split(";")));
        for(ListIterator<String> iter = answerList.listIterator(); iter.hasNext(); ) {
            String item = iter.next();

            if(item.isEmpty()){
                iter.remove();
                continue;
            }

            iter.set(item.replace("||DELIMITER||", ";"));
        }

        this.answers = new String[answerList.size()];
        this.answers = answerList.toArray(this.answers);

        // Icons are split without escape handling; row icons are resolved later from the raw
        // config strings instead.
        this.icons = icons.split(";");

        // A null stored value leaves every option unselected and leaves currentAnswers untouched.
        String preSelectedAnswersValue = profileDetail.getValue();

        if(preSelectedAnswersValue != null){
            preSelectedAnswersValue = preSelectedAnswersValue.replace("\\;", "||DELIMITER||");

            this.preSelectedAnswers = new ArrayList<String>(Arrays.asList(preSelectedAnswersValue.split(";")));

            for(ListIterator<String> iter = this.preSelectedAnswers.listIterator(); iter.hasNext(); ) {
                String item = iter.next();

                iter.set(item.replace("||DELIMITER||", ";"));
            }

            boolean applied = false;
            // In radio mode the last matching option wins. With options [A, B, C] and stored
            // "B;A", position 0 then position 1 match, so B ends up checked.
            for(int i = 0; i < this.answers.length; i++){
                if(this.preSelectedAnswers.contains(this.answers[i])){
                    this.preSelectedAnswers.remove(this.answers[i]);
                    if(this.profileSurveyDetailCheckboxFragment.radio){
                        this.currentlyCheckedPosition = i;
                    } else {
                        this.currentlyCheckedPositions.add(i);
                    }
                    applied = true;
                }
            }

            // currentAnswers is only replaced when at least one stored answer matched an option;
            // otherwise the fragment keeps its existing list.
            if(applied){
                this.profileSurveyDetailCheckboxFragment.currentAnswers.clear();
                if(this.profileSurveyDetailCheckboxFragment.radio){
                    this.profileSurveyDetailCheckboxFragment.currentAnswers.add(this.answers[this.currentlyCheckedPosition]);
                } else {
                    for(int index : this.currentlyCheckedPositions){
                        this.profileSurveyDetailCheckboxFragment.currentAnswers.add(this.answers[index]);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Empty options were already removed in the constructor, so this count equals
        // answers.length and row positions index answers directly.
        int count = 0;
        for(String pickerValue : this.answers){
            if(!pickerValue.isEmpty()){
                count++;
            }
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.misc_profile_detail_answer_checkbox_or_radio_row,  parent, false);

        final ViewHolder viewHolder = new ViewHolder(view);

        // Only radio mode changes visibility here; checkbox mode keeps the layout's default widget
        // visibility.
        if(this.profileSurveyDetailCheckboxFragment.radio){
            viewHolder.rb_radio.setVisibility(View.VISIBLE);
            viewHolder.cb_checkbox.setVisibility(View.GONE);
        }

        MyMiscUtil.applyRippleEffect(viewHolder.rl_inner_container);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int currentPosition = position;

        final String answer = this.answers[currentPosition];

        final ViewHolder viewHolder = ((ViewHolder)holder);

        viewHolder.tv_answer.setText(answer);

        // The icon is looked up by the answer text against the raw options and option_icons config
        // strings; an empty result hides the image view.
        String imageURL = ProfileDetailModel.getIconForRadioOrCheckboxProfileDetailOption(answer, this.profileDetail.getConfigValue("options"), this.profileDetail.getConfigValue("option_icons"));

        if(imageURL.isEmpty()){
            viewHolder.iv_answer.setVisibility(View.GONE);
        } else {
            viewHolder.iv_answer.setVisibility(View.VISIBLE);

            MyImageParser.urlToImageView(imageURL, viewHolder.iv_answer);
        }

        // The same listener is attached to the container and to both widgets. Whichever is tapped,
        // _selectItem then sets the checked state explicitly from adapter state.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                _selectItem(viewHolder, currentPosition);

                // Refresh the other rows so a previously selected one gets unselected
                for(int i = 0; i < getItemCount(); i++)
                {
                    if(i != currentPosition) // The current row was already updated
                    {
                        notifyItemChanged(i);
                    }
                }
            }
        };

        viewHolder.rl_inner_container.setOnClickListener(onClickListener);

        viewHolder.cb_checkbox.setOnClickListener(onClickListener);
        viewHolder.rb_radio.setOnClickListener(onClickListener);

        // A stored answer left over from the constructor is selected on its first bind and
        // removed, so later rebinds of this row don't toggle it back.
        if(this.preSelectedAnswers.contains(answer)){
            int answerIndex = this.preSelectedAnswers.indexOf(answer);

            this.preSelectedAnswers.remove(answerIndex);

            this._selectItem(viewHolder, currentPosition);
        }

        // Holders are recycled, so the checked state must be reset from adapter state on every
        // bind rather than left from the previous row.
        if(this.profileSurveyDetailCheckboxFragment.radio){
            viewHolder.rb_radio.setChecked(this.currentlyCheckedPosition == currentPosition);
        } else {
            viewHolder.cb_checkbox.setChecked(this.currentlyCheckedPositions.contains(currentPosition));
        }

        if(this.assignAnimations) {
            setAnimation(viewHolder.rl_container, currentPosition);
        }
    }

    /**
     * Toggles the position, then rebuilds currentAnswers from scratch. In radio mode, tapping the
     * already checked row sets -1 and clears the answer. In checkbox mode, answers follow check
     * order, so checking 2 and then 0 yields [answers[2], answers[0]].
     */
    protected void _selectItem(ViewHolder holder, int position){
        if(this.profileSurveyDetailCheckboxFragment.radio){
            this.currentlyCheckedPosition = this.currentlyCheckedPosition == position ? -1 : position;
        } else{
            if(this.currentlyCheckedPositions.contains(position)){
                // The cast selects remove(Object) instead of remove(int index). With [3] and
                // position 0, remove(0) would drop the 3 by index.
                this.currentlyCheckedPositions.remove((Integer) position);
            } else{
                this.currentlyCheckedPositions.add(position);
            }
        }

        if(this.profileSurveyDetailCheckboxFragment.radio){
            this.profileSurveyDetailCheckboxFragment.currentAnswers.clear();

            if(this.currentlyCheckedPosition >= 0) {
                // When the selection is non-negative it equals position, so adding
                // answers[position] adds the newly checked option.
                this.profileSurveyDetailCheckboxFragment.currentAnswers.add(this.answers[position]);
            }
        } else{
            this.profileSurveyDetailCheckboxFragment.currentAnswers.clear();

            for(int index : this.currentlyCheckedPositions){
                this.profileSurveyDetailCheckboxFragment.currentAnswers.add(this.answers[index]);
            }
        }

        if(this.profileSurveyDetailCheckboxFragment.radio) {
            holder.rb_radio.setChecked(this.currentlyCheckedPosition == position);
        } else{
            holder.cb_checkbox.setChecked(this.currentlyCheckedPositions.contains(position));
        }
    }

    /**
     * Called from outside this adapter to stop rows fading in on later binds.
     */
    public void stopAssigningAnimations() {
        this.assignAnimations = false;
    }

    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(this.profileSurveyDetailCheckboxFragment.getActivity(), R.anim.anim_fade_in);

            // Staggers rows by 100 ms per position, so row 3 starts its fade 300 ms after row 0.
            animation.setStartOffset(position * 100);
            animation.setInterpolator(new MaterialInterpolator());

            viewToAnimate.startAnimation(animation);

            lastPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
    {
        super.onViewDetachedFromWindow(holder);

        ViewHolder viewHolder = ((ViewHolder)holder);

        // Stops a pending or running fade so the recycled view isn't left partly transparent when
        // it is rebound.
        viewHolder.rl_container.clearAnimation();
    }
}
