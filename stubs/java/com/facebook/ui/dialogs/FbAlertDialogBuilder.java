// Stand-in for the app's dialogs: the framework's alert dialog.
package com.facebook.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;

public class FbAlertDialogBuilder extends AlertDialog.Builder {
  public FbAlertDialogBuilder(Context context) {
    super(context);
  }
}
