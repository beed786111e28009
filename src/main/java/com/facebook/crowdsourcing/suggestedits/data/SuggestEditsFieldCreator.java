package com.facebook.crowdsourcing.suggestedits.data;

import com.facebook.crowdsourcing.protocol.graphql.*;

import org.json.*;

public class SuggestEditsFieldCreator {

  /**
   * The header JSON that the caller already has, or an empty header.
   */
  public static SuggestEditsInterfaces$SuggestEditsHeader createHeader(String definition) {
    try {
      return new SuggestEditsModels$JsonModel(definition == null ? new JSONObject() : new JSONObject(definition));
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }
}
