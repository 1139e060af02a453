/*
 * Callback that HorizontalPollVoteView invokes with the answer choice a user confirms.
 */
package gg.allabex.app.main.base.poll;

import gg.allabex.app.core.poll.PollAnswerChoice;

public interface OnPollAnswerChoiceSubmitListener
{
    public void onPollAnswerChoiceSubmitted(PollAnswerChoice pollAnswerChoice);
}
