/*
 * Streams a multipart/form-data body of text parameters followed by binary file parts, separated
 * by a fixed boundary. Parameters come in through the constructor and file parts through
 * addFilePart. All addFilePart calls must come before writeTo, because writeTo serializes both
 * lists once, writes the closing boundary, then flushes and closes the stream it was given. The
 * entity reports itself as chunked, streaming, non-repeatable and of unknown length, and it cannot
 * be read back through getContent.
 */
package com.esri.arcgisruntime.auth;

import com.esri.arcgisruntime.internal.httpcore.Header;
import com.esri.arcgisruntime.internal.httpcore.HttpEntity;
import com.esri.arcgisruntime.internal.httpcore.HttpHeader;
import com.esri.arcgisruntime.internal.httpcore.message.BasicHeader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * HTTP multipart body for post requests.  Provides a way to send some text parameters and some binary data as a file
 * in the request.
 */
public final class MultipartBody2 implements HttpEntity {

  private static final byte[] DASHDASH = "--".getBytes();
  private static final byte[] CRLF = "\r\n".getBytes();
  /**
   * Must match the boundary literal in getContentType; changing one without the other leaves the
   * receiver unable to split the parts.
   */
  private static final String BOUNDARY = "boundary_AaB03x";
  private static final String PARAM_HDR_LINE = "Content-Disposition: form-data; name=\"%s\"\r\n";
  private static final String FILE_HDR_LINE = "Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"\r\n";
  private static final String CONTENT_TYPE_LINE = "Content-Type: %s\r\n";

  private final List<FilePart> mFileParts = new ArrayList<>();
  private final List<Header> mParams;

  public MultipartBody2(List<Header> params) {
    mParams = params;
  }

  @Override
  public void writeTo(final OutputStream outStream) throws IOException {

    // Each text part is a boundary line, a disposition header, a blank line, the value, then CRLF.
    // For a param named f with value json, this writes --boundary_AaB03x, the disposition line
    // naming f, an empty line, then json.
    for (Header param : mParams) {
      writeBoundary(outStream);
      outStream.write(String.format(PARAM_HDR_LINE, param.getName()).getBytes());
      outStream.write(CRLF);
      outStream.write(param.getValue().getBytes());
      outStream.write(CRLF);
    }
    for (FilePart filePart : mFileParts) {
      writeBoundary(outStream);
      String fileHeader = String.format(FILE_HDR_LINE, filePart.getName(), filePart.getFilename());
      outStream.write(fileHeader.getBytes());
      // For a null content type the Content-Type line is omitted, so only the disposition header
      // comes before the blank line.
      if (filePart.getContentType() != null) {
        String contentType = String.format(CONTENT_TYPE_LINE, filePart.getContentType());
        outStream.write(contentType.getBytes());
      }
      outStream.write(CRLF);
      outStream.write(filePart.getData());
      outStream.write(CRLF);
    }
    writeClosingBoundary(outStream);
    outStream.flush();
    // The caller's stream is closed here, so nothing can be written after the body.
    outStream.close();
  }

  @Override
  public HttpHeader getContentEncoding() {
    return null;
  }

  @Override
  public HttpHeader getContentType() {
    return new BasicHeader("Content-Type", "multipart/form-data; boundary=boundary_AaB03x");
  }

  @Override
  public InputStream getContent() throws IOException, IllegalStateException {
    throw new UnsupportedOperationException("This entity cannot be represented as an InputStream");
  }

  @Override
  public boolean isChunked() {
    return true;
  }

  @Override
  public boolean isRepeatable() {
    return false;
  }

  @Override
  public long getContentLength() {
    // unknown
    return -1;
  }

  @Override
  public boolean isStreaming() {
    return true;
  }

  public void addFilePart(String name, String contentType, String filename, byte[] data) {
    mFileParts.add(new FilePart(name, contentType, filename, data));
  }

  private void writeBoundary(OutputStream outStream) throws IOException {
    outStream.write(DASHDASH);
    outStream.write(BOUNDARY.getBytes());
    outStream.write(CRLF);
  }

  /**
   * The closing delimiter ends with an extra pair of dashes, which marks the end of all parts.
   */
  private void writeClosingBoundary(OutputStream outStream) throws IOException {
    outStream.write(DASHDASH);
    outStream.write(BOUNDARY.getBytes());
    outStream.write(DASHDASH);
    outStream.write(CRLF);
  }

  /**
   * Holds one file part's fields by reference, exactly as passed; nothing is copied or validated.
   */
  private static final class FilePart {

    private final String mName;
    private final String mContentType;
    private final String mFilename;
    private final byte[] mData;

    public FilePart(String name, String contentType, String filename, byte[] data) {
      mName = name;
      mContentType = contentType;
      mFilename = filename;
      mData = data;
    }

    public String getContentType() {
      return mContentType;
    }

    public byte[] getData() {
      return mData;
    }

    public String getFilename() {
      return mFilename;
    }

    public String getName() {
      return mName;
    }
  }
}
