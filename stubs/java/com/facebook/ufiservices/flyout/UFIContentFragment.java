// Stand-in for the feedback flyout library.
package com.facebook.ufiservices.flyout;

import android.view.View;

import com.facebook.fbui.draggable.Direction;

public interface UFIContentFragment {
  void onViewReady(View view);

  boolean isDismissible();

  void onFlyoutShown();

  void onFlyoutHidden();

  boolean onDrag(float viewTop, float viewBottom, Direction direction);

  View getAnimationView();

  String getPerfTag();
}
