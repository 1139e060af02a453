/*
 * Persists app state in Android shared preferences through one static Prefser, with each value
 * under a string key built from the constants below. Some keys get a suffix: the current community
 * id, a core id, or an id the caller passes. Community-scoped keys read the stored community id at
 * every call, so setCommunity has to run before they point at the right community, and changing it
 * redirects them all. setAuthenticatedUser also copies the core id, pulse data and core settings
 * into their own keys. Profile systems live in the application's runtime store, with preferences
 * as the fallback.
 */
package gg.allabex.app.util.internal;

import android.location.Location;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.pwittchen.prefser.library.Prefser;

import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.Community;
import gg.allabex.app.core.core.AuthenticatedUser;
import gg.allabex.app.core.core.UserAuth;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.base.pulse.PulseData;
import gg.allabex.app.main.home.navigationdrawer.moduleadapter.ModuleObject;
import gg.allabex.app.main.location.MyLocation;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.util.internal.internet.MyRequest;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONUtil;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.util.internal.userinput.UserInput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Contains everything about main memory needed by this app.
 */
public class MyMemory {
    /**
     * Null until init() runs, and every accessor dereferences it, so init must be called before
     * any other method.
     */
    private static Prefser prefser;

    private static String keySelectedCommunityId = "selected_community_id";
    private static String keyCommunity = "community";
    private static String keyCommunityId = "community_id";
    private static String keyCommunityVersionId = "community_version_id";
    private static String keyCommunityModules = "community_modules_";//appends _getCommunityId
    private static String keyMyRequestCachedResponse = "my_request_cached_response";
    private static String keyAuthenticatedUser = "authenticated_user_";//appends _getCommunityId
    /**
     * Public so other classes can build the same per-community key; the suffix is appended with no
     * separator, e.g. community 7 gives "currentCoreid7".
     */
    public static String keyCurrentCoreId = "currentCoreid";//appends _getCommunityId
    private static String keyUserInputs = "userInputs";
    private static String keyDeviceId = "deviceId";
    private static String keyNavDrawerLearned = "keyNavDrawerLearned";
    private static String keyLinkedInAccessToken = "linkedInAccessToken";
    private static String keyForceRefreshConversationsFromServer = "forceRefreshConversationsFromServer";
    private static String keyCurrentPulseData = "keyCurrentPulseData";
    private static String keyCoreSettings = "keyCoreSettings_";//appends coreid
    private static String keyLastKnownLocation = "keyLastKnownLocation";
    private static String keyLastKnownLocation2 = "keyLastKnownLocation";
    private static String keyArticleViews = "keyArticleViews_";//appends articleId
    private static String keyCrashRestarts = "keyCrashRestarts";
    public static String keyTypeface = "typeface_";//appends typeface name ie "light"
    private static String keyFeedContainerTitleToastCount = "keyFeedContainerTitleToastCount_";//appends containerId
    public static String keyRandomIdStore = "keyRandomIdStore_";//appends specified value
    private static String keyProfileSystemForType = "profileSystem_";//appends type, ie "fighter"



    public static void init(){
        // Built on the application context rather than an activity, so the store does not depend
        // on any screen's lifecycle.
        prefser = new Prefser(BaseApplication.getAppContext());
    }

    public static void reset(){
        // Clears every key, including device id, crash restarts and the data of all communities,
        // not just the current one.
        prefser.clear();
    }

    /**
     * remove the authenticated user and core id stored for the current community
     */
    public static void resetUserForCurrentCommunity(){
        // The community id is read at call time, so call this before the community id changes or
        // it removes the new community's entries instead.
        prefser.remove(keyAuthenticatedUser + _getCommunityId());
        prefser.remove(keyCurrentCoreId + _getCommunityId());
    }

    /**
     * remove community dependent vars for a new community
     */
    public static void resetCommunityVars(){
        // Must run before keyCommunityId is removed below: afterwards _getCommunityId returns -1
        // and this would remove "community_modules_-1" instead.
        prefser.remove(keyCommunityModules + _getCommunityId());
        prefser.remove(keySelectedCommunityId);
        prefser.remove(keyCommunity);
        prefser.remove(keyCommunityId);
        prefser.remove(keyCommunityVersionId);
        // User inputs have no community suffix, so switching community discards them.
        prefser.remove(keyUserInputs);
    }

    public static void setCommunity(Community community) {
        // The community is stored before the loop below empties its profile system map in place.
        prefser.put(keyCommunity, community);
        // Id and version are stored before the profile systems and refresh calls, so anything they
        // read through community-scoped keys resolves to the new community.
        _setCommunityId(community.getId());
        _setCommunityVersion(community.getVersion());

        //add any configured profile handlers in this community to runtime memory
        for (Iterator<Map.Entry<String, ProfileSystem>> it = community.getProfileSystems().entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, ProfileSystem> entry = it.next();
            MyMemory.setProfileSystemForType(entry.getKey(), entry.getValue());
            // Removing through the iterator empties the map of the Community passed in, so the
            // caller sees an empty profile system map afterwards.
            it.remove();
        }

        MyTheme.updateCommunityFontsCache();
        MyCommunityConfig.forceRefreshCommunity();
    }

    public static Community getCommunity() {
        // Returns null when no community has been stored.
        return prefser.get(keyCommunity, Community.class, null);
    }

    /**
     * @return last selected communityId or -1 if none is stored
     */
    public static int getSelectedCommunityId() {
        return prefser.get(keySelectedCommunityId, Integer.class, -1);
    }

    public static void setSelectedCommunityId(int selectedCommunityId) {
        prefser.put(keySelectedCommunityId, selectedCommunityId);
    }

    /**
     * store profile handler type in both memory and preferences
     * @param profileType
     * @param profileSystem
     */
    public static void setProfileSystemForType(String profileType, ProfileSystem profileSystem){
        // The runtime store receives null too, but preferences are only written for a non-null
        // value, so passing null does not remove a previously persisted system; the getter falls
        // back to it.
        BaseApplication.addToRunTimeStore(keyProfileSystemForType + profileType, profileSystem);
        if (profileSystem != null) {
            prefser.put(keyProfileSystemForType + profileType, profileSystem);
        }
    }

    /**
     * get profile handler type from memory, if not inited, then check preferences and return
     * @param profileType
     */
    public static ProfileSystem getProfileSystemForType(String profileType){
        // The runtime store is checked first. On a miss the preferences value is returned but not
        // put back into the runtime store, so each later miss reads preferences again.
        ProfileSystem ps = (ProfileSystem) BaseApplication.getFromRunTimeStore(keyProfileSystemForType + profileType);
        if (ps == null){
            ps = prefser.get(keyProfileSystemForType + profileType, ProfileSystem.class, null);
        }
        return ps;
    }

    private static void _setCommunityId(int communityId) {
        prefser.put(keyCommunityId, communityId);
    }

    public static int _getCommunityId() {
        // -1 when no community is set, which makes community-scoped keys end in "-1", e.g.
        // "authenticated_user_-1".
        return prefser.get(keyCommunityId, Integer.class, -1);
    }

    private static void _setCommunityVersion(int communityVersionId) {
        prefser.put(keyCommunityVersionId, communityVersionId);
    }

    public static int _getCommunityVersion() {
        return prefser.get(keyCommunityVersionId, Integer.class, -1);
    }

    public static ArrayList<ModuleObject> getCommunityModules() {
        // Defaults to "[]", so an unset key parses to an empty list. Any parse failure is caught
        // below and also yields an empty list.
        String communityModulesData = prefser.get(keyCommunityModules + _getCommunityId(), String.class, "[]");
        ObjectMapper objectMapper = MyJSONUtil.getObjectMapper();
        try {
            return objectMapper.readValue(
                    communityModulesData,
                    objectMapper.getTypeFactory().constructCollectionType(ArrayList.class, ModuleObject.class)
            );
        } catch(Exception e){
            return new ArrayList<>();
        }
    }

    public static void setCommunityModules(ArrayList<ModuleObject> communityModules) {
        // Stored as a JSON string written by MyJSONWrite and read back with the Jackson mapper in
        // getCommunityModules, rather than as an object through prefser.
        String communityModulesData = MyJSONWrite.writeAsString(communityModules);
        prefser.put(keyCommunityModules + _getCommunityId(), communityModulesData);
    }

    public static MyResponse getMyRequestCachedResponse(MyRequest myRequest) {
        // Keyed by the prefix plus toKey(), so any two requests with equal toKey() values share
        // one cached response; returns null when nothing is cached.
        return prefser.get(keyMyRequestCachedResponse + myRequest.toKey(), MyResponse.class, null);
    }

    public static void setMyRequestCachedResponse(MyRequest myRequest, MyResponse myResponse) {
        prefser.put(keyMyRequestCachedResponse + myRequest.toKey(), myResponse);
    }

    public static AuthenticatedUser getAuthenticatedUser() {
        // Null when no user is stored for the current community.
        return prefser.get(keyAuthenticatedUser + _getCommunityId(), AuthenticatedUser.class, null);
    }

    public static void setAuthenticatedUser(AuthenticatedUser authenticatedUser) {
        // Stored first; the lines below then copy fields out, and getUser() must be non-null or
        // the copying throws after the user is already saved.
        prefser.put(keyAuthenticatedUser + _getCommunityId(), authenticatedUser);

        //set local prefs from core
        setCurrentCoreId(authenticatedUser.getUser().getCoreId());
        // Pulse data is only replaced when "pulse_data" is present; otherwise the previously
        // stored pulse data is kept.
        if (authenticatedUser.getUser().getCoreOtherDetails() != null && authenticatedUser.getUser().getCoreOtherDetails().containsKey("pulse_data")) {
            setCurrentPulseData(CoreObjectModel.getPulseData(authenticatedUser.getUser()));
        }
        if (authenticatedUser.getUser().getCoreOtherDetails() != null && authenticatedUser.getUser().getCoreOtherDetails().containsKey("settings")) {
            try {
                // Any exception, including a failed cast of the "settings" value to HashMap, is
                // caught and leaves the stored settings for that core unchanged.
                setCoreSettings(authenticatedUser.getUser().getCoreId(), (HashMap<String, String>) authenticatedUser.getUser().getCoreOtherDetails().get("settings"));
            } catch (Exception e) {
            }
        }
    }

    public static UserAuth getUserAuth() {
        AuthenticatedUser authenticatedUser = MyMemory.getAuthenticatedUser();
        // Returns null when there is no user for the current community or it has no UserAuth.
        if (authenticatedUser != null) {
            UserAuth userAuth = authenticatedUser.getUserAuth();
            if (userAuth != null) {
                return userAuth;
            }
        }
        return null;
    }

    public static String getFcmRegistrationToken(){
        UserAuth userAuth = getUserAuth();
        if (userAuth != null) {
            return userAuth.getFcmToken();
        }
        return null;
    }

    public static void setFcmRegistrationToken(String value){
        try {
            // Reads the stored user, changes its token and saves it back through
            // setAuthenticatedUser, which repeats the core id, pulse and settings copying. With no
            // stored user the null dereference is caught and logged, and nothing is stored.
            AuthenticatedUser authenticatedUser = getAuthenticatedUser();
            UserAuth userAuth = authenticatedUser.getUserAuth();
            userAuth.setFcmToken(value);
            authenticatedUser.setUserAuth(userAuth);
            setAuthenticatedUser(authenticatedUser);
        } catch(Exception e){
            MyLog.quickLog("setFcmRegistrationToken() failed with exception: " + e.toString());
        }
    }

    /**
     * fetch coreId mirrored from the authenticated user of the current community, or -1 if none is stored
     */
    public static int getCurrentCoreId() {
        // Example: community 7 reads "currentCoreid7"; -1 when absent.
        return prefser.get(keyCurrentCoreId + _getCommunityId(), Integer.class, -1);
    }

    /**
     * mirrors value in authenticatedUser to separate pref for easy access. called exclusively from setAuthenticatedUser()
     */
    private static void setCurrentCoreId(int coreId) {
        prefser.put(keyCurrentCoreId + _getCommunityId(), coreId);
    }

    //user inputs
    public static ArrayList<UserInput> getUserInputs() {
        // Returns an empty list when absent. The key has no community suffix, and
        // resetCommunityVars removes it.
        return prefser.get(keyUserInputs, ArrayList.class, new ArrayList<UserInput>());
    }

    public static void setUserInputs(ArrayList<UserInput> userInputs) {
        prefser.put(keyUserInputs, userInputs);
    }

    public static String getDeviceId(){
        // Empty string when no device id has been stored.
        return prefser.get(keyDeviceId, String.class, "");
    }

    public static void setDeviceId(String value){
        prefser.put(keyDeviceId, value);
    }

    public static Boolean getNavDrawerLearned(){
        return prefser.get(keyNavDrawerLearned, Boolean.class, false);
    }

    public static void setNavDrawerLearned(){
        // Only ever stores true; the flag goes back to false only through reset().
        prefser.put(keyNavDrawerLearned, true);
    }

    public static String getLinkedInAccessToken(){
        return prefser.get(keyLinkedInAccessToken, String.class, "");
    }

    public static void setLinkedInAccessToken(String value){
        prefser.put(keyLinkedInAccessToken, value);
    }

    public static Boolean getForceRefreshConversationsFromServer(){
        return prefser.get(keyForceRefreshConversationsFromServer, Boolean.class, false);
    }

    public static void setForceRefreshConversationsFromServer(Boolean value){
        prefser.put(keyForceRefreshConversationsFromServer, value);
    }

    public static PulseData getCurrentPulseData(){
        return prefser.get(keyCurrentPulseData, PulseData.class, null);
    }

    /**
     * set or remove pulse data based on value
     * @param value
     */
    public static void setCurrentPulseData(PulseData value){
        // Null removes the key, so getCurrentPulseData returns null again rather than a stored
        // null.
        if (value == null){
            prefser.remove(keyCurrentPulseData);
        } else {
            prefser.put(keyCurrentPulseData, value);
        }
    }

    /**
     * set coreSettings for a core
     * @param coreId
     * @param coreSettings
     */
    public static void setCoreSettings(int coreId, HashMap<String, String> coreSettings){
        // The key is the prefix plus the core id, e.g. core 42 gives "keyCoreSettings_42".
        prefser.put(keyCoreSettings + coreId, coreSettings);
    }

    /**
     * get coreSettings for a core
     * @param coreId
     * @return map which may be empty
     */
    public static HashMap<String, String> getCoreSettings(int coreId){
        // When nothing is stored for the core, a new empty map is returned, so callers never get
        // null from the default.
        return prefser.get(keyCoreSettings + coreId, HashMap.class, new HashMap<String, String>());
    }

    public static HashMap<String, String> getCurrentCoreSettings(){
        // With no current core id this looks up "keyCoreSettings_-1", which gives an empty map
        // unless something was stored under that key.
        return MyMemory.getCoreSettings(getCurrentCoreId());
    }

    private static Location getLastKnownLocation(){
        return prefser.get(keyLastKnownLocation, Location.class, null);
    }
    private static void setLastKnownLocation(Location location){
        prefser.put(keyLastKnownLocation, location);
    }
    public static void clearLastKnownLocation(){
        // Removes the key that getLastKnownMyLocation and setLastKnownMyLocation read and write.
        prefser.remove(keyLastKnownLocation);
    }

    public static MyLocation getLastKnownMyLocation(){
        return prefser.get(keyLastKnownLocation, MyLocation.class, null);
    }
    public static void setLastKnownMyLocation(MyLocation location){
        prefser.put(keyLastKnownLocation, location);
    }

    public static int getArticleViews(String articleId){
        // 0 for an article whose views were never stored; the key is the prefix plus the article
        // id.
        return prefser.get(keyArticleViews + articleId, Integer.class, 0);
    }

    public static void setArticleViews(String articleId, int articleViews){
        prefser.put(keyArticleViews + articleId, articleViews);
    }

    public static int getCrashRestarts(){
        return prefser.get(keyCrashRestarts, Integer.class, 0);
    }

    public static void setCrashRestarts(int value){
        prefser.put(keyCrashRestarts, value);
    }

    public static void incrementCrashRestarts(){
        // Read then write as two calls, e.g. stored 2 becomes 3; an absent value counts from 0 and
        // becomes 1.
        setCrashRestarts(getCrashRestarts() + 1);
    }

    public static String getTypeface(String typefaceName){
        // The key is the prefix plus the name, e.g. "typeface_light"; empty string when absent.
        return prefser.get(keyTypeface + typefaceName, String.class, "");
    }

    public static void setTypeface(String typefaceName, String typeface){
        prefser.put(keyTypeface + typefaceName, typeface);
    }

    public static int getFeedContainerTitleToastCount(String containerId){
        return prefser.get(keyFeedContainerTitleToastCount + containerId, Integer.class, 0);
    }

    public static void setFeedContainerTitleToastCount(String containerId, int durationCount){
        prefser.put(keyFeedContainerTitleToastCount + containerId, durationCount);
    }

    public static void incrementFeedContainerTitleToastCount(String containerId){
        // Same read-then-write as the crash counter, per container: a container never shown goes
        // from 0 to 1.
        setFeedContainerTitleToastCount(containerId, getFeedContainerTitleToastCount(containerId) + 1);
    }

    public static void setRandomIdValue(String value, String id){
        // The first argument forms the key suffix and the second is the stored value, so
        // setRandomIdValue("a", "b") followed by getRandomIdValue("a") returns "b".
        prefser.put(keyRandomIdStore + value, id);
    }

    public static String getRandomIdValue(String id){
        // Empty string when nothing is stored under that suffix.
        return prefser.get(keyRandomIdStore + id, String.class, "");
    }

}
