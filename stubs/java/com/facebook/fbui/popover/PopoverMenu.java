// Stand-in for the UI library's popover menu: the framework's menu.
package com.facebook.fbui.popover;

import android.content.Context;

import com.android.internal.view.menu.MenuBuilder;

public class PopoverMenu extends MenuBuilder {
  public PopoverMenu(Context context) {
    super(context);
  }
}
