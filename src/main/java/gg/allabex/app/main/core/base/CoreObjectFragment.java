/*
 * Fragment base that holds a CoreObject and a root view for subclasses. newInstanceTemplate
 * serializes the object to JSON with Gson and stores it in the arguments under
 * KEY_CORE_OBJECT_STRING. This class never reads those arguments back, so coreObject stays null
 * until setCoreObject or onUpdatedCoreObjectReceived runs.
 */
package gg.allabex.app.main.core.base;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import gg.allabex.app.base.BaseFragment;
import gg.allabex.app.core.core.CoreObject;

public class CoreObjectFragment extends BaseFragment{
    public static final String KEY_CORE_OBJECT_STRING = "KEY_CORE_OBJECT_STRING";
    protected CoreObject coreObject;
    protected View rootView;

    /**
     * Default reaction to an update only swaps in the new object; subclasses override this and
     * call it so that coreObject stays current.
     */
    protected void onUpdatedCoreObjectReceived(CoreObject updatedCoreObject, String callId){
        setCoreObject(updatedCoreObject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public static CoreObjectFragment newInstanceTemplate(CoreObject coreObjectInstance){
        CoreObjectFragment coreObjectFragment = new CoreObjectFragment();
        Gson gson = new Gson();
        // Passing CoreObject.class makes Gson pick its adapter from the declared type rather than
        // the runtime class, so fields that exist only on a subclass are left out of the JSON.
        String coreObjectJson = gson.toJson(coreObjectInstance, CoreObject.class);
        Bundle args = new Bundle();
        args.putString(KEY_CORE_OBJECT_STRING,coreObjectJson);
        coreObjectFragment.setArguments(args);
        return coreObjectFragment;

    }


    /*************************************/
    /*Core Object getter and setter       /
    /*************************************/

    public CoreObject getCoreObject() {
        return coreObject;
    }

    public void setCoreObject(CoreObject coreObject) {
        this.coreObject = coreObject;
    }

}
