// Stand-in for the experiment framework.
package com.facebook.abtest.qe.bootstrap.framework;

import com.facebook.abtest.qe.bootstrap.data.QuickExperimentParameters;

public interface QuickExperiment<T> {
  T evaluate(QuickExperimentParameters parameters);
}
