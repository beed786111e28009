// Stand-in for the app's device helper: the screen from the display metrics.
package com.facebook.device;

import android.content.Context;

import com.facebook.inject.InjectorLike;

public class ScreenUtil {
  private final Context context;

  private ScreenUtil(Context context) {
    this.context = context;
  }

  public static ScreenUtil getInstance(InjectorLike injector) {
    return new ScreenUtil(injector.getInstance(Context.class));
  }

  public int getScreenWidth() {
    return context.getResources().getDisplayMetrics().widthPixels;
  }
}
