/*
 * A place header: a photo through the inherited photo interface, plus a primary and a secondary
 * field, either of which may be null.
 */
package com.facebook.crowdsourcing.protocol.graphql;

import javax.annotation.Nullable;

public interface SuggestEditsInterfaces$SuggestEditsHeader extends SuggestEditsInterfaces$CrowdsourcedPhoto {
  @Nullable
  SuggestEditsInterfaces$SuggestEditsField getPrimaryField();

  @Nullable
  SuggestEditsInterfaces$SuggestEditsField getSecondaryField();
}
