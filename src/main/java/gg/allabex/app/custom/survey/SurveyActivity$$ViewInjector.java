/*
 * Binds each of SurveyActivity's fourteen view fields to the layout view with the matching id, and
 * later clears them. inject looks up every id through the Finder against the source and casts the
 * result to the field's type, writing straight into the target's package-visible fields. reset
 * sets the same fourteen fields back to null. ButterKnife.inject(this) in SurveyActivity.onCreate
 * drives inject, so the fields are usable only after that call.
 */
package gg.allabex.app.custom.survey;

import butterknife.ButterKnife;

import gg.allabex.app.R;

/**
 * Binds the views of SurveyActivity to its @InjectView fields.
 */
public class SurveyActivity$$ViewInjector<T extends SurveyActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView treats every id as mandatory, and the quoted field description is what the
     * library reports when a view is missing or cannot be cast to the field's type, so a layout
     * without any one of these ids fails here instead of leaving a null field.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Ids and field names pair one to one; adding an @InjectView field to SurveyActivity needs
        // a matching line here and a matching null assignment in reset.
        target.rl_initial_frame = finder.castView(finder.findRequiredView(source, R.id.rl_initial_frame, "field 'rl_initial_frame'"), R.id.rl_initial_frame, "field 'rl_initial_frame'");
        target.rl_survey_frame = finder.castView(finder.findRequiredView(source, R.id.rl_survey_frame, "field 'rl_survey_frame'"), R.id.rl_survey_frame, "field 'rl_survey_frame'");
        target.rl_final_frame = finder.castView(finder.findRequiredView(source, R.id.rl_final_frame, "field 'rl_final_frame'"), R.id.rl_final_frame, "field 'rl_final_frame'");
        target.rl_main_container = finder.castView(finder.findRequiredView(source, R.id.rl_main_container, "field 'rl_main_container'"), R.id.rl_main_container, "field 'rl_main_container'");
        target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_description = finder.castView(finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'"), R.id.tv_description, "field 'tv_description'");
        target.tv_preview_info = finder.castView(finder.findRequiredView(source, R.id.tv_preview_info, "field 'tv_preview_info'"), R.id.tv_preview_info, "field 'tv_preview_info'");
        target.b_start = finder.castView(finder.findRequiredView(source, R.id.b_start, "field 'b_start'"), R.id.b_start, "field 'b_start'");
        target.tv_progress = finder.castView(finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'"), R.id.tv_progress, "field 'tv_progress'");
        target.rcpb_progress = finder.castView(finder.findRequiredView(source, R.id.rcpb_progress, "field 'rcpb_progress'"), R.id.rcpb_progress, "field 'rcpb_progress'");
        target.b_continue = finder.castView(finder.findRequiredView(source, R.id.b_continue, "field 'b_continue'"), R.id.b_continue, "field 'b_continue'");
        target.tv_thank_you = finder.castView(finder.findRequiredView(source, R.id.tv_thank_you, "field 'tv_thank_you'"), R.id.tv_thank_you, "field 'tv_thank_you'");
        target.tv_ending_message = finder.castView(finder.findRequiredView(source, R.id.tv_ending_message, "field 'tv_ending_message'"), R.id.tv_ending_message, "field 'tv_ending_message'");
        target.b_finish = finder.castView(finder.findRequiredView(source, R.id.b_finish, "field 'b_finish'"), R.id.b_finish, "field 'b_finish'");
    }

    /**
     * Nulls the same fields in the same order as inject, so after reset the target holds no views
     * and any later use of these fields sees null.
     */
    @Override
    public void reset(T target) {
        target.rl_initial_frame = null;
        target.rl_survey_frame = null;
        target.rl_final_frame = null;
        target.rl_main_container = null;
        target.tv_name = null;
        target.tv_description = null;
        target.tv_preview_info = null;
        target.b_start = null;
        target.tv_progress = null;
        target.rcpb_progress = null;
        target.b_continue = null;
        target.tv_thank_you = null;
        target.tv_ending_message = null;
        target.b_finish = null;
    }
}
