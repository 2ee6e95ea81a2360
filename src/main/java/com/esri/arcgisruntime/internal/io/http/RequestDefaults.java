/*
 * Provides one request config, built once at class load and shared by CertificateUtils.initClient
 * and HttpRequest.setConfiguration.
 */
package com.esri.arcgisruntime.internal.io.http;

public class RequestDefaults
{
  private static final com.esri.arcgisruntime.a.e.j0.q.a DEFAULT_REQUEST_CONFIG =  com.esri.arcgisruntime.a.e.j0.q.a.b()
          .b(10000)
          .d(30000)
          .h(true)
          .f(false)
          .a();

  public static com.esri.arcgisruntime.a.e.j0.q.a get()
  {
    return DEFAULT_REQUEST_CONFIG;
  }
}
