/*
 * Lays out a poll's results as a row of bars, one per answer choice, each roughly as wide as its
 * share of the votes. init only inflates and binds the layout. The bars appear once
 * updatePollObject stores a PollObject and rebuilds the row, which first removes all old bars so
 * repeated updates do not stack.
 */
package gg.allabex.app.main.base.poll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.core.poll.PollAnswerChoice;
import gg.allabex.app.core.poll.PollObject;

public class HorizontalPollResultsView  extends RelativeLayout {

    @InjectView(R.id.ll_root) LinearLayout ll_root;

    @InjectView(R.id.ll_container) LinearLayout ll_container;

    protected PollObject pollObject;

	protected void init(){
		inflate(getContext() , R.layout.misc_poll_results_horizontal_view , this);
		ButterKnife.inject(this);
		_initThematic();
	}
	
	protected void _initThematic(){

	}

    protected void onPollObjectUpdated(){
        onPollObjectUpdated(false);
    }



    /**
     * Weights are percentages of the total vote count, raised to 20 when at or below it; for
     * example, shares of 90 and 10 get weights 90 and 20, so the small bar takes 20/110 of the
     * width. Only index 0 keeps the first-bar layout, and the bar whose id equals the user's
     * answer id is marked as selected.
     */
    protected void onPollObjectUpdated(Boolean skipFirstAnimation){

        //  split up weights
        int totalVoteCount = pollObject.getVoteCount();
        int i = 0;

        ll_container.removeAllViews();

        for (PollAnswerChoice pac : pollObject.getAnswerChoices()) {

            int percentage = (int) Math.round((pac.getCount() * 100) / totalVoteCount);

            Boolean markAsSmall = false;

            //  small shares get a minimum weight of 20
            if(percentage <= 20){
                markAsSmall = true;
                percentage = 20;
            }

            // A width of 0 lets the weight alone split the row's width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = percentage;

            HorizontalPollResultsComponentView pac_view = new HorizontalPollResultsComponentView(getContext(), pac, pollObject);

            if(i != 0) {
                pac_view.markAsNotFirst();
            }

            if(pac.getId() == pollObject.getCurrentUserAnswerChoiceId()){
                pac_view.markAsSelectedAnswer();
            }

            if(markAsSmall){
                pac_view.markAsSmall();
            }

            ll_container.addView(pac_view, params);

            // When true, no bar slides in at all, not only the first.
            if(skipFirstAnimation == false){
                pac_view.animateBarIn();
            }
            i++;
        }

    }

    /**
     * Replaces the stored poll and rebuilds all the bars at once.
     */
    public void updatePollObject(PollObject pollObject , Boolean skipFirstAnimation){

        this.setPollObject(pollObject);

        onPollObjectUpdated(skipFirstAnimation);
    }

	public PollObject getPollObject()
	{
		return this.pollObject;
	}
	
	public void setPollObject(PollObject pollObject)
	{
		this.pollObject = pollObject;
	}

	public HorizontalPollResultsView(Context context) {
		super(context);
		init();
	}

	public HorizontalPollResultsView(Context context , AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HorizontalPollResultsView(Context context , AttributeSet attrs , int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

}
