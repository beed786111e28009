/*
 * Shows a single SuggestEditsFragment as the window content, passing it the launching intent's
 * extras, and offers its support fragment manager to code that needs a fragment host.
 */
package com.facebook.crowdsourcing.suggestedits.activity;

import android.os.Bundle;
import android.support.v4.app.*;

import com.facebook.base.fragment.FragmentManagerHost;
import com.facebook.crowdsourcing.suggestedits.fragment.SuggestEditsFragment;

public class SuggestEditsActivity extends FragmentActivity implements FragmentManagerHost {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs only on a fresh start. After recreation the fragment manager restores the existing
    // fragment, and adding another would stack a second copy.
    if (savedInstanceState == null) {
      SuggestEditsFragment fragment = new SuggestEditsFragment();
      // Falls back to an empty bundle so that the fragment always has arguments to read.
      fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
      getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }
  }

  @Override
  public FragmentManager getHostFragmentManager() {
    return getSupportFragmentManager();
  }
}
