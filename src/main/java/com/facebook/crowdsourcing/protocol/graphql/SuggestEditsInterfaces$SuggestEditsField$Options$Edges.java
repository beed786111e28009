package com.facebook.crowdsourcing.protocol.graphql;

import javax.annotation.Nullable;

/**
 * Holds one option node, which may be null; readers skip null nodes.
 */
public interface SuggestEditsInterfaces$SuggestEditsField$Options$Edges {
  @Nullable
  SuggestEditsInterfaces$SuggestEditsField$Options$Edges$Node getNode();
}
