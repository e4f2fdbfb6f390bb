/*
 * Converts dp to pixels: at density 1.5, 15 dp gives 22.5 + 0.5, which truncates to 23.
 */
package com.cyvitia.gx.core.util;

import android.content.Context;

public class ConvertUtils {


    public static int convertToPixels(Context context, int nDP)
    {
        final float conversionScale = context.getResources().getDisplayMetrics().density;

        return (int) ((nDP * conversionScale) + 0.5f) ;

    }
}
