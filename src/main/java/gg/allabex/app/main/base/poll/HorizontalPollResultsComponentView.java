/*
 * Draws one answer choice's share of a poll result as a colored bar, with a header that holds the
 * choice's text and icon. The constructor stores the choice and the whole poll before init,
 * because the content step reads both: text and icon come from the choice's config values, and the
 * bar shows count × 100 / total votes as a percentage. The parent row calls markAsNotFirst,
 * markAsSelectedAnswer and markAsSmall as needed, then animateBarIn last, so the slide direction
 * follows the first-or-not flag.
 */
package gg.allabex.app.main.base.poll;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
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

public class HorizontalPollResultsComponentView extends RelativeLayout {

    @InjectView(R.id.rl_root) RelativeLayout rl_root;

    @InjectView(R.id.ll_header) LinearLayout ll_header;
	@InjectView(R.id.iv_icon) ImageView iv_icon;
	@InjectView(R.id.tv_text) TextView tv_text;

    @InjectView(R.id.rl_bar) RelativeLayout rl_bar;
    @InjectView(R.id.ll_text_container) LinearLayout ll_text_container;
    @InjectView(R.id.tv_bar_text) TextView tv_bar_text;
    @InjectView(R.id.tv_bar_subtext) TextView tv_bar_subtext;

    PollAnswerChoice pollAnswerChoice;
    PollObject pollObject;

    /**
     * Set by markAsNotFirst; animateBarIn reads it to pick the slide direction.
     */
    Boolean notFirst = false;

    protected void init(){
        inflate(getContext() , R.layout.misc_poll_results_horizontal_component_view , this);
        ButterKnife.inject(this);
        _initThematic();
        _initContent();
    }

    protected void _initThematic(){
        String color_on_canvas = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas);
        MyMiscUtil.styleTextView(tv_text, MyTheme.KEY_CONTENT_TYPEFACE_BOLD, color_on_canvas, 87);
        MyMiscUtil.styleTextView(tv_bar_text, MyTheme.KEY_CONTENT_TYPEFACE_BOLD, color_on_canvas, 87);
        MyMiscUtil.styleTextView(tv_bar_subtext, MyTheme.KEY_CONTENT_TYPEFACE, color_on_canvas, 87);

        tv_text.setTextSize(14);
        tv_text.setMaxLines(1);
        tv_text.setEllipsize(TextUtils.TruncateAt.END);

        tv_bar_text.setTextSize(19);
        tv_bar_subtext.setTextSize(14);

        // The percentage text starts hidden, and only markAsSelectedAnswer shows it.
        ll_text_container.setVisibility(GONE);
    }

    protected void _initContent(){

        //  text, icon
        {
            String text = "";
            String icon = "";

            try{ text = (String) pollAnswerChoice.getConfigValues().get("text"); }catch (Exception e1){}
            try{ icon = (String) pollAnswerChoice.getConfigValues().get("icon"); }catch (Exception e1){}

            tv_text.setText(text);

            if(TextUtils.isEmpty(icon)){
                iv_icon.setVisibility(GONE);
            }
            else{
                iv_icon.setVisibility(VISIBLE);
                MyImageParser.urlToImageView(icon, iv_icon);
            }
        }

        //  bar
        {
            // Falls back to a random color, which is kept if primary_color is absent or in a form
            // Color.parseColor rejects; the bar text falls back to white in the same way.
            int color = MyMiscUtil.getRandomColor();

            try{ color = Color.parseColor( (String) pollAnswerChoice.getConfigValues().get("primary_color") ); }catch (Exception e1){}

            rl_bar.setBackgroundColor(color);
            color = Color.WHITE;
            try{ color = Color.parseColor( (String) pollAnswerChoice.getConfigValues().get("text_color_on_primary_color") ); }catch (Exception e1){}
            tv_bar_text.setTextColor(color);
            tv_bar_subtext.setTextColor(color);

            try{
                // For example, 3 votes for this choice out of 12 gives 25, shown as 25%. Any
                // exception here leaves both bar texts as the layout had them.
                int percentage = Math.round((pollAnswerChoice.getCount() * 100) / pollObject.getVoteCount());

                tv_bar_text.setText( Integer.toString(percentage) + "%" );

                tv_bar_subtext.setText("agree with you");
            }catch (Exception e1){}

        }


    }

    public void animateBarIn(){

        // The first bar slides in with anim_slide_right and every later one with
        // anim_slide_left_2, each over 1000 ms.
        int animationResource = R.anim.anim_slide_right;
        if(notFirst){
            animationResource = R.anim.anim_slide_left_2;
        }

        MyAnimationHelper ach = new MyAnimationHelper(getContext());
        Animation a = ach.setAnimationResouce(animationResource)
                        .setAnimationInterpolator(new MaterialInterpolator())
                        .setAnimationDuration(1000)
                        .getAnimation();
        rl_bar.startAnimation(a);
    }

	public HorizontalPollResultsComponentView(Context context , PollAnswerChoice pollAnswerChoice , PollObject pollObject) {
		super(context);

        this.setPollAnswerChoice(pollAnswerChoice);
        this.setPollObject(pollObject);

		init();
	}

	public PollAnswerChoice getPollAnswerChoice()
	{
		return this.pollAnswerChoice;
	}

	public void setPollAnswerChoice(PollAnswerChoice pollAnswerChoice)
	{
		this.pollAnswerChoice = pollAnswerChoice;
	}

    public PollObject getPollObject() {
        return pollObject;
    }

    public void setPollObject(PollObject pollObject) {
        this.pollObject = pollObject;
    }

    /**
     * Removing and re-adding the icon moves it to the end of the header, so on later bars the icon
     * sits to the right of the text, with the header aligned right and the percentage aligned
     * left.
     */
    public void markAsNotFirst(){

        notFirst = true;
        ll_header.setHorizontalGravity(Gravity.RIGHT);
        ll_text_container.setHorizontalGravity(Gravity.LEFT);
        ll_header.removeView(iv_icon);
        ll_header.addView(iv_icon);

    }

    /**
     * Shows the percentage text, which stays hidden for the other choices, and colors the choice
     * text with the primary color.
     */
    public void markAsSelectedAnswer(){

        ll_text_container.setVisibility(VISIBLE);
        tv_text.setTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));

    }

    /**
     * Gives narrow bars a short label in place of the longer subtext set in _initContent.
     */
    public void markAsSmall(){
        tv_bar_subtext.setText("agree");
    }
}
