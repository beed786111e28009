/*
 * Holds one evaluated experiment result, the redesign flag, fixed once built.
 */
package com.facebook.crowdsourcing.qe;

public class SuggestEditsQE$Config {
  public final boolean redesignEnabled;

  public SuggestEditsQE$Config(boolean redesignEnabled) {
    this.redesignEnabled = redesignEnabled;
  }
}
