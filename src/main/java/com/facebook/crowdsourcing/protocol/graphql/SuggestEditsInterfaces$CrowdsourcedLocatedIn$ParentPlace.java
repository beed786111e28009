package com.facebook.crowdsourcing.protocol.graphql;

/**
 * Empty interface for a located-in parent place; it declares no members.
 */
public interface SuggestEditsInterfaces$CrowdsourcedLocatedIn$ParentPlace {
}
