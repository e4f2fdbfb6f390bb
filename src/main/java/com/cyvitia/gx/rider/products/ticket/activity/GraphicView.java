/*
 * Custom view that paints its whole area yellow and draws five seat bitmaps over it. The
 * constructor decodes the bitmaps once, so onDraw only draws them. All five come from the same
 * drawable resource.
 */
package com.cyvitia.gx.rider.products.ticket.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.cyvitia.gx.rider.R;

public class GraphicView extends View{

    public GraphicView(Context context) {

        super(context);

        Paint mPaint = new Paint();
        seatBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_seats_selected);
        seatBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_seats_selected);
        seatBitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_seats_selected);
        seatBitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_seats_selected);
        seatBitmap5 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_seats_selected);

    }


    /**
     * Decoded in the constructor and drawn at fixed positions; onDraw hands each one to
     * drawBitmap, so none may be null when the view draws.
     */
    public Bitmap seatBitmap1;
    public Bitmap seatBitmap2;
    public Bitmap seatBitmap3;
    public Bitmap seatBitmap4;
    public Bitmap seatBitmap5;


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.YELLOW);
        // Each bitmap is placed at the left edge with its top 0, 1, 2, 3 or 4 pixels down, so the
        // five copies overlap almost entirely; a null paint draws with default settings.
        canvas.drawBitmap(seatBitmap1, 0, 0, null);
        canvas.drawBitmap(seatBitmap2, 0, 1, null);
        canvas.drawBitmap(seatBitmap3, 0, 2, null);
        canvas.drawBitmap(seatBitmap4, 0, 3, null);
        canvas.drawBitmap(seatBitmap5, 0, 4, null);
    }
}
