/*
 * Home module that fetches the home object from the server and shows its feed container in the
 * inherited FeedContainerObjectView. init, run from onCreateView, sets up the base toolbar, puts
 * the module title in it and starts retrieveHomeFeedContainer; the reply is parsed asynchronously
 * into a HomeObject whose container goes to initWithFeedContainer.
 */
package gg.allabex.app.main.home.module.home;

import gg.allabex.app.main.home.module.FeedContainerModuleFragment;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyGenericCallback;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyRequestHelper;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;

import java.io.IOException;
import java.util.HashMap;

public class HomeFragment extends FeedContainerModuleFragment {
    @Override
    protected void init() {
        super.init();
        // Uses the ModuleObject's title, so setModuleObject must have been called before the view
        // is created; without it the title is empty.
        homeActivity.updateToolbarTitle(getTitle());
        retrieveHomeFeedContainer();
    }

    /**
     *
     * GET HOME FUNCTION
     * - GETS HOME OBJECT
     * - ASSIGNS HOME OBJECT TO FEED CONTAINER ONCE
     *
     */

    public void retrieveHomeFeedContainer() {
        loading(true);
        MyRequestHelper helper = new MyRequestHelper();
        HashMap<String, String> postPairs = new HashMap<>();

        helper.setMyUrl(MyUrlConfig.getMyURL(MyUrlConfig.GET_HOME))
              .setPostPairs(postPairs)

              .request(new MyRequestCallback() {
                  @Override
                  public void onSuccess(MyResponse response, final String jsonString) {
                      MyJSONParse.asyncParse(jsonString, HomeObject.class, new MyAdvancedJSONParseCallback() {
                          @Override
                          public void onParseFinished(Object gsonResult) {
                              // Loading is stopped before the container is set up, so the spinner
                              // is already cleared even if initialization throws.
                              HomeFragment.this.loading(false);

                              //Initialize feed container

                              HomeObject homeObject = (HomeObject) gsonResult;
                              HomeFragment.this.initWithFeedContainer(homeObject.getFeedContainer());
                          }

                          @Override
                          public void onParseFailed(Exception e) {
                              HomeFragment.this.loading(false);
                              // A parse failure shows a retry button whose callback calls
                              // retrieveHomeFeedContainer again, restarting the whole request; the
                              // raw reply is logged for diagnosis.
                              HomeFragment.this.fcov_root.activateLoadingFailedButton(new MyGenericCallback() {
                                  @Override
                                  public void onCallback(Object o) {
                                      retrieveHomeFeedContainer();
                                  }
                              });
                              MyLog.quickLog("Failure: " + e.toString() + " | " + jsonString);
                          }
                      });
                  }

                  @Override
                  public void onFailure(MyResponse response, IOException e) {
                      HomeFragment.this.loading(false);
                      // Network failures get the same retry button plus a toast, and each retry
                      // repeats the loading, request and parse cycle from the start.
                      HomeFragment.this.fcov_root.activateLoadingFailedButton(new MyGenericCallback() {
                          @Override
                          public void onCallback(Object o) {
                              retrieveHomeFeedContainer();
                          }
                      });
                      MyLog.quickToast("Request to server failed.");
                  }
              });
    }

    /*
     * Constructors
     */

    public static HomeFragment newInstance() {
        // Needs no arguments: the title and config come from the ModuleObject given through
        // setModuleObject.
        return new HomeFragment();
    }
}
