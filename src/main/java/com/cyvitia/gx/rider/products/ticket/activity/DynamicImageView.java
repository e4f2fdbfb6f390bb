/*
 * Image view whose height follows its drawable's aspect ratio: it takes the width offered by the
 * parent and derives the height from it.
 */
package com.cyvitia.gx.rider.products.ticket.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class DynamicImageView extends AppCompatImageView {
    public DynamicImageView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final Drawable d = getDrawable();

        if (d != null) {
            // Height is width times intrinsic height over intrinsic width, rounded up; for a
            // 300-pixel width and a 100 by 50 drawable it is ceil(300 × 50 / 100) = 150. With no
            // drawable, the normal measurement stands.
            final int width = View.MeasureSpec.getSize(widthMeasureSpec);
            final int height = (int) Math.ceil((float) width *
                    (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
