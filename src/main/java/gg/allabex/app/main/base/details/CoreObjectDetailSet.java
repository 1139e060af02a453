package gg.allabex.app.main.base.details;

import gg.allabex.app.base.BaseObject;

import java.util.ArrayList;

/**
 * The "details" entry of a core object's coreOtherDetails: its detail rows in display order.
 */
public class CoreObjectDetailSet extends BaseObject {

    protected ArrayList<CoreObjectDetail> details;

    public ArrayList<CoreObjectDetail> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<CoreObjectDetail> details) {
        this.details = details;
    }
}
