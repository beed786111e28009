// Stand-in for the popover library: one state, set while a popover animates.
package com.facebook.groups.treehouse.popover;

import com.facebook.inject.InjectorLike;
import com.facebook.widget.popover.PopoverAnimationState;

public class TreehousePopoverAnimationState implements PopoverAnimationState {
  private static final TreehousePopoverAnimationState INSTANCE = new TreehousePopoverAnimationState();

  public volatile boolean animating;

  public static TreehousePopoverAnimationState getInstance(InjectorLike injector) {
    return INSTANCE;
  }

  @Override
  public boolean isAnimating() {
    return animating;
  }
}
