package com.esri.arcgisruntime.auth2;

import com.esri.arcgisruntime.internal.concurrent.CallableFuture;
import com.esri.arcgisruntime.internal.concurrent.ExecutorHolder;
import com.esri.arcgisruntime.internal.io.http.CertificateUtils;
import com.esri.arcgisruntime.auth.ServerContextCache;
import com.esri.arcgisruntime.auth.ServiceAuthUtils;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.collections.JsonUtils;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.security.AuthenticationManager;
import com.esri.arcgisruntime.security.AuthenticationType;
import com.esri.arcgisruntime.security.CertificateCredential;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.security.CredentialCacheEntry;
import com.esri.arcgisruntime.security.CredentialPersistence;
import com.esri.arcgisruntime.security.OAuthTokenCredential;
import com.esri.arcgisruntime.security.TokenCredential;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A cache of credentials keyed by ArcGIS server context. This cache
 * maintains a mapping between ArcGIS server contexts and
 * {@link Credential Credentials}. Changes can be persisted through a
 * {@link CredentialPersistence}, and the cache can be written to and
 * loaded from JSON.
 */
public final class CredentialCache
{
  /**
   * Every add, replace, update, remove or clear on this map reaches persistChange through the
   * listener set in the constructor, so listeners and any persistence see each mutation.
   */
  private final ServerContextCache<CacheEntry> mCredentialCache =
      new ServerContextCache<>(4, 0.75f, 4);
  private final List<CredentialCacheChangedBase>
      mCredentialCacheChangedListenerRunners = new CopyOnWriteArrayList<>();
  private static CredentialPersistence sCredentialPersistence;
  private static CredentialCache sInstance;

  private static final String JSON_SERVER_CONTEXT = "serverContext";
  private static final String JSON_CREDENTIAL = "credential";

  /**
   * Creates a new instance.
   */
  private CredentialCache()
  {
    // Registered here so that each change to the map, including clears run from
    // setCredentialPersistence and revokeAllTokens, is forwarded to listeners and the persistence.
    mCredentialCache.setChangedListener(this::persistChange);
  }

  /**
   * Returns the singleton instance of the {@code CredentialCache}.
   * @return The CredentialCache singleton instance.
   */
  public static CredentialCache getInstance()
  {
    // Lazy creation with no locking: two threads calling this at the same time for the first time
    // could each build an instance.
    if (sInstance == null)
      sInstance = new CredentialCache();

    return sInstance;
  }

  /**
   * Returns the currently configured {@link CredentialPersistence}.
   * @return The current CredentialPersistence or {@code null} if none set.
   */
  public static CredentialPersistence getCredentialPersistence()
  {
    return sCredentialPersistence;
  }

  /**
   * This method notifies registered listeners that the
   * CredentialCache has changed.
   */
  private void notifyCredentialCacheChanged()
  {
    // If there are no listeners then there is nothing to do.
    if (mCredentialCacheChangedListenerRunners.isEmpty())
      return;

    // A single event object with no payload is shared by all listeners; they must query the cache
    // to learn what changed.
    AuthenticationManager.CredentialCache.CredentialCacheChangedEvent event =
        new AuthenticationManager.CredentialCache.CredentialCacheChangedEvent();

    // The copy-on-write list lets listeners add or remove listeners during this loop without a
    // ConcurrentModificationException; such changes are not seen until the next notification.
    for (CredentialCacheChangedBase lr : mCredentialCacheChangedListenerRunners)
    lr.getListener().credentialCacheChanged(event);
  }

  /**
   * Returns a credential associated with an ArcGIS server context, or {@code null}
   * if such credential has not been added to the credential cache or is invalid.
   *
   * @param serverContext ArcGIS server context
   *
   * @return the credential associated with the ArcGIS server context
   */
  public Credential getCredential(String serverContext)
  {
    Credential credential = null;
    CacheEntry entry = getEntry(serverContext);

    // UNDETERMINED entries are returned, so a credential that is still being validated is handed
    // out; only INVALID hides it.
    if (entry != null && entry.getValidity() != Validity.INVALID)
      credential = entry.getCredential();

    return credential;
  }

  public CacheEntry getEntry(String serverContext)
  {
    return mCredentialCache.get(serverContext);
  }

  /**
   * Revokes all OAuth tokens and then clears all credentials from the cache.
   *
   * @return A future with all credentials and exceptions that prohibited revokation.
   */
  public ListenableFuture<Map<Credential, Exception>> revokeAllTokens()
  {
    final CallableFuture<Map<Credential, Exception>> future =
        new CallableFuture<>(new Callable<Map<Credential, Exception>>()
        {
          @Override public Map<Credential, Exception> call()
          {
            // Create a mapping of credentials and the exceptions they caused
            Map<Credential, Exception> errors = new HashMap<>();

            // Attempt to revoke all tokens
            for (Map.Entry<String, CacheEntry> entry : mCredentialCache.entrySet())
            {
              // Entries are read while iterating, and the clear() below runs only after every
              // revoke attempt, so a failed revoke never stops the others or the clear.
              Credential credential = entry.getValue().getCredential();
              if (credential instanceof OAuthTokenCredential)
              {
                try
                {
                  ((OAuthTokenCredential)credential).revokeToken();
                }
                catch (Exception e)
                {
                  // The exception is recorded against its credential rather than rethrown, so the
                  // future always completes normally with the error map, which is empty when every
                  // revoke succeeded.
                  errors.put(credential, e);
                }
              }
            }

            // Clear all cached credentials
            clear();

            // Return the collection of exceptions.
            return errors;
          }
        });
    ExecutorHolder.get().execute(future);
    return future;
  }

  /**
   * Returns a JSON representation of this CredentialCache.
   */
  public String toJson2()
  {
    String json = null;

    StringWriter writer = new StringWriter();
    JsonWriter jsonWriter = JsonUtils.createJsonWriter(writer);

    try
    {
      jsonWriter.beginArray();

      for (Map.Entry<String, CacheEntry> entry : mCredentialCache.entrySet())
      {
        // INVALID entries are left out, so loading this JSON back never restores a credential
        // already known to be bad.
        if (entry.getValue().getValidity() != Validity.INVALID)
        {
          jsonWriter.beginObject();
          jsonWriter.name(JSON_SERVER_CONTEXT).value(entry.getKey());
          // The credential is stored as a JSON string value nested in the object, not as a nested
          // object; loadFromJson reads it back with nextString.
          jsonWriter.name(JSON_CREDENTIAL).value(entry.getValue().getCredential().toJson());
          jsonWriter.endObject();
        }
      }

      jsonWriter.endArray();

      // Only set after endArray succeeds, so a write failure leaves json null.
      json = writer.toString();
    }
    catch (IOException ignored)
    {
      // ignored, null is returned
    }
    finally
    {
      try
      {
        jsonWriter.close();
      }
      catch (IOException ignored)
      {
      }
    }

    return json;
  }

  /**
   * Invalidates the specified credential.
   * <p>This API is used by the system to notify the cache of credentials
   * that have been deemed invalid. They will be removed from the cache
   * instead of being revoked.
   * @param serverContext Context to derive cache from
   * @param credential Credential to invalidate
   */
  public void invalidateCredential(String serverContext, Credential credential)
  {
    // Check the condition before updating
    CacheEntry cacheEntry = getEntry(serverContext);
    // The invalidation only takes effect while the entry is validating; a call after validation
    // has finished, or for an unknown context, does nothing.
    if (cacheEntry != null && cacheEntry.isValidating())
      updateCredential(serverContext, credential, Validity.INVALID);
  }

  /**
   * Persists a change to the cache to a persistence if one set.
   * @param event CacheChangedEvent describing the change.
   */
  private void persistChange(ServerContextCache.CacheChangedEvent event)
  {
    // Notify registered listeners of the change
    notifyCredentialCacheChanged();

    // Read once into a local so a concurrent setCredentialPersistence(null) cannot turn it null
    // between the check and the switch.
    CredentialPersistence persistence = sCredentialPersistence;
    if (persistence == null)
      return;

    Map.Entry<String, CacheEntry> entry = event.getEntry();

    switch (event.getAction())
    {
    // ADD is a separate action from REPLACE and UPDATE, so the persistence can tell new contexts
    // from changed ones.
    case ADD :
      persistence.add(new CredentialCacheEntry(entry.getKey(), entry.getValue().getCredential()));
      break;

    case REPLACE :
    case UPDATE :
      persistence.update(new CredentialCacheEntry(entry.getKey(), entry.getValue().getCredential()));
      break;

    case CLEAR :
      persistence.clear();
      break;

    case REMOVE :
      persistence.remove(entry.getKey());
      break;

    default:
      // Reached only if the cache gains a new action kind that this switch does not handle.
      throw new UnsupportedOperationException("Value not found in Actions: " + event.getAction());
    }
  }

  /**
   * Returns an authentication token associated with an ArcGIS server context,
   * or {@code null} if a token credential associated with the ArcGIS server context has not been added to the
   * credential cache.
   *
   * @param serverContext ArcGIS server context
   * @param credential Credential used to obtain the returned token
   *
   * @return the authentication token
   */
  public AuthToken getToken2(String serverContext, Credential credential)
  {
    CacheEntry cacheEntry = getEntry(serverContext);

    if (cacheEntry == null)
      return null;

    Credential cached = cacheEntry.getCredential();
    // A null credential matches any cached token credential; a non-null one must equal the cached
    // credential, so a stale caller never gets another credential's token.
    return cached instanceof TokenCredential
        && (credential == null || credential.equals(cached))
        ? ((TokenCredential) cached).getToken()
        : null;
  }

  /**
   * Removes the credential associated with the ArcGIS server context from the cache.
   * @param serverContext ArcGIS server context
   * @param credential The credential being removed
   */
  public void removeCredential(String serverContext, Credential credential)
  {
    final CacheEntry entry = mCredentialCache.get(serverContext);

    // Removal happens only when the given credential equals the cached one, so a caller holding an
    // outdated credential cannot evict a newer one.
    if (entry != null && entry.getCredential() != null && entry.getCredential().equals(credential))
    {
      mCredentialCache.remove(serverContext);

      // Remove the certificate stored for this server context
      CertificateUtils.removeCertificate(serverContext);

      // For certificate credentials, also delete the alias and reset the credential state
      if (credential instanceof CertificateCredential)
      {
        try
        {
          CertificateCredential certCredential = (CertificateCredential)credential;
          CertificateUtils.deleteAlias(certCredential.getAlias());
          // Marked uninitialized so that a later certificate challenge loads the key material from
          // the alias again.
          certCredential.getInternal().setInitialized(false);
        }
        catch (IOException ignored)
        {
        }
      }
    }
  }

  /**
   * Clears the HTTP credentials from the key store and from the authentication cache.
   */
  private static void clearHttpCredentials()
  {
    try
    {
      CertificateUtils.clearKeyStore();
    }
    catch (IOException ignored)
    {
    }
    // The key store is cleared first; an IOException there is swallowed so that the auth-type
    // entries are still removed.
    ServiceAuthUtils.removeAuthTypeEntries(AuthenticationType.HTTP);
  }

  /**
   * Clears the certificate credentials from the certificate store and from the authentication cache.
   */
  private static void clearCertificateCredentials()
  {
    try
    {
      CertificateUtils.clearCertificateStore();
    }
    catch (IOException ignored)
    {
    }
    ServiceAuthUtils.removeAuthTypeEntries(AuthenticationType.CERTIFICATE);
  }

  /**
   * Removes the entries that have credential.
   *
   * @param credential the credential whose entries are removed
   */
  private void removeCredentialEntries(Credential credential)
  {
    Preconditions.checkNotNull(credential, "credential");

    for(Map.Entry<String, CacheEntry> entry : mCredentialCache.entrySet())
    {
      // Each entry's credential is dereferenced, so a null credential stored by addCredential
      // would throw here.
      if (entry.getValue().getCredential().equals(credential))
      {
        ServiceAuthUtils.invalidateAuthCache(entry.getKey());
        // removeCredential changes the map while this loop iterates over it; that works only if
        // the entry set tolerates concurrent removal.
        removeCredential(entry.getKey(), credential);
      }
    }
  }

  /**
   * Removes a CredentialCacheChangedListener from the Credential cache.
   *
   * @param listener The callback to remove from the CredentialCache.
   * @return {@code true} the listener was found and removed; {@code false} if the listener was not found to be registered.
   */
  public boolean removeCredentialChangedListener(
      AuthenticationManager.CredentialCache.CredentialCacheChangedListener listener)
  {
    Preconditions.checkNotNull(listener, "listener");

    for (CredentialCacheChangedBase lr : mCredentialCacheChangedListenerRunners)
    {
      // Listeners are matched by identity, and only the first runner wrapping this listener is
      // removed, so a listener added twice needs two calls.
      if (lr.getListener() == listener)
        return mCredentialCacheChangedListenerRunners.remove(lr);
    }

    return false;
  }

  /**
   * Sets the persistence that is to be used for actual persisting a cache.  Pass in null to removed
   * any existing persistence.  The cache is always emptied first; if a persistence is supplied, its
   * persisted credentials are then loaded into the cache.
   *
   * @param persistence A persistence. NULL will remove the existing persistence if previously set.
   */
  public static void setCredentialPersistence(CredentialPersistence persistence)
  {
    // First clear any previous persistence and local cache
    sCredentialPersistence = null;
    // Persistence is nulled before the clear so the clear is not sent to the old persistence,
    // which keeps its stored credentials.
    getInstance().clear();

    // If passed null we are done
    if (persistence == null)
      return;

    // Load the supplied credentials on a background thread
    ExecutorHolder.get().execute(() -> loadPersistedCredentials(persistence));
  }

  /**
   * Adds a {@link Credential} to be used to access a given ArcGIS server context.
   *
   * @param serverContext ArcGIS server context which is the key of the credential cache entry
   * @param credential Credential to add to the credential cache
   */
  public void addCredential(String serverContext, Credential credential)
  {
    // Manually added entries start UNDETERMINED and validating, so invalidateCredential can still
    // mark them INVALID until validation sets a result.
    mCredentialCache.put(serverContext, new CacheEntry(credential, Validity.UNDETERMINED, true));
  }

  /**
   * Updates a credential in credential cache or add a {@link Credential}
   *
   * @param serverContext ArcGIS server context which is the key of the credential cache entry
   * @param credential Credential to add to the credential cache
   * @param validity The updated credential validity status
   */
  public void updateCredential(String serverContext, Credential credential, Validity validity)
  {
    // Retrieve the current entry
    CacheEntry entry = getEntry(serverContext);

    // The same credential with a changed validity only updates the entry in place; no cache change
    // event is raised, so listeners and persistence are not told.
    if (entry != null && entry.getCredential() != null
        && entry.getCredential().equals(credential) && entry.getValidity() != validity)
    {
      // If we are marking the cred as invalid, we should remove the cache entries
      // before changing the validity state
      if (validity == Validity.INVALID)
        removeCredential(serverContext, credential);

      // Update the entry's validity and return
      entry.setValidity(validity);
    }
    else if (entry != null && entry.getCredential() != null
          && !entry.getCredential().equals(credential)
          && validity == Validity.VALID) //Replace with new credential
    {
      // A different credential replaces the old one only when the new one is known VALID; other
      // validities leave the old entry in place.
      mCredentialCache.put(serverContext, new CacheEntry(credential, Validity.VALID, false));
    }
    // Create a new entry for a valid credential
    else if (entry == null && validity == Validity.VALID && credential != null)
    {
      mCredentialCache.put(serverContext, new CacheEntry(credential, Validity.VALID, false));
    }
  }

  /**
   * Clears all credentials from the cache.
   *
   * <p>Also removes the cached token, HTTP and certificate authentication entries.
   */
  public void clear()
  {
    mCredentialCache.clear();
    // Token, HTTP and certificate auth entries are cleared together, so after a clear no cached
    // authentication of those types is left for any server.
    ServiceAuthUtils.removeAuthTypeEntries(AuthenticationType.TOKEN);
    clearHttpCredentials();
    clearCertificateCredentials();
  }

  /**
   * Revokes the access token that is represented by the credential and clears the credential from the cache.
   *
   * <p>On a background thread, the credential is removed from the cache, then the corresponding
   * OAuth token is revoked.
   *
   * @param credential the credential to be revoked
   */
  public ListenableFuture<Void> revokeCredential(final Credential credential)
  {
    Preconditions.checkNotNull(credential, "credential");

    final CallableFuture<Void> future = new CallableFuture<>(new Callable<Void>()
    {
      @Override
      public Void call() throws Exception
      {
        // Remove the specified credential from the cache.
        removeCredentialEntries(credential);

        // Now revoke the token.
        if (credential instanceof OAuthTokenCredential)
          ((OAuthTokenCredential)credential).revokeToken();

        // Nothing to return.
        return null;
      }
    });

    ExecutorHolder.get().execute(future);
    return future;
  }

  /**
   * Loads the credential cache from JSON.  This will first clear the current credential cache.
   *
   * @param json The JSON to load from a string.
   */
  public void loadFromJson(String json)
  {
    if (StringUtils.isNullOrEmpty(json))
      throw new IllegalArgumentException("CredentialCache json cannot be null or empty string.");

    // The cache is cleared before parsing, so malformed JSON leaves the cache empty or partly
    // loaded, never the old contents.
    mCredentialCache.clear();

    // Consume json
    JsonReader reader = new JsonReader(new StringReader(json));

    try
    {
      // Loop through the array of json credential objects
      reader.beginArray();

      while (reader.hasNext())
      {
        reader.beginObject();

        String serverContext = null;
        Credential credential = null;

        // Loop through the json credential object
        while (reader.hasNext())
        {
          String name = reader.nextName();

          if (JSON_SERVER_CONTEXT.equals(name))
            serverContext = reader.nextString();
          else if (JSON_CREDENTIAL.equals(name))
            credential = Credential.fromJson(reader.nextString());
          else
            reader.skipValue();
        }

        reader.endObject();

        // Objects missing either field are skipped silently; unknown fields were already skipped
        // above.
        if (serverContext != null && credential != null)
        {
          // Loaded entries are UNDETERMINED and not validating, so invalidateCredential has no
          // effect on them.
          mCredentialCache.put(serverContext, new CacheEntry(credential, Validity.UNDETERMINED, false));
        }
      }
    }
    catch (IOException e)
    {
      // Parse failures surface as IllegalArgumentException, matching the empty-input check above.
      throw new IllegalArgumentException(e.getMessage(), e);
    }
    finally
    {
      try
      {
        reader.close();
      }
      catch (IOException ignored)
      {

      }
    }
  }

  /**
   * Adds a CredentialCacheChangedListener to the Credential cache.
   *
   * @param listener The callback to add to the credential cache.
   */
  public void addCredentialChangedListener(
      AuthenticationManager.CredentialCache.CredentialCacheChangedListener listener)
  {
    Preconditions.checkNotNull(listener, "listener");

    mCredentialCacheChangedListenerRunners.add(new CredentialCacheChangeHandler(listener));
  }

  /**
   * Loads credentials from a {@link CredentialPersistence} into the cache on a background thread.
   *
   * @param persistence the persistence to load from
   */
  private static void loadPersistedCredentials(CredentialPersistence persistence)
  {
    // Any List implementation returned by the persistence is accepted.
    List<CredentialCacheEntry> cacheEntries = (List<CredentialCacheEntry>) persistence.getCredentials();

    if (cacheEntries != null)
    {
      // Each stored credential goes through updateCredential as VALID, which raises ADD events
      // that would be written back to the persistence; that is avoided only because
      // sCredentialPersistence is still null here.
      for (CredentialCacheEntry entry : cacheEntries)
        CredentialCache.getInstance().updateCredential(
            entry.getServerContext(), entry.getCredential(), Validity.VALID);
    }

    // Finally update the private attr
    CredentialCache.sCredentialPersistence = persistence;
  }

  /**
   * A credential cache validity enumeration.
   */
  public enum Validity
  {
    /**
     * Order matters only for readability; code compares values by identity, never by ordinal.
     */
    INVALID, UNDETERMINED, VALID
  }

  /**
   * A credential cache entry.
   */
  public final class CacheEntry
  {
    private final Credential mCredential;
    /**
     * Volatile so readers see the new state without locking; setValidity synchronizes only so that
     * notifyAll can wake waiters on this entry.
     */
    private volatile Validity mValidity;
    private volatile boolean mIsValidating;

    public CacheEntry(Credential credential, Validity validity, boolean isValidating)
    {
      mCredential = credential;
      mValidity = validity;
      mIsValidating = isValidating;
    }

    /**
     * Returns the credential.
     *
     * @return the credential of the cache entry
     */
    public Credential getCredential()
    {
      return mCredential;
    }

    /**
     * Returns the validity.
     *
     * @return the validity of the cache entry
     */
    public Validity getValidity()
    {
      return mValidity;
    }

    /**
     * Determines whether or not the entry is being validated.
     *
     * @return returns the validating status of the cache entry
     */
    public boolean isValidating()
    {
      return mIsValidating;
    }

    /**
     * Sets the validity of the cache entry. This will notify all threads waiting
     * for this entry's state change.
     *
     * @param validity the new validity for the cache entry
     */
    public synchronized void setValidity(Validity validity)
    {
      mValidity = validity;
      mIsValidating = false;
      // Threads waiting on this entry's monitor for validation to finish are woken here; the flag
      // is cleared first so they see validating false.
      notifyAll();
    }

    /**
     * Sets the validating flag on the cache entry.
     *
     * @param validating true if validating and false otherwise
     */
    public void setValidating(boolean validating)
    {
      // Unsynchronized and without notifyAll, so waiters are not woken by this call.
      mIsValidating = validating;
    }
  }
}
