/*
 * Draws one pin per floor plan item over a pannable, zoomable image and turns short taps into item
 * selections. setFloorPlan stores the plan and rebuilds the pin bitmaps in item order. Each draw
 * maps item coordinates onto the image, draws the pins and records where each landed in
 * floorPlanPins. A tap is then tested against those records and reports the hit item, or a cleared
 * selection, to the fragment. selectedItemId is shared by drawing and tapping, with -1 meaning
 * nothing is selected.
 */
package gg.allabex.app.custom.floorplan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import gg.allabex.app.R;

import java.util.ArrayList;
import java.util.Calendar;

public class MyFloorPlanView extends SubsamplingScaleImageView {

	/**
	 * Upper bound in milliseconds between down and up for a touch to count as a tap rather than a
	 * drag.
	 */
	private static final int MAX_CLICK_DURATION = 200;
	private ArrayList<Bitmap> pins = new ArrayList<>();
	/**
	 * Rebuilt on every draw, so hit tests always use the positions drawn last.
	 */
	private ArrayList<FloorPlanPin> floorPlanPins = new ArrayList<>();
	private FloorPlanObject floorPlanObject;
	private FloorPlanFragment floorPlanFragment;

	private long startClickTime;
	Bitmap selectedPin = null;

	private int selectedItemId = -1;

	public MyFloorPlanView(Context context, AttributeSet attr){
		super(context, attr);
	}

	public void highlightFloorPlanItem(FloorPlanItem item){
		this.selectedItemId = item.getId();
		invalidate();
	}

	public void setFloorPlanFragment(FloorPlanFragment floorPlanFragment){
		this.floorPlanFragment = floorPlanFragment;
	}

	public void setFloorPlan(FloorPlanObject floorPlanObject){
		this.floorPlanObject = floorPlanObject;
		invalidatePins();
		invalidate();
	}

	public void invalidatePins(){
		if(pins == null){
			pins = new ArrayList<>();
		}
		pins.clear();
		selectedPin = null;

		if(floorPlanObject != null){
			int denstiy = getResources().getDisplayMetrics().densityDpi;
			// Builds one bitmap per item in item order, because onDraw pairs pins.get(i) with
			// getItems().get(i); call again whenever the item list changes.
			for(FloorPlanItem floorPlanItem : floorPlanObject.getItems()){

				int drawableRes = R.drawable.map_pin;
				// Tags are comma separated, and any tag equal to favorited after trimming and
				// lowercasing picks the star drawable.
				String[] itemTags = floorPlanItem.getTags().split(",");
				for(String itemTag : itemTags){
					if(itemTag.trim().toLowerCase().equals("favorited")){
						drawableRes = R.drawable.ic_grade_yellow_3x;
					}
				}

				BitmapFactory.Options bfo = new BitmapFactory.Options();
				bfo.inMutable = true;
				// Decodes at half width and height before scaling to a fixed 140 by 140.
				bfo.inSampleSize = 2;
				Bitmap b = BitmapFactory.decodeResource(getResources(), drawableRes, bfo);
				int pinWidth = b.getWidth();
				int pinHeight = b.getHeight();

				b = Bitmap.createScaledBitmap(b, 70 * 2, 70 * 2, true);

				pins.add(b);
			}


			BitmapFactory.Options bfo = new BitmapFactory.Options();
			bfo.inMutable = true;
			bfo.inSampleSize = 2;
			selectedPin =  BitmapFactory.decodeResource(getResources(), R.drawable.map_pin_selected, bfo);
			int pinWidth = selectedPin.getWidth();
			int pinHeight = selectedPin.getHeight();
			// The selected pin is taller, 140 by 205 (102.5 times 2).
			selectedPin = Bitmap.createScaledBitmap(selectedPin, 70 * 2, (int) (102.5f * 2), true);

		}
	}

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);

		if(! isReady()){
			return;
		}

		Paint paint = new Paint();
		paint.setAntiAlias(true);

		if(pins == null || floorPlanObject == null)
			return;

		floorPlanPins.clear();

		int actualWidth = floorPlanObject.getWidth();
		int actualHeight = floorPlanObject.getHeight();
		int projectedWidth = getSWidth();
		int projectedHeight = getSHeight();

		for(int i = 0; i < pins.size(); i++){
			FloorPlanItem iterateItem = floorPlanObject.getItems().get(i);

			Bitmap pin = pins.get(i);

			if(iterateItem.getId() == selectedItemId && selectedPin != null){
				pin = selectedPin;
			}

			// Scales plan units to image pixels, e.g. x 250 on a 1000 wide plan over a 2000 wide
			// image gives 500; y is flipped because plan y counts from the bottom.
			float posX = (iterateItem.getX() / (float) actualWidth) * (float)projectedWidth;
			float posY = (iterateItem.getY() / (float) actualHeight) * (float)projectedHeight;
			PointF pointInView = sourceToViewCoord(posX, (float)projectedHeight - posY);

			// Anchors the pin at its bottom centre: a 140 by 140 pin is drawn 70 px left of and
			// 140 px above the point.
			float drawPositionX = pointInView.x - pin.getWidth()/2;
			float drawPositionY = pointInView.y - (float)pin.getHeight();



			// With a selection only the selected pin shows and the others get alpha 0; with none,
			// pins whose id isn't -1 are drawn at half opacity, 127.
			if(selectedItemId != -1){
				if(iterateItem.getId() == selectedItemId){
					paint.setAlpha(255);
				}else{
					paint.setAlpha(0);
				}
			}else{
				if(iterateItem.getId() == selectedItemId){
					paint.setAlpha(255);
				}else{
					//make transparent

					paint.setAlpha(127);
				}
			}

			canvas.drawBitmap(pin, drawPositionX, drawPositionY, paint);

			// Kept in source coordinates so the hit test still lines up after panning or zooming.
			PointF mapPoint = viewToSourceCoord(new PointF(drawPositionX, drawPositionY));
			FloorPlanPin floorPlanPin = new FloorPlanPin();
			floorPlanPin.setFloorPlanItem(iterateItem);
			floorPlanPin.setPin(pin);
			floorPlanPin.setActualX(mapPoint.x);
			floorPlanPin.setActualY(mapPoint.y);

			floorPlanPins.add(floorPlanPin);

		}
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startClickTime = Calendar.getInstance().getTimeInMillis();
				break;
			case MotionEvent.ACTION_UP: {
				long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
				if(clickDuration < MAX_CLICK_DURATION) {
					//click event has occurred
					onClickEvent(event);
				}
			}
		}
		// The event is always passed on, so panning and zooming keep working after a tap.
		return super.onTouchEvent(event);
	}

	public void onClickEvent(MotionEvent event){
		PointF eventSourcePoint = viewToSourceCoord(event.getX(), event.getY());

		if(floorPlanPins != null){
			ArrayList<FloorPlanPin> containingFloorPlanPins = new ArrayList<>();

			Boolean selectionMade = false;

			for(FloorPlanPin pin : floorPlanPins){
				float pinWidth = pin.getPin().getWidth();
				float pinHeight = pin.getPin().getHeight();

				float eventX = eventSourcePoint.x;
				float eventY = eventSourcePoint.y;

				// The tap goes to source and back to view pixels, the same space the pin
				// rectangles are compared in.
				eventX = sourceToViewCoord(eventSourcePoint.x, eventSourcePoint.y).x;
				eventY = sourceToViewCoord(eventSourcePoint.x, eventSourcePoint.y).y;

				float actualX = pin.getActualX();
				float actualY = pin.getActualY();
				float pinX = sourceToViewCoord(actualX, actualY).x;
				float pinY = sourceToViewCoord(actualX, actualY).y;
				// The hit box is the bitmap's size in view pixels from its stored top-left corner;
				// the first pin in draw order that contains the tap wins.
				if(eventX >= pinX && eventX <= pinX+pinWidth){
					if(eventY >= pinY && eventY <= pinY+pinHeight){


						if(floorPlanFragment != null){
							floorPlanFragment.floorPlanItemClicked(pin.getFloorPlanItem());
							selectedItemId = pin.getFloorPlanItem().getId();
							invalidate();
							selectionMade = true;
							break;

						}
					}
				}
			}

			// A tap that hits no pin clears the selection and tells the fragment.
			if(! selectionMade){
				selectedItemId = -1;
				floorPlanFragment.clearSelection();
				invalidate();
			}

		}

	}

}
