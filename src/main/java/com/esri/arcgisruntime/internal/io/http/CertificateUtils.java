/*
 * Keeps process-wide static HTTP and TLS state: a client key store with its password, a trust
 * store, a proxy route, extra user-agent text, and per-host caches of credential providers and
 * request contexts. The store, proxy, user-agent, reset and key methods store their value and then
 * call initClient, which rebuilds the SSL context through SslContextFactory and then a whole new
 * client from the current fields; those fields reach requests only through that rebuild. execute
 * takes a per-host context from getHostContext, applies the request's own config and runs the
 * request on the client, which getClient builds lazily. Credentials arrive through setCredential
 * or setProxy and end in addUserCredential, which writes a per-host provider into sHttpCredCache
 * and into that host's cached context.
 */
package com.esri.arcgisruntime.internal.io.http;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.a.e.i0.k;
import com.esri.arcgisruntime.a.e.j0.h;
import com.esri.arcgisruntime.a.e.j0.i;
import com.esri.arcgisruntime.a.e.n;
import com.esri.arcgisruntime.a.e.q0.h.l;
import com.esri.arcgisruntime.a.e.q0.j.j;
import com.esri.arcgisruntime.a.e.q0.j.p;
import com.esri.arcgisruntime.a.e.q0.j.r;
import com.esri.arcgisruntime.a.e.s;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.internal.io.FederatedCredential;
import com.esri.arcgisruntime.auth.ServiceAuthUtils;
import com.esri.arcgisruntime.internal.security.KeyStoreConfig;
import com.esri.arcgisruntime.io.ArcGISKeyStoreException;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.security.UserCredential;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;

public class CertificateUtils
{
  /**
   * Replaced wholesale by each initClient; getClient builds it only while it is still null.
   */
  private static com.esri.arcgisruntime.a.e.q0.i.e sClient;
  private static com.esri.arcgisruntime.a.e.m0.q.f sSslConnectionSocketFactory;
  private static com.esri.arcgisruntime.a.e.l0.d<com.esri.arcgisruntime.a.e.m0.p.a> sSslSocketConnectionRegistry;
  private static p sConnectionManager;
  /**
   * Starts from the JVM default ProxySelector; setProxy swaps in one built from the proxy host,
   * port and scheme, or goes back to the default when the host is empty.
   */
  private static j sRoutePlanner = new r(ProxySelector.getDefault());
  /**
   * Stays null until initClient or resetClientStore puts an empty PKCS12 store here;
   * resetSecurity, or setSslStores with a null store, sets it back to null and the rebuild then
   * creates a fresh empty one.
   */
  private static KeyStore sClientStore;
  /**
   * The same value serves two purposes: it is the key password given to SslContextFactory, and
   * storeKeyEntry protects new keys with it.
   */
  private static String sClientPass;
  private static KeyStore sTrustStore;
  private static boolean sIsProxySecured = false;
  private static String sProxyHost;
  private static String sAdditionalUserAgentInfo;

  /**
   * Keyed by hostname alone, with no port. Because addUserCredential clears the provider before
   * adding, only the scopes from the latest call for a host remain. ConcurrentHashMap rejects null
   * keys, so a null hostname throws NullPointerException here.
   */
  private static final ConcurrentHashMap<String, h> sHttpCredCache = new ConcurrentHashMap<>(4, 0.75F, 4);
  /**
   * Holds the context last handed out for each host; see getHostContext for how it is replaced on
   * every lookup.
   */
  private static final ConcurrentHashMap<String, com.esri.arcgisruntime.a.e.j0.u.a> sContextCache = new ConcurrentHashMap<>(4, 0.75F, 4);
  /**
   * Passed to the client builder on each rebuild. addUserCredential sets it only for the secured
   * proxy host, so it reaches the client at the next initClient, which setProxy performs right
   * after storing the credential.
   */
  private static h sProxyCredProvider;

  static void initClient() throws IOException
  {
    // Guarantees SslContextFactory receives a non-null key store here, so key managers are always
    // built from this store.
    if (sClientStore == null)
    {
      sClientStore = createEmptyKeyStore();
    }

    // Uses whatever stores and password are set at this moment; a failure surfaces as an
    // IOException and leaves every earlier static field untouched.
    SSLContext sslContext = SslContextFactory.createSslContext(sClientStore, sClientPass, sTrustStore);
    sSslConnectionSocketFactory = new com.esri.arcgisruntime.a.e.m0.q.f(sslContext, new SslHostnameVerifier());

    // "https" maps to the socket factory built on the new SSL context and "http" to a separate
    // one, so each rebuild picks up new keys or trust.
    sSslSocketConnectionRegistry = com.esri.arcgisruntime.a.e.l0.e.<com.esri.arcgisruntime.a.e.m0.p.a>b()
            .a("http", com.esri.arcgisruntime.a.e.m0.p.c.a())
            .a("https", sSslConnectionSocketFactory)
            .a();

    // Built on the new registry, so every rebuild also replaces the connection manager rather than
    // reusing the old one.
    sConnectionManager = new p(sSslSocketConnectionRegistry);
    sConnectionManager.d(50);
    sConnectionManager.c(50);

    com.esri.arcgisruntime.a.e.q0.i.u.f socketConfig = com.esri.arcgisruntime.a.e.q0.i.u.f.b()
            .a(false)
            .a(150 * 1024L)
            .a(600)
            .a();

    // Assembles the client from the socket config, SSL factory, connection manager,
    // RequestDefaults, user agent, auth scheme registry, route planner and proxy credential
    // provider. Extra user-agent text is added after two spaces only when it is non-empty: "X"
    // gives getUserAgent() + "  X".
    sClient = com.esri.arcgisruntime.a.e.q0.i.u.r.a()
            .c(socketConfig)
            .a(sSslConnectionSocketFactory)
            .b()
            .a(sConnectionManager)
            .a(RequestDefaults.get())
            .a(ArcGISRuntimeEnvironment.getUserAgent() + (StringUtils.isNotEmpty(sAdditionalUserAgentInfo) ? "  " + sAdditionalUserAgentInfo : ""))
            .a(createCredentialRegistry())
            .a(sRoutePlanner)
            .a(sProxyCredProvider)
            .a();
  }

  /**
   * Returns the cached provider for the host, or null when none is cached. The second read under
   * the lock repeats the same lookup; a null hostname throws NullPointerException from the map.
   */
  public static h getCredentialProvider(String hostname)
  {
    h credentialProvider = sHttpCredCache.get(hostname);
    if (credentialProvider == null)
    {
      synchronized (sHttpCredCache)
      {
        credentialProvider = sHttpCredCache.get(hostname);
      }
    }
    return credentialProvider;
  }

  /**
   * Drops every key entry by swapping in an empty store; the password and trust store are kept.
   */
  public static void resetClientStore() throws IOException
  {
    sClientStore = createEmptyKeyStore();
    initClient();
  }

  /**
   * Forgets one host in both caches without rebuilding the client, and leaves sProxyCredProvider
   * as it is. A null host throws NullPointerException from the map.
   */
  public static void clearCache(String host)
  {
    sHttpCredCache.remove(host);

    sContextCache.remove(host);
  }

  private static KeyStore createEmptyKeyStore() throws IOException
  {
    try
    {
      KeyStore keyStore = KeyStore.getInstance("PKCS12");
      // Loading with a null stream initializes an empty store; setKeyEntry would throw on a store
      // that was never loaded.
      keyStore.load(null, null);
      return keyStore;
    }
    catch (GeneralSecurityException e)
    {
      throw new IOException(e.getMessage(), e);
    }
  }

  /**
   * Builds fresh handler instances for the Basic, Digest and NTLM scheme names on every rebuild.
   */
  private static com.esri.arcgisruntime.a.e.l0.d<com.esri.arcgisruntime.a.e.i0.d> createCredentialRegistry()
  {
    return com.esri.arcgisruntime.a.e.l0.e.<com.esri.arcgisruntime.a.e.i0.d>b()
            .a("Basic", new com.esri.arcgisruntime.a.e.q0.h.c())
            .a("Digest", new com.esri.arcgisruntime.a.e.q0.h.e())
            .a("NTLM", new l())
            .a();
  }

  private static i getClient() throws IOException
  {
    if (sClient == null) {
      initClient();
    }
    return sClient;
  }

  private static h createCredentialProvider() {
    return new com.esri.arcgisruntime.a.e.q0.i.d();
  }

  /**
   * Rethrows the IOException as an unchecked RuntimeException, for callers that cannot declare
   * checked exceptions.
   */
  public static void initClientUnchecked()
  {
    try
    {
      initClient();
    }
    catch (IOException ex)
    {
      throw new RuntimeException(ex);
    }
  }

  public static void deleteKeyEntry(String name) throws IOException
  {
    // A null name is ignored, and no rebuild happens. Otherwise sClientStore must already exist,
    // which initClient or resetClientStore ensures.
    if (name != null)
    {
      try
      {
        sClientStore.deleteEntry(name);
        initClient();
      }
      catch (GeneralSecurityException ex)
      {
        throw new IOException(ex.getMessage(), ex);
      }
    }
  }

  public static void setUserAgentInfo(String additionalUserAgentInfo) throws IOException
  {
    sAdditionalUserAgentInfo = additionalUserAgentInfo;
    initClient();
  }

  public static void resetSecurity() throws IOException
  {
    // After these nulls, initClient creates an empty client store and passes a null password and a
    // null trust store to SslContextFactory.
    sClientStore = null;
    sClientPass = null;
    sTrustStore = null;
    initClient();
  }

  /**
   * Unlike clearCache, this clears every host and also rebuilds the client; sProxyCredProvider is
   * kept and goes into the new client.
   */
  public static void clearCaches() throws IOException
  {
    sHttpCredCache.clear();
    sContextCache.clear();
    initClient();
  }

  public static void setProxy(String host, int port, String schemeName, UserCredential credentials) throws IOException
  {
    // An empty or null scheme defaults to "http".
    if (StringUtils.isEmpty(schemeName))
    {
      schemeName = "http";
    }

    if (StringUtils.isEmpty(host))
    {
      sRoutePlanner = new r(ProxySelector.getDefault());
    }
    else
    {
      n proxyHost = new n(host, port, schemeName);
      sRoutePlanner = new com.esri.arcgisruntime.a.e.q0.j.i(proxyHost);
    }

    // Once credentials are given, sIsProxySecured stays true. A later addUserCredential for the
    // proxy host then also replaces the proxy credential provider.
    if (credentials != null)
    {
      sIsProxySecured = true;
      sProxyHost = host;
      String url = String.format("%s://%s:%d", schemeName, host, port);
      setCredential(url, credentials);
    }

    initClient();
  }

  public static s execute(HttpRequest request) throws IOException
  {
    URI uri = request.getRequest().l();

    // The returned context is also the one now cached for the host, so a config applied to it
    // stays in the cache until the next lookup replaces it.
    com.esri.arcgisruntime.a.e.j0.u.a context = getHostContext(uri.getHost());

    com.esri.arcgisruntime.a.e.j0.q.a config = request.getRequestConfig();
    // With no per-request config the context keeps what it already holds, and the client falls
    // back to RequestDefaults.
    if (config != null)
    {
      context.a(config);
    }

    i client = getClient();
    return client.a(request.getRequest(), context);
  }

  private static com.esri.arcgisruntime.a.e.j0.u.a getHostContext(String hostname)
  {
    // A URI without a host (for example a relative one) fails here with a null host.
    Preconditions.checkNotNull(hostname, "hostname");

    com.esri.arcgisruntime.a.e.j0.u.a httpContext = sContextCache.get(hostname);

    boolean copy = false;
    // Only creation is done under the lock, so two threads cannot both create a first context for
    // one host. A new context gets the host's cached credential provider, if there is one.
    if (httpContext == null)
    {
      synchronized (sHttpCredCache)
      {
        httpContext = sContextCache.get(hostname);
        if (httpContext == null)
        {
          httpContext = com.esri.arcgisruntime.a.e.j0.u.a.e();
          h credProvider = getCredentialProvider(hostname);
          if (credProvider != null)
          {
            httpContext.a(credProvider);
          }
        }
        else
        {
          copy = true;
        }
      }
    }
    else
    {
      copy = true;
    }

    // An existing context is never returned directly: a fresh context receives the values of g(),
    // l() and k() from the cached one and replaces it in the cache. The cache therefore always
    // holds the most recently returned context.
    if (copy)
    {
      com.esri.arcgisruntime.a.e.j0.u.a copyContext = com.esri.arcgisruntime.a.e.j0.u.a.e();
      copyContext.a(httpContext.g());
      copyContext.a(httpContext.l());
      copyContext.a(httpContext.k());
      httpContext = copyContext;
    }

    sContextCache.put(hostname, httpContext);

    return httpContext;
  }

  public static boolean setCredential(String httpUrl, Credential credential) throws IOException
  {
    // Only UserCredential, or a FederatedCredential whose federating credential is a
    // UserCredential, is accepted. Any other type returns false and changes nothing.
    if (credential == null) {
      throw new IllegalArgumentException("Credentials cannot be null");
    }

    UserCredential userCredential = null;

    if (credential instanceof UserCredential)
    {
      userCredential = (UserCredential) credential;
    }
    else if (credential instanceof FederatedCredential)
    {
      Credential inner = ((FederatedCredential) credential).getFederatingCredential();
      if (inner instanceof UserCredential)
      {
        userCredential = (UserCredential) inner;
      }
    }

    if (userCredential == null)
    {
      return false;
    }

    URL url = new URL(httpUrl);
    return addUserCredential(url.getHost(), url.getPort(), userCredential);
  }

  public static boolean addUserCredential(String hostname, int port, UserCredential credential)
  {
    Preconditions.checkNotNull(credential, "credential");

    // setup a Credentials Provider, so the HttpClient can pick the credentials
    // during connection handshake process
    com.esri.arcgisruntime.a.e.i0.e basicAuthScope = new com.esri.arcgisruntime.a.e.i0.e(hostname, port != -1 ? port : -1,
            com.esri.arcgisruntime.a.e.i0.e.b, com.esri.arcgisruntime.a.e.i0.e.c);

    com.esri.arcgisruntime.a.e.i0.e ntlmAuthScope = new com.esri.arcgisruntime.a.e.i0.e(hostname, port != -1 ? port : -1,
            com.esri.arcgisruntime.a.e.i0.e.b, "NTLM");

    com.esri.arcgisruntime.a.e.i0.p credentials = new com.esri.arcgisruntime.a.e.i0.p(credential.getUsername(), credential.getPassword());

    com.esri.arcgisruntime.a.e.i0.n ntlmCredentials = new com.esri.arcgisruntime.a.e.i0.n(
            ServiceAuthUtils.toUpnUsername(credential.getUsername()), credential.getPassword(), hostname, null
    );

    // If the stored entry under the first scope matches on both a() and b(), the method returns
    // true early. Nothing is re-registered, and the proxy provider and context are left as they
    // are.
    h credentialsProvider = sHttpCredCache.get(hostname);
    if (credentialsProvider != null)
    {
      k existingCredentials = credentialsProvider.a(basicAuthScope);
      if (existingCredentials != null &&
              existingCredentials.a().equals(credentials.a()) &&
              existingCredentials.b().equals(credentials.b()))
      {
        // don't need a new Credentials provider
        return true;
      }
    }
    else
    {
      credentialsProvider = createCredentialProvider();
    }

    // Clearing drops every earlier scope for this host, including those added for other ports.
    credentialsProvider.clear();
    credentialsProvider.a(basicAuthScope, credentials);
    credentialsProvider.a(ntlmAuthScope, ntlmCredentials);

    if (sIsProxySecured && hostname != null && hostname.equals(sProxyHost))
    {
      sProxyCredProvider = credentialsProvider;
    }

    sHttpCredCache.put(hostname, credentialsProvider);

    com.esri.arcgisruntime.a.e.j0.u.a context = getHostContext(hostname);
    context.a(credentialsProvider);

    if( context.k() != null )
    {
      context.k().clear();
    }

    return true;
  }

  public static void setSslStores(KeyStore keyStore, String password, KeyStore trustStore) throws IOException
  {
    // A null keyStore is allowed, and initClient replaces it with an empty store. The password has
    // to match the passwords of the keys in the store, because SslContextFactory builds the key
    // managers with it.
    sClientStore = keyStore;
    sClientPass = password;
    sTrustStore = trustStore;

    initClient();
  }

  public static void importKeyStore(KeyStoreConfig keyStoreConfiguration) throws IOException
  {
    try
    {
      // Does nothing once the config is marked imported or loaded, so a repeated call stores no
      // key a second time.
      if (!keyStoreConfiguration.isImported() && !keyStoreConfiguration.isLoaded())
      {
        // With a path and no private key yet, the key is read from the PKCS12 file. Otherwise the
        // alias, key and chain already held by the config are stored as they are.
        if (keyStoreConfiguration.getPath() != null && keyStoreConfiguration.getPrivateKey() == null)
        {
          KeyStore keyStore = KeyStore.getInstance("PKCS12");

          char[] passwordCharArray = null;
          FileInputStream fIn = null;
          KeyStore.PasswordProtection pp = null;
          try
          {
            fIn = new FileInputStream(keyStoreConfiguration.getPath());

            if (keyStoreConfiguration.getPassword() != null)
            {
              passwordCharArray = keyStoreConfiguration.getPassword().toCharArray();
            }
            // A null password leads to a PasswordProtection holding null, which is used both to
            // load the file and to read entries.
            pp = new KeyStore.PasswordProtection(passwordCharArray);
            keyStore.load(fIn, pp.getPassword());
          }
          finally
          {
            // The stream is closed even when load fails, and that failure then reaches the catch
            // below.
            if (fIn != null)
            {
              fIn.close();
            }
          }

          // Only the first alias in enumeration order that holds a private-key entry is used. If
          // no alias holds one, nothing is stored and the config stays not imported.
          for (Enumeration<String> aliases = keyStore.aliases(); aliases.hasMoreElements(); )
          {
            String alias = aliases.nextElement();
            if (keyStore.getEntry(alias, pp) instanceof KeyStore.PrivateKeyEntry)
            {
              PrivateKey pvk = (PrivateKey) keyStore.getKey(alias, passwordCharArray);
              Certificate[] chain = keyStore.getCertificateChain(alias);

              keyStoreConfiguration.setAlias(alias);
              keyStoreConfiguration.setPrivateKey(pvk);
              keyStoreConfiguration.setCertificateChain(chain);

              storeKeyEntry(alias, pvk, chain);
              keyStoreConfiguration.setImported(true);
              return;
            }
          }
        }
        else
        {
          storeKeyEntry(keyStoreConfiguration.getAlias(), keyStoreConfiguration.getPrivateKey(),
                  keyStoreConfiguration.getCertificateChain());
          keyStoreConfiguration.setImported(true);
        }
      }
    }
    catch (Exception ex)
    {
      throw new ArcGISKeyStoreException(ex.getMessage(), ex);
    }
  }

  /**
   * The key is stored with sClientPass, or an empty password when none is set, and the client is
   * rebuilt. The key managers are built
   * with sClientPass, so the two passwords have to agree for the key to be recoverable.
   */
  public static void storeKeyEntry(String alias, Key key, Certificate[] chain) throws IOException
  {
    try
    {
      sClientStore.setKeyEntry(alias, key, sClientPass != null ? sClientPass.toCharArray() : new char[0], chain);
      initClient();
    }
    catch (Exception e)
    {
      // IOExceptions, such as a rebuild failure inside initClient, pass through unchanged;
      // anything else, such as a KeyStoreException from setKeyEntry, is wrapped with its cause.
      if (e instanceof IOException)
      {
        throw (IOException) e;
      }
      else
      {
        throw new IOException(e.getMessage(), e);
      }
    }
  }
}
