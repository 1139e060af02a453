package gg.allabex.app.main.profile.survey;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base type of every survey page. ProfileSurveyFragmentAdapter.getItem returns this type.
 */
public class ProfileSurveyFragment extends Fragment {

    //A class that extends android.support.v4.app.Fragment, as required by the ProfileSurveyActivity to display the viewpager

    protected Activity activity; //Parent activity for all profile survey fragments. Also available to inheriting classes

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is null until this runs, so subclasses call super.onCreate before they use it.
        this.activity = getActivity(); //Keeping a reference to the parent activity
    }

    public Boolean useActivityFabContinueButton(){
        //Function to be overridden to toggle FAB-Continue button functionality on the activity layout
        //If inheriting Fragments return true, it means that ProfileSurveyActivity's FAB-Continue button will be used rather than individual fragment's inner-layout-included FAB-Continue button
        return false;
    }
}
