/*
 * Fetches a story's header or sections from PlacesServer on the calling thread, wraps the returned
 * JSON in a SuggestEditsModels$JsonModel and hands it to the callback before the load method
 * returns. A JSONException from the server call is reported through onLoadFailed instead.
 */
package com.facebook.crowdsourcing.loader;

import com.facebook.crowdsourcing.protocol.graphql.SuggestEditsModels$JsonModel;
import com.facebook.inject.InjectorLike;

import org.json.JSONException;

import server.PlacesServer;

public class SuggestEditsLoader {
  private final PlacesServer server;

  /**
   * Makes a new loader on every call, bound to the injector's PlacesServer.
   */
  public static SuggestEditsLoader getInstance(InjectorLike injector) {
    return new SuggestEditsLoader(PlacesServer.getInstance(injector));
  }

  public SuggestEditsLoader(PlacesServer server) {
    this.server = server;
  }

  public void loadHeader(String storyId, int height, SuggestEditsLoader$LoadSuggestEditsHeaderCallback callback) {
    try {
      callback.onHeaderLoaded(new SuggestEditsModels$JsonModel(server.getHeader(storyId)));
    } catch (JSONException e) {
      callback.onLoadFailed();
    }
  }

  public void loadSections(String storyId, SuggestEditsLoader$LoadSuggestEditsSectionsCallBack callback) {
    try {
      callback.onSectionsLoaded(new SuggestEditsModels$JsonModel(server.getSections(storyId)));
    } catch (JSONException e) {
      callback.onLoadFailed();
    }
  }
}
