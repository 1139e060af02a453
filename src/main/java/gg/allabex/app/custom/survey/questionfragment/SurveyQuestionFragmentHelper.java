package gg.allabex.app.custom.survey.questionfragment;

import gg.allabex.app.custom.survey.SurveyQuestion;

public class SurveyQuestionFragmentHelper {

  // This is used to determine which fragment to inflate based on sqh_id
  
  // Radio button
  private final static int TYPE_RADIO_BUTTONS = 1; 
  
  // Checkbox
  private final static int TYPE_CHECKBOXES = 2;
  
  // Open Response
  private final static int TYPE_OPEN_RESPONSE = 3;

  /**
   * Returns null for any sqhId besides 1, 2 and 3, so callers must handle null.
   */
  public static SurveyQuestionFragment getFragmentForQuestion(SurveyQuestion sq) {
    SurveyQuestionFragment instance = null;

    // This is the spot to return the proper fragment implementation depending on type of SurveyQuestion
    switch (sq.getSqhId()) {
      // Types 1 and 2 share one fragment, which tells them apart by comparing sqhId with 1.
      case TYPE_RADIO_BUTTONS:
        instance = CheckboxOrRadioQuestionFragment.newInstance(sq);
        break;
      case TYPE_CHECKBOXES:
        instance = CheckboxOrRadioQuestionFragment.newInstance(sq);
        break;
      case TYPE_OPEN_RESPONSE:
        instance = OpenResponseQuestionFragment.newInstance(sq);
        break;
      default:
        instance = null;

    }

    return instance;
  }
}
