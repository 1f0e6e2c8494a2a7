/*
 * Shows a seek bar vertically. Width and height are swapped when measuring and sizing, the canvas
 * is rotated -90 degrees before drawing, and touch y is mapped to progress with the maximum at the
 * top.
 */
package com.ixrania.tautvydas.lithuanianradioonline.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {
    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void onDraw(Canvas canvas) {
        canvas.rotate(-90.0f);
        // After the rotation the content lies above the view, so shifting by the height brings it
        // back inside the bounds.
        canvas.translate(-getHeight(), 0.0f);
        super.onDraw(canvas);
    }

    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are swapped so the base bar measures its length against the view's
        // height, and the result is then swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Passes swapped sizes so the base bar treats the height as its track length.
        super.onSizeChanged(height, width, oldHeight, oldWidth);
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // A disabled bar consumes no touches.
        if (!isEnabled()) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // The top is max. With max 100, height 200 and y 50,
                // progress is 100 - 25 = 75.
                setProgress(getMax() - ((int) ((((float) getMax()) * motionEvent.getY()) / ((float) getHeight()))));
                // Re-runs the swapped size handling with the current dimensions after the progress
                // changes.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
        }
        return true;
    }

    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
