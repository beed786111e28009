// Stand-in for the app's base activity: its content view.
package com.facebook.base.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class FbRootViewUtil {
  public static View getRootView(Context context) {
    return ((Activity) context).findViewById(android.R.id.content);
  }
}
