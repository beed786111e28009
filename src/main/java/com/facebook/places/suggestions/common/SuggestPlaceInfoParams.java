package com.facebook.places.suggestions.common;

import java.util.Map;

public class SuggestPlaceInfoParams {
  public final String pageId;
  /** The suggested value of each field, by the field's id. */
  public final Map<String, String> values;

  public SuggestPlaceInfoParams(String pageId, Map<String, String> values) {
    this.pageId = pageId;
    this.values = values;
  }
}
