/*
 * Wraps a map view in a frame that passes every touch event to one drag listener before normal
 * dispatch, while the enable flag, on by default, stays set.
 */
package com.cyvitia.gx.core.map.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapWrapperLayout extends FrameLayout {

    public interface OnDragListener {
        void onDrag(MotionEvent motionEvent);
    }

    public OnDragListener mOnDragListener;
    public boolean mAutoGetPickupLocationEnable = true;

    public MapWrapperLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The listener runs only when it is set and the flag is on, and it runs before super, so
        // it also sees events that the child map consumes.
        if (mOnDragListener != null && mAutoGetPickupLocationEnable) {
            mOnDragListener.onDrag(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setAutoGetPickupLocationEnable(boolean autoGetPickupLocationEnable) {
        this.mAutoGetPickupLocationEnable = autoGetPickupLocationEnable;
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.mOnDragListener = onDragListener;
    }
}
