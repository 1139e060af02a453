/*
 * CoreObject subtype for coreType "SET". It pairs two SetPlayer sides and adds its own id and
 * timestamp, which are separate from the inherited coreId and coreTimestamp.
 */
package gg.allabex.app.core.core;

import java.util.Date;

public class Set extends CoreObject {

    /**
     * Nothing copies coreId into setId or the reverse, so the two can differ.
     */
    protected int setId;
    protected SetPlayer setSetPlayer1;
    protected SetPlayer setSetPlayer2;
    /**
     * A mutable Date that is stored by reference.
     */
    protected Date setSetTimestamp;

    public int getSetId() {
        return this.setId;
    }

    public void setSetId(int setId) {
        this.setId = setId;
    }

    public SetPlayer getSetSetPlayer1() {
        return this.setSetPlayer1;
    }

    public void setSetSetPlayer1(SetPlayer setSetPlayer1) {
        this.setSetPlayer1 = setSetPlayer1;
    }

    public SetPlayer getSetSetPlayer2() {
        return this.setSetPlayer2;
    }

    public void setSetSetPlayer2(SetPlayer setSetPlayer2) {
        this.setSetPlayer2 = setSetPlayer2;
    }

    public Date getSetSetTimestamp() {
        return this.setSetTimestamp;
    }

    public void setSetSetTimestamp(Date setSetTimestamp) {
        this.setSetTimestamp = setSetTimestamp;
    }
}
