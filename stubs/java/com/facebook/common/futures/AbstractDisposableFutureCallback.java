// Stand-in for the app's future callbacks: the work's runner delivers with succeed or fail.
package com.facebook.common.futures;

public abstract class AbstractDisposableFutureCallback<T> {
  protected abstract void onSuccess(T result);

  protected abstract void onFailure(Throwable throwable);

  public final void succeed(T result) {
    onSuccess(result);
  }

  public final void fail(Throwable throwable) {
    onFailure(throwable);
  }
}
