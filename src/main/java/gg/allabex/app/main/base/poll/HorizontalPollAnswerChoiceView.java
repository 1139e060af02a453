/*
 * Shows one poll answer choice as a card with text, an optional icon and a subtext, and animates
 * it between three size states. The constructor stores the PollAnswerChoice first; init then
 * inflates the layout, binds the views, styles them and fills them from the choice's config values
 * under the keys text, icon and subtext. setState picks a grow or shrink animation from the old
 * and new state, swaps the subtext to subtext_tapped when selected, and records the new state.
 * setAsCurrentUserVote replaces the subtext with subtext_voted in the primary color.
 */
package gg.allabex.app.main.base.poll;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.core.poll.PollAnswerChoice;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyAnimationHelper;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

import me.grantland.widget.AutofitHelper;

public class HorizontalPollAnswerChoiceView extends RelativeLayout{

    @InjectView(R.id.ll_root) LinearLayout ll_root;
    @InjectView(R.id.ll_inner_container) LinearLayout ll_inner_container;

	@InjectView(R.id.iv_icon) ImageView iv_icon;
	@InjectView(R.id.tv_text) TextView tv_text;
    @InjectView(R.id.tv_subtext) TextView tv_subtext;

    PollAnswerChoice pollAnswerChoice;

    /**
     * Size states: 0 is the resting size, 2 is grown (chosen) and 1 is shrunk (another choice
     * chosen); every view starts at STATE_DEFAULT.
     */
    public static int STATE_UNSELECTED = 1;
    public static int STATE_DEFAULT = 0;
    public static int STATE_SELECTED = 2;

    protected int currentState = STATE_DEFAULT;

    /**
     * Order matters: the layout must be inflated before ButterKnife binds the fields, and both
     * styling and content need the bound views.
     */
    protected void init(){
        inflate(getContext() , R.layout.misc_poll_answer_choice_horizontal_view , this);
        ButterKnife.inject(this);
        _initThematic();
        _initContent();
    }

    protected void _initContent(){

        String text = "";
        String icon = "";
        String subtext = "";

        // Each lookup is guarded on its own, so a missing choice, a missing config map or a
        // non-string value leaves only that field at the empty string.
        try{ text = (String) pollAnswerChoice.getConfigValues().get("text"); }catch (Exception e1){}
        try{ icon = (String) pollAnswerChoice.getConfigValues().get("icon"); }catch (Exception e1){}
        try{ subtext = (String) pollAnswerChoice.getConfigValues().get("subtext"); }catch (Exception e1){}

        tv_text.setText(text);

        // The lookup can still return null, so both null and empty hide the icon with GONE, and it
        // then takes no space.
        if(icon == null || icon.isEmpty()){
            iv_icon.setVisibility(GONE);
        }
        else{
            iv_icon.setVisibility(VISIBLE);
            MyImageParser.urlToImageView(icon, iv_icon);
        }

        tv_subtext.setText(subtext);

    }

    protected void _initThematic(){
        String color_on_canvas = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas);
        MyMiscUtil.styleTextView(tv_text, MyTheme.KEY_CONTENT_TYPEFACE_BOLD, color_on_canvas, 87);
        MyMiscUtil.styleTextView(tv_subtext, MyTheme.KEY_CONTENT_TYPEFACE, color_on_canvas, 54);
        tv_text.setTextSize(22);
        tv_subtext.setTextSize(14);
        // Shrinks the main text as needed so that long answers fit in two lines, starting from the
        // size 22 set above.
        AutofitHelper.create(tv_text).setPrecision(1).setMaxLines(2);
    }

    public HorizontalPollAnswerChoiceView(Context context , PollAnswerChoice pollAnswerChoice) {
        super(context);
        this.setPollAnswerChoice(pollAnswerChoice);
        init();
    }

    /**
     * Does nothing if the state is unchanged, so setting the same state again does not restart the
     * animation.
     */
    public void setState(int state){

        if(currentState == state){
            return;
        }

        // Exactly one of the six branches below matches any pair of distinct states among 0, 1 and
        // 2; for example, going from 2 to 1 loads anim_shrink_from_expand.
        MyAnimationHelper ach = new MyAnimationHelper(getContext());
        Animation a;

        //  default -> expanded
        if(
                currentState == STATE_DEFAULT &&
                state == STATE_SELECTED
          ){
            a = ach.setAnimationResouce(R.anim.anim_expand_from_normal).setAnimationInterpolator(new MaterialInterpolator()).getAnimation();
        }

        //  default -> shrinked
        if(
                currentState == STATE_DEFAULT &&
                state == STATE_UNSELECTED
          ){
            a = ach.setAnimationResouce(R.anim.anim_shrink_from_normal).setAnimationInterpolator(new MaterialInterpolator()).getAnimation();
        }

        //  expanded -> default
        if(
                currentState == STATE_SELECTED &&
                state == STATE_DEFAULT
          ){
            a = ach.setAnimationResouce(R.anim.anim_normal_from_expand).setAnimationInterpolator(new MaterialInterpolator()).getAnimation();
        }

        //  expanded -> shrinked
        if(
                currentState == STATE_SELECTED &&
                state == STATE_UNSELECTED
          ){
            a = ach.setAnimationResouce(R.anim.anim_shrink_from_expand).setAnimationInterpolator(new MaterialInterpolator()).getAnimation();
        }

        //  shrinked -> default
        if(
                currentState == STATE_UNSELECTED &&
                state == STATE_DEFAULT
          ){
            a = ach.setAnimationResouce(R.anim.anim_normal_from_shrink).setAnimationInterpolator(new MaterialInterpolator()).getAnimation();
        }

        //  shrinked -> expanded
        if(
                currentState == STATE_UNSELECTED &&
                state == STATE_SELECTED
          ){
            a = ach.setAnimationResouce(R.anim.anim_expand_from_shrink).setAnimationInterpolator(new MaterialInterpolator()).getAnimation();
        }

        // The animation is read back from the helper after the branch. Filling before and after
        // keeps the view at its end size once the animation stops, instead of snapping back.
        a = ach.getAnimation();
        a.setFillAfter(true);
        a.setFillBefore(true);

        startAnimation(a);

        //  switch subtext if needed
        String subtext = "";
        String subtext_tapped = "";
        try{ subtext = (String) pollAnswerChoice.getConfigValues().get("subtext"); }catch (Exception e1){}
        try{ subtext_tapped = (String) pollAnswerChoice.getConfigValues().get("subtext_tapped"); }catch (Exception e1){}

        // The selected state shows subtext_tapped and any other state shows the plain subtext; the
        // text is set only when it differs from what is shown.
        if(state == STATE_SELECTED){
            subtext = subtext_tapped;
        }
        if(tv_subtext.getText().toString().equals(subtext) == false){
            tv_subtext.setText(subtext);
        }

        // The state is stored last because every branch above compares against the previous state.
        setCurrentState(state);
    }

    /**
     * Shows subtext_voted in the palette's primary color. A later setState call that changes the
     * text replaces it, but the color stays.
     */
    public void setAsCurrentUserVote(){

        String subtext_voted = "";
        try{ subtext_voted = (String) pollAnswerChoice.getConfigValues().get("subtext_voted"); }catch (Exception e1){}

        tv_subtext.setText(subtext_voted);
        tv_subtext.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
    }

    public PollAnswerChoice getPollAnswerChoice() {
        return pollAnswerChoice;
    }

    public void setPollAnswerChoice(PollAnswerChoice pollAnswerChoice) {
        this.pollAnswerChoice = pollAnswerChoice;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }
}
