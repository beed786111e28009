package com.facebook.crowdsourcing.suggestedits.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.crowdsourcing.suggestedits.fragment.SuggestEditsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start (see README): SuggestEditsActivity on page -Dpage (1001 by default) of
 * stubs/places.json, printing what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestEditsStart {

  @Test
  public void start() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestEditsActivity.class)
        .putExtra(SuggestEditsFragment.EXTRA_PAGE_ID, System.getProperty("page", "1001"));
    SuggestEditsActivity activity = Robolectric.buildActivity(SuggestEditsActivity.class, intent).setup().get();
    StringBuilder screen = new StringBuilder("\n");
    print(activity.findViewById(android.R.id.content), screen);
    if (ShadowToast.getLatestToast() != null) {
      screen.append("Toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
    }
    System.out.println(screen.append(activity.isFinishing() ? "(the screen closed)\n" : ""));
  }

  private static void print(View view, StringBuilder screen) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof ImageView) {
      screen.append(((ImageView) view).getDrawable() == null ? "[no photo]\n" : "[photo]\n");
    } else if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      screen.append(view instanceof Button ? "[" + text + "]" : text).append("  ");
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), screen);
      }
      if (view instanceof LinearLayout && ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL) {
        screen.append('\n');
      }
    }
  }
}
