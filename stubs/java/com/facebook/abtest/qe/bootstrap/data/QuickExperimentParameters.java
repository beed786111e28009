// Stand-in for the experiment framework: an experiment's parameters.
package com.facebook.abtest.qe.bootstrap.data;

import java.util.Map;

public class QuickExperimentParameters {
  private final Map<String, String> values;

  public QuickExperimentParameters(Map<String, String> values) {
    this.values = values;
  }

  public boolean getBoolean(String name, boolean defaultValue) {
    return values.containsKey(name) ? Boolean.parseBoolean(values.get(name)) : defaultValue;
  }
}
