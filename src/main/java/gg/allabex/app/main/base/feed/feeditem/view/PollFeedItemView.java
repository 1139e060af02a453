/*
 * Renders a poll inside a feed card and lets the user vote on it. init inflates the layout, binds
 * the views and styles them, then takes the poll from the feed item and draws it once with
 * animation. Every draw goes through onPollObjectUpdated, which rebuilds the inner container from
 * the shared pollObject: a spinner while loading, a results view once the poll has a result, and a
 * vote view otherwise. Submitting a vote sets loading and sends the answer. On success it merges
 * the server's poll into pollObject before redrawing; on any failure it clears loading and redraws
 * the vote view.
 */
package gg.allabex.app.main.base.feed.feeditem.view;

import android.support.v7.widget.CardView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.poll.PollAnswer;
import gg.allabex.app.core.poll.PollAnswerChoice;
import gg.allabex.app.core.poll.PollObject;
import gg.allabex.app.main.base.feed.object.FeedItem;
import gg.allabex.app.main.base.feed.object.PollFeedItem;
import gg.allabex.app.main.base.poll.HorizontalPollResultsView;
import gg.allabex.app.main.base.poll.HorizontalPollVoteView;
import gg.allabex.app.main.base.poll.OnPollAnswerChoiceSubmitListener;
import gg.allabex.app.main.base.poll.VerticalPollResultsView;
import gg.allabex.app.main.base.poll.VerticalPollVoteView;
import gg.allabex.app.model.PollModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import java.io.IOException;

public class PollFeedItemView
        extends FeedItemView {

    @InjectView(R.id.cv_root)
    CardView cv_root;
    @InjectView(R.id.ll_container)
    LinearLayout ll_container;
    @InjectView(R.id.tv_context)
    TextView tv_context;
    @InjectView(R.id.tv_question)
    TextView tv_question;
    @InjectView(R.id.ll_inner_container)
    LinearLayout ll_inner_container;
    @InjectView(R.id.tv_subtext)
    TextView tv_subtext;

    /**
     * State read by every redraw; the vote callbacks change it and then call onPollObjectUpdated
     * to show the change.
     */
    protected PollObject pollObject;

    public PollFeedItemView(
            final BaseActivity hostingActivity,
            final FeedItem feedItem) {
        super(hostingActivity, feedItem);
    }

    @Override
    protected void init() {
        super.init();
        inflate(getContext(), R.layout.misc_poll_feed_item_view, PollFeedItemView.this);
        // Binding has to follow inflate, and both helpers below use the bound fields, so these
        // four steps must keep this order.
        ButterKnife.inject(PollFeedItemView.this);
        _initThematic();
        _initContent();
    }

    /**
     * Redraws without animation. Used after loading starts, after a vote response has been
     * merged in, and after a vote fails (loading reset, so the vote view is shown again).
     */
    protected void onPollObjectUpdated(){
        onPollObjectUpdated(false);
    }

    /**
     * Rebuilds the whole card body from pollObject. animate is forwarded only to the results
     * views, so the spinner and the vote views ignore it.
     */
    protected void onPollObjectUpdated(Boolean animate){

        String context = "";
        String question = "";

        // Any exception here, such as a missing config map or a non-String value, is swallowed and
        // leaves the empty default. An absent key yields null rather than an exception.
        try {
            context = (String) pollObject.getConfigValues().get("context");
        } catch(Exception e){}

        try {
            question = (String) pollObject.getConfigValues().get("question");
        } catch(Exception e){}

        tv_context.setText(context);
        tv_question.setText(question);
        tv_subtext.setText(pollObject.getSubtext());

        // Clearing first means each redraw drops the previous spinner, vote view or results view,
        // together with its listener, so children never pile up across redraws.
        ll_inner_container.removeAllViews();

        // While loading, only the spinner is shown. This also takes the vote view off screen, so
        // no second choice can be submitted until the request settles.
        if (pollObject.getLoading()){
            ProgressBar pb = new ProgressBar(getContext());
            CircularProgressDrawable cpd = new CircularProgressDrawable.Builder(getContext())
                    .color(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary))
                    .sweepSpeed(1f)
                    .style(CircularProgressDrawable.STYLE_ROUNDED)
                    .build();

            pb.setIndeterminateDrawable(cpd);

            ll_inner_container.addView(pb);

        } else {

            // If the lookup throws, "default" stays and falls through to the choice-count rule. If
            // the key is absent the value is null, which also falls through, because equals is
            // called on the literals.
            String oViewType = "default";

            try {
                oViewType = (String) pollObject.getConfigValues().get("view_type");
            } catch (Exception e){}

            String viewType;

            // Without an explicit view type, polls with two or fewer choices use the horizontal layout
            if ("horizontal".equals(oViewType)){
                viewType = "horizontal";
            } else if ("vertical".equals(oViewType)){
                viewType = "vertical";
            } else if (pollObject.getAnswerChoices().size() <= 2){
                viewType = "horizontal";
            } else {
                viewType = "vertical";
            }

            // A result of 1 switches from voting to showing results; any other value shows the
            // vote view. After a vote, the server's poll decides which of the two appears.
            if (pollObject.getResult() == 1) {

                if (viewType.equals("horizontal")){
                    HorizontalPollResultsView hpvr =
                            new HorizontalPollResultsView(getContext());
                    ll_inner_container.addView(hpvr);
                    hpvr.updatePollObject(pollObject, animate);
                } else if (viewType.equals("vertical")){
                    VerticalPollResultsView vpvr = new VerticalPollResultsView(getContext());
                    ll_inner_container.addView(vpvr);
                    vpvr.updatePollObject(pollObject, animate);
                }

            } else {

                if (viewType.equals("horizontal")){
                    HorizontalPollVoteView hpv = new HorizontalPollVoteView(getContext());
                    ll_inner_container.addView(hpv);
                    hpv.updatePollObject(pollObject);
                    // The horizontal and vertical branches wire identical submit handling and
                    // differ only in the view class, so a change to one must be mirrored in the
                    // other.
                    hpv.setOnPollAnswerChoiceSubmitListener(new OnPollAnswerChoiceSubmitListener() {
                        @Override
                        public void onPollAnswerChoiceSubmitted(PollAnswerChoice pollAnswerChoice) {
                            // Setting loading and redrawing first swaps the vote view for the
                            // spinner before the request starts.
                            pollObject.setLoading(true);
                            onPollObjectUpdated();
                            // The answer carries the current core id, this poll's id and the id of
                            // the chosen choice.
                            final PollAnswer answer = new PollAnswer();
                            answer.setCoreId(MyMemory.getCurrentCoreId());
                            answer.setPlId(pollObject.getId());
                            answer.setPlacId(pollAnswerChoice.getId());
                            PollModel.submitPollAnswer(answer, new MyRequestCallback() {
                                @Override
                                public void onFailure(MyResponse myResponse, IOException e) {
                                    // Apart from loading, the poll is left as it was, so the
                                    // redraw restores the same vote view for another try.
                                    MyLog.quickToast("Something went wrong. Are you connected to the internet?");
                                    pollObject.setLoading(false);
                                    onPollObjectUpdated();
                                }

                                @Override
                                public void onSuccess(MyResponse myResponse, String json) {
                                    // The response body is handed to asyncParse as a PollObject,
                                    // and the outcome arrives in one of the two callbacks below.
                                    MyJSONParse.asyncParse(json, PollObject.class,
                                            new MyAdvancedJSONParseCallback() {
                                                @Override
                                                public void onParseFinished(Object object) {
                                                    PollObject oPollObject =
                                                            (PollObject) object;
                                                    // Copies each field into the held pollObject rather
                                                    // than replacing the reference, so the instance this
                                                    // view holds is updated in place. Clearing loading
                                                    // below makes the redraw show results or the vote
                                                    // view instead of the spinner.
                                                    pollObject.setConfigValues(
                                                            oPollObject.getConfigValues()
                                                    );
                                                    pollObject.setCurrentUserAnswerChoiceId(
                                                            oPollObject.getCurrentUserAnswerChoiceId()
                                                    );
                                                    pollObject.setAnswerChoices(
                                                            oPollObject.getAnswerChoices()
                                                    );
                                                    pollObject.setLoading(false);
                                                    pollObject.setId(oPollObject.getId());
                                                    pollObject.setResult(oPollObject.getResult());
                                                    pollObject.setSubtext(
                                                            oPollObject.getSubtext()
                                                    );
                                                    pollObject.setVoteCount(
                                                            oPollObject.getVoteCount()
                                                    );
                                                    onPollObjectUpdated();
                                                }

                                                @Override
                                                public void onParseFailed(Exception e) {
                                                    // A parse failure is handled like a network failure:
                                                    // loading is cleared and the vote view is redrawn
                                                    // with the old state.
                                                    MyLog.quickToast("Something went wrong.");
                                                    pollObject.setLoading(false);
                                                    onPollObjectUpdated();
                                                }
                                            });
                                }
                            });
                        }
                    });
                } else if (viewType.equals("vertical")){
                    VerticalPollVoteView vpv = new VerticalPollVoteView(getContext());
                    ll_inner_container.addView(vpv);
                    vpv.updatePollObject(pollObject);
                    // Same submit, merge and failure flow as the horizontal branch above.
                    vpv.setOnPollAnswerChoiceSubmitListener(new OnPollAnswerChoiceSubmitListener() {
                        @Override
                        public void onPollAnswerChoiceSubmitted(PollAnswerChoice pollAnswerChoice) {
                            pollObject.setLoading(true);
                            onPollObjectUpdated();
                            final PollAnswer answer = new PollAnswer();
                            answer.setCoreId(MyMemory.getCurrentCoreId());
                            answer.setPlId(pollObject.getId());
                            answer.setPlacId(pollAnswerChoice.getId());
                            PollModel.submitPollAnswer(answer, new MyRequestCallback() {
                                @Override
                                public void onFailure(MyResponse myResponse, IOException e) {
                                    MyLog.quickToast("Something went wrong. Are you connected to the internet?");
                                    pollObject.setLoading(false);
                                    onPollObjectUpdated();
                                }

                                @Override
                                public void onSuccess(MyResponse myResponse, String json) {
                                    MyJSONParse.asyncParse(json, PollObject.class,
                                            new MyAdvancedJSONParseCallback() {
                                                @Override
                                                public void onParseFinished(Object object) {
                                                    PollObject oPollObject =
                                                            (PollObject) object;
                                                    pollObject.setConfigValues(
                                                            oPollObject.getConfigValues()
                                                    );
                                                    pollObject.setCurrentUserAnswerChoiceId(
                                                            oPollObject.getCurrentUserAnswerChoiceId()
                                                    );
                                                    pollObject.setAnswerChoices(
                                                            oPollObject.getAnswerChoices()
                                                    );
                                                    pollObject.setLoading(false);
                                                    pollObject.setId(oPollObject.getId());
                                                    pollObject.setResult(oPollObject.getResult());
                                                    pollObject.setSubtext(
                                                            oPollObject.getSubtext()
                                                    );
                                                    pollObject.setVoteCount(
                                                            oPollObject.getVoteCount()
                                                    );
                                                    onPollObjectUpdated();
                                                }

                                                @Override
                                                public void onParseFailed(Exception e) {
                                                    MyLog.quickToast("Something went wrong.");
                                                    pollObject.setLoading(false);
                                                    onPollObjectUpdated();
                                                }
                                            });
                                }
                            });
                        }
                    });
                } else {
                    MyLog.quickLog("jkjkjk Um: " + viewType);
                }

            }

        }

    }

    protected void _initThematic() {
        // Card background and text colours come from the community palette. setTextSize with a
        // bare float uses scaled pixels, so the three labels get 16, 17 and 14 sp.
        cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));

        tv_context.setTextSize(16);
        tv_question.setTextSize(17);
        tv_subtext.setTextSize(14);

        String oncPri = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas);

        MyMiscUtil.styleTextView(tv_context, MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM, oncPri, 24);
        MyMiscUtil.styleTextView(tv_question, MyTheme.KEY_READABLE_CONTENT_TYPEFACE_MEDIUM, oncPri, 54);
        MyMiscUtil.styleTextView(tv_subtext, MyTheme.KEY_READABLE_CONTENT_TYPEFACE, oncPri, 24);
    }

    protected void _initContent() {
        // Assumes feedItem is a PollFeedItem; any other item type fails this cast. The call below
        // is the only one that draws with animation.
        pollObject = ((PollFeedItem) feedItem).getPollObject();
        onPollObjectUpdated(true);
    }

    public PollObject getPollObject() {
        return pollObject;
    }

    /**
     * Replaces the held poll without redrawing, so onPollObjectUpdated must be called for the card
     * to show it. Callbacks of a vote still in flight write into whichever instance this field
     * holds when they run.
     */
    public void setPollObject(PollObject pollObject) {
        this.pollObject = pollObject;
    }

}
