// Stand-in for the feedback flyout library: adds the content over the root view, unanimated.
package com.facebook.ufiservices.flyout;

import android.support.v4.app.*;
import android.view.*;

public class UFIPopoverFragment {
  public static void show(UFIContentFragment content, FragmentManager manager, Window window, View rootView) {
    manager.beginTransaction().add(rootView.getId(), (Fragment) content).commit();
  }
}
