/*
 * Binds a place header to its view: the photo ImageView opens a photo menu, and the primary and
 * secondary field rows each get a SuggestEditsFieldHolder. The holder keeps the header it was
 * built with apart from the current one. Changes reported to onFieldChanged replace the current
 * header and redraw the photo, while the original stays fixed for hasChanged to compare against.
 */
package com.facebook.crowdsourcing.suggestedits.data;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import com.facebook.R;
import com.facebook.crowdsourcing.protocol.graphql.*;
import com.facebook.crowdsourcing.suggestedits.controller.SuggestEditsPhotoContextMenuManager;
import com.facebook.crowdsourcing.suggestedits.fragment.SuggestEditsFragment;
import com.facebook.crowdsourcing.suggestedits.listener.SuggestEditsFieldChangedListener;

import java.io.*;
import java.util.*;

public class SuggestEditsHeaderHolder
    implements SuggestEditsFieldChangedListener<SuggestEditsInterfaces$SuggestEditsHeader> {
  private final View view;
  private final ImageView photo;
  private final SuggestEditsInterfaces$SuggestEditsHeader originalHeader;
  private SuggestEditsInterfaces$SuggestEditsHeader currentHeader;
  /**
   * Holds one holder per non-null header field, so at most two; commit walks them.
   */
  private final List<SuggestEditsFieldHolder> fieldHolders = new ArrayList<>();

  public SuggestEditsHeaderHolder(
      SuggestEditsFragment fragment,
      View view,
      SuggestEditsInterfaces$SuggestEditsHeader header,
      SuggestEditsPhotoContextMenuManager photoMenuManager) {
    this.view = view;
    this.originalHeader = header;
    photo = view.findViewById(R.id.suggest_edits_photo);
    photo.setOnClickListener(photoMenuManager.createClickListener(fragment, this, this));
    bindField(R.id.suggest_edits_primary_field, header.getPrimaryField());
    bindField(R.id.suggest_edits_secondary_field, header.getSecondaryField());
    currentHeader = header;
  }

  private void bindField(int rowId, SuggestEditsInterfaces$SuggestEditsField field) {
    LinearLayout row = view.findViewById(rowId);
    // Cleared first so the row holds only this field's views; a null field leaves the row empty.
    row.removeAllViews();
    if (field != null) {
      fieldHolders.add(new SuggestEditsFieldHolder(row, field));
    }
  }

  public View getView() {
    return view;
  }

  /**
   * Makes this the current header and redraws the photo from its URI. The field rows stay bound to
   * the original header's fields.
   */
  public void setHeader(SuggestEditsInterfaces$SuggestEditsHeader header) {
    currentHeader = header;
    // Cleared first so that a header with no photo, or one that fails to open, shows no image
    // rather than the previous one.
    photo.setImageDrawable(null);
    if (header.getPhoto() != null) {
      try (InputStream in = view.getContext().getContentResolver().openInputStream(Uri.parse(header.getPhoto().getUri()))) {
        photo.setImageDrawable(Drawable.createFromStream(in, null));
      } catch (IOException e) {
        // No photo.
      }
    }
  }

  public SuggestEditsInterfaces$SuggestEditsHeader getCurrentHeader() {
    return currentHeader;
  }

  public SuggestEditsInterfaces$SuggestEditsHeader getOriginalHeader() {
    return originalHeader;
  }

  /**
   * Compares by reference. Any setHeader with a different object counts as a change, even with
   * identical content, and setting the original header again counts as none.
   */
  public boolean hasChanged() {
    return currentHeader != originalHeader;
  }

  @Override
  public void onFieldChanged(SuggestEditsInterfaces$SuggestEditsHeader header) {
    setHeader(header);
  }

  /**
   * Typed text reaches the field objects only here, so field values read before commit miss it.
   * When the current header came from withPhoto, which shares nested fields, the committed text
   * also shows through it.
   */
  public void commit() {
    for (SuggestEditsFieldHolder holder : fieldHolders) {
      holder.commit();
    }
  }
}
