/*
 * Option types a field can take. fromString matches exact, case-sensitive constant names, so "YES"
 * gives YES, while "yes", null or anything else gives UNSET_OR_UNRECOGNIZED_ENUM_VALUE.
 */
package com.facebook.graphql.enums;

public enum GraphQLSuggestEditsFieldOptionType {
  UNSET_OR_UNRECOGNIZED_ENUM_VALUE,
  YES,
  NO,
  DOES_NOT_APPLY;

  public static GraphQLSuggestEditsFieldOptionType fromString(String name) {
    for (GraphQLSuggestEditsFieldOptionType type : values()) {
      if (type.name().equals(name)) {
        return type;
      }
    }
    return UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
  }
}
