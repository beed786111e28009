/*
 * Stateless controller; getInstance makes a new one on every call.
 */
package com.facebook.feedback.abtest;

import com.facebook.inject.InjectorLike;

public class FeedbackExperimentController {
  public static FeedbackExperimentController getInstance(InjectorLike injector) {
    return new FeedbackExperimentController();
  }
}
