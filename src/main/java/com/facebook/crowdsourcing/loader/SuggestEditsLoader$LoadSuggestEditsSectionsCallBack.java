/*
 * Receives a sections load's outcome: the parsed sections, or a failure that carries no details.
 */
package com.facebook.crowdsourcing.loader;

import com.facebook.crowdsourcing.protocol.graphql.SuggestEditsInterfaces$SuggestEditsSections;

public interface SuggestEditsLoader$LoadSuggestEditsSectionsCallBack {
  void onSectionsLoaded(SuggestEditsInterfaces$SuggestEditsSections sections);

  void onLoadFailed();
}
