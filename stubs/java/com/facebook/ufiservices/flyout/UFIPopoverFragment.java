// Stand-in for the feedback flyout library: adds the content over the root view, unanimated.
package com.facebook.ufiservices.flyout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;

public class UFIPopoverFragment {
  public static void show(UFIContentFragment content, FragmentManager manager, Window window, View rootView) {
    manager.beginTransaction().add(rootView.getId(), (Fragment) content).commit();
  }
}
