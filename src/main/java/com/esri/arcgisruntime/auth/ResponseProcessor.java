/*
 * Callback that fetchStream runs on a response that passed its checks, before the body stream is
 * returned.
 */
package com.esri.arcgisruntime.auth;

import com.esri.arcgisruntime.a.e.s;

public interface ResponseProcessor {
  public void process(s httpResponse);
}
