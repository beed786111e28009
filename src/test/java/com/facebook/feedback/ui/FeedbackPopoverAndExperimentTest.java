package com.facebook.feedback.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.abtest.qe.bootstrap.data.QuickExperimentParameters;
import com.facebook.crowdsourcing.qe.*;
import com.facebook.crowdsourcing.suggestedits.activity.*;
import com.facebook.groups.treehouse.popover.TreehousePopoverAnimationState;
import com.facebook.inject.*;

import java.lang.reflect.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPopoverAndExperimentTest {

  private static Fragment show(SuggestEditsActivity activity, Bundle bundle) {
    FeedbackPopoverLauncher.getInstance(FbInjector.get(activity)).show(activity, bundle);
    shadowOf(Looper.getMainLooper()).idle();
    return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
  }

  @Test
  public void showsFeedbackOverTheActivityUnlessAnimating() {
    SuggestEditsActivity activity = SuggestEditsActivityTest.open("1001");
    Bundle bundle = new Bundle();
    TreehousePopoverAnimationState.getInstance(null).animating = true;
    Fragment shown = show(activity, bundle);
    TreehousePopoverAnimationState.getInstance(null).animating = false;
    assertFalse(shown instanceof FeedbackFragment);
    FeedbackFragment feedback = (FeedbackFragment) show(activity, bundle);
    assertSame(bundle, feedback.getArguments());
    assertNotNull(feedback.experimentController);
  }

  @Test
  public void experimentConfigReadsRedesignFlag() {
    SuggestEditsQE experiment = new SuggestEditsQE();
    Map<String, String> enabled = Map.of("redesign_enabled", "true");
    assertTrue(((SuggestEditsQE$Config) experiment.evaluate(new QuickExperimentParameters(enabled))).redesignEnabled);
    assertFalse(((SuggestEditsQE$Config) experiment.evaluate(new QuickExperimentParameters(Map.of()))).redesignEnabled);
  }

  @Test
  public void singletonsAreMadeOnceAndOnlyWithAnInjector() throws Exception {
    for (Class<?> type : List.of(SuggestEditsQE.class, FeedbackPopoverLauncher.class)) {
      Field instance = type.getDeclaredField(type == SuggestEditsQE.class ? "INSTANCE" : "instance");
      instance.setAccessible(true);
      instance.set(null, null);
      Method getInstance = type.getMethod("getInstance", InjectorLike.class);
      assertNull(getInstance.invoke(null, (Object) null));
      Object made = getInstance.invoke(null, FbInjector.get(RuntimeEnvironment.getApplication()));
      assertNotNull(made);
      assertSame(made, getInstance.invoke(null, (Object) null));
    }
  }
}
