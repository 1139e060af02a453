/*
 * Renders one poll answer choice as an icon, a title and a subtext, all read from the choice's
 * config values, and moves it between default, unselected and selected states. The constructor
 * stores the choice before init, because init inflates, binds, styles and then fills content from
 * that choice. setState recolors the title, plays a fade on the whole view for some transitions,
 * shows the tapped subtext when selected, and records the new state. setAsCurrentUserVote instead
 * shows the voted subtext in the primary color.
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


public class VerticalPollAnswerChoiceView extends RelativeLayout
{
    /**
     * State codes compared by setState. A new view starts in STATE_DEFAULT.
     */
    public static int STATE_DEFAULT = 0;
    public static int STATE_UNSELECTED = 1;
    public static int STATE_SELECTED = 2;

    @InjectView(R.id.ll_root)               LinearLayout ll_root;
    @InjectView(R.id.ll_inner_container)    LinearLayout ll_inner_container;
    @InjectView(R.id.iv_icon)               ImageView iv_icon;
    @InjectView(R.id.tv_text)               TextView tv_text;
    @InjectView(R.id.tv_subtext)            TextView tv_subtext;

    PollAnswerChoice pollAnswerChoice;
    protected int currentState = STATE_DEFAULT;

    public VerticalPollAnswerChoiceView(Context context, PollAnswerChoice pollAnswerChoice)
    {
        super(context);
        // Must come before init, since _initContent reads pollAnswerChoice.
        setPollAnswerChoice(pollAnswerChoice);
        init();
    }

    public void setState(int newState){
        // Asking for the current state again does nothing, so no animation is restarted.
        if(currentState==newState) return;

        int primaryColor = MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary);
        int onCanvasColor = MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas);

        MyAnimationHelper animationHelper = new MyAnimationHelper(getContext());
        Animation animation;

        // Going from default to selected only recolors the title, with no animation.
        if(currentState==STATE_DEFAULT && newState==STATE_SELECTED){
            tv_text.setTextColor(primaryColor);
        }

        // Going to unselected from either other state plays anim_fade_from_opaque on the whole
        // view. fillAfter keeps the final frame applied after the animation ends.
        if(currentState==STATE_DEFAULT && newState==STATE_UNSELECTED){
            tv_text.setTextColor(onCanvasColor);

            animationHelper.setAnimationResouce(R.anim.anim_fade_from_opaque)
                    .setAnimationInterpolator(new MaterialInterpolator())
                    .getAnimation();
            animation = animationHelper.getAnimation();
            animation.setFillAfter(true);
            animation.setFillBefore(true);
            startAnimation(animation);
        }

        // Going from selected to default only recolors the title, with no animation.
        if(currentState==STATE_SELECTED && newState==STATE_DEFAULT){
            tv_text.setTextColor(onCanvasColor);
        }

        if(currentState==STATE_SELECTED && newState==STATE_UNSELECTED){
            tv_text.setTextColor(onCanvasColor);

            animationHelper.setAnimationResouce(R.anim.anim_fade_from_opaque)
                    .setAnimationInterpolator(new MaterialInterpolator())
                    .getAnimation();
            animation = animationHelper.getAnimation();
            animation.setFillAfter(true);
            animation.setFillBefore(true);
            startAnimation(animation);
        }

        // Leaving unselected plays anim_fade_to_opaque, for both the default and the selected
        // target.
        if(currentState==STATE_UNSELECTED && newState==STATE_DEFAULT){
            tv_text.setTextColor(onCanvasColor);

            animationHelper.setAnimationResouce(R.anim.anim_fade_to_opaque)
                    .setAnimationInterpolator(new MaterialInterpolator())
                    .getAnimation();
            animation = animationHelper.getAnimation();
            animation.setFillAfter(true);
            animation.setFillBefore(true);
            startAnimation(animation);
        }

        if(currentState==STATE_UNSELECTED && newState==STATE_SELECTED){
            tv_text.setTextColor(primaryColor);

            animationHelper.setAnimationResouce(R.anim.anim_fade_to_opaque)
                    .setAnimationInterpolator(new MaterialInterpolator())
                    .getAnimation();
            animation = animationHelper.getAnimation();
            animation.setFillAfter(true);
            animation.setFillBefore(true);
            startAnimation(animation);
        }

        // The subtext is the plain subtext value normally and the subtext_tapped value when
        // selected. A failed cast keeps the empty default, and a null value becomes empty below.
        String subtextQualifier = "";
        String content = "";
        try{ content = (String) pollAnswerChoice.getConfigValues().get("subtext"); } catch (Exception e) {}
        try{ subtextQualifier = (String) pollAnswerChoice.getConfigValues().get("subtext_tapped"); } catch (Exception e) {}
        // Selecting a choice that has no subtext_tapped value therefore clears its subtext.
        if(newState==STATE_SELECTED) content = subtextQualifier;
        if(content == null) content = "";
        if(!content.equals(tv_subtext.getText().toString())){
            tv_subtext.setText(content);
        }

        // The state is recorded last, so every transition check above compares against the old
        // value.
        setCurrentState(newState);
    }

    /**
     * Shows the subtext_voted value in the primary color and leaves currentState as it is. A
     * missing key gives null, which the TextView shows as empty.
     */
    public void setAsCurrentUserVote(){
        String subtextQualifier = "";
        try{ subtextQualifier = (String) pollAnswerChoice.getConfigValues().get("subtext_voted"); } catch (Exception e) {}
        tv_subtext.setText(subtextQualifier);
        tv_subtext.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
    }

    /**
     * Inflation comes before binding, and content is filled only after the thematic styling has
     * run.
     */
    protected void init()
    {
        inflate(getContext(), R.layout.misc_poll_answer_choice_vertical_view, this);
        ButterKnife.inject(this);
        _initThematic();
        _initContent();
    }

    protected void _initContent()
    {

        String text = "";
        String icon = "";
        String subtext = "";
        // Each key is read in its own try, so one failure leaves the other values alone. A failed
        // cast keeps the empty default, and a missing key gives null.
        try{ text = (String) pollAnswerChoice.getConfigValues().get("text"); } catch (Exception e) {}
        try{ icon = (String) pollAnswerChoice.getConfigValues().get("icon"); } catch (Exception e) {}
        try{ subtext = (String) pollAnswerChoice.getConfigValues().get("subtext"); } catch (Exception e) {}

        tv_text.setText(text);
        // Without an icon the image view is GONE and takes no space. Otherwise the URL is loaded
        // into it.
        if(icon == null || icon.isEmpty()){
            iv_icon.setVisibility(GONE);
        } else {
            iv_icon.setVisibility(VISIBLE);
            MyImageParser.urlToImageView(icon, iv_icon);
        }
        tv_subtext.setText(subtext);
    }

    protected void _initThematic()
    {
        // The on-canvas color is read as a string here because styleTextView is passed a color
        // string. The title gets the bold typeface and the subtext the regular one.
        String colorOnCanvas = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas);
        MyMiscUtil.styleTextView(tv_text, MyTheme.KEY_CONTENT_TYPEFACE_BOLD, colorOnCanvas, 87);
        MyMiscUtil.styleTextView(tv_subtext, MyTheme.KEY_CONTENT_TYPEFACE, colorOnCanvas, 54);

        // Sizes are set after styling and use the default sp unit.
        tv_text.setTextSize(16);
        tv_subtext.setTextSize(12);

        // AutofitHelper shrinks the title text in steps so that it fits within two lines.
        AutofitHelper.create(tv_text).setPrecision(1f).setMaxLines(2);
    }


    public PollAnswerChoice getPollAnswerChoice()
    {
        return pollAnswerChoice;
    }

    public void setPollAnswerChoice(PollAnswerChoice pollAnswerChoice)
    {
        this.pollAnswerChoice = pollAnswerChoice;
    }

    public int getCurrentState()
    {
        return currentState;
    }

    public void setCurrentState(int currentState)
    {
        this.currentState = currentState;
    }
}
