/*
 * Shows a poll's answer choices in a horizontal row and passes the choice a user confirms to a
 * listener. Each constructor inflates the layout and binds ll_root, and updatePollObject stores a
 * poll and rebuilds the row. If the poll records a vote by the current user, only that choice is
 * shown. Otherwise every choice is shown between fixed-width spacers, a first tap selects a
 * choice, and a second tap on the selected choice submits it.
 */
package gg.allabex.app.main.base.poll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.core.poll.PollAnswerChoice;
import gg.allabex.app.core.poll.PollObject;
import gg.allabex.app.util.internal.MyMiscUtil;

public class HorizontalPollVoteView extends RelativeLayout
{
    /**
     * Poll being shown. onPollObjectUpdated reads it directly, so it must be set before any
     * rebuild.
     */
    protected PollObject pollObject;
    protected OnPollAnswerChoiceSubmitListener onPollAnswerChoiceSubmitListener;

    @InjectView(R.id.ll_root)               LinearLayout ll_root;

    /**
     * Shared by all three constructors. The layout must be inflated before ButterKnife.inject so
     * that ll_root exists to bind, and the thematic hook runs only after binding.
     */
    protected void init()
    {
        inflate(getContext(), R.layout.misc_poll_vote_horizontal_view, this);
        ButterKnife.inject(this);
        _initThematic();
    }

    /**
     * With no listener set, a confirmed tap is dropped.
     */
    protected void submitPollAnswerChoice(PollAnswerChoice pollAnswerChoice)
    {
        if(onPollAnswerChoiceSubmitListener!=null)
            onPollAnswerChoiceSubmitListener.onPollAnswerChoiceSubmitted(pollAnswerChoice);
    }

    protected void onPollObjectUpdated()
    {
        // One listener serves every choice view in the row and tells taps apart by the view it is
        // passed.
        View.OnClickListener onClickListener=new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(!(view instanceof HorizontalPollAnswerChoiceView))
                    return;
                HorizontalPollAnswerChoiceView tappedPollAnswerChoiceView = (HorizontalPollAnswerChoiceView)view;

                // A tap on a choice that is already selected confirms it, and the selection states
                // stay as they are.
                if(tappedPollAnswerChoiceView.getCurrentState()==HorizontalPollAnswerChoiceView.STATE_SELECTED){
                    submitPollAnswerChoice(tappedPollAnswerChoiceView.getPollAnswerChoice());
                } else {
                    tappedPollAnswerChoiceView.setState(HorizontalPollAnswerChoiceView.STATE_SELECTED);
                    // Selecting one choice marks every other choice view as unselected. Spacer
                    // views fail the type check and are skipped.
                    for(int i=0; i<ll_root.getChildCount(); i++){
                        View currentView = ll_root.getChildAt(i);
                        if(currentView==tappedPollAnswerChoiceView || !(currentView instanceof HorizontalPollAnswerChoiceView)) continue;
                        ((HorizontalPollAnswerChoiceView) currentView).setState(HorizontalPollAnswerChoiceView.STATE_UNSELECTED);
                    }
                }
            }
        };

        // Clears the previous row so that repeated updates do not stack views.
        ll_root.removeAllViews();
        // A stored choice id of 0 is read as no vote by the current user.
        if(pollObject.getCurrentUserAnswerChoiceId()!=0){
            // user has already voted: show only their choice
            for(PollAnswerChoice pollAnswerChoice: pollObject.getAnswerChoices()){
                if(pollAnswerChoice.getId()==pollObject.getCurrentUserAnswerChoiceId()){
                    HorizontalPollAnswerChoiceView pollAnswerChoiceView = getViewForAnswerChoice(pollAnswerChoice);
                    pollAnswerChoiceView.setAsCurrentUserVote();
                    // The voted choice gets no click listener, so it cannot be tapped again here.
                    // Width 0 with weight 1 lets it take the row's free width.
                    ll_root.addView(pollAnswerChoiceView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT){{ weight = 1; }});
                }
            }
        } else {
            // user hasn't voted yet: show all choices separated by buffers
            int i=0;
            for(PollAnswerChoice pollAnswerChoice: pollObject.getAnswerChoices()){
                // A leading spacer is added only before the first choice, and each choice then
                // adds a trailing one. Three choices give spacer, A, spacer, B, spacer, C, spacer.
                if(i==0) ll_root.addView(getBufferView());

                HorizontalPollAnswerChoiceView pollAnswerChoiceView = getViewForAnswerChoice(pollAnswerChoice);
                pollAnswerChoiceView.setOnClickListener(onClickListener);
                // Width 0 with weight 1 each splits the width left after the fixed spacers equally
                // among the choices.
                ll_root.addView(pollAnswerChoiceView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT){{ weight = 1; }});
                ll_root.addView(getBufferView());
                ++i;
            }
        }
    }

    /**
     * Overridable factory for the choice views used by both branches of the rebuild.
     */
    protected HorizontalPollAnswerChoiceView getViewForAnswerChoice(PollAnswerChoice pollAnswerChoice){
        return new HorizontalPollAnswerChoiceView(getContext(), pollAnswerChoice);
    }

    /**
     * The spacer is 16 dp wide and 1 px tall. Its params carry no weight, so it keeps that width.
     */
    protected View getBufferView(){
        View buffer = new View(getContext());
        buffer.setLayoutParams(new LinearLayout.LayoutParams(MyMiscUtil.dpToPx(getContext(), 16), 1));
        return buffer;
    }







    /**
     * Empty hook that subclasses can override to style the view after binding.
     */
    protected void _initThematic(){

    }


    /**
     * Stores the poll and rebuilds the row in one call. setPollObject alone leaves the display as
     * it was.
     */
    public void updatePollObject(PollObject pollObject)
    {
        setPollObject(pollObject);
        onPollObjectUpdated();
    }



    public PollObject getPollObject()
    {
        return pollObject;
    }

    public void setPollObject(PollObject pollObject)
    {
        this.pollObject = pollObject;
    }

    public OnPollAnswerChoiceSubmitListener getOnPollAnswerChoiceSubmitListener()
    {
        return onPollAnswerChoiceSubmitListener;
    }

    public void setOnPollAnswerChoiceSubmitListener(OnPollAnswerChoiceSubmitListener onPollAnswerChoiceSubmitListener)
    {
        this.onPollAnswerChoiceSubmitListener = onPollAnswerChoiceSubmitListener;
    }

    public HorizontalPollVoteView(Context context)
    {
        super(context);
        init();
    }

    public HorizontalPollVoteView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public HorizontalPollVoteView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }
}
