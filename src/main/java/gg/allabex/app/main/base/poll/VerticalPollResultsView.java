/*
 * Shows a poll's results as a column of bars, one per answer choice, each sized by its share of
 * the vote. The constructor inflates the layout and binds ll_root. A caller then passes a
 * PollObject to updatePollObject, which stores it and rebuilds the bars. The bar for the current
 * user's choice is highlighted, and each bar is animated in unless the caller asks to skip it.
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

public class VerticalPollResultsView extends RelativeLayout
{
    @InjectView( R.id.ll_root )
    LinearLayout ll_root;

    protected PollObject pollObject;

    protected void init()
    {
        inflate( getContext(), R.layout.misc_poll_results_vertical_view, this );
        // Must follow the inflate call, since ll_root only exists once the layout is attached.
        ButterKnife.inject( this );

        // Runs after binding so a subclass override can style ll_root.
        _initThematic();
    }

    protected void _initThematic()
    {

    }

    protected void onPollObjectUpdated()
    {
        // Animates the bars by passing false for skipAnimation.
        onPollObjectUpdated( false );
    }

    protected void onPollObjectUpdated( Boolean skipAnimation )
    {
        // Clears the previous bars so repeated updates do not stack children.
        ll_root.removeAllViews();

        int voteCount = pollObject.getVoteCount();

        for ( PollAnswerChoice pollAnswerChoice : pollObject.getAnswerChoices() )
        {
            // Weight is the choice's percentage of all votes, e.g. 3 of 12 votes gives 25, so bars
            // share ll_root's space in proportion.
            int weight = Math.round( pollAnswerChoice.getCount() * 100 / voteCount );

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
            layoutParams.weight = weight;

            VerticalPollResultsComponentView pollResultsComponentView = new VerticalPollResultsComponentView( getContext(), pollAnswerChoice, pollObject );

            if ( pollAnswerChoice.getId() == pollObject.getCurrentUserAnswerChoiceId() )
            {
                pollResultsComponentView.markAsSelectedAnswer();
            }

            ll_root.addView( pollResultsComponentView, layoutParams );

            if ( !skipAnimation )
            {
                pollResultsComponentView.animateBarIn();
            }
        }
    }

    public void updatePollObject( PollObject pollObject, Boolean skipAnimation )
    {
        // Order matters: the rebuild reads the pollObject field set here.
        setPollObject( pollObject );
        onPollObjectUpdated( skipAnimation );
    }

    // Getters & Setters

    public PollObject getPollObject()
    {
        return pollObject;
    }

    public void setPollObject( PollObject pollObject )
    {
        this.pollObject = pollObject;
    }

    // Constructors

    public VerticalPollResultsView( Context context )
    {
        super( context );
        init();
    }

    public VerticalPollResultsView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        init();
    }

    public VerticalPollResultsView( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );
        init();
    }

}
