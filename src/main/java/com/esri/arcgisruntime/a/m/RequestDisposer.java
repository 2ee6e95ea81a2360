/*
 * Ties a core request to a running future. Once registered, the disposer sits in a shared
 * collection and is handed to the core request, so a call to a() cancels the future. When the
 * future finishes, the disposer removes itself from the collection. register may be called only
 * once per instance, and every add and remove locks on the owning collection itself.
 */
package com.esri.arcgisruntime.a.m;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.a0;

import java.util.Collection;

public final class RequestDisposer implements a0 {

    private final Collection<RequestDisposer> mOwningCollection;
    private final CoreRequest mPendingRequest;
    private final ListenableFuture<?> mFuture;

    /**
     * Set by the first register call; a second call sees true and throws IllegalStateException.
     */
    private boolean mInitialized = false;

    private final Runnable mFutureDoneListener = new Runnable() {
        @Override
        public void run() {
            RequestDisposer.this.remove();
        }
    };

    public RequestDisposer(CoreRequest pendingRequest,
                           ListenableFuture<?> future, Collection<RequestDisposer> owningCollection) {
        // Any one null argument rejects construction, so every registered disposer has a request,
        // a future and a collection.
        if (pendingRequest == null || future == null || owningCollection == null) {
            throw new IllegalArgumentException(
                    String.format("Parameter %s must not be null", "pendingRequest or future or owningCollection"));
        }
        mPendingRequest = pendingRequest;
        mFuture = future;
        mOwningCollection = owningCollection;
    }

    private void remove() {
        synchronized (mOwningCollection) {
            mOwningCollection.remove(this);
        }
    }

    public void register() {
        if (mInitialized) {
            throw new IllegalStateException("RequestDisposer has already been initialized");
        }
        mInitialized = true;
        synchronized (mOwningCollection) {
            mOwningCollection.add(this);
        }
        mPendingRequest.a(this);
        mFuture.addDoneListener(mFutureDoneListener);
    }

    // Invoked through the core request; cancels the pending future.
    @Override
    public void a() {
        // Passing true allows a running task to be interrupted.
        mFuture.cancel(true);
    }
}
