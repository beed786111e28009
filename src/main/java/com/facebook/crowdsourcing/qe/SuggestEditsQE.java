/*
 * Turns quick-experiment parameters into a config for the suggest-edits flow and supplies one
 * shared instance through the injector. evaluate reads the "redesign_enabled" boolean, which
 * defaults to false when absent, and wraps it in a new config on every call. getInstance builds
 * the instance lazily under a class lock, entering the injector's singleton scope around
 * construction and restoring the earlier scope state afterwards.
 */
package com.facebook.crowdsourcing.qe;

import com.facebook.abtest.qe.bootstrap.data.QuickExperimentParameters;
import com.facebook.abtest.qe.bootstrap.framework.QuickExperiment;
import com.facebook.inject.InjectorLike;
import com.facebook.inject.InjectorThreadStack;
import com.facebook.inject.ScopeSet;
import com.facebook.inject.SingletonScope;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SuggestEditsQE implements QuickExperiment<SuggestEditsQE$Config> {
  /**
   * Volatile so that the unlocked first check in getInstance sees a fully constructed instance
   * once another thread has published it.
   */
  private static volatile SuggestEditsQE INSTANCE = null;

  public final SuggestEditsQE$Config evaluate(QuickExperimentParameters parameters) {
    return buildConfig(parameters);
  }

  @Inject
  public SuggestEditsQE() {
  }

  /**
   * Returns null when no instance exists yet and the injector is null, because the inner check
   * skips creation in that case.
   */
  public static SuggestEditsQE getInstance(@Nullable InjectorLike injector) {
    if (INSTANCE == null) {
      synchronized (SuggestEditsQE.class) {
        if (INSTANCE == null && injector != null) {
          // The previous scopes are restored even if entering the singleton scope fails.
          final ScopeSet scopeSet = ScopeSet.get();
          final byte previousScopes = scopeSet.enter();
          try {
            final InjectorThreadStack stack =
                injector.getInstance(SingletonScope.class).enterScope();
            try {
              injector.getApplicationInjector();
              INSTANCE = create();
            } finally {
              SingletonScope.exitScope(stack);
            }
          } finally {
            scopeSet.restore(previousScopes);
          }
        }
      }
    }
    return INSTANCE;
  }

  private static SuggestEditsQE$Config buildConfig(QuickExperimentParameters parameters) {
    return new SuggestEditsQE$Config(parameters.getBoolean("redesign_enabled", false));
  }

  private static SuggestEditsQE create() {
    return new SuggestEditsQE();
  }
}
