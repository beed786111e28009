/*
 * Backs the header, photo, sections, field, options, edge and node interfaces with a single JSON
 * object, so one class plays every role. Each getter reads one key, and nested objects come back
 * as new wrappers around the same nested JSONObject instances. Missing keys give defaults rather
 * than errors: empty strings, false, null children or empty lists. Setters write into the shared
 * JSON, so a change shows through every wrapper of that object, while withPhoto builds a separate
 * top-level copy. For parceling, the object is flattened to its JSON text.
 */
package com.facebook.crowdsourcing.protocol.graphql;

import android.os.Parcel;

import com.facebook.graphql.enums.GraphQLSuggestEditsFieldOptionType;
import com.google.common.collect.*;

import org.json.*;

import java.util.Map;

public class SuggestEditsModels$JsonModel implements SuggestEditsInterfaces$SuggestEditsHeader,
    SuggestEditsInterfaces$CrowdsourcedPhoto$Photo, SuggestEditsInterfaces$SuggestEditsSections,
    SuggestEditsInterfaces$SuggestEditsField, SuggestEditsInterfaces$SuggestEditsField$Options,
    SuggestEditsInterfaces$SuggestEditsField$Options$Edges,
    SuggestEditsInterfaces$SuggestEditsField$Options$Edges$Node {
  /**
   * The one backing object: it is never replaced, but setters change its contents in place.
   */
  private final JSONObject json;

  public SuggestEditsModels$JsonModel(JSONObject json) {
    this.json = json;
  }

  /** A copy of this header with another photo, sharing its fields. */
  public SuggestEditsModels$JsonModel withPhoto(String uri) {
    try {
      // This JSONObject constructor copies the listed keys, here all of them, and the copy is
      // shallow, so nested field objects stay shared with this model.
      JSONObject copy = new JSONObject(json, Iterators.toArray(json.keys(), String.class));
      // Only the copy's photo is replaced, with an object holding just the uri; this model's photo
      // stays as it was. Map.of throws NullPointerException for a null uri.
      return new SuggestEditsModels$JsonModel(copy.put("photo", new JSONObject(Map.of("uri", uri))));
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /**
   * Rethrows JSONException unchecked, because the interface setters declare none.
   */
  private void put(String name, String value) {
    try {
      json.put(name, value);
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }

  private SuggestEditsModels$JsonModel child(String name) {
    return json.optJSONObject(name) == null ? null : new SuggestEditsModels$JsonModel(json.optJSONObject(name));
  }

  /**
   * A missing or non-array key yields an empty list, never null.
   */
  private ImmutableList<SuggestEditsModels$JsonModel> children(String name) {
    ImmutableList.Builder<SuggestEditsModels$JsonModel> children = ImmutableList.builder();
    JSONArray array = json.optJSONArray(name);
    for (int i = 0; array != null && i < array.length(); i++) {
      children.add(new SuggestEditsModels$JsonModel(array.optJSONObject(i)));
    }
    return children.build();
  }

  @Override
  public SuggestEditsModels$JsonModel getPhoto() {
    return child("photo");
  }

  @Override
  public SuggestEditsModels$JsonModel getPrimaryField() {
    return child("primary_field");
  }

  @Override
  public SuggestEditsModels$JsonModel getSecondaryField() {
    return child("secondary_field");
  }

  @Override
  public String getUri() {
    // Like the other string getters, this returns an empty string, not null, when the key is
    // missing.
    return json.optString("uri");
  }

  @Override
  public ImmutableList<SuggestEditsModels$JsonModel> getFields() {
    return children("fields");
  }

  @Override
  public String getId() {
    return json.optString("id");
  }

  @Override
  public String getLabel() {
    return json.optString("label");
  }

  @Override
  public String getValue() {
    return json.optString("value");
  }

  @Override
  public void setValue(String value) {
    put("value", value);
  }

  @Override
  public boolean isEditable() {
    // A missing editable key reads as false, so such fields are left out of the section rows and
    // of buildParams.
    return json.optBoolean("editable");
  }

  @Override
  public SuggestEditsModels$JsonModel getOptions() {
    return child("options");
  }

  @Override
  public GraphQLSuggestEditsFieldOptionType getSelectedOption() {
    // A missing key gives null, which buildParams treats as no choice. A name that is present but
    // unknown gives UNSET_OR_UNRECOGNIZED_ENUM_VALUE.
    return json.has("selected_option")
        ? GraphQLSuggestEditsFieldOptionType.fromString(json.optString("selected_option")) : null;
  }

  @Override
  public void setSelectedOption(GraphQLSuggestEditsFieldOptionType optionType) {
    // Stores the constant's name, for example "YES", which getSelectedOption reads back through
    // fromString.
    put("selected_option", optionType.name());
  }

  @Override
  public ImmutableList<SuggestEditsModels$JsonModel> getEdges() {
    return children("edges");
  }

  @Override
  public SuggestEditsModels$JsonModel getNode() {
    return child("node");
  }

  @Override
  public GraphQLSuggestEditsFieldOptionType getOptionType() {
    // A missing option_type reads as an empty string and so maps to
    // UNSET_OR_UNRECOGNIZED_ENUM_VALUE.
    return GraphQLSuggestEditsFieldOptionType.fromString(json.optString("option_type"));
  }

  @Override
  public String getName() {
    return json.optString("name");
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only the JSON text goes into the parcel, so reading it back means parsing that text.
    dest.writeString(json.toString());
  }
}
