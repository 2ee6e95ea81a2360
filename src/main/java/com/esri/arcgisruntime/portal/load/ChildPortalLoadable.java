package com.esri.arcgisruntime.portal.load;

import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.DoneLoadingListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Extension of AbstractCoreLoadable used by all children Portal objects.
 * <p>
 * This implementation wraps an extension of this class and uses its
 * <code>LoadStatus*Listener</code>s.
 * </p>
 */
public final class ChildPortalLoadable extends AbstractCoreLoadable {

	// NOTE: The ChildPortalLoadable takes its LoadStatus eventing from the parent.

	// The ChildPortals parent- internal Portal object.
	private PortalLoadable mParentCorePortal;

	/**
	 * Marks that a child is waiting on the parent; getAndSet(false) lets exactly one of a parent
	 * completion or a cancel claim it.
	 */
	private final AtomicBoolean mIsParentCorePortalLoadPending = new AtomicBoolean(
			false);

	private final DoneLoadingListener mParentPortalDoneLoadingListener = new DoneLoadingListener() {

		@Override
		public void onDoneLoading(CoreError coreError) {
			// A completion that comes after a cancel finds the flag false and is ignored.
			if (mIsParentCorePortalLoadPending.getAndSet(false)) {
				if (coreError == null) {
					onParentPortalLoaded();
				} else {
					// The parent's failure becomes this child's failure, which also sends its
					// status and done notifications.
					setLoadFailure((Throwable)coreError.getException());
				}
			}
		}
	};

	private void onParentPortalLoaded() {
		requestRequired();
	}

	/** Instantiates a child portal loadable. */
	public ChildPortalLoadable() {
		super();
	}

	@Override
	public void cancelLoad() {
		// The parent's load is cancelled only while this child is still waiting on it, and the
		// flag makes this happen at most once.
		if (mIsParentCorePortalLoadPending.getAndSet(false)) {
			mParentCorePortal.removeDoneLoadingListener(mParentPortalDoneLoadingListener);
			mParentCorePortal.cancelLoad();
		}
		super.cancelLoad();
	}

	/**
	 * Load this object based on its current knowledge.
	 */
	@Override
	public void load() {
		if (mParentCorePortal == null) {
			throw new IllegalStateException("Portal must be set");
		}
		super.load();
	}

	/**
	 * Re-load this object based on its current knowledge.
	 */
	@Override
	public void retryLoad() {
		if (mParentCorePortal == null) {
			throw new IllegalStateException("Portal must be set");
		}
		super.retryLoad();
	}

	/**
	 * Setter for this objects Portal.
	 * 
	 * @param p_portal portal
	 */
	public void setParentCorePortal(PortalLoadable p_portal) {
		this.mParentCorePortal = p_portal;
	}

	/**
	 * Implementation of the concept of loading.
	 * 
	 * <p>
	 * This implementation requires nothing from it's abstract class, it declares itself LOADING.
	 * It then laces itself to it's Portal- waiting for the Portal to LOADED or FAILEDTOLOAD.
	 * Whilst in this state, this implementation calls load on its Portal object.
	 * </p>
	 */
	@Override
	protected void onDoLoad(boolean force) {

		// Notify that ui (or whatever) our load status has changed.
		notifyLoadStatusChanged();

		// Wait for our parent Portal to load, and hook a callback on it.
		mParentCorePortal.addDoneLoadingListener(mParentPortalDoneLoadingListener);
		// Set after the listener is registered; a parent that is already done then calls the
		// listener during load() or retryLoad(), with the flag already true.
		mIsParentCorePortalLoadPending.set(true);
		if (force) {
			mParentCorePortal.retryLoad();
		} else {
			mParentCorePortal.load();
		}

	}

}
