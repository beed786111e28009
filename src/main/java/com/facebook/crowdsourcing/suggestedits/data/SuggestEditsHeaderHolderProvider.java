/*
 * Creates header holders, giving each one the photo context-menu manager from its injector; the
 * fragment, view and header come from the caller.
 */
package com.facebook.crowdsourcing.suggestedits.data;

import android.view.View;

import com.facebook.crowdsourcing.protocol.graphql.SuggestEditsInterfaces$SuggestEditsHeader;
import com.facebook.crowdsourcing.suggestedits.controller.SuggestEditsPhotoContextMenuManager;
import com.facebook.crowdsourcing.suggestedits.fragment.SuggestEditsFragment;
import com.facebook.inject.InjectorLike;

public class SuggestEditsHeaderHolderProvider {
  private final InjectorLike injector;

  public SuggestEditsHeaderHolderProvider(InjectorLike injector) {
    this.injector = injector;
  }

  /**
   * Each call builds a new holder, which binds the view's primary and secondary field rows at once
   * but leaves the photo to setHeader.
   */
  public SuggestEditsHeaderHolder get(
      SuggestEditsFragment fragment, View view, SuggestEditsInterfaces$SuggestEditsHeader header) {
    return new SuggestEditsHeaderHolder(
        fragment, view, header, SuggestEditsPhotoContextMenuManager.getInstance(injector));
  }
}
