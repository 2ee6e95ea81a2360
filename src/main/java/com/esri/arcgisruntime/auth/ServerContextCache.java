/*
 * Maps server contexts to values in a ConcurrentHashMap whose keys are normalized by toCacheKey,
 * and reports each change to one optional listener as a CacheChangedEvent. When a value is a
 * CredentialCache.CacheEntry, put registers a listener on its credential, and remove, replace and
 * clear unregister it. A change to such a credential is reported as an UPDATE event carrying the
 * first entry that holds an equal credential. get adds a fallback from arcgis.com keys to
 * maps.arcgis.com keys.
 */
package com.esri.arcgisruntime.auth;

import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.auth2.CredentialCache;
import com.esri.arcgisruntime.security.Credential;

import java.util.AbstractMap;
import java.util.EventObject;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ServerContextCache<V> {

  private final ConcurrentHashMap<String, V> mCache;
  /**
   * A single lambda instance, so the object passed to removeCredentialChangedListener is the same
   * one that addCredentialChangedListener registered.
   */
  private final Credential.CredentialChangedListener mCredentialChangedListener =
      (evt) -> {
        onCredentialChanged(evt);
      };
  private CacheChangedListener mHashMapChangedListener;

  public ServerContextCache(int initialCapacity, float loadFactor, int concurrencyLevel) {
    mCache = new ConcurrentHashMap<>(initialCapacity, loadFactor, concurrencyLevel);
  }

  /**
   * Scans the cached values as CredentialCache.CacheEntry and reports the first one whose
   * credential equals the event source. When none matches, the UPDATE event carries a null entry.
   */
  private void notifyCredentialChanged(Credential.CredentialChangedEvent event) {
    final Credential credential = event.getSource();
    AbstractMap.SimpleEntry<String, V> keyValPair = null;
    for (Map.Entry<String, V> entry : mCache.entrySet()) {
      CredentialCache.CacheEntry cacheEntry = (CredentialCache.CacheEntry) entry.getValue();
      if (credential.equals(cacheEntry.getCredential())) {
        keyValPair = new AbstractMap.SimpleEntry<>(entry.getKey(), entry.getValue());
        break;
      }
    }
    notifyListener(CacheChangedEvent.CacheAction.UPDATE, keyValPair);
  }

  private void onCredentialChanged(Credential.CredentialChangedEvent event) {
    notifyCredentialChanged(event);
  }

  public V remove(String serverContext) {
    V v = mCache.remove(toCacheKey(serverContext));
    if (v != null) {
      unregisterCredential(v);
      // The event carries the caller's serverContext, not the normalized key.
      notifyListener(CacheChangedEvent.CacheAction.REMOVE, new AbstractMap.SimpleEntry<>(serverContext, v));
    }
    return v;
  }

  public Set<Map.Entry<String, V>> entrySet() {
    return mCache.entrySet();
  }

  public String toCacheKey(String serverCtx) {
    Preconditions.checkNotNull(serverCtx, "serverContext");
    String ctx = serverCtx.toLowerCase(Locale.ENGLISH).startsWith("www.")
        ? serverCtx.substring("www.".length())
        : serverCtx;
    String[] parts = ctx.split("/");
    if (parts == null || parts.length == 0) {
      throw new IllegalArgumentException("Malformed server context");
    }
    if (parts.length == 1) {
      return parts[0].toLowerCase(Locale.ENGLISH);
    }
    if (parts.length != 2) {
      throw new IllegalArgumentException("Malformed server context");
    }
    StringBuilder key = new StringBuilder(parts[0].toLowerCase(Locale.ENGLISH) + "/" + parts[1]);
    return key.toString();
  }

  public V put(String serverContext, V value) {
    // The listener is registered on the new value before the old value's listener is removed. ADD
    // is sent for a new key and REPLACE when a value was already stored; either event carries the
    // caller's serverContext.
    V v = mCache.put(toCacheKey(serverContext), value);
    final Map.Entry<String, V> entry = new AbstractMap.SimpleEntry<>(serverContext, value);
    registerCredential(value);
    if (v == null) {
      notifyListener(CacheChangedEvent.CacheAction.ADD, entry);
    } else {
      unregisterCredential(v);
      notifyListener(CacheChangedEvent.CacheAction.REPLACE, entry);
    }
    return v;
  }

  public V get(String serverContext) {
    String cacheKey = toCacheKey(serverContext);
    V token = mCache.get(cacheKey);
    // Only on a miss for a key starting with arcgis.com, the first value whose key contains
    // maps.arcgis.com is returned instead. ConcurrentHashMap iteration order is unspecified, so
    // when several keys match, which one is returned is not fixed.
    if (token == null && cacheKey.startsWith("arcgis.com")) {
      for (Map.Entry<String, V> entry : mCache.entrySet()) {
        if (entry.getKey().toLowerCase(Locale.ENGLISH).contains("maps.arcgis.com")) {
          token = entry.getValue();
          break;
        }
      }
    }
    return token;
  }

  private void unregisterCredential(V v) {
    if (v instanceof CredentialCache.CacheEntry) {
      CredentialCache.CacheEntry credentialCacheEntry = (CredentialCache.CacheEntry) v;
      Credential credential = credentialCacheEntry.getCredential();
      if (credential != null) {
        credential.removeCredentialChangedListener(mCredentialChangedListener);
      }
    }
  }

  public void clear() {
    // Credential listeners are removed before the map is cleared. The CLEAR event has a null
    // entry.
    for (Map.Entry<String, V> entry : mCache.entrySet()) {
      unregisterCredential(entry.getValue());
    }
    mCache.clear();
    notifyListener(CacheChangedEvent.CacheAction.CLEAR, null);
  }

  /**
   * Only one listener is kept: a new call replaces the previous one, and null stops notifications.
   */
  public void setChangedListener(CacheChangedListener changedListener) {
    mHashMapChangedListener = changedListener;
  }

  private void notifyListener(CacheChangedEvent.CacheAction action, Map.Entry<String, V> entry) {
    // The field is read once into a local, so a concurrent setChangedListener cannot change it
    // between the null check and the call.
    CacheChangedListener listener = mHashMapChangedListener;
    if (listener != null) {
      listener.onChanged(new CacheChangedEvent(this, action, entry));
    }
  }

  private void registerCredential(V v) {
    if (v instanceof CredentialCache.CacheEntry) {
      CredentialCache.CacheEntry credentialCacheEntry = (CredentialCache.CacheEntry) v;
      Credential credential = credentialCacheEntry.getCredential();
      if (credential != null) {
        credential.addCredentialChangedListener(mCredentialChangedListener);
      }
    }
  }

  public interface CacheChangedListener {
    void onChanged(CacheChangedEvent event);
  }

  public static final class CacheChangedEvent<V> extends EventObject {
    private final ServerContextCache     mSource;
    private final CacheAction            mAction;
    private final Map.Entry<String, V> mEntry;

    public CacheChangedEvent(ServerContextCache source, CacheAction action,
                             Map.Entry<String, V> entry) {
      super(source);
      mSource = source;
      mAction = action;
      mEntry = entry;
    }

    public CacheAction getAction() {
      return mAction;
    }

    public Map.Entry<String, V> getEntry() {
      return mEntry;
    }

    /**
     * Overridden to return the cache itself instead of a plain Object.
     */
    @Override
    public ServerContextCache getSource() {
      return mSource;
    }

    public enum CacheAction {
      ADD, REMOVE, CLEAR, REPLACE, UPDATE
    }

  }

}
