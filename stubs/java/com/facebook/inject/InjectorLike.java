// Stand-in for the app's dependency injector.
package com.facebook.inject;

public interface InjectorLike {
  <T> T getInstance(Class<T> type);

  Object getAssistedProvider(Class<?> type);

  InjectorLike getApplicationInjector();

  InjectorLike getScopeAwareInjector();
}
