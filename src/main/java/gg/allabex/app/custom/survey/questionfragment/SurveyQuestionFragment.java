/*
 * Common base for survey question screens: it rebuilds the SurveyQuestion from the JSON argument,
 * binds to the hosting SurveyActivity, and holds the SurveyAnswer that subclasses fill in as the
 * user answers. onAttach runs before onCreate and onCreateView, so surveyActivity is ready by the
 * time subclasses build their views.
 */
package gg.allabex.app.custom.survey.questionfragment;

import android.app.Activity;
import android.os.Bundle;

import com.fasterxml.jackson.databind.ObjectMapper;

import gg.allabex.app.base.BaseFragment;
import gg.allabex.app.custom.survey.SurveyActivity;
import gg.allabex.app.custom.survey.SurveyAnswer;
import gg.allabex.app.custom.survey.SurveyQuestion;
import gg.allabex.app.util.internal.MyLog;

public class SurveyQuestionFragment extends BaseFragment {
  protected SurveyQuestion surveyQuestion;
  protected SurveyActivity surveyActivity;
  /**
   * Stays null until a subclass records an answer.
   */
  protected SurveyAnswer surveyAnswer = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      String sqString = getArguments().getString("surveyQuestionString");
      try {
        // A parse failure is only logged, which leaves surveyQuestion null.
        setSurveyQuestion(new ObjectMapper().readValue(sqString, SurveyQuestion.class));
      } catch (Exception e) {
        MyLog.quickLog(e.toString());
      }
    }
  }

  public void activateContinueButton() {
    // 1 activates the continue button
    surveyActivity.setContinueButtonState(surveyActivity.STATE_ENABLED);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (activity instanceof SurveyActivity) {
      surveyActivity = (SurveyActivity) activity;
    } else {
      // Any other host fails at attach time, since subclasses call methods on surveyActivity.
      throw new RuntimeException("SurveyQuestionFragment assumes attachment to SurveyActivity");
    }
  }

  public SurveyAnswer getSurveyAnswer() {
    return surveyAnswer;
  }

  public void setSurveyAnswer(SurveyAnswer surveyAnswer) {
    this.surveyAnswer = surveyAnswer;
  }

  public SurveyQuestion getSurveyQuestion() {
    return surveyQuestion;
  }

  public void setSurveyQuestion(SurveyQuestion surveyQuestion) {
    this.surveyQuestion = surveyQuestion;
  }
}
