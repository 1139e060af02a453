/*
 * Declares the PollVoteView type, which holds no state and defines no behavior.
 */
package gg.allabex.app.main.base.poll;

public class PollVoteView
{

}
