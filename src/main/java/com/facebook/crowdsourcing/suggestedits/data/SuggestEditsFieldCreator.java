package com.facebook.crowdsourcing.suggestedits.data;

import com.facebook.crowdsourcing.protocol.graphql.SuggestEditsInterfaces$SuggestEditsHeader;
import com.facebook.crowdsourcing.protocol.graphql.SuggestEditsModels$JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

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
