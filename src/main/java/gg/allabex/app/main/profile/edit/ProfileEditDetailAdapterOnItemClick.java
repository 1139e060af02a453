/*
 * Callback the adapter fires on a row tap, with its profile system and that row's detail.
 */
package gg.allabex.app.main.profile.edit;

import gg.allabex.app.core.profile.ProfileDetail;
import gg.allabex.app.core.profile.ProfileSystem;

public interface ProfileEditDetailAdapterOnItemClick {

    void onProfileEditDetailItemClick(ProfileSystem profileSystem, ProfileDetail profileDetail);

}
