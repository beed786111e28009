// Stand-in for the app's dependency injector: singletons here are made by their own getInstance.
package com.facebook.inject;

public class SingletonScope {
  public static SingletonScope getInstance(InjectorLike injector) {
    return new SingletonScope();
  }

  public InjectorThreadStack enterScope() {
    return new InjectorThreadStack();
  }

  public static void exitScope(InjectorThreadStack stack) {
  }
}
