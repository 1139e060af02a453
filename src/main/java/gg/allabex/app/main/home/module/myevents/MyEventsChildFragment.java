/*
 * Empty base type shared by the two My Events tab pages.
 */
package gg.allabex.app.main.home.module.myevents;

import gg.allabex.app.base.BaseFragment;

public class MyEventsChildFragment extends BaseFragment{
    public MyEventsChildFragment() {
        super();
    }
}
