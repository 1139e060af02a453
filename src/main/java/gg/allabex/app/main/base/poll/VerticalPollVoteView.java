/*
 * Lets the user vote in a poll by tapping answer tiles arranged in ll_root, or shows only their
 * existing vote once they have cast one. After the constructor inflates and binds the layout,
 * updatePollObject stores a PollObject and rebuilds the tiles. A first tap on a tile selects it
 * and unselects the others. A second tap on the same tile passes its choice to the registered
 * OnPollAnswerChoiceSubmitListener. The listener is stored separately and can be set before or
 * after the poll.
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

public class VerticalPollVoteView extends RelativeLayout
{
    @InjectView( R.id.ll_root )
    LinearLayout ll_root;

    protected PollObject pollObject;

    /**
     * Receives the answer choice a user confirms with a second tap on a tile.
     */
    protected OnPollAnswerChoiceSubmitListener onPollAnswerChoiceSubmitListener;

    protected void init()
    {
        inflate( getContext(), R.layout.misc_poll_vote_vertical_view, this );
        // Must run after inflate so ll_root exists to be bound.
        ButterKnife.inject( this );

        // Empty hook run after binding; subclasses can override it to style the view.
        _initThematic();
    }

    protected void _initThematic()
    {

    }

    protected void submitPollAnswerChoice( PollAnswerChoice pollAnswerChoice )
    {
        // With no listener set, a confirmed tap does nothing.
        if ( onPollAnswerChoiceSubmitListener != null )
        {
            onPollAnswerChoiceSubmitListener.onPollAnswerChoiceSubmitted( pollAnswerChoice );
        }
    }

    protected void onPollObjectUpdated()
    {
        /**
         * Tapping a tile selects it; tapping an already selected tile submits it
         */

        final View.OnClickListener votableOnClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // Guards the cast below, so the listener ignores any other view it is attached to.
                if ( !( v instanceof VerticalPollAnswerChoiceView ) )
                {
                    return;
                }

                VerticalPollAnswerChoiceView verticalPollAnswerChoiceView = ( ( VerticalPollAnswerChoiceView ) v );

                /**
                 * Since this is a vertically voteable list, this tile can only submit if it is
                 * already selected
                 */

                if ( verticalPollAnswerChoiceView.getCurrentState() == VerticalPollAnswerChoiceView.STATE_SELECTED )
                {
                    submitPollAnswerChoice( verticalPollAnswerChoiceView.getPollAnswerChoice() );
                }
                else
                {
                    /**
                     * If it wasn't selected, we just select it
                     */

                    verticalPollAnswerChoiceView.setState( VerticalPollAnswerChoiceView.STATE_SELECTED );

                    int totalChildCount = ll_root.getChildCount();

                    /**
                     * Mute all other views not touched
                     */

                    for ( int index = 0; index < totalChildCount; index++ )
                    {
                        View childView = ll_root.getChildAt( index );

                        // Skips the tapped tile and the spacer views added by getBufferView, which
                        // are plain Views.
                        if ( childView == v || !( childView instanceof VerticalPollAnswerChoiceView ) )
                        {
                            continue;
                        }

                        VerticalPollAnswerChoiceView otherPollAnswerChoiceView = ( ( VerticalPollAnswerChoiceView ) childView );

                        otherPollAnswerChoiceView.setState( VerticalPollAnswerChoiceView.STATE_UNSELECTED );
                    }
                }
            }
        };

        /**
         * Reinitialise the view;
         */

        ll_root.removeAllViews();

        // A non-zero id means the user has already voted, so only that choice is shown, and it
        // gets no click listener, leaving nothing to submit again.
        if ( pollObject.getCurrentUserAnswerChoiceId() != 0 )
        {
            /**
             * Display the only vote
             */

            for ( PollAnswerChoice pollAnswerChoice : pollObject.getAnswerChoices() )
            {
                if ( pollAnswerChoice.getId() == pollObject.getCurrentUserAnswerChoiceId() )
                {
                    VerticalPollAnswerChoiceView verticalPollAnswerChoiceView = getViewForAnswerChoice( pollAnswerChoice );
                    verticalPollAnswerChoiceView.setAsCurrentUserVote();

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
                    ll_root.addView( verticalPollAnswerChoiceView, layoutParams );
                }
            }
        }
        else
        {
            /**
             * Display each tile in votable format
             */

            int index = 0;

            for ( PollAnswerChoice pollAnswerChoice : pollObject.getAnswerChoices() )
            {
                // A spacer goes before the first tile and after every tile, so n choices give n +
                // 1 spacers; with 3 choices ll_root holds spacer, tile, spacer, tile, spacer,
                // tile, spacer.
                if ( index == 0 )
                {
                    ll_root.addView( getBufferView() );
                }

                VerticalPollAnswerChoiceView verticalPollAnswerChoiceView = getViewForAnswerChoice( pollAnswerChoice );
                verticalPollAnswerChoiceView.setOnClickListener( votableOnClickListener );

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
                ll_root.addView( verticalPollAnswerChoiceView, layoutParams );
                ll_root.addView( getBufferView() );

                index += 1;
            }
        }
    }

    /**
     * Factory for tiles; subclasses can override it to return a customised
     * VerticalPollAnswerChoiceView.
     */
    protected VerticalPollAnswerChoiceView getViewForAnswerChoice( PollAnswerChoice pollAnswerChoice )
    {
        return new VerticalPollAnswerChoiceView( getContext(), pollAnswerChoice );
    }

    protected View getBufferView()
    {
        View bufferView = new View( getContext() );
        // Spacer is 16 dp wide, converted through MyMiscUtil.dpToPx, and 1 pixel tall; a fresh
        // View is made on each call because a view can have only one parent.
        bufferView.setLayoutParams( new LinearLayout.LayoutParams( MyMiscUtil.dpToPx( getContext(), 16.0F ), 1 ) );

        return bufferView;
    }

    public void updatePollObject( PollObject pollObject )
    {
        // The rebuild reads the pollObject field, so it must be set first.
        setPollObject( pollObject );
        onPollObjectUpdated();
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

    public OnPollAnswerChoiceSubmitListener getOnPollAnswerChoiceSubmitListener()
    {
        return onPollAnswerChoiceSubmitListener;
    }

    public void setOnPollAnswerChoiceSubmitListener( OnPollAnswerChoiceSubmitListener onPollAnswerChoiceSubmitListener )
    {
        // Can be replaced at any time, because tiles read this field when tapped, not when built.
        this.onPollAnswerChoiceSubmitListener = onPollAnswerChoiceSubmitListener;
    }

    // Constructors

    public VerticalPollVoteView( Context context )
    {
        super( context );
        init();
    }

    public VerticalPollVoteView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        init();
    }

    public VerticalPollVoteView( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );
        init();
    }

}
