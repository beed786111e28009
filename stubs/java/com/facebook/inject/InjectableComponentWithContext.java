// Stand-in for the app's dependency injector.
package com.facebook.inject;

import android.content.Context;

public interface InjectableComponentWithContext {
  Context getContext();
}
