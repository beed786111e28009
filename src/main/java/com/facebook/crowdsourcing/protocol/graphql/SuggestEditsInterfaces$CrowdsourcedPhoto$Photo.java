package com.facebook.crowdsourcing.protocol.graphql;

/**
 * A photo known only by its URI string, which callers open through a content resolver.
 */
public interface SuggestEditsInterfaces$CrowdsourcedPhoto$Photo {
  String getUri();
}
