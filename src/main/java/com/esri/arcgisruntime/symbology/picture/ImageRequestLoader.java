/*
 * Serves non-HTTP image requests by reading the bytes on a background executor and completing the
 * CoreRequest. load wraps loadBytes in a CallableFuture and runs it on the shared executor. The
 * request is completed with either the bytes or a converted error. A cancel listener cancels the
 * future with interruption.
 */
package com.esri.arcgisruntime.symbology.picture;

import com.esri.arcgisruntime.platform.concurrent.CallableFuture;
import com.esri.arcgisruntime.platform.concurrent.ExceptionConverter;
import com.esri.arcgisruntime.platform.concurrent.ExecutorHolder;
import com.esri.arcgisruntime.a.m.RequestUtils;
import com.esri.arcgisruntime.internal.collections.FileUtils2;
import com.esri.arcgisruntime.internal.jni.CoreRequest;

import java.io.IOException;
import java.util.concurrent.Callable;

/** @exclude */
public final class ImageRequestLoader {

  /**
   * The request whose URI is read and which is completed with the result.
   */
  private CoreRequest mCoreRequest;
  /**
   * Optional source for URIs starting with "raw"; when it is null, those URIs are read as files.
   */
  private ImageToRawByteConverter mImageToRawByteConverter;

  public ImageRequestLoader(CoreRequest coreRequest, ImageToRawByteConverter imageToRawByteConverter) {

    mCoreRequest = coreRequest;
    mImageToRawByteConverter = imageToRawByteConverter;
  }

  public void load() {

    CallableFuture<byte[]> loaderTask = new CallableFuture<>(new Callable<byte[]>() {
      @Override public byte[] call() {

        byte[] bytes = null;
        Throwable error = null;
        try {
          // A failure leaves bytes null, so the request is completed with only the error.
          bytes = loadBytes();
        } catch (Exception e) {
          error = ExceptionConverter.convert(e);
        }

        RequestUtils.complete(mCoreRequest, bytes, error);

        return bytes;
      }
    } );

    ExecutorHolder.getExecutor().execute(loaderTask);

    // The cancel listener is set after submission, so a cancel on the core side interrupts a
    // running read.
    mCoreRequest.setCancelListener(() -> cancelFuture(loaderTask));

  }

  public byte[] loadBytes() throws IOException {
    // "raw" requests are served by the converter when one is set; everything else is read from the uri.
    if (mImageToRawByteConverter != null && mCoreRequest.getUri().startsWith("raw")){
      return  mImageToRawByteConverter.toByteArray();
    } else {
      String fileUrl = mCoreRequest.getUri();
      return FileUtils2.readBytes(fileUrl);
    }
  }

  private static void cancelFuture(CallableFuture<byte[]> loaderTask) {
    loaderTask.cancel(true);
  }

}
