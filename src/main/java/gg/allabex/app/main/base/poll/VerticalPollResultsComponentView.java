/*
 * Draws the result row for one answer choice: its icon and title over a colored bar whose weight
 * is that choice's percentage of all votes. The constructor stores the choice and the poll before
 * init, since content setup reads both. After construction, a caller can slide the bar in with
 * animateBarIn and highlight the user's own answer with markAsSelectedAnswer, which also reveals
 * the agreement percentage.
 */
package gg.allabex.app.main.base.poll;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.core.poll.PollAnswerChoice;
import gg.allabex.app.core.poll.PollObject;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyAnimationHelper;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

public class VerticalPollResultsComponentView extends RelativeLayout
{

    PollObject pollObject;
    PollAnswerChoice pollAnswerChoice;

    @InjectView(R.id.rl_root)               RelativeLayout rl_root;
    @InjectView(R.id.ll_inner_container)    LinearLayout ll_inner_container;
    @InjectView(R.id.iv_icon)               ImageView iv_icon;
    @InjectView(R.id.tv_text)               TextView tv_text;
    @InjectView(R.id.tv_subtext)            TextView tv_subtext;
    @InjectView(R.id.v_bar)                 View v_bar;

    public VerticalPollResultsComponentView(Context context, PollAnswerChoice pollAnswerChoice, PollObject pollObject)
    {
        super(context);
        // Both must be set before init, since _initContent reads the choice's values and the
        // poll's vote count.
        setPollAnswerChoice(pollAnswerChoice);
        setPollObject(pollObject);
        init();
    }

    protected void init()
    {
        inflate(getContext(), R.layout.misc_poll_results_vertical_component_view, this);
        ButterKnife.inject(this);
        _initThematic();
        _initContent();
    }

    protected void _initThematic()
    {
        String onCanvasColor = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas);

        MyMiscUtil.styleTextView(tv_text, MyTheme.KEY_CONTENT_TYPEFACE, onCanvasColor, 87);
        MyMiscUtil.styleTextView(tv_subtext, MyTheme.KEY_CONTENT_TYPEFACE, onCanvasColor, 87);
        tv_text.setTextSize(14);
        tv_text.setMaxLines(1);
        tv_text.setEllipsize(TextUtils.TruncateAt.END);
        tv_subtext.setTextSize(14);
        }

    protected void _initContent()
    {

        String text="";
        String icon="";
        // A failed cast keeps the empty default. A missing key gives null, which TextUtils.isEmpty
        // treats as no icon.
        try{ text  = (String) pollAnswerChoice.getConfigValues().get("text"); } catch (Exception e) {}
        try{ icon  = (String) pollAnswerChoice.getConfigValues().get("icon"); } catch (Exception e) {}
        tv_text.setText(text);
        if(TextUtils.isEmpty(icon)){
            iv_icon.setVisibility(GONE);
        } else {
            iv_icon.setVisibility(VISIBLE);
            MyImageParser.urlToImageView(icon, iv_icon);
        }

        // Starts from a random color and is replaced when getColorWithAlpha accepts the choice's
        // primary_color without throwing. Both calls pass 25.
        int barColor = MyMiscUtil.getColorWithAlpha(MyMiscUtil.getRandomColorString(), 25);
        try{ barColor = MyMiscUtil.getColorWithAlpha((String)pollAnswerChoice.getConfigValues().get("primary_color"), 25); } catch (Exception e) {}
        v_bar.setBackgroundColor(barColor);
        int onCanvasColor = MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_on_canvas);
        tv_text.setTextColor(onCanvasColor);
        tv_subtext.setTextColor(onCanvasColor);
        // The percentage subtext stays hidden until markAsSelectedAnswer shows it.
        tv_subtext.setVisibility(GONE);

        // set initial bar weight and label
        try{
            // The percentage is count × 100 / total votes, for example 30 of 120 votes gives 25.
            // Any exception in this block skips its remaining steps.
            int percentVoted = Math.round(pollAnswerChoice.getCount()*100/pollObject.getVoteCount());
            // Width 0 with the percentage as weight makes the bar's width come from its weight
            // among its LinearLayout siblings.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = percentVoted;
            v_bar.setLayoutParams(layoutParams);

            tv_text.setText((CharSequence) pollAnswerChoice.getConfigValues().get("text"));
            // Produces a label such as "25% agree with you".
            tv_subtext.setText(Integer.toString(percentVoted) + "% agree with you");
        } catch (Exception e){}
    }

    /**
     * Slides only the bar in, over 1000 ms, using anim_slide_right. The labels stay in place.
     */
    public void animateBarIn(){

        Animation animation = new MyAnimationHelper(getContext())
                .setAnimationResouce(R.anim.anim_slide_right)
                .setAnimationInterpolator(new MaterialInterpolator())
                .setAnimationDuration(1000)
                .getAnimation();
        v_bar.startAnimation(animation);
    }

    /**
     * Shows the percentage subtext and switches both labels to the primary color. The title is
     * also restyled bold.
     */
    public void markAsSelectedAnswer(){
        tv_subtext.setVisibility(VISIBLE);
        tv_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        tv_subtext.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        MyMiscUtil.styleTextView(tv_text, MyTheme.KEY_CONTENT_TYPEFACE_BOLD, MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_primary), 87);

        // if bar color is the primary color of the community, change it to something else
        try{
            // Color.parseColor throws on a missing or unparsable primary_color, and the bar then
            // keeps its color.
            int barColor = Color.parseColor((String) pollAnswerChoice.getConfigValues().get("primary_color"));
            // A bar in the same primary color as the highlighted labels is recolored with
            // getRandomColor, replacing the color set in _initContent.
            if(barColor==MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary)){
                v_bar.setBackgroundColor(MyMiscUtil.getRandomColor());
            }
        } catch (Exception e){}
    }

    public PollAnswerChoice getPollAnswerChoice()
    {
        return pollAnswerChoice;
    }

    public void setPollAnswerChoice(PollAnswerChoice pollAnswerChoice)
    {
        this.pollAnswerChoice = pollAnswerChoice;
    }

    public PollObject getPollObject()
    {
        return pollObject;
    }

    public void setPollObject(PollObject pollObject)
    {
        this.pollObject = pollObject;
    }
}
