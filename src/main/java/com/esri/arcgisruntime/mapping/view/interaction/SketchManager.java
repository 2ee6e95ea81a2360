/*
 * Static helpers for reading screen metrics, loading bitmap drawables, and converting between
 * pixels and density-independent units.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.esri.arcgisruntime.internal.collections.Preconditions;

public final class SketchManager {

  public static DisplayMetrics getDisplayMetrics(Context context) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    return displayMetrics;
  }

  public static float getMinScreenSizeDp(Context context) {
    DisplayMetrics displayMetrics = getDisplayMetrics(context);
    // Shorter screen side in dp. For example, 1080 by 1920 pixels at density 3.0 gives 1080 / 3.0
    // = 360.
    int minPixels = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
    return minPixels / displayMetrics.density;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static BitmapDrawable getBitmapDrawable(Context context, int resId) {
    // API 21 and later resolve the drawable against the context theme. A drawable that is not a
    // bitmap gives null.
    Drawable drawable = Build.VERSION.SDK_INT >= 21 ? context.getResources().getDrawable(
        resId, context.getTheme()) : context.getResources().getDrawable(resId);
    if (drawable instanceof BitmapDrawable) return (BitmapDrawable) drawable;
    else return null;
  }

  public static int pxToDp(float displayDensity, double pixels) {
    double density = displayDensity;
    Preconditions.requireNonZero(density, "displayDensity");
    Preconditions.requireValid(pixels, "pixels");
    // Rounds to the nearest whole dp, so 300 px at density 2.0 gives 150. Here density must only
    // be non-zero.
    return (int) Math.round(pixels / density);
  }

  public static int dpToPx(float displayDensity, double dp) {
    Preconditions.requirePositive(displayDensity, "displayDensity");
    Preconditions.requireValid(dp, "dp");
    // Here density must be positive. For example, 16 dp at density 2.75 gives 44 px.
    return (int) Math.round(dp * displayDensity);
  }

}
