/*
 * Shows a radio or checkbox question: it picks the mode from the question's sqhId, fills in the
 * question and hint texts, and hosts a CheckboxOrRadioQuestionAdapter that records the chosen
 * answer back onto this fragment. newInstance packs the question as JSON into the arguments. The
 * base class turns that JSON back into surveyQuestion in onCreate, before onCreateView runs.
 */
package gg.allabex.app.custom.survey.questionfragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;

import gg.allabex.app.R;
import gg.allabex.app.custom.survey.SurveyObject;
import gg.allabex.app.custom.survey.SurveyQuestion;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;

public class CheckboxOrRadioQuestionFragment extends SurveyQuestionFragment {
  private View rootView;
  /**
   * The adapter reads this when rows are created, bound and tapped, so it must be set before init
   * builds the adapter.
   */
  public Boolean radio = false;  // Or, a checkbox

  private void init() {
    // surveyActivity is set in onAttach, which Android calls before onCreateView.
    final SurveyObject surveyObject = surveyActivity.surveyObject;
    TextView tv_question = (TextView) rootView.findViewById(R.id.tv_question);
    TextView tv_hint = (TextView) rootView.findViewById(R.id.tv_hint);

    // Set typefaces
    Typeface typeface_medium = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM);
    Typeface typeface_light = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_LIGHT);
    tv_question.setTypeface(typeface_medium);
    tv_hint.setTypeface(typeface_light);

    // Colors!
    tv_question.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(surveyObject.getTextColor(), 87)));
    tv_hint.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha(surveyObject.getTextColor(), 54)));

    // Bind question text
    tv_question.setText(surveyQuestion.getArg1());

    // Set hint text based on whether or not it's a radio question
    tv_hint.setText("Select all that apply.");

    if (radio) {
      tv_hint.setText("Select an answer.");
    }

    // Generate adapter
    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_answers_checkbox);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setHasFixedSize(true);
    final CheckboxOrRadioQuestionAdapter a = new CheckboxOrRadioQuestionAdapter(surveyQuestion, this);
    recyclerView.setAdapter(a);

    // Disable animations when list is scrolled, ever
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The first scroll of any distance turns row animations off for the rest of this adapter's
        // life.
        a.stopAssigningAnimations();
      }
    });

    // Set background for grouped CardView-like appearance
    recyclerView.setBackgroundDrawable(MyMiscUtil.getRoundedRectangleWithColor(Color.WHITE));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_survey_question_checkbox, container, false);

    // Set type first, then continue
    if (surveyQuestion.getSqhId() == 1) {
      radio = true;
    }
    init();
    return rootView;
  }

  public static CheckboxOrRadioQuestionFragment newInstance(SurveyQuestion sq) {
    // Get SurveyQuestion object, convert it into a string
    String sqString = "";
    CheckboxOrRadioQuestionFragment fragment = new CheckboxOrRadioQuestionFragment();

    Bundle bundle = new Bundle();
    try {
      // Stored under "surveyQuestionString", the key that SurveyQuestionFragment.onCreate reads.
      // If writing fails, a toast is shown and the arguments are set without that key.
      sqString = new ObjectMapper().writer().withDefaultPrettyPrinter().writeValueAsString(sq);
      bundle.putString("surveyQuestionString", sqString);
    } catch (Exception e) {
      MyLog.quickToast("Failed to parse SurveyQuestion object.");
    }

    fragment.setArguments(bundle);
    return fragment;
  }
}
