package com.esri.arcgisruntime.portal.load;

import com.esri.arcgisruntime.internal.jni.DoneLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Extension of AbstractCoreLoadable used by internal Portal object.
 * 
 * <p>
 * Allows for the communication of addition listeners that want to know if the portal has loaded or failed to load.
 * 
 * <p>
 * Since only one {@code DoneLoadingListener} can be added to this class directly (at the moment),
 * we support an arbitrary number of listeners that want to know about the loading state of this instance.
 * </p>
 * 
 */
public final class PortalLoadable extends AbstractCoreLoadable {

	/**
	 * Guarded by its own monitor, not the mLock of the base class, so adding listeners never waits
	 * on a load-state change.
	 */
	private final List<DoneLoadingListener> mPortalChildDoneListeners = new ArrayList<>();

	public PortalLoadable() {
		super();
	}

	/**
	 * Override notifyDoneLoading to notify all listeners that the wrapped {@linkplain LoadStatus} is now
	 * <b>either</b> {@linkplain LoadStatus#LOADED} or {@linkplain LoadStatus#FAILEDTOLOAD}.
	 */
	@Override
	protected void notifyDoneLoading() {

		// Copying and clearing under the lock makes each listener fire once per completion and
		// lets callbacks add or remove listeners without a ConcurrentModificationException.
		List<DoneLoadingListener> tempList = new ArrayList<>();
		synchronized (mPortalChildDoneListeners) {
			tempList.addAll(mPortalChildDoneListeners);
			mPortalChildDoneListeners.clear();
		}

		for (DoneLoadingListener l : tempList) {
			l.onDoneLoading(getLoadError());
		}

		// Child listeners are told before the single core listener.
		super.notifyDoneLoading();
	}

	/**
	 * Add a listener be notified when loading of this Portal completes <b>or</b> fails.
	 *
	 * @param listener the listener
	 * @throws java.lang.NullPointerException if {@code listener} is {@code null}
	 */
	public void addDoneLoadingListener(DoneLoadingListener listener) {
		if (listener == null) {
			throw new NullPointerException("listener must not be null");
		}
		synchronized (mPortalChildDoneListeners) {
			mPortalChildDoneListeners.add(listener);
		}
	}

	/**
	 * Remove a listener that would normally be notified when loading of this Portal completes <b>or</b> fails.
	 *
	 * @param listener the listener
	 * @throws java.lang.NullPointerException if {@code listener} is {@code null}
	 */
	public void removeDoneLoadingListener(DoneLoadingListener listener) {
		if (listener == null) {
			throw new NullPointerException("listener must not be null");
		}
		synchronized (mPortalChildDoneListeners) {
			mPortalChildDoneListeners.remove(listener);
		}
	}

	@Override
	protected void onDoLoad(boolean force) {

		// Notify a UI (or whatever) that our load status has changed.
		notifyLoadStatusChanged();

		// Ask for what is required to continue loading.
		requestRequired();
	}
}
