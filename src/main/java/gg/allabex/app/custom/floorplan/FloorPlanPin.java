package gg.allabex.app.custom.floorplan;

import android.graphics.Bitmap;

/**
 * Where MyFloorPlanView last drew the pin of one item: the bitmap and its top-left corner in
 * source (image) coordinates, used to hit-test taps.
 */
public class FloorPlanPin {

    private FloorPlanItem floorPlanItem;
    private Bitmap pin;
    private float actualX;
    private float actualY;

    public FloorPlanItem getFloorPlanItem() {
        return floorPlanItem;
    }

    public void setFloorPlanItem(FloorPlanItem floorPlanItem) {
        this.floorPlanItem = floorPlanItem;
    }

    public Bitmap getPin() {
        return pin;
    }

    public void setPin(Bitmap pin) {
        this.pin = pin;
    }

    public float getActualX() {
        return actualX;
    }

    public void setActualX(float actualX) {
        this.actualX = actualX;
    }

    public float getActualY() {
        return actualY;
    }

    public void setActualY(float actualY) {
        this.actualY = actualY;
    }
}
