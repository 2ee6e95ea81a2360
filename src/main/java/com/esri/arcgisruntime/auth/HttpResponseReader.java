/*
 * Executes an HttpRequest through CertificateUtils.execute, rejects unusable responses in
 * checkResponse, then returns the body as bytes, a string, a stream or a FetchResult. Each public
 * fetch method runs in the same order: execute, check, read, so a body is read only after the
 * checks pass. checkResponse turns status codes and error bodies into HttpResponseException or
 * IOException, and it may read the body itself with readString before the fetch method reads it
 * again. readString and readBytes build a new entity from what they read and pass it to
 * httpResponse.a.
 */
package com.esri.arcgisruntime.auth;

import com.esri.arcgisruntime.a.e.e;
import com.esri.arcgisruntime.a.e.k;
import com.esri.arcgisruntime.a.e.s;
import com.esri.arcgisruntime.a.e.y;
import com.esri.arcgisruntime.a.e.o0.a;
import com.esri.arcgisruntime.a.e.o0.d;
import com.esri.arcgisruntime.a.e.o0.f;
import com.esri.arcgisruntime.a.e.o0.h;
import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.internal.io.http.CertificateUtils;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.io.HttpResponseException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class HttpResponseReader
{
  /**
   * Used for an empty text or JSON body; the 404 branch spells the same text inline.
   */
  private static final String PAGE_NOT_FOUND_MESSAGE = "Page not found.";

  public byte[] fetchBytes(HttpRequest request) throws IOException {
    s httpResponse = CertificateUtils.execute(request);
    checkResponse(httpResponse);
    return readBytes(httpResponse);
  }

  public FetchResult fetchResponse(HttpRequest request) throws IOException {
    s httpResponse = CertificateUtils.execute(request);
    checkResponse(httpResponse);
    // The third argument is the same value checkResponse reads as statusCode.
    return new FetchResult(httpResponse.r(),
        readBytes(httpResponse),
        httpResponse.o().c());
  }

  public String fetchString(HttpRequest request) throws IOException {
    s httpResponse = CertificateUtils.execute(request);
    checkResponse(httpResponse);
    return readString(httpResponse);
  }

  /**
   * Returns null when httpEntity is null. Otherwise it builds an entity from the text and the old
   * entity's charset and passes it to httpResponse.a; checkResponse may call this on a response
   * before fetchString calls it again on the same response.
   */
  public static String readString(s httpResponse) throws IOException {
    String httpContentString = null;
    k httpEntity = httpResponse.b();
    if (null != httpEntity) {
      httpContentString = com.esri.arcgisruntime.a.e.x0.f.d(httpEntity);
      Charset charset = f.b(
          httpEntity).a();
      a entity =
          new h(
              httpContentString,
              charset);
      String type = f.b(
          entity).toString();
      entity.a(type);
      httpResponse.a(entity);
    }
    return httpContentString;
  }

  public InputStream fetchStream(HttpRequest request,
                                 ResponseProcessor processor)
      throws IOException {
    s httpResponse = CertificateUtils.execute(request);
    checkResponse(httpResponse);
    // The processor is optional and runs only after checkResponse has passed, before the body
    // stream is taken.
    if(null != processor) {
      processor.process(httpResponse);
    }
    return httpResponse.b().h();
  }

  /**
   * Content types starting with text/ are lower-cased with Locale.ROOT before the test, so
   * Text/HTML matches. Such bodies are read as a string and re-encoded as UTF-8, so the result is
   * not the raw body bytes. Any other type, or no content type, is read as raw bytes. Returns null
   * when there is no entity.
   */
  private static byte[] readBytes(s httpResponse) throws IOException {
    byte[] bytes = null;
    k httpEntity = httpResponse.b();
    if (null != httpEntity) {
      y contentType = httpEntity.c();
      String contentValue = null;
      if(null != contentType) {
        contentValue = contentType.getValue().toLowerCase(Locale.ROOT);
      }
      if (null != contentValue &&
          contentValue.startsWith("text/")) {
        String httpContentString = com.esri.arcgisruntime.a.e.x0.f.d(httpEntity);
        bytes = httpContentString.getBytes(StandardCharsets.UTF_8);
      } else {
        bytes = com.esri.arcgisruntime.a.e.x0.f.c(httpEntity);
      }
      // As in readString, the result is wrapped in a new entity and set on httpResponse.
      a byteArrayEntity =
            new d(bytes);
      byteArrayEntity.a(
              f.b(byteArrayEntity).toString());
      httpResponse.a(byteArrayEntity);
    }
    return bytes;
  }

  /**
   * A missing entity throws IOException. Status and content checks run only when httpEntity.i() is
   * below 1500; otherwise the response passes unchecked. A 404 throws at once. A 400, 499 or 498
   * throws with the body as UTF-8 bytes, or with null content when the body is empty. A 301 or 302
   * throws with the first non-empty location header value, or null when none has a value.
   */
  private static void checkResponse(s httpResponse)
      throws IOException {
    k httpEntity = httpResponse.b();
    try {
      if (null == httpEntity) {
        String errorMessg = "No message entity in HTTP response";
        throw new IOException(errorMessg);
      }
      else if (httpEntity.i() < 1500) {
        e[] headers = null;
        y contentType = null;
        int statusCode = httpResponse.o().c();
        if(statusCode == 404) {
          String errorMessg = "Page not found.";
          throw new HttpResponseException(statusCode,
                  errorMessg);
        } else if(statusCode == 400) {
          String responseJson = readString(httpResponse);
          byte[] content = null;
          if(StringUtils.isNotEmpty(responseJson)) {
            content = responseJson.getBytes("UTF-8");
          }
          throw new HttpResponseException(400,
                  "Bad Request.",
                  content);
        } else if(statusCode == 499) {
          String responseJson = readString(httpResponse);
          byte[] content = null;
          if(StringUtils.isNotEmpty(responseJson)) {
            content = responseJson.getBytes("UTF-8");
          }
          throw new HttpResponseException(499,
              "Token Required.",
              content);
        } else if(statusCode == 498) {
          String responseJson = readString(httpResponse);
          byte[] content = null;
          if(StringUtils.isNotEmpty(responseJson)) {
            content = responseJson.getBytes("UTF-8");
          }
          throw new HttpResponseException(498,
              "Invalid Token.",
              content);
        } else if(statusCode == 301 || statusCode == 302) {
          headers =
              httpResponse.b("location");
          String theLocation = null;
          for (y firstHeader : headers) {
            if (StringUtils.isNotEmpty(firstHeader.getValue())) {
              theLocation = firstHeader.getValue();
              break;
            }
          }
          throw new HttpResponseException(statusCode,
              theLocation);
        }

        // For other status codes, 200 included, a body whose content type contains text or json is
        // read. An empty body is reported as 404. An HTML type (text/html contains both text and
        // html) goes to throwIfHttpError with the status code. Any other type, such as
        // application/json, goes to throwIfJsonError. A response with no content type is not
        // inspected.
        if (null != (contentType = httpEntity.c())) {
          String contentTypeString = contentType.getValue();

          if(null != contentTypeString &&
              (contentTypeString.contains("text") || contentTypeString.contains("json"))) {
            String responseJson = readString(httpResponse);
            if(StringUtils.isEmpty(responseJson)) {
              throw new HttpResponseException(404,
                  PAGE_NOT_FOUND_MESSAGE);
            }
            else if (contentTypeString.contains("html")) {
              ServiceAuthUtils.throwIfHttpError(statusCode, responseJson);
            }
            else {
              ServiceAuthUtils.throwIfJsonError(responseJson);
            }
          }
        }
      }
    }
    catch (IOException exception) {
      // The entity is taken from the response again because readString may have called
      // httpResponse.a. The current entity goes to x0.f.b, and then the same exception is
      // rethrown.
      httpEntity = httpResponse.b();
      if (null != httpEntity) {
        com.esri.arcgisruntime.a.e.x0.f.b(httpEntity);
      }
      throw exception;
    }
  }

}
