/*
 * Decides whether TLS peers are trusted. The platform's default trust manager is asked first, then
 * an optional trust manager built from a caller-supplied key store, and if both reject a server
 * chain, the leaf certificate goes through self-signed handling. That handling records the leaf in
 * a static self-signed list, then consults cached trust decisions, and finally asks a global
 * SelfSignedCertificateListener. All trust state is static and shared by every instance:
 * sCertSession holds decisions kept for the session, and sPendingCerts holds responses queued by
 * cachePendingResponse that getCachedTrust consumes once. The static IOException helpers pull the
 * certificate back out of a failed request to classify the failure.
 */
package com.esri.arcgisruntime.internal.io.http;

import com.esri.arcgisruntime.io.MismatchedHostnameException;
import com.esri.arcgisruntime.security.SelfSignedCertificateException;
import com.esri.arcgisruntime.security.SelfSignedCertificateListener;
import com.esri.arcgisruntime.security.SelfSignedResponse;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Common utility to support self-signed certs. This class is used only by internal classes.
 */
public final class AuthErrors implements X509TrustManager {
  /**
   * When set, checkServerTrusted accepts a chain as soon as its leaf is recorded as self-signed,
   * without asking the cache or the listener.
   */
  private static boolean sTrustAllSigners;
  private static SelfSignedCertificateListener sSelfSignedCertificateListener;

  // Static members shared across all instances
  private static final Map<X509Certificate, Boolean> sCertSession = new ConcurrentHashMap(4, 0.75F, 4);
  /**
   * A plain ArrayList, so every read and write happens inside synchronized (sSelfSignedCerts);
   * entries are never removed.
   */
  private static final List<X509Certificate> sSelfSignedCerts = new ArrayList();
  /**
   * Keyed by leaf certificate. An entry lives until getCachedTrust removes it, and
   * cachePendingResponse adds one only for a certificate that has no session decision.
   */
  private static final Map<X509Certificate, SelfSignedResponse> sPendingCerts = new ConcurrentHashMap(4, 0.75F, 4);

  // Members unique to each instance
  private final X509TrustManager mStandardTrustManager;
  /**
   * Null when no key store was given; each method checks for this before using it.
   */
  private final X509TrustManager mKeystoreTrustManager;

  public AuthErrors(KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException {
    // A null key store makes TrustManagerFactory.init use the platform's default trust material.
    mStandardTrustManager = createTrustManager((KeyStore) null);

    //Create the keystore TrustManager if the developer has passed a not null keystore in input.
    if (keyStore != null) {
      mKeystoreTrustManager = createTrustManager(keyStore);
    } else {
      mKeystoreTrustManager = null;
    }
  }

  /**
   * Gets whether trust all signers is set or not
   * @return True if the default trust management is disabled and all self-signed signers are trusted
   */
  public static boolean isTrustAllSigners() {
    return sTrustAllSigners;
  }

  /**
   * Gets the global listener for responding to self-signed certificate errors.
   * @return the listener, or null if none is set
   */
  public static SelfSignedCertificateListener getSelfSignedCertificateListener() {
    return sSelfSignedCertificateListener;
  }

  /**
   * Add global listener for responding to self-signed certificate errors.
   * @param listener a listener to notify when a self-signed certificate has been encountered
   */
  public static void setSelfSignedCertificateListener(SelfSignedCertificateListener listener) {
    sSelfSignedCertificateListener = listener;
  }


  /**
   * Sets whether all self-signed signers are trusted; use with caution
   */
  public static void setTrustAllSigners(boolean trust) {
    // Turning trust off also calls CertificateUtils.reset, and any IOException from that call is
    // dropped; turning trust on resets nothing.
    sTrustAllSigners = trust;

    if (!trust) {
      try {
        CertificateUtils.reset();
      } catch (IOException e) {
        // ignored
      }
    }
  }

    /**
     * A certificate that already has a session decision is skipped, so the stored decision stands.
     * An error of any other shape yields a null certificate and adds nothing.
     */
    public static void cachePendingResponse(IOException error, SelfSignedResponse accept) {
      X509Certificate cert = getCertificate(error);
      if (cert != null && !sCertSession.containsKey(cert)) {
        sPendingCerts.put(cert, accept);
      }
    }

    /**
     * A session hit yields a new SelfSignedResponse(true, true), whatever Boolean was stored.
     * Otherwise the pending response is read without being removed, so getCachedTrust can still
     * consume it later.
     */
    public static SelfSignedResponse getSelfSignedResponse(IOException error) {
      SelfSignedResponse result = null;
      X509Certificate cert = getCertificate(error);
      if (cert != null) {
        if (sCertSession.containsKey(cert)) {
          result = new SelfSignedResponse(true, true);
        } else {
          result = sPendingCerts.get(cert);
        }
      }
      return result;
    }

    public static boolean isSelfSignedCert(X509Certificate x509Certificate) {
      synchronized (sSelfSignedCerts) {
        return sSelfSignedCerts.contains(x509Certificate);
      }
    }

    /**
     * The session cache is checked first. A pending response is removed on its first read, so it
     * answers exactly one call, and it is promoted to the session only when its cache flag is set.
     * For example, a pending untrusted response with caching off returns false once and null on
     * the next call.
     */
    public static Boolean getCachedTrust(X509Certificate x509Certificate) {
      Boolean result = null;
      if (sCertSession.containsKey(x509Certificate)) {
        result = sCertSession.get(x509Certificate);
      } else if (sPendingCerts.containsKey(x509Certificate)) {
        // determined and trusted/rejected by the developer;
        // if cache is enabled for this selection,
        // add to trusted list
        SelfSignedResponse resp = sPendingCerts.remove(x509Certificate);
        result = resp.isTrusted();
        if (resp.isCacheEnabled()) {
          sCertSession.put(x509Certificate, result);
        }
      }
      return result;
    }

    /**
     * Only session decisions are dropped; pending responses and the recorded self-signed list
     * stay.
     */
    public static void clearSession() {
      // clear the cached global trust list of authenticated certificates
      sCertSession.clear();
      try {
        CertificateUtils.reset();
      } catch (IOException e) {
        // ignored
      }
    }


    /**
     * Matches an SSLException whose own message, or whose cause's message, contains "connection
     * abort". Both are lowercased with Locale.ROOT so the match does not depend on the default
     * locale.
     */
    private static boolean isConnectionAborted(IOException error) {
    return error instanceof SSLException &&
        ((error.getMessage() != null &&
            error.getMessage().toLowerCase(Locale.ROOT).contains("connection abort")) ||
            (error.getCause() != null && error.getCause().getMessage() != null &&
                error.getCause().getMessage().toLowerCase(Locale.ROOT).contains("connection abort")));
  }

    /**
     * Hostname mismatches flagged as self-signed are excluded, so only plain mismatches count
     * here.
     */
    public static boolean isMismatchedHostname(IOException error) {
      return error instanceof MismatchedHostnameException &&
          !((MismatchedHostnameException)error).isSelfSigned();
    }

    /**
     * Calls getCachedTrust, so a pending response for this certificate is consumed as a side
     * effect. Only an explicit false decision counts; null means no decision yet.
     */
    public static boolean isRejectedCertificate(IOException error) {
      boolean result = false;

      X509Certificate cert = getCertificate(error);
      if (cert != null) {
        // return true if the developer has explicitly rejected a known server cert
        Boolean trusted = getCachedTrust(cert);
        result = trusted != null && !trusted;
      }
      return result;
    }

    private static boolean isKnownSelfSigned(IOException error) {
      boolean result = false;

      X509Certificate cert = getCertificate(error);
      if (cert != null) {
        // true if the certificate was recorded as self-signed
        result = isSelfSignedCert(cert);
      }
      return result;
    }

    /**
     * True when the certificate was recorded as self-signed or the peer was unverified, unless the
     * error is an aborted connection. For example, an SSLPeerUnverifiedException whose message
     * contains "Connection aborted" gives false.
     */
    public static boolean isSelfSignedTrustFailure(IOException error) {
      boolean result = isKnownSelfSigned(error)
          || error instanceof SSLPeerUnverifiedException;

      // an aborted connection is not treated as a trust failure
      boolean connectionAborted = isConnectionAborted(error);

      if (result && connectionAborted) {
        result = false;
      }

      return result;
    }

    /**
     * Only two error shapes carry a certificate: an SSLHandshakeException caused by a
     * SelfSignedCertificateException, such as the one built in checkServerTrusted, and a
     * MismatchedHostnameException. Anything else gives null.
     */
    private static X509Certificate getCertificate(IOException e) {
      X509Certificate cert = null;
      if (e instanceof SSLHandshakeException) {
        Throwable t = e.getCause();
        if (t instanceof SelfSignedCertificateException) {
          cert = ((SelfSignedCertificateException) t).getCertificate();
        }
      } else if (e instanceof MismatchedHostnameException) {
        cert = ((MismatchedHostnameException) e).getCertificate();
      }
      return cert;
    }

  /**
   * The key store manager is only a fallback. If it also rejects the chain, its exception
   * propagates instead of the standard one, and client chains get no self-signed handling.
   */
  @Override
  public void checkClientTrusted(final X509Certificate[] chain,
      final String authType) throws CertificateException {

    try {
      mStandardTrustManager.checkClientTrusted(chain, authType);
    } catch (final CertificateException ce) {
      if (mKeystoreTrustManager != null) {
        mKeystoreTrustManager.checkClientTrusted(chain, authType);
      } else {
        throw ce;
      }
    }
  }

    @Override
    public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {

      try {
        mStandardTrustManager.checkServerTrusted(chain, authType);
      } catch (CertificateException ce) {

        // Throwing ce inside this try sends it to the catch below, so self-signed handling still
        // runs when no key store was given.
        try {
          // check user-added keystore entries if keystore exists
          if (mKeystoreTrustManager != null) {
            mKeystoreTrustManager.checkServerTrusted(chain, authType);
          } else {
            throw ce;
          }
        } catch (CertificateException ce2) {
          // unknown certificate authority; check to see if it's self-signed

          // check cert date validity; if the date is valid, it's not an expiration or new
          // certificate failure
          boolean certDateInvalid = true;
          // certDateInvalid stays true for an expired or not-yet-valid leaf, which keeps that
          // certificate from being recorded as self-signed.
          try {
            chain[0].checkValidity();
            certDateInvalid = false;
          } catch (CertificateExpiredException e) {
            // expired, leave ce the way it is
          } catch (CertificateNotYetValidException e) {
            // not effective, leave ce the way it is
          }

          // check certificate trust status
          CertificateException ce3 = ce2;

          // a path validation or build failure on a certificate with valid dates marks it as
          // self-signed and is wrapped in a SelfSignedCertificateException
          if (ce2.getCause() != null &&
              (ce2.getCause() instanceof CertPathValidatorException ||
                  ce2.getCause() instanceof CertPathBuilderException) && !certDateInvalid) {
            // The list is updated before the trust-all check, so the certificate is known as
            // self-signed even when the early return then accepts it.
            synchronized (sSelfSignedCerts) {
              if (!sSelfSignedCerts.contains(chain[0])) {
                sSelfSignedCerts.add(chain[0]);
              }
              if (sTrustAllSigners) {
                return;
              }
            }
            // Carrying chain[0] in the exception lets getCertificate recover it later from the
            // cause of the handshake failure.
            ce3 = new SelfSignedCertificateException(ce2.getMessage(), ce2, chain[0]);
          }

          // Every failure not accepted above reaches this point, including date failures, which
          // keep the unwrapped ce2.
          Boolean trust = getCachedTrust(chain[0]);

          if (trust == null) {
            if (AuthErrors.getSelfSignedCertificateListener() == null) {
              throw ce3;
            } else {
              // The listener's answer decides this call, and a null answer rejects the chain. With
              // caching enabled, the decision is stored so later handshakes for this certificate
              // skip the listener.
              SelfSignedResponse accept = AuthErrors.getSelfSignedCertificateListener()
                  .checkServerTrusted(chain, authType);
              if (accept != null) {
                trust = accept.isTrusted();
                if (accept.isCacheEnabled()) {
                  sCertSession.put(chain[0], trust);
                }
              } else {
                throw ce3;
              }
            }
          }

          // A false decision, whether cached or from the listener, rejects the chain with the
          // wrapped exception when one was built.
          if (!trust) {
            throw ce3;
          }
        }
      }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
      // combine the issuers of the standard and the keystore trust managers

      X509Certificate[] result;

      // Issuers from both managers are concatenated, standard ones first.
      if (mKeystoreTrustManager != null) {
        X509Certificate[][] certs = new X509Certificate[2][];
        certs[0] = mStandardTrustManager.getAcceptedIssuers();
        certs[1] = mKeystoreTrustManager.getAcceptedIssuers();
        result = com.esri.arcgisruntime.internal.collections.ArrayUtils.concat(certs);
      } else {
        result = mStandardTrustManager.getAcceptedIssuers();
      }
      return result;
    }

  /**
   * Only the first manager the factory returns is used, cast to X509TrustManager; an empty result
   * is reported as NoSuchAlgorithmException.
   */
  private X509TrustManager createTrustManager(KeyStore keyStore)
          throws NoSuchAlgorithmException, KeyStoreException {

    TrustManagerFactory trustManagerFactory = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm());
    trustManagerFactory.init(keyStore);

    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

    if (trustManagers.length == 0) {
      throw new NoSuchAlgorithmException("no trust manager found");
    } else {
      return (X509TrustManager) trustManagers[0];
    }
  }
}
