/*
 * Opens the system content picker for images and turns the picked image into a header change.
 * launch stores the header and listener on the shared singleton, and onActivityResult reads them
 * later, so launch must come first. A second launch before the result arrives replaces both, and
 * the result then applies to the newer header.
 */
package com.facebook.crowdsourcing.picker;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.crowdsourcing.enums.SuggestEditsInputType;
import com.facebook.crowdsourcing.protocol.graphql.*;
import com.facebook.crowdsourcing.suggestedits.listener.SuggestEditsFieldChangedListener;
import com.facebook.inject.InjectorLike;

public class SuggestEditsPickerLauncher {
  /**
   * Request code that onActivityResult checks, so results of other requests are ignored.
   */
  private static final int PICK_PHOTO_REQUEST = 1;
  private static SuggestEditsPickerLauncher instance;

  private SuggestEditsInterfaces$SuggestEditsHeader header;
  private SuggestEditsFieldChangedListener<SuggestEditsInterfaces$SuggestEditsHeader> listener;

  /**
   * Created lazily once; synchronized so two concurrent first calls still share one instance.
   */
  public static synchronized SuggestEditsPickerLauncher getInstance(InjectorLike injector) {
    if (instance == null) {
      instance = new SuggestEditsPickerLauncher();
    }
    return instance;
  }

  public void launch(
      SuggestEditsInterfaces$SuggestEditsHeader header,
      SuggestEditsInputType inputType,
      SuggestEditsFieldChangedListener<SuggestEditsInterfaces$SuggestEditsHeader> listener,
      Fragment fragment) {
    this.header = header;
    this.listener = listener;
    fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO_REQUEST);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled picks, other request codes and results without a data URI change nothing.
    if (requestCode == PICK_PHOTO_REQUEST && resultCode == Activity.RESULT_OK && data.getData() != null) {
      // withPhoto exists only on SuggestEditsModels$JsonModel, so the stored header must be one;
      // the listener gets a new header and the stored one is left as it was.
      listener.onFieldChanged(((SuggestEditsModels$JsonModel) header).withPhoto(data.getData().toString()));
    }
  }
}
