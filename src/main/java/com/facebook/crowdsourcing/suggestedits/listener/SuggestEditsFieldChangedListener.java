/*
 * Receives the new state of a field or header after a user edit.
 */
package com.facebook.crowdsourcing.suggestedits.listener;

public interface SuggestEditsFieldChangedListener<T> {
  void onFieldChanged(T field);
}
