package com.facebook.crowdsourcing.protocol.graphql;

import com.google.common.collect.ImmutableList;

/**
 * An option field's choices, as a list of edges that each wrap an optional node.
 */
public interface SuggestEditsInterfaces$SuggestEditsField$Options {
  ImmutableList<? extends SuggestEditsInterfaces$SuggestEditsField$Options$Edges> getEdges();
}
