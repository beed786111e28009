// Stand-in for the app's dependency injector.
package com.facebook.inject;

public interface InjectorLike {
  <T> T getInstance(Class<T> type);

  <T> T getAssistedProvider(Class<T> type);

  InjectorLike getApplicationInjector();

  InjectorLike getScopeAwareInjector();
}
