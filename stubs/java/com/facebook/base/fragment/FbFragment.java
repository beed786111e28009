// Stand-in for the app's base fragment.
package com.facebook.base.fragment;

import android.support.v4.app.Fragment;

import com.facebook.inject.InjectableComponentWithContext;

public class FbFragment extends Fragment implements InjectableComponentWithContext {
}
