// Stand-in for the UI library's popover: the framework's menu popup.
package com.facebook.fbui.popover;

import android.content.Context;
import android.view.View;

import com.android.internal.view.menu.MenuPopupHelper;

public class PopoverMenuWindow {
  private final PopoverMenu menu;

  public PopoverMenuWindow(Context context) {
    menu = new PopoverMenu(context);
  }

  public PopoverMenu getMenu() {
    return menu;
  }

  public void show(View anchor) {
    new MenuPopupHelper(anchor.getContext(), menu, anchor).show();
  }
}
