/*
 * Maps string request keys to backend endpoint addresses and wraps them in MyUrl objects. Every
 * address is built once, when the class is first loaded: a server root is chosen by the
 * environment type from MySwitches, "app/" is appended, and then each endpoint's path is appended
 * to that. The broker address and the asset roots are also resolved at load time. Callers pass one
 * of the public key constants to getMyURL, which compares it against each key in turn and returns
 * a new MyUrl for the first match, or null when none matches. Because every derived field copies
 * values set earlier in the class, the textual order of the static fields matters.
 */
package gg.allabex.app.util.internal.internet;

import gg.allabex.app.R;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MySwitches;

/**
 * All members are static, so the whole mapping is fixed as soon as the class is loaded, and any
 * environment or system-property change made after that point is not seen. The fields are not
 * final. Reassigning a key constant changes what getMyURL matches. Reassigning URL_ROOT later does
 * not rebuild the endpoint strings, because they were already concatenated.
 */
public class MyUrlConfig {
    /**
     * The three asset keys resolve in getMyURL to the fields built near the end of the class, not
     * to paths under URL_ROOT.
     */
    public static String ASSET_ROOT = "URL_KEY_ASSET_ROOT";
    public static String CORE_ASSET_ROOT = "URL_KEY_CORE_ASSET_ROOT";
    public static String PUBLIC_ASSET_ROOT = "URL_KEY_PUBLIC_ASSET_ROOT";
    /**
     * Evaluated during static initialisation, before any of the endpoint fields below. Every URL_*
     * value that follows concatenates this string, so it must stay declared above them. If it were
     * moved below them, they would be built from a null root and begin with the text "null". In
     * production, for example, URL_LOGIN_USER becomes the production root followed by
     * "app/user/login".
     */
    public static String URL_ROOT = getUrlRootRoot() + "app/";
    public static String MOSQUITTO_BROKER = "URL_MOSQUITTO_BROKER";
    /**
     * getMosquittoUrl is resolved once, at class load. The "app.broker" system property therefore
     * has to be set before this class is first touched for it to take effect.
     */
    public static String URL_MOSQUITTO_BROKER = getMosquittoUrl();
    /**
     * The key constants are matched by value with String.equals, so two keys holding the same text
     * would always resolve to whichever branch getMyURL tests first. Some key values carry a
     * URL_KEY_ prefix and others do not; only uniqueness matters.
     */
    public static String GET_COMMUNITY = "URL_KEY_GET_COMMUNITY";
    public static String SEND_CONVERSATION_USER_INPUT = "URL_KEY_SEND_CONVERSATION_USER_INPUT";
    public static String GET_CONVERSATIONS = "URL_KEY_GET_CONVERSATIONS";
    public static String SEND_INITIAL_MESSAGE = "URL_KEY_SEND_INITIAL_MESSAGE";
    public static String QUERY_USERS = "URL_KEY_QUERY_USERS";
    public static String GET_NEW_MESSAGE_USER_SUGGESTIONS = "URL_KEY_GET_NEW_MESSAGE_USER_SUGGESTIONS";

    /**
     * Keys from here on are mostly declared next to their private address, so a new endpoint needs
     * three things: a key, an address built from URL_ROOT, and a branch in getMyURL.
     */
    public static String IS_AVAILABLE = "URL_KEY_IS_AVAILABLE";
    public static String CREATE_OR_EDIT_OBJECT = "CREATE_OR_EDIT_OBJECT";
    public static String CREATE_CORE_OBJECT = "CREATE_CORE_OBJECT";
    public static String VALIDATE = "URL_KEY_VALIDATE";
    public static String LOGIN_USER = "LOGIN_USER";
    /**
     * The address fields are private and reached only through getMyURL. A caller can obtain the
     * address only as a MyUrl, never as a bare string.
     */
    private static String URL_LOGIN_USER = URL_ROOT + "user/login";
    public static String LOGIN_ANONYMOUS_USER = "LOGIN_ANONYMOUS_USER";
    private static String URL_LOGIN_ANONYMOUS_USER = URL_ROOT + "user/loginNewAnonymousUser";
    public static String UPDATE_FCM_TOKEN = "UPDATE_FCM_TOKEN";
    private static String URL_UPDATE_FCM_TOKEN = URL_ROOT + "user/updateFcmToken";
    public static String GET_CHANNEL = "URL_KEY_GET_CHANNEL";
    public static String SUBSCRIBE_TO_CHANNEL = "URL_KEY_SUBSCRIBE_TO_CHANNEL";
    public static String CREATE_CHANNEL = "URL_KEY_CREATE_CHANNEL";
    private static String URL_GET_CHANNEL = URL_ROOT + "conversation/getChannel";
    private static String URL_CREATE_CHANNEL = URL_ROOT + "conversation/createChannel";
    private static String URL_SUBSCRIBE_TO_CHANNEL = URL_ROOT + "conversation/subscribeToChannel";
    public static String GET_CONVERSATION_USER_INPUTS = "URL_KEY_GET_CONVERSATION_USER_INPUTS";
    private static String URL_GET_CONVERSATION_USER_INPUTS = URL_ROOT + "conversation/getConversationUserInputs";
    public static String GET_CONVERSATION = "URL_KEY_GET_CONVERSATION";
    /**
     * Unlike most addresses, this one is public and can also be read directly. It is still built
     * from URL_ROOT at load time, like the private ones.
     */
    public static String URL_GET_CONVERSATION = URL_ROOT + "conversation/getConversation";
    public static String CREATE_OR_EDIT_POST = "CREATE_OR_EDIT_POST";
    private static String URL_CREATE_OR_EDIT_POST = URL_ROOT + "post/createOrEditPost";
    public static String REACT_TO_POST = "REACT_TO_POST";
    private static String URL_REACT_TO_POST = URL_ROOT + "post/reactToPost";
    public static String GET_POST_CHILDREN = "GET_POST_CHILDREN";
    private static String URL_GET_POST_CHILDREN = URL_ROOT + "post/getPostChildren";
    public static String VOTE_ON_POST_CHILD = "VOTE_ON_POST_CHILD";
    private static String URL_VOTE_ON_POST_CHILD = URL_ROOT + "post/voteOnPostChild";
    public static String DELETE_POST = "DELETE_POST";
    private static String URL_DELETE_POST = URL_ROOT + "post/deletePost";
    public static String GET_POST_HEADER = "GET_POST_HEADER";
    private static String URL_GET_POST_HEADER = URL_ROOT + "post/getPostHeaderWithChildren";
    public static String GET_HOME = "GET_HOME";
    private static String URL_GET_HOME = URL_ROOT + "home/getHome";
    public static String GET_MY_EVENTS = "GET_MY_EVENTS";
    private static String URL_GET_MY_EVENTS = URL_ROOT + "event/getMyEvents";
    public static String GET_CORE_OBJECT_WITH_DETAILS = "GET_CORE_OBJECT_WITH_DETAILS";
    private static String URL_GET_CORE_OBJECT_WITH_DETAILS = URL_ROOT + "core/getCoreObjectWithDetails";
    public static String REQUEST_VERIFICATION_CODE = "REQUEST_VERIFICATION_CODE";
    private static String URL_REQUEST_VERIFICATION_CODE = URL_ROOT + "phone/requestVerificationCode";
    public static String SUBMIT_VERIFICATION_CODE = "SUBMIT_VERIFICATION_CODE";
    private static String URL_SUBMIT_VERIFICATION_CODE = URL_ROOT + "phone/submitVerificationCode";
    public static String SUBMIT_VERIFICATION_CODE_AND_CREATE_CORE_OBJECT = "SUBMIT_VERIFICATION_CODE_AND_CREATE_CORE_OBJECT";
    private static String URL_SUBMIT_VERIFICATION_CODE_AND_CREATE_CORE_OBJECT = URL_ROOT + "phone/submitVerificationCodeAndCreateCoreObject";
    public static String SUBMIT_PROFILE_DETAILS_FOR_CORE = "SUBMIT_PROFILE_DETAILS_FOR_CORE";
    private static String URL_SUBMIT_PROFILE_DETAILS_FOR_CORE = URL_ROOT + "profile/submitProfileDetailsForCore";
    public static String UPLOAD = "URL_KEY_UPLOAD";
    private static String URL_UPLOAD = URL_ROOT + "upload/uploadImage";
    public static String GET_FEED = "GET_FEED";
    private static String URL_GET_FEED = URL_ROOT + "feed/getFeed";
    public static String GET_FEED_ITEMS = "GET_FEED_ITEMS";
    private static String URL_GET_FEED_ITEMS = URL_ROOT + "feed/getFeedItems";
    public static String REFRESH_FEED = "REFRESH_FEED";
    private static String URL_REFRESH_FEED = URL_ROOT + "feed/refreshFeed";
    public static String GET_NEW_FEED = "GET_NEW_FEED";
    private static String URL_GET_NEW_FEED = URL_ROOT + "feed/getNewFeed";
    public static String GET_RELATIONSHIPS_OBJECT = "GET_RELATIONSHIPS_OBJECT";
    private static String URL_GET_RELATIONSHIPS_OBJECT = URL_ROOT + "relationship/getRelationshipsObject";
    public static String CREATE_OR_EDIT_RELATIONSHIP = "CREATE_OR_EDIT_RELATIONSHIP";
    private static String URL_CREATE_OR_EDIT_RELATIONSHIP = URL_ROOT + "relationship/createOrEditRelationship";
    public static String GET_SEARCH_OBJECT = "GET_SEARCH_OBJECT";
    private static String URL_GET_SEARCH_OBJECT = URL_ROOT + "search/getSearchObject";
    public static String START_PULSING = "START_PULSING";
    private static String URL_START_PULSING = URL_ROOT + "pulse/startPulsing";
    public static String PULSE = "PULSE";
    private static String URL_PULSE = URL_ROOT + "pulse/sendPulse";
    public static String STOP_PULSING = "STOP_PULSING";
    private static String URL_STOP_PULSING = URL_ROOT + "pulse/stopPulsing";
    public static String GET_LOCATOR_MODULE = "GET_LOCATOR_MODULE";
    private static String URL_GET_LOCATOR_MODULE = URL_ROOT + "locator/getLocatorModule";
    public static String GET_LOCATOR_DATA = "GET_LOCATOR_DATA";
    private static String URL_GET_LOCATOR_DATA = URL_ROOT + "locator/getLocatorData";
    public static String GET_LOCATOR_DATA_FOR_CLOSEST_CORES = "GET_LOCATOR_DATA_FOR_CLOSEST_CORES";
    private static String URL_GET_LOCATOR_DATA_FOR_CLOSEST_CORES = URL_ROOT + "locator/getLocatorDataForClosestCores";
    public static String GET_ARTICLE = "GET_ARTICLE";
    private static String URL_GET_ARTICLE = URL_ROOT + "article/getArticle";
    public static String GET_FULL_ARTICLE = "GET_FULL_ARTICLE";
    private static String URL_GET_FULL_ARTICLE = URL_ROOT + "article/getFullArticle";
    public static String GET_MY_NOTIFICATIONS = "GET_MY_NOTIFICATIONS";
    private static String URL_GET_MY_NOTIFICATIONS = URL_ROOT + "notification/getMyNotifications";
    public static String GET_NOTIFICATION = "GET_NOTIFICATION";
    private static String URL_GET_NOTIFICATION = URL_ROOT + "notification/getNotification";
    public static String GET_MY_SETTINGS = "GET_MY_SETTINGS";
    private static String URL_GET_MY_SETTINGS = URL_ROOT + "settings/getMySettingsObject";
    public static String COMMIT_SETTINGS = "COMMIT_SETTINGS";
    private static String URL_COMMIT_SETTINGS = URL_ROOT + "settings/commitSettings";
    public static String COMMIT_USER_INPUTS = "COMMIT_USER_INPUTS";
    private static String URL_COMMIT_USER_INPUTS = URL_ROOT + "userInput/commitUserInputs";
    public static String WAVE = "WAVE";
    private static String URL_WAVE = URL_ROOT + "wave/sendWave";
    public static String GET_UPDATED_BADGES = "GET_UPDATED_BADGES";
    private static String URL_GET_UPDATED_BADGES = URL_ROOT + "badge/getUpdatedBadges";
    public static String BLOCK = "BLOCK";
    private static String URL_BLOCK = URL_ROOT + "block/blockCore";
    public static String UNBLOCK = "UNBLOCK";
    private static String URL_UNBLOCK = URL_ROOT + "block/unblockCore";
    public static String SUBMIT_POLL_ANSWER = "SUBMIT_POLL_ANSWER";
    /**
     * The poll, recovery and feed-container addresses are public as well, but getMyURL returns
     * them the same way as the private ones.
     */
    public static String URL_SUBMIT_POLL_ANSWER = URL_ROOT + "poll/submitPollAnswer";
    public static String SUBMIT_RECOVERY_REQUEST = "SUBMIT_RECOVERY_REQUEST";
    public static String URL_SUBMIT_RECOVERY_REQUEST = URL_ROOT + "recover/submitRecoveryRequest";
    public static String SUBMIT_RECOVERY_CODE = "SUBMIT_RECOVERY_CODE";
    public static String URL_SUBMIT_RECOVERY_CODE = URL_ROOT + "recover/submitRecoveryCode";
    public static String SUBMIT_RECOVERY_PASSWORD = "SUBMIT_RECOVERY_PASSWORD";
    public static String URL_SUBMIT_RECOVERY_PASSWORD = URL_ROOT + "recover/submitRecoveryPassword";
    public static String GET_FEED_CONTAINER = "GET_FEED_CONTAINER";
    public static String URL_GET_FEED_CONTAINER = URL_ROOT + "feedContainer/getFeedContainer";
    public static String GET_FEED_CONTAINERS = "GET_FEED_CONTAINERS";
    public static String URL_GET_FEED_CONTAINERS = URL_ROOT + "feedContainer/getFeedContainers";
    public static String GET_OPEN_SELECT_OPTIONS = "GET_OPEN_SELECT_OPTIONS";
    private static String URL_GET_OPEN_SELECT_OPTIONS = URL_ROOT + "openSelect/getOptions";
    public static String ADD_OPEN_SELECT_OPTION = "ADD_OPEN_SELECT_OPTION";
    private static String URL_ADD_OPEN_SELECT_OPTION = URL_ROOT + "openSelect/addOption";
    public static String SUBSCRIBE_OPEN_SELECT = "SUBSCRIBE_OPEN_SELECT";
    private static String URL_SUBSCRIBE_OPEN_SELECT = URL_ROOT + "openSelect/toggleIsOpenSelectOptionSelected";
    public static String MUTE_OPEN_SELECT = "MUTE_OPEN_SELECT";
    private static String URL_MUTE_OPEN_SELECT = URL_ROOT + "openSelect/muteOpenSelectOptionChannel";
    public static String GET_SURVEY = "GET_SURVEY";
    private static String URL_GET_SURVEY = URL_ROOT + "survey/getSurvey";
    public static String GET_FLOOR_PLAN = "GET_FLOOR_PLAN";
    private static String URL_GET_FLOOR_PLAN = URL_ROOT + "floorPlan/getFloorPlan";
    public static String GET_WEB_VIEW = "GET_WEB_VIEW";
    private static String URL_GET_WEB_VIEW = URL_ROOT + "webview/getWebview";
    public static String GET_MAP = "GET_MAP";
    private static String URL_GET_MAP = URL_ROOT + "map/getMap";
    public static String GET_GALLERY = "GET_GALLERY";
    private static String URL_GET_GALLERY = URL_ROOT + "gallery/getGalleryContainer";
    /**
     * The key's text differs from the constant's name. Callers must pass this constant rather than
     * a string literal spelled after the name, because a literal spelled that way would fall
     * through to null.
     */
    public static String GET_LANDMARK_CONTAINER = "GET_LANDMARK";
    private static String URL_GET_LANDMARK_CONTAINER = URL_ROOT + "landmark/getLandmarkContainer";
    public static String GET_PAGE_INSTRUCTIONS = "GET_PAGE_INSTRUCTIONS";
    private static String URL_GET_PAGE_INSTRUCTIONS = URL_ROOT + "page/getPageInstructions";
    public static String GET_COMMUNITY_CONTAINER = "GET_COMMUNITY_CONTAINER";
    private static String URL_GET_COMMUNITY_CONTAINER = URL_ROOT + "communityContainer/getCommunityContainer";
    public static String LOGOUT = "LOGOUT";
    private static String URL_LOGOUT = URL_ROOT + "user/logout";
    public static String GET_COMMUNITY_MODULES = "GET_COMMUNITY_MODULES";
    private static String URL_GET_COMMUNITY_MODULES = URL_ROOT + "module/getModules";
    public static String FAVORITE_PAGE_BLOCK = "FAVORITE_PAGE_BLOCK";
    private static String URL_FAVORITE_PAGE_BLOCK = URL_ROOT + "pageBlock/favoritePageBlock";
    public static String UNFAVORITE_PAGE_BLOCK = "UNFAVORITE_PAGE_BLOCK";
    private static String URL_UNFAVORITE_PAGE_BLOCK = URL_ROOT + "pageBlock/unfavoritePageBlock";
    public static String CHECK_USER_INTO_EVENT = "CHECK_USER_INTO_EVENT";
    private static String URL_CHECK_USER_INTO_EVENT = URL_ROOT + "relationship/checkUserIntoEvent";

    /**
     * These addresses belong to the key constants declared at the top of the class. They can sit
     * this far down because they read only URL_ROOT, which is initialised first.
     */
    private static String URL_GET_COMMUNITY = URL_ROOT + "community/getCommunity";
    private static String URL_SEND_CONVERSATION_USER_INPUT = URL_ROOT + "conversation/sendConversationUserInput";
    private static String URL_GET_CONVERSATIONS = URL_ROOT + "conversation/getConversations";
    private static String URL_SEND_INITIAL_MESSAGE = URL_ROOT + "conversation/sendInitialMessage";
    private static String URL_QUERY_USERS = URL_ROOT + "conversation/queryUsers";
    private static String URL_GET_NEW_MESSAGE_USER_SUGGESTIONS = URL_ROOT + "conversation/getNewMessageUserSuggestions";

    private static String URL_IS_AVAILABLE = URL_ROOT + "main/isAvailable";
    private static String URL_CREATE_OR_EDIT_OBJECT = URL_ROOT + "main/createOrEditObject";
    private static String URL_CREATE_CORE_OBJECT = URL_ROOT + "core/createCoreObject";
    private static String URL_VALIDATE = URL_ROOT + "validator/validate";
    /**
     * Base for all three asset roots. It must stay above the two fields below, because their
     * initialiser methods read it while static initialisation is still running; declared later, it
     * would still be null and produce roots such as "nullcore/".
     */
    private static String URL_ASSET_ROOT_ROOT = "http://cdn.app-assets.example/";
    /**
     * The public asset root is the same string as the base asset root, through
     * _getPublicAssetRoot.
     */
    private static String URL_PUBLIC_ASSET_ROOT = _getPublicAssetRoot();
    /**
     * The core asset root is the base asset root with "core/" appended, through _getCoreAssetRoot.
     */
    private static String URL_CORE_ASSET_ROOT = _getCoreAssetRoot();

    /**
     * Walks the if/else chain from the top and returns at the first key equal to urlKey, so lookup
     * cost grows with the key's position in the chain. Each call builds a fresh MyUrl. An unknown
     * key returns null, so callers must check for it. A null urlKey throws NullPointerException at
     * the first equals call, because the method is invoked on the argument.
     */
    public static MyUrl getMyURL(String urlKey) {
        if (urlKey.equals(GET_COMMUNITY)) {
            return new MyUrl(URL_GET_COMMUNITY);
        } else if (urlKey.equals(SEND_CONVERSATION_USER_INPUT)) {
            return new MyUrl(URL_SEND_CONVERSATION_USER_INPUT);
        } else if (urlKey.equals(GET_CONVERSATIONS)) {
            return new MyUrl(URL_GET_CONVERSATIONS);
        } else if (urlKey.equals(SEND_INITIAL_MESSAGE)) {
            return new MyUrl(URL_SEND_INITIAL_MESSAGE);
        } else if (urlKey.equals(QUERY_USERS)) {
            return new MyUrl(URL_QUERY_USERS);
        } else if (urlKey.equals(GET_NEW_MESSAGE_USER_SUGGESTIONS)) {
            // The few entries that use the three-argument constructor pass the two MyUrl constants
            // whose names refer to caching with POST. All the other entries use the
            // single-argument constructor and whatever defaults it applies.
            return new MyUrl(URL_GET_NEW_MESSAGE_USER_SUGGESTIONS,
                    MyUrl.DEFAULT_CACHE_WITH_POST,
                    MyUrl.DEFAULT_RETRIEVE_FROM_CACHE_WITH_POST);

        } else if (urlKey.equals(IS_AVAILABLE)) {
            return new MyUrl(URL_IS_AVAILABLE);

        } else if (urlKey.equals(CREATE_OR_EDIT_OBJECT)) {
            return new MyUrl(URL_CREATE_OR_EDIT_OBJECT);

        } else if (urlKey.equals(CREATE_CORE_OBJECT)) {
            return new MyUrl(URL_CREATE_CORE_OBJECT);

        } else if (urlKey.equals(VALIDATE)) {
            return new MyUrl(URL_VALIDATE);

        }else if (urlKey.equals(CORE_ASSET_ROOT)) {
            return new MyUrl(URL_CORE_ASSET_ROOT);
        }else if (urlKey.equals(PUBLIC_ASSET_ROOT)) {
            return new MyUrl(URL_PUBLIC_ASSET_ROOT);
        }else if (urlKey.equals(ASSET_ROOT)) {
            // ASSET_ROOT maps to the base root field itself, not to a derived one.
            return new MyUrl(URL_ASSET_ROOT_ROOT);

        } else if (urlKey.equals(LOGIN_USER)) {
            return new MyUrl(URL_LOGIN_USER);

        } else if (urlKey.equals(LOGIN_ANONYMOUS_USER)) {
            return new MyUrl(URL_LOGIN_ANONYMOUS_USER);

        } else if (urlKey.equals(UPDATE_FCM_TOKEN)) {
            return new MyUrl(URL_UPDATE_FCM_TOKEN);

        } else if (urlKey.equals(MOSQUITTO_BROKER)) {
            // Returns whatever getMosquittoUrl produced at load time. That includes the text
            // "Invalid Development Type" when the environment matched none of the three known
            // types and no system property was set.
            return new MyUrl(URL_MOSQUITTO_BROKER);

        } else if (urlKey.equals(GET_CHANNEL)) {
            // The three channel entries use the same pair of caching constants as the
            // message-suggestion entry above.
            return new MyUrl(URL_GET_CHANNEL,
                    MyUrl.DEFAULT_CACHE_WITH_POST,
                    MyUrl.DEFAULT_RETRIEVE_FROM_CACHE_WITH_POST);
        } else if (urlKey.equals(SUBSCRIBE_TO_CHANNEL)) {
            return new MyUrl(URL_SUBSCRIBE_TO_CHANNEL,
                    MyUrl.DEFAULT_CACHE_WITH_POST,
                    MyUrl.DEFAULT_RETRIEVE_FROM_CACHE_WITH_POST);

        } else if (urlKey.equals(CREATE_CHANNEL)) {
            return new MyUrl(URL_CREATE_CHANNEL,
                    MyUrl.DEFAULT_CACHE_WITH_POST,
                    MyUrl.DEFAULT_RETRIEVE_FROM_CACHE_WITH_POST);
        } else if (urlKey.equals(GET_CONVERSATION_USER_INPUTS)) {
            return new MyUrl(URL_GET_CONVERSATION_USER_INPUTS);
        } else if (urlKey.equals(GET_CONVERSATION)) {
            return new MyUrl(URL_GET_CONVERSATION);
        } else if (urlKey.equals(CREATE_OR_EDIT_POST)) {
            return new MyUrl(URL_CREATE_OR_EDIT_POST);
        } else if (urlKey.equals(REACT_TO_POST)) {
            return new MyUrl(URL_REACT_TO_POST);
        } else if (urlKey.equals(GET_POST_CHILDREN)) {
            return new MyUrl(URL_GET_POST_CHILDREN);
        } else if (urlKey.equals(VOTE_ON_POST_CHILD)) {
            return new MyUrl(URL_VOTE_ON_POST_CHILD);
        } else if (urlKey.equals(DELETE_POST)) {
            return new MyUrl(URL_DELETE_POST);
        } else if (urlKey.equals(GET_POST_HEADER)) {
            return new MyUrl(URL_GET_POST_HEADER);
        } else if (urlKey.equals(GET_HOME)) {
            return new MyUrl(URL_GET_HOME);
        } else if (urlKey.equals(GET_MY_EVENTS)) {
            return new MyUrl(URL_GET_MY_EVENTS);

        } else if (urlKey.equals(GET_CORE_OBJECT_WITH_DETAILS)) {
            return new MyUrl(URL_GET_CORE_OBJECT_WITH_DETAILS);

        } else if (urlKey.equals(REQUEST_VERIFICATION_CODE)) {
            return new MyUrl(URL_REQUEST_VERIFICATION_CODE);

        } else if (urlKey.equals(SUBMIT_VERIFICATION_CODE)) {
            return new MyUrl(URL_SUBMIT_VERIFICATION_CODE);
        } else if (urlKey.equals(SUBMIT_VERIFICATION_CODE_AND_CREATE_CORE_OBJECT)) {
            return new MyUrl(URL_SUBMIT_VERIFICATION_CODE_AND_CREATE_CORE_OBJECT);

        } else if (urlKey.equals(SUBMIT_PROFILE_DETAILS_FOR_CORE)) {
            return new MyUrl(URL_SUBMIT_PROFILE_DETAILS_FOR_CORE);

        } else if (urlKey.equals(UPLOAD)) {
            return new MyUrl(URL_UPLOAD);

        } else if (urlKey.equals(GET_FEED)) {
            return new MyUrl(URL_GET_FEED);

        } else if (urlKey.equals(GET_FEED_ITEMS)) {
            return new MyUrl(URL_GET_FEED_ITEMS);

        } else if (urlKey.equals(REFRESH_FEED)) {
            return new MyUrl(URL_REFRESH_FEED);

        } else if (urlKey.equals(GET_NEW_FEED)) {
            return new MyUrl(URL_GET_NEW_FEED);

        } else if (urlKey.equals(GET_RELATIONSHIPS_OBJECT)) {
            return new MyUrl(URL_GET_RELATIONSHIPS_OBJECT);

        } else if (urlKey.equals(CREATE_OR_EDIT_RELATIONSHIP)) {
            return new MyUrl(URL_CREATE_OR_EDIT_RELATIONSHIP);

        } else if (urlKey.equals(GET_SEARCH_OBJECT)) {
            return new MyUrl(URL_GET_SEARCH_OBJECT);

        } else if (urlKey.equals(PULSE)) {
            // The three pulse keys hold different text, so the order of these branches does not
            // change which one matches.
            return new MyUrl(URL_PULSE);

        } else if (urlKey.equals(START_PULSING)) {
            return new MyUrl(URL_START_PULSING);

        } else if (urlKey.equals(STOP_PULSING)) {
            return new MyUrl(URL_STOP_PULSING);

        } else if (urlKey.equals(GET_LOCATOR_MODULE)) {
            return new MyUrl(URL_GET_LOCATOR_MODULE);

        } else if (urlKey.equals(GET_LOCATOR_DATA)) {
            return new MyUrl(URL_GET_LOCATOR_DATA);
        } else if (urlKey.equals(GET_LOCATOR_DATA_FOR_CLOSEST_CORES)) {
            return new MyUrl(URL_GET_LOCATOR_DATA_FOR_CLOSEST_CORES);
        } else if (urlKey.equals(GET_ARTICLE)) {
            return new MyUrl(URL_GET_ARTICLE);

        } else if (urlKey.equals(GET_FULL_ARTICLE)) {
            return new MyUrl(URL_GET_FULL_ARTICLE);

        } else if (urlKey.equals(GET_MY_NOTIFICATIONS)) {
            return new MyUrl(URL_GET_MY_NOTIFICATIONS);

        } else if (urlKey.equals(GET_NOTIFICATION)) {
            return new MyUrl(URL_GET_NOTIFICATION);


        } else if (urlKey.equals(COMMIT_USER_INPUTS)) {
            return new MyUrl(URL_COMMIT_USER_INPUTS);

        } else if (urlKey.equals(GET_MY_SETTINGS)) {
            return new MyUrl(URL_GET_MY_SETTINGS);

        } else if (urlKey.equals(COMMIT_SETTINGS)) {
            return new MyUrl(URL_COMMIT_SETTINGS);
        } else if (urlKey.equals(WAVE)) {
            return new MyUrl(URL_WAVE);

        } else if (urlKey.equals(GET_UPDATED_BADGES)) {
            return new MyUrl(URL_GET_UPDATED_BADGES);

        } else if (urlKey.equals(BLOCK)) {
            return new MyUrl(URL_BLOCK);
        } else if (urlKey.equals(UNBLOCK)) {
            return new MyUrl(URL_UNBLOCK);
        } else if (urlKey.equals(SUBMIT_POLL_ANSWER)) {
            return new MyUrl(URL_SUBMIT_POLL_ANSWER);
        }
        else if (urlKey.equals(SUBMIT_RECOVERY_REQUEST)) {
        return new MyUrl(URL_SUBMIT_RECOVERY_REQUEST);
    }
        else if (urlKey.equals(SUBMIT_RECOVERY_CODE)) {
            return new MyUrl(URL_SUBMIT_RECOVERY_CODE);
        }
        else if (urlKey.equals(SUBMIT_RECOVERY_PASSWORD)) {
            return new MyUrl(URL_SUBMIT_RECOVERY_PASSWORD);
        } else if (urlKey.equals(GET_FEED_CONTAINER)) {
            return new MyUrl(URL_GET_FEED_CONTAINER);

        } else if (urlKey.equals(GET_FEED_CONTAINERS)) {
            return new MyUrl(URL_GET_FEED_CONTAINERS);

        } else if (urlKey.equals(GET_OPEN_SELECT_OPTIONS)) {
            return new MyUrl(URL_GET_OPEN_SELECT_OPTIONS);

        } else if (urlKey.equals(ADD_OPEN_SELECT_OPTION)) {
            return new MyUrl(URL_ADD_OPEN_SELECT_OPTION);

        } else if (urlKey.equals(SUBSCRIBE_OPEN_SELECT)) {
            return new MyUrl(URL_SUBSCRIBE_OPEN_SELECT);

        } else if (urlKey.equals(MUTE_OPEN_SELECT)) {
            return new MyUrl(URL_MUTE_OPEN_SELECT);

        } else if (urlKey.equals(GET_SURVEY)) {
            return new MyUrl(URL_GET_SURVEY);
        } else if (urlKey.equals(GET_FLOOR_PLAN)) {
            return new MyUrl(URL_GET_FLOOR_PLAN);
        } else if (urlKey.equals(GET_WEB_VIEW)) {
            return new MyUrl(URL_GET_WEB_VIEW);
        } else if (urlKey.equals(GET_MAP)) {
            return new MyUrl(URL_GET_MAP);
        } else if (urlKey.equals(GET_GALLERY)) {
            return new MyUrl(URL_GET_GALLERY);
        } else if (urlKey.equals(GET_LANDMARK_CONTAINER)) {
            return new MyUrl(URL_GET_LANDMARK_CONTAINER);
        } else if (urlKey.equals(GET_PAGE_INSTRUCTIONS)) {
            return new MyUrl(URL_GET_PAGE_INSTRUCTIONS);
        } else if (urlKey.equals(GET_COMMUNITY_CONTAINER)) {
            return new MyUrl(URL_GET_COMMUNITY_CONTAINER);
        } else if (urlKey.equals(LOGOUT)) {
            return new MyUrl(URL_LOGOUT);
        } else if (urlKey.equals(GET_COMMUNITY_MODULES)) {
            return new MyUrl(URL_GET_COMMUNITY_MODULES);
        } else if (urlKey.equals(FAVORITE_PAGE_BLOCK)) {
            return new MyUrl(URL_FAVORITE_PAGE_BLOCK);
        } else if (urlKey.equals(UNFAVORITE_PAGE_BLOCK)) {
            return new MyUrl(URL_UNFAVORITE_PAGE_BLOCK);
        } else if (urlKey.equals(CHECK_USER_INTO_EVENT)) {
            return new MyUrl(URL_CHECK_USER_INTO_EVENT);
        }



        else {
            // Reached for any key with no branch above, including a key constant whose value has
            // been reassigned to text that no branch tests.
            return null;
        }


    }




    /**
     * Single point through which both derived asset roots read the base asset field.
     */
    private static String _getAssetRoot() {
        return URL_ASSET_ROOT_ROOT;
    }

    /**
     * Worked example: with base root R, this returns R followed by "core/". Because of the field
     * order above, R has already been assigned when this runs.
     */
    private static String _getCoreAssetRoot() {
        return _getAssetRoot() + "core/";
    }

    /**
     * Returns the base root with nothing appended, so the public and base asset roots are equal
     * strings.
     */
    private static String _getPublicAssetRoot() {
        return _getAssetRoot();
    }

    /**
     * Public and called from the URL_ROOT initialiser, so its result fixes every endpoint address.
     * Each branch calls MySwitches.getEnvironmentType() again and compares the result with ==, so
     * the environment type must return the same value across these calls.
     */
    public static String getUrlRootRoot(){
        // Kept and returned unchanged when the environment matches none of the three known types.
        String urlRootRoot = "Invalid Development Type";
        // Development, production and test each map to a fixed server root that ends in a slash.
        // URL_ROOT's "app/" can therefore be appended directly.
        if (MySwitches.getEnvironmentType() == MySwitches.ENVIRONMENT_DEVELOPMENT) {
            urlRootRoot = "http://dev.app-backend.example/";
        }
        else if (MySwitches.getEnvironmentType() == MySwitches.ENVIRONMENT_PRODUCTION) {
            urlRootRoot = "https://app-backend.example/";
        }
        else if (MySwitches.getEnvironmentType() == MySwitches.ENVIRONMENT_TEST) {
            urlRootRoot = "http://test.app-backend.example/";
        }


        // While this returns true, the community-configured roots below are not used.
        if (MyMiscUtil.methodThatReturnsTrue()) {
            return urlRootRoot;
        }

        // From here the root comes from the community configuration string resources, one per
        // environment. This value replaces the hard-coded one chosen above.
        try {
            if (MySwitches.getEnvironmentType() == MySwitches.ENVIRONMENT_DEVELOPMENT) {
                // For an environment matching none of the three, no resource is read, and the
                // trailing slash is still appended to the initial text.
                urlRootRoot = MyCommunityConfig.getString(R.string.core_config_url_development);
            }
            else if (MySwitches.getEnvironmentType() == MySwitches.ENVIRONMENT_PRODUCTION) {
                urlRootRoot = MyCommunityConfig.getString(R.string.core_config_url_production);
            }
            else if (MySwitches.getEnvironmentType() == MySwitches.ENVIRONMENT_TEST) {
                urlRootRoot = MyCommunityConfig.getString(R.string.core_config_url_test);
            }

            // Adds the separator that the hard-coded roots already contain. This assumes the
            // configured value has no trailing slash of its own; if it had one, the result would
            // contain "//".
            urlRootRoot += "/";
        }catch (Exception e)
        {


        }
        // If the configured value was empty, only the appended slash remains. In that case the
        // production root is used, whatever the environment type.
        if (urlRootRoot.equals("/")){
            urlRootRoot = "https://app-backend.example/";
        }
        return urlRootRoot;
    }

    /**
     * The system property takes priority over the environment type. Otherwise each of the three
     * known environments returns a fixed broker address, the same one for all three in this code.
     * Any other environment returns the text shown in the last branch.
     */
    private static String getMosquittoUrl() {
        // The setting "app.broker" points the app at another broker (e.g. one on this machine).
        if (System.getProperty("app.broker") != null) {
            // The property is read a second time here rather than reused from the check above, so
            // the returned value is whatever the property holds at this second read.
            return System.getProperty("app.broker");
        }
        if (MySwitches.getEnvironmentType() == MySwitches.ENVIRONMENT_DEVELOPMENT) {
            return "tcp://203.0.113.10:1883";
        }
        else if (MySwitches.getEnvironmentType() == MySwitches.ENVIRONMENT_PRODUCTION) {
            return "tcp://203.0.113.10:1883";
        }
        else if (MySwitches.getEnvironmentType() == MySwitches.ENVIRONMENT_TEST) {
            return "tcp://203.0.113.10:1883";
        }
        else {
            // This text is not a broker address. Any connection made with it depends on how the
            // caller handles an unusable broker string.
            return "Invalid Development Type";
        }
    }
}
