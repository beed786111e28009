// Stand-in for the popover library.
package com.facebook.widget.popover;

public interface PopoverAnimationState {
  boolean isAnimating();
}
