// Stand-in for the first-use guide library's aiven.guide.view.util.SmartUtils (dp conversion).
package aiven.guide.view.util;

import android.content.Context;

public class SmartUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
