/*
 * Static helpers for rounded backgrounds, dp conversion, opening the configured help page and
 * cutting out a substring between two markers.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;

import com.ralverel.mffxk.FirstActivity;

public class Utils {

    public static void setRoundCorners(Context context, View view, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable background = new GradientDrawable();
        // The view's background must be a ColorDrawable or the cast throws; its color is kept.
        background.setColor(((ColorDrawable) view.getBackground()).getColor());
        float tl = dp2px(context, topLeft), tr = dp2px(context, topRight), br = dp2px(context, bottomRight), bl = dp2px(context, bottomLeft);
        // Each corner takes an x radius and a y radius, going clockwise from top-left.
        background.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        view.setBackground(background);
    }

    public static int dp2px(Context context, float dp) {
        // For example, 8 dp at density 2.75 gives 22 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void openHelperPage(Context context) {
        try {
            // Any failure, such as no app that can open the URL, is printed and ignored.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(FirstActivity.config.get("帮助网址")))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** An empty close means up to the end; null where open or close is not found. */
    public static String substringBetween(String str, String open, String close) {
        int start = str.indexOf(open);
        if (start < 0) {
            return null;
        }
        start += open.length();
        // The close marker is searched for after the open marker: for "a<b>c" with "<" and ">",
        // start is 2 and end is 3, so the result is "b".
        int end = close.isEmpty() ? str.length() : str.indexOf(close, start);
        return end < 0 ? null : str.substring(start, end);
    }
}
