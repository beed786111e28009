/*
 * Builds one field row: a label, then either an EditText holding a text field's value or a
 * TextView naming an option field's selected choice. An option row gets a click listener from the
 * context menu manager, which is given this holder; the holder's onFieldChanged then redraws the
 * name of the choice. Typed text stays in the EditText until commit writes it to the field.
 */
package com.facebook.crowdsourcing.suggestedits.data;

import android.widget.*;

import com.facebook.crowdsourcing.protocol.graphql.*;
import com.facebook.crowdsourcing.suggestedits.controller.SuggestEditsContextMenuManager;
import com.facebook.crowdsourcing.suggestedits.listener.SuggestEditsFieldChangedListener;

public class SuggestEditsFieldHolder
    implements SuggestEditsFieldChangedListener<SuggestEditsInterfaces$SuggestEditsField> {
  private final SuggestEditsInterfaces$SuggestEditsField field;
  private final TextView value;

  public SuggestEditsFieldHolder(LinearLayout row, SuggestEditsInterfaces$SuggestEditsField field) {
    this.field = field;
    TextView label = new TextView(row.getContext());
    label.setText(field.getLabel());
    row.addView(label);
    // No options means a text field, typed into directly and disabled when not editable.
    if (field.getOptions() == null) {
      value = new EditText(row.getContext());
      value.setText(field.getValue());
      value.setEnabled(field.isEditable());
    } else {
      value = new TextView(row.getContext());
      // Called only after value is assigned, because onFieldChanged writes to it.
      onFieldChanged(field);
      row.setOnClickListener(SuggestEditsContextMenuManager.getInstance().createClickListener(row, field, this));
    }
    row.addView(value);
  }

  public SuggestEditsInterfaces$SuggestEditsField getField() {
    return field;
  }

  /**
   * Works only for option fields. The text shown is the name of the last node whose type equals
   * the selected option, and it stays blank when no node matches.
   */
  @Override
  public void onFieldChanged(SuggestEditsInterfaces$SuggestEditsField changed) {
    // Cleared first so that the previous choice's name does not linger when nothing matches.
    value.setText("");
    for (SuggestEditsInterfaces$SuggestEditsField$Options$Edges edge : changed.getOptions().getEdges()) {
      if (edge.getNode() != null && edge.getNode().getOptionType() == changed.getSelectedOption()) {
        value.setText(edge.getNode().getName());
      }
    }
  }

  /**
   * Only text rows write back. Option rows hold a plain TextView, not an EditText, so they are
   * skipped.
   */
  public void commit() {
    if (value instanceof EditText) {
      field.setValue(value.getText().toString());
    }
  }
}
