// Stand-in for the app's toasts.
package com.facebook.ui.toaster;

public class ToastBuilder {
  final int textResId;

  public ToastBuilder(int textResId) {
    this.textResId = textResId;
  }
}
