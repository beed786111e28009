/*
 * The two parts of the edit screen: the header and the sections.
 */
package com.facebook.crowdsourcing.suggestedits.controller;

public enum SuggestEditsController$SuggestEditsPart {
  HEADER,
  SECTIONS
}
