// Stand-in for com.rm.rmswitch.RMSwitch (RMSwitch, not served: no version in the registry). A
// two-state switch drawn as a rounded track with a round toggle: a click toggles it before the
// click listener runs, and the toggle takes the checked or not-checked colour.
package com.rm.rmswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class RMSwitch extends View implements Checkable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final float density;
    private boolean checked;
    private int toggleCheckedColor = Color.WHITE;
    private int toggleNotCheckedColor = Color.WHITE;

    public RMSwitch(Context context) {
        this(context, null);
    }

    public RMSwitch(Context context, AttributeSet attrs) {
        // The layout attributes go only to View, so switch attributes written in XML are ignored
        // here, unlike RMSwitch, which reads its checked state and colours from them.
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    public void setSwitchToggleCheckedColor(int color) {
        toggleCheckedColor = color;
        invalidate();
    }

    public void setSwitchToggleNotCheckedColor(int color) {
        toggleNotCheckedColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(Math.round(48 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(Math.round(28 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float r = (bottom - top) / 2f;
        track.set(left, top, right, bottom);
        paint.setColor(checked ? 0x66000000 : 0x33000000);
        canvas.drawRoundRect(track, r, r, paint);

        float inset = 2 * density;
        float cx = checked ? right - r : left + r;
        paint.setColor(checked ? toggleCheckedColor : toggleNotCheckedColor);
        canvas.drawCircle(cx, top + r, Math.max(0f, r - inset), paint);
    }
}
