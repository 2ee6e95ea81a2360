// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.httpcore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The body of an HTTP message. */
public interface HttpEntity {
  boolean isRepeatable();

  boolean isChunked();

  long getContentLength();

  HttpHeader getContentType();

  HttpHeader getContentEncoding();

  InputStream getContent() throws IOException, IllegalStateException;

  void writeTo(OutputStream outStream) throws IOException;

  boolean isStreaming();
}
