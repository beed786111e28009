// Stand-in for the app's base activity.
package com.facebook.base.fragment;

import android.support.v4.app.FragmentManager;

public interface FragmentManagerHost {
  FragmentManager getHostFragmentManager();
}
