/*
 * The fields listed under the header; each editable one gets its own row.
 */
package com.facebook.crowdsourcing.protocol.graphql;

import com.google.common.collect.ImmutableList;

public interface SuggestEditsInterfaces$SuggestEditsSections {
  ImmutableList<? extends SuggestEditsInterfaces$SuggestEditsField> getFields();
}
