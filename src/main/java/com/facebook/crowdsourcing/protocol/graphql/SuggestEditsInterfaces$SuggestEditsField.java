/*
 * One labeled place field. Without options it is free text, read and written through its value;
 * with options, its value is the selected option type instead. Only editable fields are sent to
 * the server or shown as section rows.
 */
package com.facebook.crowdsourcing.protocol.graphql;

import com.facebook.graphql.enums.GraphQLSuggestEditsFieldOptionType;

import javax.annotation.Nullable;

public interface SuggestEditsInterfaces$SuggestEditsField {
  String getId();

  String getLabel();

  String getValue();

  void setValue(String value);

  boolean isEditable();

  /** Null for a text field. */
  @Nullable
  SuggestEditsInterfaces$SuggestEditsField$Options getOptions();

  @Nullable
  GraphQLSuggestEditsFieldOptionType getSelectedOption();

  void setSelectedOption(GraphQLSuggestEditsFieldOptionType optionType);
}
