/*
 * Pairs a page id with the field-id-to-value map sent as one suggestion.
 */
package com.facebook.places.suggestions.common;

import java.util.Map;

public class SuggestPlaceInfoParams {
  public final String pageId;
  public final Map<String, String> values;

  public SuggestPlaceInfoParams(String pageId, Map<String, String> values) {
    this.pageId = pageId;
    this.values = values;
  }
}
