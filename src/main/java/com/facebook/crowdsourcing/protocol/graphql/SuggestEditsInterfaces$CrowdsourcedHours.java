/*
 * Read-only model of a place's opening hours that Android can parcel and a GraphQL visitor can
 * walk: one hours-type value plus a separate list for each weekday.
 */
package com.facebook.crowdsourcing.protocol.graphql;

import android.os.Parcelable;

import com.facebook.graphql.enums.GraphQLPlaceHoursType;
import com.facebook.graphql.visitor.GraphQLVisitableModel;
import com.google.common.collect.ImmutableList;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface SuggestEditsInterfaces$CrowdsourcedHours extends Parcelable, GraphQLVisitableModel {
    /**
     * Each weekday getter is marked non-null, so a day with no entries is expected as an empty
     * list, not null.
     */
    @Nonnull
    ImmutableList<? extends SuggestEditsInterfaces$CrowdsourcedHours$Fri> getFridayHours();

    /**
     * Unlike the day lists, the hours type may be null, so callers must handle it being absent.
     */
    @Nullable
    GraphQLPlaceHoursType getHoursType();

    @Nonnull
    ImmutableList<? extends SuggestEditsInterfaces$CrowdsourcedHours$Mon> getMondayHours();

    @Nonnull
    ImmutableList<? extends SuggestEditsInterfaces$CrowdsourcedHours$Sat> getSaturdayHours();

    @Nonnull
    ImmutableList<? extends SuggestEditsInterfaces$CrowdsourcedHours$Sun> getSundayHours();

    @Nonnull
    ImmutableList<? extends SuggestEditsInterfaces$CrowdsourcedHours$Thu> getThursdayHours();

    @Nonnull
    ImmutableList<? extends SuggestEditsInterfaces$CrowdsourcedHours$Tue> getTuesdayHours();

    @Nonnull
    ImmutableList<? extends SuggestEditsInterfaces$CrowdsourcedHours$Wed> getWednesdayHours();
}
