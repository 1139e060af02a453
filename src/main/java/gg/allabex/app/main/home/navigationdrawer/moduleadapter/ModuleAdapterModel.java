/*
 * Turns the community's stored module list into what the navigation drawer shows and opens.
 * getModuleObjects keeps the modules marked for the drawer and gives each a click listener that
 * closes the drawer and asks the home activity to start that module. It then sorts them by
 * sequence, while getFirstModuleId finds the lowest-sequence drawer module without sorting.
 * getNewModuleFragmentForModuleId finds a module in an adapter's list by id, and
 * getFragmentForModule builds the fragment for its type code, parsing its JSON params where the
 * type needs them.
 */
package gg.allabex.app.main.home.navigationdrawer.moduleadapter;

import android.view.View;

import gg.allabex.app.custom.gallery.GalleryModuleFragment;
import gg.allabex.app.custom.map.MapModuleFragment;
import gg.allabex.app.custom.qr.QRScannerModuleFragment;
import gg.allabex.app.custom.webview.WebViewModuleFragment;
import gg.allabex.app.main.home.module.ConversationsFragment;
import gg.allabex.app.main.home.module.ModuleFragment;
import gg.allabex.app.main.home.module.genericfeedcontainer.GenericFeedContainerModuleFragment;
import gg.allabex.app.main.home.module.home.HomeFragment;
import gg.allabex.app.main.home.module.home.HomeFragmentNew;
import gg.allabex.app.main.home.module.locator.LocatorFragment;
import gg.allabex.app.main.home.module.multifeedcontainer.MultiFeedContainerModuleFragment;
import gg.allabex.app.main.home.module.notifications.NotificationsFragment;
import gg.allabex.app.main.home.module.settings.SettingsFragment;
import gg.allabex.app.main.home.navigationdrawer.NavigationDrawerFragment;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ModuleAdapterModel {

    /**
     * Type codes compared with ModuleObject.getType() in getFragmentForModule; a code not listed
     * there falls back to a generic feed container.
     */
    public static final int MODULE_TYPE_FEED_CONTAINER = 1001;
    public static final int MODULE_TYPE_SETTINGS = 1002;
    public static final int MODULE_TYPE_LOCATOR = 1003;
    public static final int MODULE_TYPE_CONVERSATIONS = 1004;
    public static final int MODULE_TYPE_HOME = 1005;
    public static final int MODULE_TYPE_NOTIFICATIONS = 1006;
    public static final int MODULE_TYPE_HOME_NEW = 1007;
    public static final int MODULE_TYPE_MULTI_FEED_CONTAINER = 1008;
    public static final int MODULE_TYPE_MAP = 1009;
    public static final int MODULE_TYPE_WEB_VIEW = 1010;
    public static final int MODULE_TYPE_QR_CODE = 1012;
    public static final int MODULE_TYPE_GALLERY = 1013;

    public static String getFirstModuleId() {

        /** We find the lowest sequence number of the apparent modules */
        ArrayList<ModuleObject> moduleObjects = MyMemory.getCommunityModules();
        // -7337 marks that no module has been seen yet, so the first included module wins the
        // first comparison whatever its sequence.
        int lowestSequenceNumber = -7337;
        String firstModuleId = "";
        for (ModuleObject moduleObject : moduleObjects) {

            if (!moduleObject.getIncludeInNavDrawer()) {

                /** Exclude the module */
                continue;
            }

            int sequenceNumberOfThisModule = moduleObject.getSequence();
            // The strict less-than keeps the earliest module on ties, so sequences 3, 1, 1 pick
            // the first module with 1. With no included modules the result stays the empty string.
            if (lowestSequenceNumber == -7337 || sequenceNumberOfThisModule < lowestSequenceNumber) {

                lowestSequenceNumber = sequenceNumberOfThisModule;
                firstModuleId = moduleObject.getId();
            }
        }

        return firstModuleId;
    }

    public static ArrayList<ModuleObject> getModuleObjects(final NavigationDrawerFragment navigationDrawerFragment) {

        ArrayList<ModuleObject> moduleObjects = MyMemory.getCommunityModules();

        ArrayList<ModuleObject> filteredModuleObjects = new ArrayList<>();
        for (final ModuleObject moduleObject : moduleObjects) {

            if (!moduleObject.getIncludeInNavDrawer()) {

                /** Skip iteration because module should be excluded from NavDrawer */
                continue;
            }

            // The listener is set on each object returned by MyMemory.getCommunityModules, not on
            // a copy made here. The fragment is captured now but checked for null only when a
            // click happens.
            moduleObject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (navigationDrawerFragment == null) {

                        /** We exit on fail */
                        return;
                    }

                    /** Hide the NavDrawer */
                    navigationDrawerFragment.getDrawerLayout().closeDrawers();

                    /** Render the module */
                    navigationDrawerFragment.getHomeActivity().startModuleFragmentWithId(moduleObject.getId());
                }
            });
            filteredModuleObjects.add(moduleObject);
        }

        // Collections.sort is stable, so modules with equal sequence keep the order MyMemory
        // returned. Given the same input order, index 0 is the module getFirstModuleId picks.
        Collections.sort(filteredModuleObjects, new Comparator<ModuleObject>() {
            @Override
            public int compare(ModuleObject lhs, ModuleObject rhs) {

                return lhs.getSequence() - rhs.getSequence();
            }
        });

        return filteredModuleObjects;
    }

    /**
     * Searches only the adapter's current list, so a module left out of the drawer can't be opened
     * this way; returns null when no id matches.
     */
    public static ModuleFragment getNewModuleFragmentForModuleId(String moduleId, ModuleAdapter moduleAdapter) {

        ArrayList<ModuleObject> moduleObjects = moduleAdapter.getModuleObjects();
        for (ModuleObject moduleObject : moduleObjects) {

            if (moduleObject.getId().equals(moduleId)) {

                return getFragmentForModule(moduleObject);
            }
        }

        return null;
    }

    public static ModuleFragment getFragmentForModule(ModuleObject moduleObject) {

        ModuleFragment moduleFragment;
        HashMap<String, Object> moduleParams;
        // Each branch builds one fragment. Types with settings parse getParams() as a JSON object
        // and pass its "params" value on, written back out as a JSON string.
        int moduleType = moduleObject.getType();
        if (moduleType == MODULE_TYPE_FEED_CONTAINER) {

            moduleParams = (HashMap<String, Object>) MyJSONParse.syncParse(moduleObject.getParams(), HashMap.class);
            // For a feed container the params object must also hold an integer fctId, so {"fctId":
            // 4, "params": {...}} yields newInstance(4, the params JSON).
            moduleFragment = GenericFeedContainerModuleFragment.newInstance((Integer) moduleParams.get("fctId"),
                    MyJSONWrite.writeAsString(moduleParams.get("params")));
        } else if (moduleType == MODULE_TYPE_CONVERSATIONS) {

            moduleFragment = ConversationsFragment.newInstance();
        } else if (moduleType == MODULE_TYPE_LOCATOR) {

            moduleFragment = LocatorFragment.newInstance();
        } else if (moduleType == MODULE_TYPE_SETTINGS) {

            moduleFragment = SettingsFragment.newInstance();
        } else if (moduleType == MODULE_TYPE_HOME) {

            moduleFragment = HomeFragment.newInstance();
        } else if (moduleType == MODULE_TYPE_NOTIFICATIONS) {

            moduleFragment = NotificationsFragment.newInstance();
        } else if (moduleType == MODULE_TYPE_HOME_NEW) {

            moduleFragment = HomeFragmentNew.newInstance();
        } else if (moduleType == MODULE_TYPE_MAP) {

            moduleParams = (HashMap<String, Object>) MyJSONParse.syncParse(moduleObject.getParams(), HashMap.class);
            moduleFragment = MapModuleFragment.newInstance(MyJSONWrite.writeAsString(moduleParams.get("params")));
        } else if (moduleType == MODULE_TYPE_WEB_VIEW) {

            moduleParams = (HashMap<String, Object>) MyJSONParse.syncParse(moduleObject.getParams(), HashMap.class);
            moduleFragment = WebViewModuleFragment.newInstance(MyJSONWrite.writeAsString(moduleParams.get("params")));
        } else if (moduleType == MODULE_TYPE_QR_CODE) {

            moduleFragment = QRScannerModuleFragment.newInstance();
        } else if (moduleType == MODULE_TYPE_GALLERY) {

            moduleParams = (HashMap<String, Object>) MyJSONParse.syncParse(moduleObject.getParams(), HashMap.class);
            moduleFragment = GalleryModuleFragment.newInstance(MyJSONWrite.writeAsString(moduleParams.get("params")));
        } else if (moduleType == MODULE_TYPE_MULTI_FEED_CONTAINER) {

            // Here getParams() is a JSON array with one fctId and params pair per feed. The two
            // lists stay aligned by index, so fctIds.get(i) belongs with
            // moduleParamsStringified.get(i).
            ArrayList<HashMap<String, Object>> moduleParamsList = (ArrayList<HashMap<String, Object>>) MyJSONParse.syncParse(moduleObject.getParams(), ArrayList.class);
            ArrayList<Integer> fctIds = new ArrayList<>();
            ArrayList<String> moduleParamsStringified = new ArrayList<>();
            for (HashMap<String, Object> moduleParamsSingle : moduleParamsList) {

                int fctId = (Integer) moduleParamsSingle.get("fctId");
                String moduleParamsSinglePartialStringified = MyJSONWrite.writeAsString(moduleParamsSingle.get("params"));
                fctIds.add(fctId);
                moduleParamsStringified.add(moduleParamsSinglePartialStringified);
            }
            moduleFragment = MultiFeedContainerModuleFragment.newInstance(fctIds, moduleParamsStringified);
        } else {

            // Unknown type codes open a generic feed container with fctId -1 and empty params.
            moduleFragment = GenericFeedContainerModuleFragment.newInstance(-1, "");
        }

        // Every branch assigns a fragment, so the module object is attached before returning.
        moduleFragment.setModuleObject(moduleObject);

        return moduleFragment;
    }
}
