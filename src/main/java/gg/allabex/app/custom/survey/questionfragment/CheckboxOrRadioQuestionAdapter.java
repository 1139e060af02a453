/*
 * Shows one selectable row for each non-empty answer option of a survey question, and turns taps
 * into a SurveyAnswer stored on the owning fragment. The fragment's radio flag is read when rows
 * are created, bound and tapped, and decides whether rows act as a single-choice radio group or as
 * multi-choice checkboxes. Selection lives in the adapter rather than in the views:
 * currentlyCheckedPosition for radio, currentlyCheckedPositions for checkboxes. Each bind sets a
 * row's checked state from that state, so recycled or refreshed rows stay consistent. Rows fade in
 * with a staggered delay until the fragment calls stopAssigningAnimations.
 */
package gg.allabex.app.custom.survey.questionfragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gg.allabex.app.R;
import gg.allabex.app.custom.survey.SurveyAnswer;
import gg.allabex.app.custom.survey.SurveyQuestion;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;

import java.util.ArrayList;

public class CheckboxOrRadioQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private SurveyQuestion surveyQuestion;
  private CheckboxOrRadioQuestionFragment checkboxOrRadioQuestionFragment;
  String[] answers;
  /**
   * -1 means nothing is selected; a second tap on the selected row returns it to -1.
   */
  int currentlyCheckedPosition = -1;  // For radio buttons, use an int
  /**
   * Positions are kept in tap order, which is also the order their texts appear in the joined
   * answer.
   */
  ArrayList<Integer> currentlyCheckedPositions = new ArrayList<>();  // For checkboxes, use a List
  /**
   * Once stopAssigningAnimations clears this, it is never set again, so rows bound after that get
   * no entry animation.
   */
  Boolean assignAnimations = true;
  /**
   * Highest position animated so far; only rows past it animate, so rebinding a row that is
   * already shown does not replay its fade.
   */
  private int lastPosition = -1;

  public CheckboxOrRadioQuestionAdapter(SurveyQuestion surveyQuestion,
                                        CheckboxOrRadioQuestionFragment checkboxOrRadioQuestionFragment) {
    this.surveyQuestion = surveyQuestion;
    this.checkboxOrRadioQuestionFragment = checkboxOrRadioQuestionFragment;

    // Answer options are stored in arg2 through arg15
    this.answers = new String[]{
        surveyQuestion.getArg2(),
        surveyQuestion.getArg3(),
        surveyQuestion.getArg4(),
        surveyQuestion.getArg5(),
        surveyQuestion.getArg6(),
        surveyQuestion.getArg7(),
        surveyQuestion.getArg8(),
        surveyQuestion.getArg9(),
        surveyQuestion.getArg10(),
        surveyQuestion.getArg11(),
        surveyQuestion.getArg12(),
        surveyQuestion.getArg13(),
        surveyQuestion.getArg14(),
        surveyQuestion.getArg15()
    };
    // Empty options are dropped so positions index a packed array; with arg2 and arg4 filled but
    // arg3 empty, arg2 is row 0 and arg4 is row 1.
    ArrayList<String> filledAnswers = new ArrayList<>();
    for (String s : this.answers) {
      if (!s.isEmpty()) {
        filledAnswers.add(s);
      }
    }
    this.answers = filledAnswers.toArray(new String[0]);
  }

  @Override
  public int getItemCount() {
    // Every entry left by the constructor's filtering is non-empty, so this count equals
    // answers.length.
    int numberOfArgs = 0;
    for (String s : answers) {
      if (!s.isEmpty()) {
        numberOfArgs++;
      }
    }
    return numberOfArgs;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.misc_survey_answer_checkbox_or_radio_row, parent, false);
    final ViewHolder viewHolder = new ViewHolder(v);
    // Visibility changes only in the radio case; otherwise each control keeps the visibility the
    // inflated layout gives it.
    if (this.checkboxOrRadioQuestionFragment.radio) {
      viewHolder.rb_radio.setVisibility(View.VISIBLE);
      viewHolder.cb_checkbox.setVisibility(View.GONE);
    }
    MyMiscUtil.applyRippleEffect(viewHolder.rl_inner_container);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    // Bind question text
    String answerInQuestion = answers[position];
    final ViewHolder vh = ((ViewHolder) viewHolder);
    vh.tv_answer.setText(answerInQuestion);

    // position is captured when the row is bound; the tapped row updates its own control inside
    // _selectItem, and the loop below rebinds the others.
    vh.rl_inner_container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping the row toggles its selection
        _selectItem(vh, position);

        // Refresh the other rows so a previously checked radio button gets unchecked
        for (int i = 0; i < getItemCount(); i++) {
          if (i == position) {
            continue;
          } else {
            // Rebinding runs onBindViewHolder again, which reads the adapter's selection state, so
            // a radio row that lost the selection shows as unchecked.
            notifyItemChanged(i);
          }
        }

        // Runs after every tap, including a tap that leaves nothing selected.
        checkboxOrRadioQuestionFragment.activateContinueButton();
      }
    });

    // With radio buttons, only one can be checked and the rest must be deliberately unchecked
    if (checkboxOrRadioQuestionFragment.radio) {
      // Set on every bind, to true or false, because a recycled view may still show the state of
      // the row it held before.
      vh.rb_radio.setChecked(currentlyCheckedPosition == position);
    } else {
      vh.cb_checkbox.setChecked(currentlyCheckedPositions.contains(position));
    }

    // Load animation for onCreate
    if (assignAnimations) {
      setAnimation(vh.rl_container, position);
    }
  }

  protected void _selectItem(ViewHolder holder, int position) {
    if (checkboxOrRadioQuestionFragment.radio) {
      // Tapping the selected row clears it; tapping any other row moves the selection there.
      currentlyCheckedPosition = (currentlyCheckedPosition == position) ? -1 : position;
    } else {
      if (currentlyCheckedPositions.contains(position)) {
        // The Integer cast makes ArrayList remove the matching value instead of the element at
        // that index.
        currentlyCheckedPositions.remove((Integer) position);
      }
      else {
        currentlyCheckedPositions.add(position);
      }
    }

    // Prepare answer object
    SurveyAnswer surveyAnswer = new SurveyAnswer();
    surveyAnswer.setPmsqhId(surveyQuestion.getSqhId());
    surveyAnswer.setPmsqdId(surveyQuestion.getId());
    if (checkboxOrRadioQuestionFragment.radio) {
      if (currentlyCheckedPosition >= 0) {
        // Reached only when the tapped row is now the selected one, so position and
        // currentlyCheckedPosition agree.
        surveyAnswer.setArg1(answers[position]);
      } else {
        surveyAnswer.setArg1("");
      }
    } else {
      // Chomp the last |, if necessary
      String responses = "";
      for (int index : this.currentlyCheckedPositions) {
        // Options are joined with | in tap order: tapping rows 2 then 0 of A, B, C gives "C|A|",
        // which the next line trims to "C|A". With nothing checked the string stays empty.
        responses += answers[index] + "|";
      }
      responses = responses.length() >= 1 ? responses.substring(0, responses.length()-1) : responses;
      surveyAnswer.setArg1(responses);
    }

    // Set the fragment's answer object to the current selection
    checkboxOrRadioQuestionFragment.surveyAnswer = surveyAnswer;

    if (checkboxOrRadioQuestionFragment.radio) {
      holder.rb_radio.setChecked(currentlyCheckedPosition == position ? true : false);
    } else {
      holder.cb_checkbox.setChecked(currentlyCheckedPositions.contains(position));
    }
  }

  public void stopAssigningAnimations() {
    assignAnimations = false;
  }

  private void setAnimation(View viewToAnimate, int position) {
    if (position > lastPosition) {
      Animation animation = AnimationUtils.loadAnimation(checkboxOrRadioQuestionFragment.getActivity(), R.anim.anim_fade_in);
      // The delay grows by 100 per row, so row 0 starts at once and row 3 starts after 300
      // milliseconds, giving a cascade.
      animation.setStartOffset(position * 100);
      animation.setInterpolator(new MaterialInterpolator());
      viewToAnimate.startAnimation(animation);
      lastPosition = position;
    }
  }

  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
    ((ViewHolder) holder).rl_container.clearAnimation();
  }

  /**
   * Looks up the row's views once, so binding does not repeat findViewById.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout rl_container, rl_inner_container;
    TextView tv_answer;
    RadioButton rb_radio;
    CheckBox cb_checkbox;

    public ViewHolder(View itemView) {
      super(itemView);
      rl_container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
      tv_answer = (TextView) itemView.findViewById(R.id.tv_answer);
      rb_radio = (RadioButton) itemView.findViewById(R.id.rb_radio);
      cb_checkbox = (CheckBox) itemView.findViewById(R.id.cb_checkbox);
      rl_inner_container = (RelativeLayout) itemView.findViewById(R.id.rl_inner_container);

      // Set typefaces
      Typeface typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE);
      tv_answer.setTypeface(typeface);

      // Answer text is black, with the alpha that MyMiscUtil derives from 87.
      tv_answer.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha("#000000", 87)));  // defaultTextColor
    }
  }
}
