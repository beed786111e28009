package com.facebook.crowdsourcing.protocol.graphql;

import android.os.Parcel;

import com.facebook.graphql.enums.GraphQLSuggestEditsFieldOptionType;
import com.google.common.collect.ImmutableList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Any part of a page as the server sends it, read from and written into its JSON. Copies of a
 * header share its fields.
 */
public class SuggestEditsModels$JsonModel implements SuggestEditsInterfaces$SuggestEditsHeader,
    SuggestEditsInterfaces$CrowdsourcedPhoto$Photo, SuggestEditsInterfaces$SuggestEditsSections,
    SuggestEditsInterfaces$SuggestEditsField, SuggestEditsInterfaces$SuggestEditsField$Options,
    SuggestEditsInterfaces$SuggestEditsField$Options$Edges,
    SuggestEditsInterfaces$SuggestEditsField$Options$Edges$Node {
  private final JSONObject json;

  public SuggestEditsModels$JsonModel(JSONObject json) {
    this.json = json;
  }

  public SuggestEditsModels$JsonModel withPhoto(String uri) {
    JSONObject copy = new JSONObject();
    for (Iterator<String> names = json.keys(); names.hasNext(); ) {
      String name = names.next();
      put(copy, name, json.opt(name));
    }
    return new SuggestEditsModels$JsonModel(put(copy, "photo", new JSONObject(Map.of("uri", uri))));
  }

  private static JSONObject put(JSONObject json, String name, Object value) {
    try {
      return json.put(name, value);
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }

  private SuggestEditsModels$JsonModel child(String name) {
    return json.optJSONObject(name) == null ? null : new SuggestEditsModels$JsonModel(json.optJSONObject(name));
  }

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
    put(json, "value", value);
  }

  @Override
  public boolean isEditable() {
    return json.optBoolean("editable");
  }

  @Override
  public SuggestEditsModels$JsonModel getOptions() {
    return child("options");
  }

  @Override
  public GraphQLSuggestEditsFieldOptionType getSelectedOption() {
    return json.has("selected_option")
        ? GraphQLSuggestEditsFieldOptionType.fromString(json.optString("selected_option")) : null;
  }

  @Override
  public void setSelectedOption(GraphQLSuggestEditsFieldOptionType optionType) {
    put(json, "selected_option", optionType.name());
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
    dest.writeString(json.toString());
  }
}
