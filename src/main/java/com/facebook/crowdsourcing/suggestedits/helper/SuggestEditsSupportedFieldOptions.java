/*
 * Decides which option types a menu may offer: any except null and
 * UNSET_OR_UNRECOGNIZED_ENUM_VALUE, so YES, NO and DOES_NOT_APPLY qualify.
 */
package com.facebook.crowdsourcing.suggestedits.helper;

import com.facebook.graphql.enums.GraphQLSuggestEditsFieldOptionType;

public class SuggestEditsSupportedFieldOptions {

  public static boolean isSupported(GraphQLSuggestEditsFieldOptionType optionType) {
    return optionType != null
        && optionType != GraphQLSuggestEditsFieldOptionType.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
  }
}
