package com.esri.arcgisruntime.portal.load;

import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.DoneLoadingListener;
import com.esri.arcgisruntime.internal.jni.ErrorCode;
import com.esri.arcgisruntime.internal.jni.ErrorDomain;
import com.esri.arcgisruntime.internal.jni.ImageFrame;
import com.esri.arcgisruntime.internal.jni.LoadStatus;
import com.esri.arcgisruntime.internal.jni.LoadStatusChangedListener;
import com.esri.arcgisruntime.internal.jni.RequestRequiredListener;
import com.esri.arcgisruntime.portal.collections.JniCoreError;

/**
 * Extended {@link ImageFrame} implementation that allows
 * for wrapping of core objects and communication of their loading characteristics.
 * 
 * <p>
 * Concrete implementations <b>MUST</b> implement {@linkplain #onDoLoad(boolean)} which in turn should call
 * {@linkplain #notifyLoadStatusChanged()} when the loading state of the wrapped object has changed.
 * {@linkplain #notifyDoneLoading()} should be called to complete the load operation;
 * </p>
 */
public abstract class AbstractCoreLoadable implements ImageFrame {

	/**
	 * Volatile so getLoadStatus and getLoadError can read without the lock; writes that must agree
	 * with each other still take mLock.
	 */
	private volatile LoadStatus mCoreLoadStatus;
	private volatile JniCoreError mCoreError;

	private LoadStatusChangedListener mCoreLoadStatusChangedCallbackListener;
	private RequestRequiredListener mCoreRequestRequiredCallbackListener;
	private DoneLoadingListener mCoreDoneLoadingCallbackListener;

	private volatile Throwable mLoadUserDefinedFailure;
	private final Object mLock;
	private volatile PendingRequest mPendingRequest;

	/**
	 * Create a new instance of this class.
	 * <p>
	 * By default,
	 * <code>mCoreLoadStatus = {@link LoadStatus#NOTLOADED}</code>,
	 * <code>mCoreError = null</code>,
	 * <code>mLock = new Object()</code>.
	 * </p>
	 */
	public AbstractCoreLoadable() {
		mCoreLoadStatus = LoadStatus.NOTLOADED;
		mCoreError = null;
		mLock = new Object();
	}

	// If force is true, we want to force a retry
	private void startLoad(boolean force) {

		boolean doLoad = false;
		// doDone stays true only for LOADED and FAILEDTOLOAD, so a second load on a finished
		// object reports its result again at once.
		boolean doDone = true;

		// Check if we are allowed to do the reload.
		synchronized (mLock) {
			switch (mCoreLoadStatus) {
			case NOTLOADED:
				doLoad = true;
				// Moving to LOADING inside the lock makes sure only one caller runs onDoLoad; a
				// concurrent caller then sees LOADING and does nothing.
				mCoreLoadStatus = LoadStatus.LOADING;
				doDone = false;
				break;
			case LOADING:
				// Already loading; completion is notified when that load finishes.
				doDone = false;
				break;
			case FAILEDTOLOAD:
			case LOADED:
				// Leave the status as it is.
				break;
			}
		}

		if (doLoad) {
			// The callback runs outside the lock so listeners that call back into this object
			// cannot deadlock on mLock.
			onDoLoad(force);
		} else if (doDone) {
			notifyDoneLoading();
		}

	}

	/**
	 * Notifications a UI, or other communicator that the load status of this object has changed.
	 */
	final protected void notifyLoadStatusChanged() {
		// Throws NullPointerException if no status listener has been set; the listener setters
		// must be called before load.
		mCoreLoadStatusChangedCallbackListener.onLoadStatusChanged(mCoreLoadStatus);
	}

	/**
	 * Creates a new pending request and passes it to the request required listener.
	 */
	final protected void requestRequired() {
		// Stored first so that cancelLoad, running on another thread, can reach the request the
		// listener is about to serve.
		mPendingRequest = new PendingRequest();
		mCoreRequestRequiredCallbackListener.onRequestRequired(mPendingRequest);
	}

	/**
	 * Called when the concrete implementation should begin loading.
	 *
	 * @param force retry loading
	 * @see #notifyLoadStatusChanged()
	 * @see #requestRequired()
	 * @see #notifyDoneLoading()
	 *
	 */
	protected abstract void onDoLoad(boolean force);

	/**
	 * Cancel the current load operation.
	 */
	@Override
	public void cancelLoad() {

		boolean allowCancel = false;

		// Check if we are allowed to cancel.
		synchronized (mLock) {
			switch (mCoreLoadStatus) {
			case NOTLOADED:
			case FAILEDTOLOAD:
			case LOADED:
				// Just leave the status as it is.
				break;
			case LOADING:
				allowCancel = true;
				mCoreLoadStatus = LoadStatus.FAILEDTOLOAD;
				// A cancel is reported as a load failure with a user-cancelled error, so a later
				// retryLoad can start over.
				mCoreError = new JniCoreError(ErrorCode.COMMONUSERCANCELED.getValue(), ErrorDomain.ARCGISRUNTIME);
				break;
			default:
				break;
			}
		}

		if (allowCancel) {

			// Read once into a local because the volatile field may be replaced by requestRequired
			// in the meantime.
			PendingRequest pendingRequest = mPendingRequest;
			if (pendingRequest != null) {
				pendingRequest.onCancelRequest();
			}

			notifyLoadStatusChanged();

			notifyDoneLoading();
		}
	}

	public void setLoaded() {
		// Sets the status without locking and without notifying any listener or clearing
		// mCoreError.
		mCoreLoadStatus = LoadStatus.LOADED;
	}

	/**
	 * Load this object based on its current knowledge.
	 */
	@Override
	public void load() {
		startLoad(false);
	}

	/**
	 * Re-load this object based on its current knowledge.
	 */
	@Override
	public void retryLoad() {

		// Only a failed load is reset; for NOTLOADED, LOADING or LOADED, startLoad behaves as a
		// plain load apart from the force flag.
		synchronized (mLock) {
			// Check if we are allowed to do the reload.
			if (mCoreLoadStatus == LoadStatus.FAILEDTOLOAD) {
				mCoreLoadStatus = LoadStatus.NOTLOADED;
				mCoreError = null;
				mLoadUserDefinedFailure = null;
			}
		}
		startLoad(true);
	}

	@Override
	public CoreError getLoadError() {
		return mCoreError;
	}

	@Override
	public LoadStatus getLoadStatus() {
		return mCoreLoadStatus;
	}

	/**
	 * Call this method to specify an object-specific failure.
	 *
	 * <p>For internal use only.</p>
	 *
	 * @param ex the exception
	 */
	public void setLoadFailure(Throwable ex) {
		synchronized (mLock) {
			mLoadUserDefinedFailure = ex;

			// A null argument means success: the error is cleared and the status becomes LOADED.
			if (mLoadUserDefinedFailure != null) {
				mCoreError = new JniCoreError(mLoadUserDefinedFailure);
				mCoreLoadStatus = LoadStatus.FAILEDTOLOAD;
			} else {
				mCoreError = null;
				mCoreLoadStatus = LoadStatus.LOADED;
			}
		}

		// Status and done notifications are sent after the lock is released, reading the volatile
		// fields, which may already have changed.
		notifyLoadStatusChanged();
		notifyDoneLoading();
	}

	@Override
	public void setRequestRequiredCallbackListener(RequestRequiredListener p_coreCallbackListener) {
		mCoreRequestRequiredCallbackListener = p_coreCallbackListener;
	}

	@Override
	public void setDoneLoadingCallbackListener(DoneLoadingListener p_coreCallbackListener) {
		mCoreDoneLoadingCallbackListener = p_coreCallbackListener;
	}

	@Override
	public void setLoadStatusChangedCallbackListener(LoadStatusChangedListener p_coreCallbackListener) {
		mCoreLoadStatusChangedCallbackListener = p_coreCallbackListener;
	}

	/**
	 * Called to signify the completion of this loading object.
	 *
	 * <p>
	 * Implementations should call this method when they are done loading.
	 * This event should occur when the <code>loadStatus </code>
	 * property is either <code>LOADED </code> or
	 * <code>FAILEDTOLOAD </code>.
	 * </p>
	 */
	protected void notifyDoneLoading() {
		// Passes null when the load succeeded, which is how listeners tell success from failure.
		mCoreDoneLoadingCallbackListener.onDoneLoading(mCoreError);
	}

}
