/*
 * Input kinds the picker launcher accepts; photo picking is the only one.
 */
package com.facebook.crowdsourcing.enums;

public enum SuggestEditsInputType {
  PHOTO_PICKER
}
