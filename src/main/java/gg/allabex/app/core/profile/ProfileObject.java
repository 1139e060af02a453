/*
 * Holds a profile's numeric id and its list of ProfileDetail entries, and looks up one entry by
 * its id.
 */
package gg.allabex.app.core.profile;

import gg.allabex.app.base.BaseObject;

import java.util.ArrayList;

public class ProfileObject extends BaseObject {

    private int id;
    private ArrayList<ProfileDetail> profileDetails;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<ProfileDetail> getProfileDetails() {
        return profileDetails;
    }

    public void setProfileDetails(ArrayList<ProfileDetail> profileDetails) {
        this.profileDetails = profileDetails;
    }

    // Returns null if none with that id
    public ProfileDetail getDetail(int profileDetailId){

        // Scans the list in order and returns the first match, so with ids [3, 5, 3] a search for
        // 3 returns the entry at index 0.
        for (ProfileDetail pd : profileDetails){
            if (pd.getId() == profileDetailId){
                return pd;
            }
        }

        return null;
    }

}
