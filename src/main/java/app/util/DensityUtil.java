/*
 * Converts dp to pixels rounded to nearest: 3 dp at density 1.5 is 4.5, and adding 0.5 truncates
 * to 5.
 */
package app.util;

import android.content.Context;

public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
