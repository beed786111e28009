/*
 * Parcelable, GraphQL-visitable model giving the parent place this one is located in; that parent
 * may be null, so callers must check.
 */
package com.facebook.crowdsourcing.protocol.graphql;

import android.os.Parcelable;

import com.facebook.graphql.visitor.GraphQLVisitableModel;

import javax.annotation.Nullable;

public interface SuggestEditsInterfaces$CrowdsourcedLocatedIn extends Parcelable, GraphQLVisitableModel {
    @Nullable
    SuggestEditsInterfaces$CrowdsourcedLocatedIn$ParentPlace getParentPlace();
}
