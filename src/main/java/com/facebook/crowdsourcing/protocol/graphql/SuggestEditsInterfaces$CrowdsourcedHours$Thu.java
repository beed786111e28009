package com.facebook.crowdsourcing.protocol.graphql;

/**
 * Empty interface for Thursday crowdsourced hours; it declares no members.
 */
public interface SuggestEditsInterfaces$CrowdsourcedHours$Thu {
}
