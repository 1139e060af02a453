/*
 * Runs a survey on three screens: an intro frame, a question frame showing one question at a time,
 * and a closing frame. openWithParams fetches the survey through SurveyModel, parses it, writes it
 * back to JSON under the extra "surveyObjectString" and starts the activity; onCreate parses that
 * string back into surveyObject and init styles all three frames from its colours, wires the
 * buttons, loads the first question and shows the intro. Continue calls finishQuestion, which
 * appends the current fragment's answer and advances currentIndex, and past the last question
 * setFrame switches to the closing frame. surveyObject, currentIndex and
 * currentSurveyQuestionFragment are the state these methods share.
 */
package gg.allabex.app.custom.survey;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.custom.survey.questionfragment.SurveyQuestionFragment;
import gg.allabex.app.custom.survey.questionfragment.SurveyQuestionFragmentHelper;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import java.io.IOException;
import java.util.ArrayList;

public class SurveyActivity extends BaseActivity {

    /**
     * Filled in onCreate from the intent extra; init, updateQuestion, nextQuestion and
     * setContinueButtonState all read its colours and question list from here.
     */
    public SurveyObject surveyObject;
    /**
     * Answers accepted so far, in question order; finishQuestion appends exactly one entry each
     * time its null check passes.
     */
    ArrayList<SurveyAnswer> surveyAnswers = new ArrayList<>();

    /**
     * The fragment currently placed in fl_questions; set by _setQuestionFragment and read by
     * finishQuestion to get the user's answer.
     */
    SurveyQuestionFragment currentSurveyQuestionFragment;

    /**
     * The two values setContinueButtonState acts on; any other value falls through its switch and
     * leaves the button unchanged.
     */
    public final int STATE_DISABLED = 0,
                     STATE_ENABLED  = 1;

    final int QUESTION_RADIO = 1,
              QUESTION_CHECKBOX = 2,
              QUESTION_OPEN_RESPONSE = 3;

    /**
     * Zero-based index into surveyObject.getQuestions(); it reaches the list size once the last
     * question is finished, which is what sends nextQuestion to the closing frame.
     */
    int currentIndex = 0;

    @InjectView(R.id.rl_initial_frame)  RelativeLayout  rl_initial_frame;
    @InjectView(R.id.rl_survey_frame)   RelativeLayout  rl_survey_frame;
    @InjectView(R.id.rl_final_frame)    RelativeLayout  rl_final_frame;
    @InjectView(R.id.rl_main_container) RelativeLayout  rl_main_container;
    @InjectView(R.id.tv_name)           TextView        tv_name;
    @InjectView(R.id.tv_description)    TextView        tv_description;
    @InjectView(R.id.tv_preview_info)   TextView        tv_preview_info;
    @InjectView(R.id.b_start)           TextView        b_start;
    @InjectView(R.id.tv_progress)       TextView        tv_progress;
    @InjectView(R.id.rcpb_progress)     RoundCornerProgressBar rcpb_progress;
    @InjectView(R.id.b_continue)        TextView        b_continue;
    @InjectView(R.id.tv_thank_you)      TextView        tv_thank_you;
    @InjectView(R.id.tv_ending_message) TextView        tv_ending_message;
    @InjectView(R.id.b_finish)          Button          b_finish;

    /**
     * The three values setFrame maps to rl_initial_frame, rl_survey_frame and rl_final_frame.
     */
    private final int FRAME_INITIAL = 1, FRAME_SURVEY = 2, FRAME_FINAL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        ButterKnife.inject(this);

        String key_surveyObjectString = "surveyObjectString";
        String value_surveyObjectString = getIntent().getExtras().getString(key_surveyObjectString);

        if(   !(value_surveyObjectString == null)
           && !(value_surveyObjectString == null)     ) {
            // init runs only when the extra string is present; a parse failure is reported only by
            // a toast.
            try { surveyObject = (SurveyObject) MyJSONParse.syncParse(value_surveyObjectString, SurveyObject.class); } catch(Exception e) { MyLog.quickToast("JSON Parse Error in SurveyActivity, onCreate()"); }
            init();
        }
    }

    /**
     * Shows or hides the mask view and the spinner together; false uses GONE, so both stop taking
     * layout space.
     */
    private void loadingMask(Boolean pleaseSetMaskOn) {
        View v_mask_loading = findViewById(R.id.v_mask_loading);
        ProgressBar pb_loading = (ProgressBar)findViewById(R.id.pb_loading);
        int value = pleaseSetMaskOn ? View.VISIBLE : View.GONE;
        v_mask_loading.setVisibility(value);
        pb_loading.setVisibility(value);
    }

    /**
     * Sets up all three frames at once, in intro, survey, closing order, and shows the intro only
     * at the end. Each colour is a string fed to Color.parseColor, which throws
     * IllegalArgumentException on a string it cannot parse.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void init() {
        // Status and navigation bar colours are set only on API 21 and above, where these Window
        // methods exist.
        if( MyMiscUtil.getAndroidVersion() >= 21 ) {
            getWindow().setStatusBarColor(Color.parseColor(surveyObject.getDarkBgColor()));
            getWindow().setNavigationBarColor(Color.parseColor(surveyObject.getDarkBgColor()));
        }

        rl_main_container.setBackgroundColor(Color.parseColor(surveyObject.getBgColor()));

        // The one survey text colour is passed through getColorStringWithAlpha with 87, 54 and 24,
        // so name, description and preview info get distinct variants of the same colour.
        tv_name.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(surveyObject.getTextColor(), 87)));
        tv_description.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(surveyObject.getTextColor(), 54)));
        tv_preview_info.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(surveyObject.getTextColor(), 24)));
        b_start.setTextColor(Color.parseColor(surveyObject.getTextColor()));
        b_start.setBackgroundDrawable(MyMiscUtil.getRoundedRectangleWithColor(Color.parseColor(surveyObject.getAccentColor())));

        Typeface tf_markerFelt   = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM),
                 tf_points       = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE),
                 tf_pointsLight = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);

        tv_name.setTypeface(tf_markerFelt);
        tv_description.setTypeface(tf_points);
        tv_preview_info.setTypeface(tf_points);
        b_start.setTypeface(tf_markerFelt);

        tv_name.setText(surveyObject.getName());
        tv_description.setText(surveyObject.getDescription());
        // With five questions this reads "5 questions total".
        tv_preview_info.setText(Integer.toString(surveyObject.getQuestions().size()) + " questions total");
        b_start.setText("Start");
        b_start.setAllCaps(true);
        b_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFrame(FRAME_SURVEY);
            }
        });







        Typeface tf_condensed      = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_LIGHT);

        tv_progress.setTypeface(tf_condensed);
        b_continue.setTypeface(tf_markerFelt);

        tv_progress.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(surveyObject.getTextColor(), 54)));
        rcpb_progress.setProgressColor(Color.parseColor(surveyObject.getAccentColor()));
        b_continue.setTextColor(Color.parseColor(surveyObject.getTextColor()));
        b_continue.setBackground(MyMiscUtil.getRoundedRectangleWithColor(Color.parseColor(surveyObject.getAccentColor())));

        tv_progress.setText("Question x out of y");
        b_continue.setText("Continue");
        b_continue.setAllCaps(true);

        // The bar's maximum is the question count, and updateQuestion animates progress to
        // currentIndex. With four questions the bar sits at 0 of 4 on the first question and 3 of
        // 4 on the last. The 0.3 value and the placeholder progress text are replaced by the
        // updateQuestion call just below.
        rcpb_progress.setMax(surveyObject.getQuestions().size());
        rcpb_progress.setProgress(.3f);

        b_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishQuestion();
            }
        });

        // Loads the first question while the intro is still showing, so its fragment is already in
        // fl_questions when Start is pressed; questions.get(0) in updateQuestion needs the list to
        // hold at least one question.
        currentIndex = 0;
        updateQuestion();










        // The closing frame uses the end colours, with the Finish button reversed against the
        // frame: its text takes the end background colour and its fill takes the end text colour.
        tv_thank_you.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(surveyObject.getEndTextColor(), 87)));
        tv_ending_message.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(surveyObject.getEndTextColor(), 54)));
        b_finish.setTextColor(Color.parseColor(surveyObject.getEndBgColor()));
        b_finish.setBackgroundDrawable(MyMiscUtil.getRoundedRectangleWithColor(Color.parseColor(surveyObject.getEndTextColor())));
        rl_final_frame.setBackgroundColor(Color.parseColor(surveyObject.getEndBgColor()));

        tv_thank_you.setTypeface(tf_pointsLight);
        tv_ending_message.setTypeface(tf_points);
        b_finish.setTypeface(tf_markerFelt);

        tv_thank_you.setText("Thank you.");
        tv_ending_message.setText(surveyObject.getEndMessage());
        b_finish.setText("Finish");
        b_finish.setAllCaps(true);
        b_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish behaves like the back key.
                onBackPressed();
            }
        });















        // Shows the intro last, after every frame has been styled and the first question loaded.
        setFrame(FRAME_INITIAL);
    }

    /**
     * Disabled keeps the button visible but draws it with getColorStringWithAlpha(accent, 24) and
     * makes it unclickable; enabled restores the plain accent colour and clickability.
     */
    public void setContinueButtonState(int theState) {
        switch (theState) {
            case STATE_DISABLED:
                b_continue.setBackgroundDrawable(MyMiscUtil.getRoundedRectangleWithColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(surveyObject.getAccentColor(), 24))));
                b_continue.setClickable(false);
                break;
            case STATE_ENABLED:
                b_continue.setBackgroundDrawable(MyMiscUtil.getRoundedRectangleWithColor(Color.parseColor(surveyObject.getAccentColor())));
                b_continue.setClickable(true);
                break;
        }
    }

    /**
     * A null answer shows a toast and leaves the user on the same question with the index
     * unchanged. Otherwise the answer is appended, passed to storeSurveyAnswer and the survey
     * advances.
     */
    public void finishQuestion() {
        if( currentSurveyQuestionFragment.getSurveyAnswer() == null ) {
            MyLog.quickToast("Please select an answer to continue.");
            return;
        }
        surveyAnswers.add(currentSurveyQuestionFragment.getSurveyAnswer());
        storeSurveyAnswer(currentSurveyQuestionFragment.getSurveyAnswer());
        nextQuestion();
    }

    public void storeSurveyAnswer(SurveyAnswer answer) {
        switch (answer.getPmsqhId()) {
            default:

                break;
        }
    }

    /**
     * The button is disabled before anything else, so neither the next question nor the closing
     * frame starts with a clickable Continue.
     */
    private void nextQuestion() {
        setContinueButtonState(STATE_DISABLED);
        incrementQuestionIndex();
        ArrayList<SurveyQuestion> questions = surveyObject.getQuestions();
        // With three questions, finishing the third moves currentIndex from 2 to 3, and 3 > 2
        // selects the closing frame instead of calling questions.get(3).
        if(currentIndex > (questions.size() - 1)) {
            setFrame(FRAME_FINAL);
        }
        else {
            updateQuestion();
        }
    }

    private void incrementQuestionIndex() {
        currentIndex++;
    }

    /**
     * Refreshes the progress label and bar for currentIndex, then swaps in the fragment that
     * SurveyQuestionFragmentHelper picks for that question.
     */
    private void updateQuestion() {
        ArrayList<SurveyQuestion> questions = surveyObject.getQuestions();
        SurveyQuestion pendingQuestion = questions.get(currentIndex);
        int current = currentIndex;
        int total = questions.size();

        // Shows a one-based position: currentIndex 1 with five questions reads "Question 2 of 5".
        tv_progress.setText("Question " + Integer.toString(current + 1) + " of " + Integer.toString(total));

        // ObjectAnimator exists only from API 11, so below that the bar keeps its old value. On
        // newer versions it animates over 500 ms to the number of questions already answered,
        // through the bar's "progress" setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ObjectAnimator animation = ObjectAnimator.ofFloat(rcpb_progress, "progress", (float)current);
            animation.setDuration(500);
            animation.setInterpolator(new MaterialInterpolator());
            animation.start();
        }

        // Each new question starts with Continue disabled.
        setContinueButtonState(STATE_DISABLED);
        _setQuestionFragment(SurveyQuestionFragmentHelper.getFragmentForQuestion(pendingQuestion));
    }

    /**
     * The reference is stored before the transaction so finishQuestion always asks the fragment
     * that is on screen. executePendingTransactions runs the commit at once, so the fragment is
     * attached when this method returns.
     */
    private void _setQuestionFragment(SurveyQuestionFragment surveyQuestionFragment) {
        currentSurveyQuestionFragment = surveyQuestionFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fl_questions, surveyQuestionFragment).commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Fades out every currently visible frame over 500 ms and then fades in the chosen one. Each
     * faded frame becomes GONE only when its animation ends.
     */
    private void setFrame(int frame) {
        View vi = null;
        switch (frame) {
            case FRAME_INITIAL:
                vi = rl_initial_frame;
                break;
            case FRAME_SURVEY:
                vi = rl_survey_frame;
                break;
            case FRAME_FINAL:
                vi =rl_final_frame;
                break;
        }


        View[] framesToHide = {rl_initial_frame,
                               rl_survey_frame,
                               rl_final_frame};
        // Stays 0 when no frame is visible, so the fade-in starts at once; otherwise it becomes
        // 500, so the new frame appears as the fade-outs finish.
        int offset = 0;

        for( final View frameViewI : framesToHide ) {
            if( frameViewI.getVisibility() == View.VISIBLE ) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fade_out);
                animation.setInterpolator(new MaterialInterpolator());
                animation.setDuration(500);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hiding waits until the fade ends, so the frame stays drawn while it
                        // fades.
                        frameViewI.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                frameViewI.startAnimation(animation);
                offset = 500;
            }
        }

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fade_in);
        animation.setInterpolator(new MaterialInterpolator());
        animation.setStartOffset(offset);
        // The target is made VISIBLE before its animation starts so the fade-in has something to
        // draw, starting after the offset delay.
        vi.setVisibility(View.VISIBLE);
        vi.startAnimation(animation);
    }

    /**
     * Entry point from elsewhere in the app. It fetches the survey, parses it off the calling
     * thread, and serialises it back to a JSON string because the intent carries a string that
     * onCreate parses again. FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an
     * Activity. A failed request shows a toast, while a failed parse is only logged.
     */
    public static void openWithParams(String params, final Context context) {
        SurveyModel.retrieveSurvey(params, new MyRequestCallback() {
            @Override
            public void onFailure(MyResponse response, IOException e) {
                MyLog.quickToast("Failed to load survey.");
            }

            @Override
            public void onSuccess(MyResponse response, String jsonString) {
                MyJSONParse.asyncParse(jsonString, SurveyObject.class, new MyAdvancedJSONParseCallback() {
                    @Override
                    public void onParseFinished(Object parsedObject) {
                        SurveyObject surveyObject = (SurveyObject)parsedObject;
                        Intent intent = new Intent(context, SurveyActivity.class);
                        intent.putExtra("surveyObjectString", MyJSONWrite.writeAsString(surveyObject));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onParseFailed(Exception e) {
                        MyLog.quickLog("Parsing survey object failed with exception: " + e);
                    }
                });
            }
        });
    }
}
