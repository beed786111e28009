/*
 * Sends a suggestion to PlacesServer on the calling thread and reports through the callback:
 * succeed with the page id, or fail with the JSONException the server threw.
 */
package com.facebook.places.suggestions.common;

import com.facebook.common.futures.AbstractDisposableFutureCallback;
import com.facebook.inject.InjectorLike;

import org.json.JSONException;

import server.PlacesServer;

public class SuggestPlaceInfoRunner {
  private final PlacesServer server;

  /**
   * Makes a new runner per call, bound to the injector's PlacesServer.
   */
  public static SuggestPlaceInfoRunner getInstance(InjectorLike injector) {
    return new SuggestPlaceInfoRunner(PlacesServer.getInstance(injector));
  }

  public SuggestPlaceInfoRunner(PlacesServer server) {
    this.server = server;
  }

  public void run(SuggestPlaceInfoParams params, AbstractDisposableFutureCallback<String> callback) {
    try {
      server.suggest(params.pageId, params.values);
      // Reached only when suggest returns normally, so success and failure are never both
      // reported.
      callback.succeed(params.pageId);
    } catch (JSONException e) {
      callback.fail(e);
    }
  }
}
