/*
 * Lays content under a transparent status bar by sizing a spacer view to the bar's height, and
 * optionally pads the bottom for the navigation bar.
 */
package helper;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;

public final class EdgeToEdgeHelper {

    public static void applyStatusBarInsets(Activity activity, View top, boolean lightBar) {
        BarUtils.transparentStatusBar(activity);
        BarUtils.setStatusBarLightMode(activity, lightBar);
        // Layout params are changed in place, so requestLayout is needed for the new height to
        // take effect.
        top.getLayoutParams().height = BarUtils.getStatusBarHeight();
        top.requestLayout();
    }

    public static void applyInsets(Activity activity, View top, boolean lightBar) {
        applyStatusBarInsets(activity, top, lightBar);
        // Replaces all of the content view's padding, leaving only the navigation bar height at
        // the bottom.
        activity.findViewById(android.R.id.content).setPadding(0, 0, 0, BarUtils.getNavBarHeight());
    }
}
