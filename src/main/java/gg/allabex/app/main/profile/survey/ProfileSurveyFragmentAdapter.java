/*
 * Supplies the ViewPager pages for the profile survey: position 0 gives the start page, the last
 * position gives the end page, and each position between gives one detail page. Every page is
 * built on demand from the same profile system, detail list and core id.
 */
package gg.allabex.app.main.profile.survey;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileObject;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.model.ProfileModel;

import java.util.ArrayList;

public class ProfileSurveyFragmentAdapter extends FragmentStatePagerAdapter {

    ProfileSystem profileSystem;
    ProfileObject profileObject;
    int coreId;
    ArrayList<ProfileDetail> profileDetails = new ArrayList<>();

    int adapterLength;

    public ProfileSurveyFragmentAdapter(FragmentManager fragmentManager, ProfileSystem profileSystem, ProfileObject profileObject, ArrayList<ProfileDetail> profileDetails, int coreId) {
        super(fragmentManager);
        this.profileSystem = profileSystem;
        this.profileObject = profileObject;
        this.coreId = coreId;
        // The list size is read only once, in the next step, so later changes to this list don't
        // change getCount.
        this.profileDetails = profileDetails;

        //One page per detail, plus the start and end pages
        adapterLength = profileDetails.size() + 2;
    }

    @Override
    public ProfileSurveyFragment getItem(int position) {

        if(position == 0){
            return ProfileSurveyStartFragment.newInstance(profileSystem, profileDetails, coreId);
        }
        else if(position == adapterLength - 1){
            return ProfileSurveyEndFragment.newInstance(profileSystem, profileDetails, coreId);
        }
        else{
            // Positions are offset by one for the start page: with 3 details the count is 5, so
            // positions 1 to 3 read indices 0 to 2 and position 4 is the end page.
            ProfileDetail profileDetail = profileDetails.get(position - 1);
            return ProfileModel.getProfileSurveyDetailFragment(profileSystem, profileDetail, coreId);
        }
    }

    @Override
    public int getCount() {
        return adapterLength;
    }
}
