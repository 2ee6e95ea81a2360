/*
 * Builds a TLS SSLContext from an optional client key store with its key password, and a trust
 * store wrapped in AuthErrors. Key managers are built only when a key store is given; otherwise
 * SSLContext.init receives null and falls back to the installed default key managers. The trust
 * manager array always holds exactly one AuthErrors instance, even when the trust store is null.
 * Any failure, checked or not, is rethrown as an IOException that carries only the message,
 * without the cause.
 */
package com.esri.arcgisruntime.internal.io.http;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class SslContextFactory
{
  public static SSLContext createSslContext(KeyStore keyStore, String keyPassword, KeyStore trustStore) throws IOException
  {
    try
    {
      KeyManager[] keyManagers = null;

      if (keyStore != null)
      {
        keyManagers = createKeyManagers(keyStore, keyPassword);
      }

      TrustManager[] trustManagers = createTrustManagers(trustStore);

      // constructs a SSL Context
      SSLContext sslContext = SSLContext.getInstance("TLS");
      // The null third argument makes SSLContext use the default SecureRandom.
      sslContext.init(keyManagers, trustManagers, null);

      return sslContext;
    }
    catch (Exception ex)
    {
      throw new IOException(ex.getMessage());
    }
  }

  private static KeyManager[] createKeyManagers(KeyStore keyStore, String keyPassword) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
  {
    if (keyStore == null)
    {
      throw new IllegalArgumentException("Keystore may not be null");
    }

    KeyManagerFactory keyManFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    // A null password reaches KeyManagerFactory.init as a null char array, so it only works for
    // keys that can be recovered that way.
    keyManFactory.init(keyStore, keyPassword != null ? keyPassword.toCharArray() : null);
    return keyManFactory.getKeyManagers();
  }

  private static TrustManager[] createTrustManagers(KeyStore trustStore) throws KeyStoreException, NoSuchAlgorithmException
  {
    return new TrustManager[] { new AuthErrors(trustStore) };
  }
}
