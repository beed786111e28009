package com.facebook.feedback.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.abtest.qe.bootstrap.data.QuickExperimentParameters;
import com.facebook.crowdsourcing.qe.SuggestEditsQE;
import com.facebook.crowdsourcing.qe.SuggestEditsQE$Config;
import com.facebook.crowdsourcing.suggestedits.activity.SuggestEditsActivity;
import com.facebook.crowdsourcing.suggestedits.fragment.SuggestEditsFragment;
import com.facebook.groups.treehouse.popover.TreehousePopoverAnimationState;
import com.facebook.inject.FbInjector;
import com.facebook.inject.InjectorLike;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPopoverAndExperimentTest {

  @Test
  public void showsFeedbackOverTheActivityUnlessAnimating() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestEditsActivity.class)
        .putExtra(SuggestEditsFragment.EXTRA_PAGE_ID, "1001");
    SuggestEditsActivity activity = Robolectric.buildActivity(SuggestEditsActivity.class, intent).setup().get();
    FeedbackPopoverLauncher launcher = FeedbackPopoverLauncher.getInstance(FbInjector.get(activity));
    Bundle bundle = new Bundle();
    TreehousePopoverAnimationState.getInstance(null).animating = true;
    launcher.show(activity, bundle);
    TreehousePopoverAnimationState.getInstance(null).animating = false;
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof SuggestEditsFragment);

    launcher.show(activity, bundle);
    shadowOf(Looper.getMainLooper()).idle();
    FeedbackFragment feedback = (FeedbackFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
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
    InjectorLike injector = FbInjector.get(RuntimeEnvironment.getApplication());
    for (Class<?> type : List.of(SuggestEditsQE.class, FeedbackPopoverLauncher.class)) {
      Field instance = type.getDeclaredField(type == SuggestEditsQE.class ? "INSTANCE" : "instance");
      instance.setAccessible(true);
      instance.set(null, null);
      Method getInstance = type.getMethod("getInstance", InjectorLike.class);
      assertNull(getInstance.invoke(null, (Object) null));
      Object made = getInstance.invoke(null, injector);
      assertNotNull(made);
      assertSame(made, getInstance.invoke(null, (Object) null));
    }
  }
}
