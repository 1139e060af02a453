/*
 * Keeps BaseApplication's list of current fragments in step with this fragment's visibility, and
 * passes permission results to an optional callback. The fragment joins the list in onStart and
 * when shown, and leaves it in onStop and when hidden. Add and remove both check membership first,
 * so repeated calls leave at most one entry. onResume notifies the host only when it is a
 * BaseActivity. A callback set through the setter or the public field gets each permission result
 * after the superclass has handled it.
 */
package gg.allabex.app.base;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import gg.allabex.app.util.internal.MyRequestPermissionsResultCallback;

public class BaseFragment extends Fragment {
    public MyRequestPermissionsResultCallback myRequestPermissionsResultCallback = null;

    @Override
    public void onStart() {
        super.onStart();
        BaseApplication.addCurrentFragment(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BaseApplication.removeCurrentFragment(this);
    }

    //this handles the special case of a show/hide fragment transaction
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hide and show transactions don't stop or start the fragment, so this keeps the shared
        // list accurate between them.
        if (hidden)
            BaseApplication.removeCurrentFragment(this);
        else
            BaseApplication.addCurrentFragment(this);
    }

    //let the parent activity know that one of its fragments resumed
    @Override
    public void onResume() {
        super.onResume();

        if (this.getActivity() instanceof BaseActivity) {
            ((BaseActivity)this.getActivity()).onChildFragmentResume();
        }

    }

    //pass down permission result to fragment when necessary
    public MyRequestPermissionsResultCallback getMyRequestPermissionsResultCallback() {
        return myRequestPermissionsResultCallback;
    }

    public void setMyRequestPermissionsResultCallback(MyRequestPermissionsResultCallback myRequestPermissionsResultCallback) {
        this.myRequestPermissionsResultCallback = myRequestPermissionsResultCallback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // With no callback set, the result goes only to the superclass.
        if (myRequestPermissionsResultCallback != null) {
            myRequestPermissionsResultCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
