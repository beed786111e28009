// Stand-in for the app's toasts: a framework toast in the injector's context.
package com.facebook.ui.toaster;

import android.content.Context;
import android.widget.Toast;

import com.facebook.inject.InjectorLike;

public class Toaster {
  private final Context context;

  private Toaster(Context context) {
    this.context = context;
  }

  public static Toaster getInstance(InjectorLike injector) {
    return new Toaster(injector.getInstance(Context.class));
  }

  public void show(ToastBuilder builder) {
    Toast.makeText(context, builder.textResId, Toast.LENGTH_LONG).show();
  }
}
