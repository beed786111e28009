// Stand-in for the app's dependency injector: bound to a context, it gives that context for
// Context.class, other classes by their static getInstance(InjectorLike), and assisted
// providers by their (InjectorLike) constructor.
package com.facebook.inject;

import android.content.Context;

public class FbInjector implements InjectorLike {
  private final Context context;

  private FbInjector(Context context) {
    this.context = context;
  }

  public static FbInjector get(Context context) {
    return new FbInjector(context);
  }

  @Override
  public <T> T getInstance(Class<T> type) {
    try {
      return type == Context.class ? type.cast(context)
          : type.cast(type.getMethod("getInstance", InjectorLike.class).invoke(null, this));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public <T> T getAssistedProvider(Class<T> type) {
    try {
      return type.getConstructor(InjectorLike.class).newInstance(this);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public InjectorLike getApplicationInjector() {
    return get(context.getApplicationContext());
  }

  @Override
  public InjectorLike getScopeAwareInjector() {
    return this;
  }
}
