/*
 * Inflates the edit screen, wires Submit and Cancel to the controller, and starts the controller
 * with the source tag, page id and header definition from its arguments, together with the
 * container and progress views. Picker results go to the picker launcher singleton, which holds
 * the header awaiting a photo. close finishes the hosting activity.
 */
package com.facebook.crowdsourcing.suggestedits.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.*;

import com.facebook.R;
import com.facebook.base.fragment.FbFragment;
import com.facebook.crowdsourcing.picker.SuggestEditsPickerLauncher;
import com.facebook.crowdsourcing.suggestedits.controller.SuggestEditsController;
import com.facebook.inject.FbInjector;

public class SuggestEditsFragment extends FbFragment {
  /**
   * These are argument keys. The activity copies its intent extras into the arguments, so callers
   * set these as intent extras.
   */
  public static final String EXTRA_SOURCE_TAG = "source_tag";
  public static final String EXTRA_PAGE_ID = "page_id";
  public static final String EXTRA_DEFINITION = "definition";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.suggest_edits_fragment, container, false);
    final SuggestEditsController controller = SuggestEditsController.getInstance(FbInjector.get(getContext()));
    view.findViewById(R.id.suggest_edits_submit).setOnClickListener(button -> controller.submit());
    view.findViewById(R.id.suggest_edits_cancel).setOnClickListener(button -> controller.showCloseDialog());
    // A missing key passes null; opening a page by its id alone leaves the definition null.
    controller.initialize(
        getArguments().getString(EXTRA_SOURCE_TAG),
        getArguments().getString(EXTRA_PAGE_ID),
        getArguments().getString(EXTRA_DEFINITION),
        view.findViewById(R.id.suggest_edits_container),
        view.findViewById(R.id.suggest_edits_progress),
        this);
    return view;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every result goes to the launcher, which keeps only its own request code.
    SuggestEditsPickerLauncher.getInstance(FbInjector.get(getContext())).onActivityResult(requestCode, resultCode, data);
  }

  public void close() {
    // Ends the whole hosting activity, not just this fragment.
    getActivity().finish();
  }
}
