package com.facebook.crowdsourcing.protocol.graphql;

import com.facebook.graphql.enums.GraphQLSuggestEditsFieldOptionType;

/**
 * One choice of an option field: the type matched against the field's selected option, and the
 * name shown for it.
 */
public interface SuggestEditsInterfaces$SuggestEditsField$Options$Edges$Node {
  GraphQLSuggestEditsFieldOptionType getOptionType();

  String getName();
}
