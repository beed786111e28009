package com.facebook.crowdsourcing.loader;

import com.facebook.crowdsourcing.protocol.graphql.SuggestEditsModels$JsonModel;
import com.facebook.inject.InjectorLike;

import org.json.JSONException;
import org.json.JSONObject;

import server.PlacesServer;

public class SuggestEditsLoader {
  private final PlacesServer server;

  public static SuggestEditsLoader getInstance(InjectorLike injector) {
    return new SuggestEditsLoader(PlacesServer.getInstance(injector));
  }

  public SuggestEditsLoader(PlacesServer server) {
    this.server = server;
  }

  public void loadHeader(String storyId, int height, SuggestEditsLoader$LoadSuggestEditsHeaderCallback callback) {
    JSONObject header;
    try {
      header = server.getHeader(storyId);
    } catch (JSONException e) {
      callback.onLoadFailed();
      return;
    }
    callback.onHeaderLoaded(new SuggestEditsModels$JsonModel(header));
  }

  public void loadSections(String storyId, SuggestEditsLoader$LoadSuggestEditsSectionsCallBack callback) {
    JSONObject sections;
    try {
      sections = server.getSections(storyId);
    } catch (JSONException e) {
      callback.onLoadFailed();
      return;
    }
    callback.onSectionsLoaded(new SuggestEditsModels$JsonModel(sections));
  }
}
