/*
 * Receives a header load's outcome: the parsed header, or a failure that carries no details.
 */
package com.facebook.crowdsourcing.loader;

import com.facebook.crowdsourcing.protocol.graphql.SuggestEditsInterfaces$SuggestEditsHeader;

public interface SuggestEditsLoader$LoadSuggestEditsHeaderCallback {
  void onHeaderLoaded(SuggestEditsInterfaces$SuggestEditsHeader header);

  void onLoadFailed();
}
