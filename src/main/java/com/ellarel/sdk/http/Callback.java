/*
 * Receives an enqueued call's result: the body text, or an index and an exception.
 */
package com.ellarel.sdk.http;

public interface Callback {
  void fail(int index, Exception e);

  void success(String content);
}
