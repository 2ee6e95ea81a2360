/*
 * Wraps one GET or POST request object together with an optional request config, which
 * CertificateUtils.execute reads through getRequest and getRequestConfig. Each factory method
 * first passes URLs that ServiceAuthUtils.isInsecureArcGisUrl flags through toHttpsUrl, then
 * normalizes them with normalizeUrl. setParams form-encodes parameters into the body and works
 * only on POST requests. setConfiguration starts from RequestDefaults, overrides the timeouts and
 * copies headers onto the request.
 */
package com.esri.arcgisruntime.internal.io.http;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.a.e.j0.s.h;
import com.esri.arcgisruntime.a.e.j0.s.k;
import com.esri.arcgisruntime.a.e.y;
import com.esri.arcgisruntime.auth.ServiceAuthUtils;
import com.esri.arcgisruntime.io.RequestConfiguration;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HttpRequest
{
  private k mRequest;
  private Iterable<y> mParams;
  private com.esri.arcgisruntime.a.e.j0.q.a mRequestConfig;

  public static HttpRequest createGet(String requestUri)
  {
    String url = (ServiceAuthUtils.isInsecureArcGisUrl(requestUri))
            ? ServiceAuthUtils.toHttpsUrl(requestUri)
            : requestUri;

    HttpRequest httpRequest = new HttpRequest();
    httpRequest.mRequest = new com.esri.arcgisruntime.a.e.j0.s.f(ServiceAuthUtils.normalizeUrl(url));

    return httpRequest;
  }

  /**
   * The request has no body until setParams is called or the entity overload is used instead.
   */
  public static HttpRequest createPost(String requestUri)
  {
    String url = (ServiceAuthUtils.isInsecureArcGisUrl(requestUri))
            ? ServiceAuthUtils.toHttpsUrl(requestUri)
            : requestUri;

    HttpRequest httpRequest = new HttpRequest();
    httpRequest.mRequest = new h(ServiceAuthUtils.normalizeUrl(url));

    return httpRequest;
  }

  protected k getRequest()
  {
    return mRequest;
  }

  protected com.esri.arcgisruntime.a.e.j0.q.a getRequestConfig()
  {
    return mRequestConfig;
  }

  @Override
  public String toString()
  {
    return mRequest.j().toString();
  }

  public static HttpRequest createPost(String requestUri, com.esri.arcgisruntime.a.e.k entity)
  {
    String url = (ServiceAuthUtils.isInsecureArcGisUrl(requestUri))
            ? ServiceAuthUtils.toHttpsUrl(requestUri)
            : requestUri;

    com.esri.arcgisruntime.a.e.j0.s.d request = new h(ServiceAuthUtils.normalizeUrl(url));
    request.a(entity);

    HttpRequest httpRequest = new HttpRequest();
    httpRequest.mRequest = request;

    return httpRequest;
  }

  public HttpRequest addHeader(String name, String value)
  {
    mRequest.b(name, value);
    return this;
  }

  public HttpRequest setParams(Iterable<y> params)
  {
    return setParams(params, null);
  }

  /**
   * A null charset falls back to the constant com.esri.arcgisruntime.a.e.c.c. The type check
   * rejects requests made by createGet before any state changes.
   */
  public HttpRequest setParams(Iterable<y> params, Charset encoding)
  {
    if (encoding == null)
    {
      encoding = com.esri.arcgisruntime.a.e.c.c;
    }

    if (!(mRequest instanceof h))
    {
      throw new IllegalStateException("GET method does not support enclosing entities.");
    }

    // The original Iterable is kept, while the copy below is iterated once for encoding; null
    // params throw NullPointerException in that loop.
    this.mParams = params;

    List<y> paramsList = new ArrayList<>();
    for (y param : params)
    {
      paramsList.add(param);
    }

    String query = encodeParams(paramsList, encoding.name());
    com.esri.arcgisruntime.a.e.o0.f contentType = com.esri.arcgisruntime.a.e.o0.f.a("application/x-www-form-urlencoded", encoding);

    byte[] queryBytes = null;
    try
    {
      // The body bytes use the same charset that the form encoding and the content type name. If
      // the JVM does not support that name, the platform default charset is used instead.
      queryBytes = query.getBytes(encoding.name());
    }
    catch (UnsupportedEncodingException ex)
    {
      queryBytes = query.getBytes();
    }

    com.esri.arcgisruntime.a.e.k entity = createEntity(queryBytes, contentType);
    ((h) this.mRequest).a(entity);
    return this;
  }

  public HttpRequest setConfiguration(RequestConfiguration config)
  {
    com.esri.arcgisruntime.a.e.j0.q.a defaultConfig = RequestDefaults.get();
    // A null config sets the plain defaults and leaves the headers untouched.
    if( config == null )
    {
      mRequestConfig = defaultConfig;
    }
    else
    {
      mRequestConfig = com.esri.arcgisruntime.a.e.j0.q.a.a(defaultConfig)
              .a( config.getConnectionTimeout() )
              .d( config.getSocketTimeout() )
              .a();

      if( config.getHeaders() != null )
      {
        for (Map.Entry<String, String> header : config.getHeaders().entrySet())
        {
          // "Referer" is dropped whatever its case, while "User-Agent" is matched
          // case-sensitively, so "user-agent" goes through the generic b() branch below.
          if (header.getKey().equalsIgnoreCase("Referer"))
          {
            // skip setting request Headers for Referrer

          }
          else if (header.getKey().equals("User-Agent"))
          {
            // The runtime user agent is prefixed, with one space before the given value: "X" gives
            // getUserAgent() + " X", and a null value gives just the runtime agent.
            mRequest.a("User-Agent",
                            ArcGISRuntimeEnvironment.getUserAgent()
                            + (header.getValue() != null ? " " + header.getValue() : "")
            );
          }
          else
          {
            mRequest.b(header.getKey(), header.getValue());
          }
        }
      }
    }

    return this;
  }

  private static com.esri.arcgisruntime.a.e.k createEntity(byte[] content, com.esri.arcgisruntime.a.e.o0.f contentType)
  {
    return new com.esri.arcgisruntime.a.e.o0.d(content, contentType);
  }

  private static String encodeParams(List<y> data, String encoding)
  {
    return com.esri.arcgisruntime.a.e.j0.v.e.a(data, encoding);
  }

  public void release()
  {
    mRequest.f();
  }
}
