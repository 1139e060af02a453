/*
 * Shows an open-response question with a single text field and keeps the fragment's SurveyAnswer
 * in step with what is typed. On each text change, the continue button is enabled when the field
 * holds at least one character and disabled when it is empty. The same change replaces the stored
 * answer with one holding the current text. The keyboard's action key hides the keyboard and asks
 * the SurveyActivity to finish the question. newInstance passes the question as JSON through the
 * arguments, in the same way as the checkbox fragment.
 */
package gg.allabex.app.custom.survey.questionfragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.rengwuxian.materialedittext.MaterialEditText;

import gg.allabex.app.R;
import gg.allabex.app.custom.survey.SurveyAnswer;
import gg.allabex.app.custom.survey.SurveyObject;
import gg.allabex.app.custom.survey.SurveyQuestion;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;

public class OpenResponseQuestionFragment extends SurveyQuestionFragment {
  private View rootView;

  private void init() {
    final SurveyObject surveyObject = surveyActivity.surveyObject;
    TextView tv_question = (TextView) rootView.findViewById(R.id.tv_question);
    TextView tv_hint = (TextView) rootView.findViewById(R.id.tv_hint);
    // Declared final so the listeners below can read its text.
    final MaterialEditText met_open_response = (MaterialEditText) rootView.findViewById(R.id.met_open_response);

    // Set typefaces
    Typeface typeface_medium = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM);
    Typeface typeface_main = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
    Typeface typeface_light = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_LIGHT);
    tv_question.setTypeface(typeface_medium);
    met_open_response.setTypeface(typeface_main);
    tv_hint.setTypeface(typeface_light);

    // Colors!
    tv_question.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(surveyObject.getTextColor(), 87)));
    tv_hint.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(surveyObject.getTextColor(), 54)));

    // The underline base colour and the typed text both use the survey's text colour with the 87
    // alpha, matching the question text.
    met_open_response.setBaseColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(surveyObject.getTextColor(), 87)));
    met_open_response.setMetTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(surveyObject.getTextColor(), 87)));

    // Bind question text
    tv_question.setText(surveyQuestion.getArg1());

    // Set hint text
    tv_hint.setText("Type out your response.");

    // Hook up text editor for continue button
    met_open_response.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}  // Do nothing

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 1 activates the continue button, 0 deactivates it
        if (met_open_response.getText().toString().length() >= 1) {
          surveyActivity.setContinueButtonState(surveyActivity.STATE_ENABLED);
        } else {
          surveyActivity.setContinueButtonState(surveyActivity.STATE_DISABLED);
        }

        // Prepare answer object
        SurveyAnswer surveyAnswer = new SurveyAnswer();
        surveyAnswer.setPmsqhId(surveyQuestion.getSqhId());
        surveyAnswer.setPmsqdId(surveyQuestion.getId());
        surveyAnswer.setArg1(met_open_response.getText().toString());
        setSurveyAnswer(surveyAnswer);
      }

      @Override
      public void afterTextChanged(Editable s) {}  // Do nothing
    });

    met_open_response.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware key can deliver both down and up events; anything other than the down action
        // is consumed here, so finishQuestion runs once per key press. A null event, as from a
        // soft keyboard action, goes on through.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
          return true;
        }
        // This is like the enter button on the keyboard
        InputMethodManager imm = (InputMethodManager) OpenResponseQuestionFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before control passes to the activity.
        imm.hideSoftInputFromWindow(met_open_response.getWindowToken(), 0);

        surveyActivity.finishQuestion();
        return true;
      }
    });

    // Set the button label to Submit
    met_open_response.setImeActionLabel("Submit", KeyEvent.KEYCODE_ENTER);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_survey_question_open_response, container, false);
    init();
    return rootView;
  }

  public static OpenResponseQuestionFragment newInstance(SurveyQuestion sq) {
    // Get SurveyQuestion object, convert it into a string
    String sqString = "";
    OpenResponseQuestionFragment fragment = new OpenResponseQuestionFragment();

    Bundle bundle = new Bundle();
    try {
      // Same serialization and key as the checkbox fragment; if it fails, only a toast is shown
      // and the arguments lack the key.
      sqString = new ObjectMapper().writer().withDefaultPrettyPrinter().writeValueAsString(sq);
      bundle.putString("surveyQuestionString", sqString);
    } catch (Exception e) {
      MyLog.quickToast("Failed to parse SurveyQuestion object.");
    }

    fragment.setArguments(bundle);
    return fragment;
  }
}
