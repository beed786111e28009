/*
 * Enum with no constants, so it offers no values.
 */
package com.facebook.graphql.enums;

public enum GraphQLPlaceHoursType {
}
