// Stand-in for the app's dependency injector: the scopes this thread is in.
package com.facebook.inject;

public class ScopeSet {
  private static final ThreadLocal<ScopeSet> SETS = ThreadLocal.withInitial(ScopeSet::new);

  private byte scopes;

  public static ScopeSet get() {
    return SETS.get();
  }

  public byte enter() {
    byte previous = scopes;
    scopes = 1;
    return previous;
  }

  public byte save() {
    return scopes;
  }

  public void restore(byte saved) {
    scopes = saved;
  }
}
