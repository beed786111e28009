/*
 * Parcelable, GraphQL-visitable model holding a single photo, which may be null, so callers must
 * check before use.
 */
package com.facebook.crowdsourcing.protocol.graphql;

import android.os.Parcelable;

import com.facebook.graphql.visitor.GraphQLVisitableModel;

import javax.annotation.Nullable;

public interface SuggestEditsInterfaces$CrowdsourcedPhoto extends Parcelable, GraphQLVisitableModel {
    @Nullable
    SuggestEditsInterfaces$CrowdsourcedPhoto$Photo getPhoto();
}
