package gg.allabex.app.core.poll;

import gg.allabex.app.base.BaseObject;

/**
 * A vote to submit: the voting core (coreId), the poll (plId) and the chosen answer (placId).
 */
public class PollAnswer extends BaseObject {

    protected int coreId;
    protected int plId;
    protected int placId;

    public int getCoreId() {
        return coreId;
    }

    public void setCoreId(int coreId) {
        this.coreId = coreId;
    }

    public int getPlId() {
        return plId;
    }

    public void setPlId(int plId) {
        this.plId = plId;
    }

    public int getPlacId() {
        return placId;
    }

    public void setPlacId(int placId) {
        this.placId = placId;
    }
}
