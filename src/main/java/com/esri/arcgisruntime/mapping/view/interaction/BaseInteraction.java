/*
 * Wraps a native geo view (CoreGeoView) so the public view classes can drive it: navigation,
 * viewpoints, time extent, labels, selection, graphics overlays and identify queries. The
 * constructor registers seven native callbacks. Each callback builds one event only when listeners
 * are registered, then hands that same event to every registered runner in its copy-on-write list.
 * The add and remove listener methods wrap or look up those runners by listener identity. Identify
 * and viewpoint methods check their arguments, start a native task and wrap it in a
 * CoreElementFuture whose convert step turns the native result into public types. Label
 * properties, selection properties and the time extent are cached lazily, and dispose releases the
 * native view once.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.concurrent.CoreElementFuture;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.collections.EnumConverter;
import com.esri.arcgisruntime.internal.collections.NotifyingList;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.collections.StringArrays;
import com.esri.arcgisruntime.internal.jni.AttributionChangedCallback;
import com.esri.arcgisruntime.internal.jni.CoreArray;
import com.esri.arcgisruntime.internal.jni.CoreDevice;
import com.esri.arcgisruntime.internal.jni.CoreDrawStatus;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreGeoView;
import com.esri.arcgisruntime.internal.jni.CoreLayer;
import com.esri.arcgisruntime.internal.jni.CoreLayerViewState;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.jni.DeviceAction;
import com.esri.arcgisruntime.internal.jni.DrawStatusChangedCallback;
import com.esri.arcgisruntime.internal.jni.GeoViewOptions;
import com.esri.arcgisruntime.internal.jni.LayerViewStateChangedCallback;
import com.esri.arcgisruntime.internal.jni.NavigationChangedCallback;
import com.esri.arcgisruntime.internal.jni.SpatialReferenceChangedCallback;
import com.esri.arcgisruntime.internal.jni.TimeExtentChangedCallback;
import com.esri.arcgisruntime.internal.jni.ViewpointChangedCallback;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.Bookmark;
import com.esri.arcgisruntime.mapping.SelectionProperties;
import com.esri.arcgisruntime.mapping.TimeExtent;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.AttributionTextChangedEvent;
import com.esri.arcgisruntime.mapping.view.AttributionTextChangedListener;
import com.esri.arcgisruntime.mapping.view.DrawStatus;
import com.esri.arcgisruntime.mapping.view.DrawStatusChangedEvent;
import com.esri.arcgisruntime.mapping.view.DrawStatusChangedListener;
import com.esri.arcgisruntime.mapping.view.GeoView;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.IdentifyLayerResult;
import com.esri.arcgisruntime.mapping.view.LayerViewState;
import com.esri.arcgisruntime.mapping.view.LayerViewStateChangedEvent;
import com.esri.arcgisruntime.mapping.view.LayerViewStateChangedListener;
import com.esri.arcgisruntime.mapping.view.LayerViewStatus;
import com.esri.arcgisruntime.mapping.view.NavigationChangedEvent;
import com.esri.arcgisruntime.mapping.view.NavigationChangedListener;
import com.esri.arcgisruntime.mapping.view.SpatialReferenceChangedEvent;
import com.esri.arcgisruntime.mapping.view.SpatialReferenceChangedListener;
import com.esri.arcgisruntime.mapping.view.TimeExtentChangedEvent;
import com.esri.arcgisruntime.mapping.view.TimeExtentChangedListener;
import com.esri.arcgisruntime.mapping.view.ViewLabelProperties;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedListener;
import com.esri.arcgisruntime.util.ListChangedListener;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract base for map and scene interaction. Every public method forwards to mCoreGeoView, after
 * argument checks where the method has them, so the native view must not be used after dispose.
 */
public abstract class BaseInteraction {

	/**
	 * Native view that every call is forwarded to. The constructor attaches the callbacks to it,
	 * and dispose releases it.
	 */
	private final CoreGeoView mCoreGeoView;
	/**
	 * Public view passed as the source of every event the callbacks create.
	 */
	private final GeoView mGeoView;
	/**
	 * Copy-on-write lists let a native callback iterate a snapshot while listeners are added or
	 * removed on another thread. They also let the remove methods delete a runner while iterating,
	 * without ConcurrentModificationException.
	 */
	private final List<DrawStatusChangedRunner> mDrawStatusChangedRunners = new CopyOnWriteArrayList<>();
	private final List<SpatialReferenceChangedRunner> mSpatialReferenceChangedRunners = new CopyOnWriteArrayList<>();
	private final List<NavigationChangedRunner> mNavigationChangedRunners = new CopyOnWriteArrayList<>();
	private final List<LayerViewStateChangedRunner> mLayerViewStateChangedRunners = new CopyOnWriteArrayList<>();
	private final List<ViewpointChangedRunner> mViewpointChangedRunners = new CopyOnWriteArrayList<>();
	private final List<AttributionTextChangedRunner> mAttributionTextChangedRunners = new CopyOnWriteArrayList<>();
	private final List<TimeExtentChangedRunner> mTimeExtentChangedListenerRunners = new CopyOnWriteArrayList<>();
	/**
	 * Starts false. compareAndSet in dispose flips it once, so a second dispose call does nothing.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	/**
	 * Public overlay list, backed by the native overlay vector fetched in the constructor.
	 */
	private final GraphicsOverlayList mGraphicOverlays;
	/**
	 * Converts the native draw status with EnumConverter only when there is a runner. A single
	 * event object is shared by all runners for one change.
	 */
	private final DrawStatusChangedCallback mDrawStatusChangedListener = new DrawStatusChangedCallback() {
		@Override
		public void onDrawStatusChanged(CoreDrawStatus drawStatus) {
			if (!mDrawStatusChangedRunners.isEmpty()) {
				DrawStatusChangedEvent drawStatusChangedEvent = new DrawStatusChangedEvent(mGeoView,
						EnumConverter.toDrawStatus(drawStatus));
				for (DrawStatusChangedRunner runner : mDrawStatusChangedRunners) {
					runner.run(drawStatusChangedEvent);
				}
			}
		}
	};
	/**
	 * Carries no data from native code; the event holds only the view, so listeners query the view
	 * for the new spatial reference.
	 */
	private final SpatialReferenceChangedCallback mSpatialReferenceChangedListener = new SpatialReferenceChangedCallback() {
		@Override
		public void onSpatialReferenceChanged() {
			if (!mSpatialReferenceChangedRunners.isEmpty()) {
				SpatialReferenceChangedEvent spatialReferenceChangedEvent = new SpatialReferenceChangedEvent(
						mGeoView);
				for (SpatialReferenceChangedRunner runner : mSpatialReferenceChangedRunners) {
					runner.run(spatialReferenceChangedEvent);
				}
			}
		}
	};
	/**
	 * Passes the native navigating flag straight into the event, e.g. true while a pan is in
	 * progress.
	 */
	private final NavigationChangedCallback mNavigationChangedListener = new NavigationChangedCallback() {
		@Override
		public void onNavigationChanged(boolean isNavigating) {
			if (!mNavigationChangedRunners.isEmpty()) {
				NavigationChangedEvent navigationChangedEvent = new NavigationChangedEvent(mGeoView,
						isNavigating);
				for (NavigationChangedRunner runner : mNavigationChangedRunners) {
					runner.run(navigationChangedEvent);
				}
			}
		}
	};
	/**
	 * The native layer and view state must be handled on every path. With no runners, no Layer
	 * wrapper is made, so coreLayer is released directly. In the finally block coreLayerViewState
	 * is disposed whether the event was built, skipped or the conversion threw. The status set and
	 * error are copied into the event before that disposal.
	 */
	private final LayerViewStateChangedCallback mLayerViewStateChangedListener = new LayerViewStateChangedCallback() {
		@Override
		public void onLayerViewStateChanged(CoreLayer coreLayer, CoreLayerViewState coreLayerViewState) {
			try {
				if (!mLayerViewStateChangedRunners.isEmpty()) {
					Layer layer = EnumConverter.toLayer(coreLayer);
					final LayerViewStateChangedEvent layerViewStateChangedEvent = new LayerViewStateChangedEvent(
							mGeoView, layer, EnumConverter.toLayerViewStatuses(coreLayerViewState.getStatus()),
							ArcGISRuntimeException.createFromInternal(coreLayerViewState.getError()));
					for (LayerViewStateChangedRunner runner : mLayerViewStateChangedRunners) {
						runner.run(layerViewStateChangedEvent);
					}
				} else {
					coreLayer.release();
				}
			} finally {
				coreLayerViewState.dispose();
			}
		}
	};

	/**
	 * Builds one ViewpointChangedEvent per change only if a runner is present; listeners read the
	 * new viewpoint from the view.
	 */
	private final ViewpointChangedCallback mViewpointChangedListener = new ViewpointChangedCallback() {

		@Override
		public void onViewpointChanged() {
			if (!mViewpointChangedRunners.isEmpty()) {
				final ViewpointChangedEvent viewpointChangedEvent = new ViewpointChangedEvent(mGeoView);
				for (ViewpointChangedRunner runner : mViewpointChangedRunners) {
					runner.run(viewpointChangedEvent);
				}
			}
		}
	};

	/**
	 * Event carries only the view; listeners call getAttributionText for the new text.
	 */
	private final AttributionChangedCallback mAttributionChangedListener = new AttributionChangedCallback() {

		@Override
		public void onAttributionChanged() {
			if (!mAttributionTextChangedRunners.isEmpty()) {
				final AttributionTextChangedEvent attributionTextChangedEvent = new AttributionTextChangedEvent(mGeoView);
				for (AttributionTextChangedRunner runner : mAttributionTextChangedRunners) {
					runner.run(attributionTextChangedEvent);
				}
			}
		}
	};

	/**
	 * Event carries only the view. Note that getTimeExtent returns the cached value once one
	 * exists.
	 */
	private final TimeExtentChangedCallback mTimeExtentChangedCallbackListener = new TimeExtentChangedCallback() {

		@Override
		public void onTimeExtentChanged() {
			if (!mTimeExtentChangedListenerRunners.isEmpty()) {
				final TimeExtentChangedEvent timeExtentChangedEvent = new TimeExtentChangedEvent(mGeoView);
				for (TimeExtentChangedRunner runner : mTimeExtentChangedListenerRunners) {
					runner.run(timeExtentChangedEvent);
				}
			}
		}
	};

	/**
	 * Future for native tasks that produce a single boolean, used by setViewpointAsync and
	 * setViewpointAnimated.
	 */
	protected final class BooleanFuture extends CoreElementFuture<Boolean> {

		protected BooleanFuture(CoreTask coreTask) {
			super(coreTask);
		}

		@Override
		protected Boolean convert(CoreElement coreElement) {
			// Reads the boolean from the completed native element and boxes it.
			return Boolean.valueOf(coreElement.getBoolean());
		}
	}

	/**
	 * ListenableList view of the native overlay vector. Every operation is delegated to a
	 * NotifyingList built on that vector, so list change listeners and native contents stay in
	 * step. Only add(element), add(index, element) and set call validateOverlay before delegating.
	 */
	private final class GraphicsOverlayList implements ListenableList<GraphicsOverlay> {

		private final NotifyingList<GraphicsOverlay> mListenableListImpl;

		GraphicsOverlayList(CoreVector coreVector) {
			// Hands this wrapper to the NotifyingList together with the native vector it stores
			// into.
			this.mListenableListImpl = new NotifyingList<GraphicsOverlay>(this, coreVector);
		}

		@Override
		public void add(int index, GraphicsOverlay element) {
			// Checks before inserting, so a rejected overlay leaves the list and native vector
			// untouched.
			validateOverlay(element);
			mListenableListImpl.add(index, element);
		}

		@Override
		public boolean addAll(int index, Collection<? extends GraphicsOverlay> elements) {
			return mListenableListImpl.addAll(index, elements);
		}

		@Override
		public void addListChangedListener(ListChangedListener<GraphicsOverlay> listener) {
			mListenableListImpl.addListChangedListener(listener);
		}

		@Override
		public GraphicsOverlay remove(int index) {
			return mListenableListImpl.remove(index);
		}

		@Override
		public void clear() {
			mListenableListImpl.clear();
		}

		@Override
		public boolean contains(Object object) {
			return mListenableListImpl.contains(object);
		}

		@Override
		public boolean containsAll(Collection<?> collection) {
			return mListenableListImpl.containsAll(collection);
		}

		@Override
		public int indexOf(Object object) {
			return mListenableListImpl.indexOf(object);
		}

		@Override
		public boolean isEmpty() {
			return mListenableListImpl.isEmpty();
		}

		@Override
		public Iterator<GraphicsOverlay> iterator() {
			return mListenableListImpl.iterator();
		}

		@Override
		public int lastIndexOf(Object object) {
			return mListenableListImpl.lastIndexOf(object);
		}

		@Override
		public ListIterator<GraphicsOverlay> listIterator() {
			return mListenableListImpl.listIterator();
		}

		@Override
		public boolean removeAll(Collection<?> collection) {
			return mListenableListImpl.removeAll(collection);
		}

		@Override
		public boolean removeListChangedListener(ListChangedListener<GraphicsOverlay> listener) {
			return mListenableListImpl.removeListChangedListener(listener);
		}

		@Override
		public boolean retainAll(Collection<?> collection) {
			return mListenableListImpl.retainAll(collection);
		}

		@Override
		public int size() {
			return mListenableListImpl.size();
		}

		@Override
		public List<GraphicsOverlay> subList(int start, int end) {
			return mListenableListImpl.subList(start, end);
		}

		@Override
		public Object[] toArray() {
			return mListenableListImpl.toArray();
		}

		@Override
		public boolean addAll(Collection<? extends GraphicsOverlay> elements) {
			return mListenableListImpl.addAll(elements);
		}

		@Override
		public GraphicsOverlay set(int index, GraphicsOverlay element) {
			// The duplicate check scans the whole list, including the slot being replaced. Setting
			// an overlay back into its own index therefore throws.
			validateOverlay(element);
			return mListenableListImpl.set(index, element);
		}

		@Override
		public ListIterator<GraphicsOverlay> listIterator(int index) {
			return mListenableListImpl.listIterator(index);
		}

		@Override
		public boolean remove(Object object) {
			return mListenableListImpl.remove(object);
		}

		@Override
		public <T> T[] toArray(T[] typedArray) {
			return mListenableListImpl.toArray(typedArray);
		}

		@Override
		public boolean add(GraphicsOverlay graphicsOverlay) {
			validateOverlay(graphicsOverlay);
			return mListenableListImpl.add(graphicsOverlay);
		}

		/**
		 * Rejects null first, then any overlay already present according to contains. Example:
		 * adding overlay A to [A, B] throws IllegalArgumentException, and the list stays [A, B].
		 */
		private void validateOverlay(GraphicsOverlay graphicsOverlay) {
			Preconditions.requireNonNull(graphicsOverlay, "graphicsOverlay");

			if (this.contains(graphicsOverlay)) {
				throw new IllegalArgumentException("GraphicsOverlay is already in the list.");
			}
		}

		@Override
		public GraphicsOverlay get(int index) {
			return mListenableListImpl.get(index);
		}

	}

	/**
	 * Multiplier passed to the native zoomAt and centerAt. The setter keeps it at 1 or more, but
	 * the constructor stores its argument unchecked.
	 */
	private double mZoomFactor;
	/**
	 * Lazily created from native properties on first get, or replaced by the setter.
	 */
	private ViewLabelProperties mViewLabelProperties;
	private SelectionProperties mSelectionProperties;
	/**
	 * Cached time extent; null means the next get reads it from the native view.
	 */
	private TimeExtent mTimeExtent;

	/**
	 * Field initializers run before this body, so the callback objects already exist when they are
	 * registered here. The overlay list is built from the native vector before any callback is
	 * attached.
	 */
	public BaseInteraction(GeoView mapView, CoreGeoView map, double zoomFactor) {
		this.mGeoView = mapView;
		this.mCoreGeoView = map;
		mGraphicOverlays = new GraphicsOverlayList(mCoreGeoView.getGraphicsOverlays());
		this.mZoomFactor = zoomFactor;
		this.mCoreGeoView.setDrawStatusChangedCallback(mDrawStatusChangedListener);
		this.mCoreGeoView.setSpatialReferenceChangedCallback(mSpatialReferenceChangedListener);
		this.mCoreGeoView.setNavigationChangedCallback(mNavigationChangedListener);
		this.mCoreGeoView.setLayerViewStateChangedCallback(mLayerViewStateChangedListener);
		this.mCoreGeoView.setViewpointChangedCallback(mViewpointChangedListener);
		this.mCoreGeoView.setAttributionChangedCallback(mAttributionChangedListener);
		this.mCoreGeoView.setTimeExtentChangedCallback(mTimeExtentChangedCallbackListener);
	}

	public double getZoomFactor() {
		return mZoomFactor;
	}

	public void reset() {
		this.mCoreGeoView.reset();
	}

	public boolean isLoaded() {
		return this.mCoreGeoView.isLoaded();
	}

	public boolean isNavigating() {
		return this.mCoreGeoView.isNavigating();
	}

	public boolean isAnimating() {
		return this.mCoreGeoView.isAnimating();
	}

	public boolean isInteracting() {
		return this.mCoreGeoView.isInteracting();
	}

	public void pause() {
		this.mCoreGeoView.pause();
	}

	/**
	 * Copies each element of the native result array, in order, into a new list and then disposes
	 * the array. A native array of size 3 yields three results at indexes 0 to 2. A null array
	 * yields an empty list. The list is returned unmodifiable.
	 */
	private ListenableFuture<List<IdentifyLayerResult>> toIdentifyLayerResults(CoreTask coreTask) {
		return new CoreElementFuture<List<IdentifyLayerResult>>(coreTask) {

			@Override
			protected List<IdentifyLayerResult> convert(CoreElement coreElement) {
				List<IdentifyLayerResult> identifyLayerResults = new ArrayList<IdentifyLayerResult>();
				CoreArray coreArray = coreElement.getArray();
				if (coreArray != null) {
					for (int i = 0; i < coreArray.getSize(); i++) {
						CoreElement element = coreArray.getElement(i);
						identifyLayerResults.add(IdentifyLayerResult.createFromInternal(element.getIdentifyLayerResult()));
					}
					coreArray.dispose();
				}
				return Collections.unmodifiableList(identifyLayerResults);
			}

		};
	}

	/**
	 * Each call adds a new runner, so registering the same listener twice makes it run twice per
	 * change.
	 */
	public void addViewpointChangedListener(ViewpointChangedListener listener) {
		Preconditions.requireNonNull(listener, "listener");
		this.mViewpointChangedRunners.add(new ViewpointChangedListenerRunner(listener));
	}

	/**
	 * Unlike the other remove methods, a null listener returns false instead of throwing. Matching
	 * is by reference (==), and the loop stops at the first match, so a listener added twice needs
	 * two removals.
	 */
	public boolean removeViewpointChangedListener(ViewpointChangedListener listener) {
		boolean removedListener = false;
		if (listener != null) {
			for (ViewpointChangedRunner runner : mViewpointChangedRunners) {
				if (runner.getListener() == listener) {
					removedListener = this.mViewpointChangedRunners.remove(runner);
					break;
				}
			}
		}
		return removedListener;
	}

	public DrawStatus getDrawStatus() {
		// Converts the current native draw status each call; nothing is cached.
		return EnumConverter.toDrawStatus(this.mCoreGeoView.getDrawStatus());
	}

	/**
	 * Always returns the same list instance created in the constructor.
	 */
	public ListenableList<GraphicsOverlay> getGraphicsOverlays() {
		return mGraphicOverlays;
	}

	/**
	 * The first call wraps the native properties; later calls return that same wrapper until
	 * setViewLabelProperties replaces it.
	 */
	public ViewLabelProperties getViewLabelProperties() {
		if (mViewLabelProperties == null) {
			mViewLabelProperties = ViewLabelProperties.createFromInternal(mCoreGeoView.getViewLabelProperties());
		}
		return mViewLabelProperties;
	}

	/**
	 * Cached after the first call, so repeated gets return one shared SelectionProperties object.
	 */
	public SelectionProperties getSelectionProperties() {
		if (mSelectionProperties == null) {
			mSelectionProperties = SelectionProperties.createFromInternal(mCoreGeoView.getSelectionProperties());
		}
		return mSelectionProperties;
	}

	/**
	 * After the first read, changes made natively are not re-read here, because the cached object
	 * is returned. setTimeExtent replaces the cache directly.
	 */
	public TimeExtent getTimeExtent() {
		if (mTimeExtent == null) {
			mTimeExtent = TimeExtent.createFromInternal(this.mCoreGeoView.getTimeExtent());
		}
		return mTimeExtent;
	}

	public String getAttributionText() {
		// Checks the native length first. When it is 0, "" is returned and getAttributionText is
		// never called.
		return this.mCoreGeoView.getAttributionTextLength() == 0 ? "" : this.mCoreGeoView.getAttributionText();
	}

	public void loadDevice(CoreDevice coreDevice) {
		this.mCoreGeoView.loadDevice(coreDevice);
	}

	public void setOptions(GeoViewOptions options) {
		mCoreGeoView.setOptions(options);
	}

	public void setInteractive(boolean isInteractive) {
		this.mCoreGeoView.setInteractive(isInteractive);
	}

	/**
	 * Applies the viewpoint immediately and returns nothing. Use setViewpointAsync or
	 * setViewpointAnimated to learn when it completes.
	 */
	public void setViewpoint(Viewpoint viewpoint) {
		Preconditions.requireNonNull(viewpoint, "viewpoint");
		this.mCoreGeoView.setViewpoint(viewpoint.getInternal());
	}

	public ListenableFuture<Boolean> setViewpointAsync(Viewpoint viewpoint) {
		Preconditions.requireNonNull(viewpoint, "viewpoint");
		// Wraps the native task so the caller receives the task's boolean result.
		BooleanFuture result = new BooleanFuture(this.mCoreGeoView.setViewpointAsync(viewpoint.getInternal()));
		return result;
	}

	/**
	 * Same native entry as saveDevice, differing only in the DeviceAction passed.
	 */
	public void recycleDevice(CoreDevice coreDevice) {
		this.mCoreGeoView.applyDeviceAction(coreDevice, DeviceAction.RECYCLE);
	}

	public Viewpoint getViewpoint(Viewpoint.Type viewpointType) {
		Preconditions.requireNonNull(viewpointType, "viewpointType");
		// The public type is mapped to the native viewpoint type before the query, and the native
		// result is wrapped as a new Viewpoint each call.
		Viewpoint viewpoint = Viewpoint
				.createFromInternal(this.mCoreGeoView.getViewpoint(EnumConverter.toCoreViewpointType(viewpointType)));
		return viewpoint;
	}

	public LayerViewState getLayerViewState(Layer layer) {
		// Wraps a fresh native state each call; the layer is dereferenced directly, so a null
		// layer fails with NullPointerException.
		return LayerViewState.createFromInternal(this.mCoreGeoView.getLayerViewState(layer.getInternal()));
	}

	/**
	 * Null throws NullPointerException. Otherwise the first runner whose listener is the same
	 * object is removed, and true comes back only if the list changed.
	 */
	public boolean removeDrawStatusChangedListener(DrawStatusChangedListener listener) {
		if (listener == null) {
			throw new NullPointerException("listener must not be null");
		}
		boolean removeListener = false;
		for (DrawStatusChangedRunner runner : this.mDrawStatusChangedRunners) {
			if (runner.getListener() == listener) {
				removeListener = this.mDrawStatusChangedRunners.remove(runner);
				break;
			}
		}
		return removeListener;
	}

	public ListenableFuture<Boolean> setViewpointAnimated(Viewpoint viewpoint, float duration) {
		Preconditions.requireNonNull(viewpoint, "viewpoint");
		// The duration is passed to native code without range checks, and the boolean future
		// completes when the native animation task finishes.
		BooleanFuture result = new BooleanFuture(
				this.mCoreGeoView.setViewpointAnimated(viewpoint.getInternal(), duration));
		return result;
	}

	/**
	 * Same identity-based, first-match removal as the other listener removals; null is rejected
	 * with an exception.
	 */
	public boolean removeSpatialReferenceChangedListener(SpatialReferenceChangedListener listener) {
		if (listener == null) {
			throw new NullPointerException("listener must not be null");
		}
		boolean finalResult = false;
		for (SpatialReferenceChangedRunner runner : this.mSpatialReferenceChangedRunners) {
			if (runner.getListener() == listener) {
				finalResult = this.mSpatialReferenceChangedRunners.remove(runner);
				break;
			}
		}
		return finalResult;
	}

	@Deprecated
	public EnumSet<LayerViewStatus> getLayerViewStatus(Layer layer) {
		Preconditions.requireNonNull(layer, "layer");
		CoreLayerViewState coreLayerViewState = null;
		try {
			coreLayerViewState = this.mCoreGeoView.getLayerViewState(layer.getInternal());
			return EnumConverter.toLayerViewStatuses(coreLayerViewState.getStatus());
		} finally {
			if (coreLayerViewState != null) {
				coreLayerViewState.dispose();
			}
		}
	}

	/**
	 * Null throws NullPointerException; only the first matching runner is removed.
	 */
	public boolean removeAttributionTextChangedListener(AttributionTextChangedListener listener) {
		if (listener == null) {
			throw new NullPointerException("listener must not be null");
		}
		boolean removeListener = false;
		for (AttributionTextChangedRunner runner : this.mAttributionTextChangedRunners) {
			if (runner.getListener() == listener) {
				removeListener = this.mAttributionTextChangedRunners.remove(runner);
				break;
			}
		}
		return removeListener;
	}

	/**
	 * Removes a {@link TimeExtentChangedListener} currently listening to changes of
	 * the view's {@link #getTimeExtent() time extent}.
	 *
	 * @param listener
	 *            is the listener to remove
	 *
	 * @return true if the listener was removed
	 */
	public boolean removeTimeExtentChangedListener(TimeExtentChangedListener listener) {
		// Null is rejected through Preconditions rather than an explicit throw; matching is by
		// reference.
		Preconditions.requireNonNull(listener, "listener");
		boolean removeListener = false;
		for (TimeExtentChangedRunner runner : this.mTimeExtentChangedListenerRunners) {
			if (runner.getListener() == listener) {
				removeListener = this.mTimeExtentChangedListenerRunners.remove(runner);
				break;
			}
		}
		return removeListener;
	}

	/**
	 * Null throws NullPointerException; a listener registered twice stays registered once after
	 * one call.
	 */
	public boolean removeNavigationChangedListener(NavigationChangedListener listener) {
		if (listener == null) {
			throw new NullPointerException("listener must not be null");
		}
		boolean removeListener = false;
		for (NavigationChangedRunner runner : this.mNavigationChangedRunners) {
			if (runner.getListener() == listener) {
				removeListener = this.mNavigationChangedRunners.remove(runner);
				break;
			}
		}
		return removeListener;
	}

	/**
	 * Null throws NullPointerException; removal compares the stored listener by reference.
	 */
	public boolean removeLayerViewStateChangedListener(LayerViewStateChangedListener listener) {
		if (listener == null) {
			throw new NullPointerException("listener must not be null");
		}
		boolean finalResult = false;
		for (LayerViewStateChangedRunner runner : this.mLayerViewStateChangedRunners) {
			if (runner.getListener() == listener) {
				finalResult = this.mLayerViewStateChangedRunners.remove(runner);
				break;
			}
		}
		return finalResult;
	}

	/**
	 * Wraps the listener in a runner that the draw status callback invokes.
	 */
	public void addDrawStatusChangedListener(DrawStatusChangedListener listener) {
		if (listener == null) {
			throw new NullPointerException("listener must not be null");
		}

		this.mDrawStatusChangedRunners.add(new DrawStatusChangedListenerRunner(listener));
	}

	/**
	 * Duplicates are allowed; each registration adds its own runner.
	 */
	public void addSpatialReferenceChangedListener(SpatialReferenceChangedListener listener) {
		if (listener == null) {
			throw new NullPointerException("listener must not be null");
		}
		this.mSpatialReferenceChangedRunners.add(new SpatialReferenceChangedListenerRunner(listener));
	}

	/**
	 * Single-result counterpart of toIdentifyLayerResults, wrapping the native identify result
	 * directly.
	 */
	private ListenableFuture<IdentifyLayerResult> toIdentifyLayerResult(CoreTask coreTask) {
		return new CoreElementFuture<IdentifyLayerResult>(coreTask) {

			@Override
			protected IdentifyLayerResult convert(CoreElement coreElement) {
				return IdentifyLayerResult.createFromInternal(coreElement.getIdentifyLayerResult());
			}

		};
	}

	/**
	 * Wraps the listener for the attribution callback; null is rejected before the list changes.
	 */
	public void addAttributionTextChangedListener(AttributionTextChangedListener listener) {
		if (listener == null) {
			throw new NullPointerException("listener must not be null");
		}
		this.mAttributionTextChangedRunners.add(new AttributionTextChangedListenerRunner(listener));
	}

	/**
	 * Screen point must be non-null and tolerance must pass requireInRange with bounds 0 and 100
	 * before the native task starts. The result count is left to native defaults.
	 */
	public ListenableFuture<List<IdentifyLayerResult>> identifyLayers(double[] screenCoordinate,
			double tolerance, boolean returnPopupsOnly) {
		Preconditions.requireNonNull(screenCoordinate, "screenPoint");
		Preconditions.requireInRange(tolerance, "tolerance", 0, 100);
		CoreTask coreTask = mCoreGeoView.identifyLayers(screenCoordinate, tolerance,
				returnPopupsOnly);
		return toIdentifyLayerResults(coreTask);
	}

	/**
	 * Each call registers a new runner for the time extent callback.
	 */
	public void addTimeExtentChangedListener(TimeExtentChangedListener listener) {
		Preconditions.requireNonNull(listener, "listener");
		this.mTimeExtentChangedListenerRunners.add(new TimeExtentChangedListenerRunner(listener));
	}

	/**
	 * Null is rejected before a runner is created.
	 */
	public void addNavigationChangedListener(NavigationChangedListener listener) {
		if (listener == null) {
			throw new NullPointerException("listener must not be null");
		}
		this.mNavigationChangedRunners.add(new NavigationChangedListenerRunner(listener));
	}

	/**
	 * Like the three-argument overload, but also checks maximumResults: -1 or any positive value
	 * passes, and 0 or values below -1 throw.
	 */
	public ListenableFuture<List<IdentifyLayerResult>> identifyLayers(double[] screenCoordinate,
			double tolerance, boolean returnPopupsOnly, int maximumResults) {
		Preconditions.requireNonNull(screenCoordinate, "screenPoint");
		Preconditions.requireInRange(tolerance, "tolerance", 0, 100);
		validateMaximumResults(maximumResults);
		CoreTask coreTask = this.mCoreGeoView.identifyLayers(screenCoordinate, tolerance,
				returnPopupsOnly, maximumResults);
		return toIdentifyLayerResults(coreTask);
	}

	/**
	 * The runner added here receives events that already carry a converted Layer and status set.
	 */
	public void addLayerViewStateChangedListener(LayerViewStateChangedListener listener) {
		if (listener == null) {
			throw new NullPointerException("listener must not be null");
		}
		this.mLayerViewStateChangedRunners.add(new LayerViewStateChangedListenerRunner(listener));
	}

	/**
	 * Validates the overlay, point, tolerance and count before starting the native task. The
	 * future converts its single native result into an IdentifyGraphicsOverlayResult.
	 */
	public ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphicsOverlay(
			final GraphicsOverlay graphicsOverlay, final double[] screenCoordinate,
			final double tolerance, final boolean returnPopupsOnly, final int maximumResults) {
		Preconditions.requireNonNull(graphicsOverlay, "graphicsOverlay");
		Preconditions.requireNonNull(screenCoordinate, "screenPoint");
		Preconditions.requireInRange(tolerance, "tolerance", 0, 100);
		validateMaximumResults(maximumResults);
		CoreTask coreTask = this.mCoreGeoView.identifyGraphicsOverlay(graphicsOverlay.getInternal(),
				screenCoordinate, tolerance, returnPopupsOnly, maximumResults);
		return new CoreElementFuture<IdentifyGraphicsOverlayResult>(coreTask) {

			@Override
			protected IdentifyGraphicsOverlayResult convert(CoreElement coreElement) {
				return IdentifyGraphicsOverlayResult.createFromInternal(coreElement.getIdentifyGraphicsOverlayResult());
			}
		};
	}

	/**
	 * Zooms about the screen point by mZoomFactor. For example, with a factor of 2 each call uses
	 * 2 as the scale step.
	 */
	public void zoomAt(double[] screenPoint) {
		Preconditions.requireNonNull(screenPoint, "screenPoint");
		mCoreGeoView.zoomAt(screenPoint, mZoomFactor);
	}

	/**
	 * Returns the native task directly, without wrapping it in a future.
	 */
	public CoreTask getPendingTask() {
		return this.mCoreGeoView.getPendingTask();
	}

	/**
	 * Same as the five-argument overload without a result limit, so no count validation is needed.
	 */
	public ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphicsOverlay(
			final GraphicsOverlay graphicsOverlay, final double[] screenCoordinate,
			final double tolerance, final boolean returnPopupsOnly) {
		Preconditions.requireNonNull(graphicsOverlay, "graphicsOverlay");
		Preconditions.requireNonNull(screenCoordinate, "screenPoint");
		Preconditions.requireInRange(tolerance, "tolerance", 0, 100);
		CoreTask coreTask = this.mCoreGeoView.identifyGraphicsOverlay(graphicsOverlay.getInternal(),
				screenCoordinate, tolerance, returnPopupsOnly);
		return new CoreElementFuture<IdentifyGraphicsOverlayResult>(coreTask) {

			@Override
			protected IdentifyGraphicsOverlayResult convert(CoreElement coreElement) {
				return IdentifyGraphicsOverlayResult.createFromInternal(coreElement.getIdentifyGraphicsOverlayResult());
			}
		};
	}

	/**
	 * Same native call as recycleDevice but with DeviceAction.SAVE.
	 */
	public void saveDevice(CoreDevice coreDevice) {
		this.mCoreGeoView.applyDeviceAction(coreDevice, DeviceAction.SAVE);
	}

	/**
	 * Validates the per-overlay limit with the same -1 or positive rule, then converts the native
	 * array through StringArrays.
	 */
	public ListenableFuture<List<IdentifyGraphicsOverlayResult>> identifyGraphicsOverlays(
			double[] screenCoordinate, double tolerance, boolean returnPopupsOnly,
			int maximumResultsPerOverlay) {
		Preconditions.requireNonNull(screenCoordinate, "screenPoint");
		Preconditions.requireInRange(tolerance, "tolerance", 0, 100);
		validateMaximumResults(maximumResultsPerOverlay);
		CoreTask coreTast = mCoreGeoView.identifyGraphicsOverlays(screenCoordinate, tolerance,
				returnPopupsOnly, maximumResultsPerOverlay);
		return toIdentifyGraphicsOverlayResults(coreTast);
	}

	/**
	 * No limit argument is passed, so native defaults decide how many results each overlay
	 * returns.
	 */
	public ListenableFuture<List<IdentifyGraphicsOverlayResult>> identifyGraphicsOverlays(
			double[] screenCoordinate, double tolerance, boolean returnPopupsOnly) {
		Preconditions.requireNonNull(screenCoordinate, "screenPoint");
		Preconditions.requireInRange(tolerance, "tolerance", 0, 100);

		CoreTask coreTast = mCoreGeoView.identifyGraphicsOverlays(screenCoordinate, tolerance,
				returnPopupsOnly);
		return toIdentifyGraphicsOverlayResults(coreTast);
	}

	/**
	 * Shared converter for both identifyGraphicsOverlays overloads; the array-to-list work is done
	 * by StringArrays.
	 */
	private ListenableFuture<List<IdentifyGraphicsOverlayResult>> toIdentifyGraphicsOverlayResults(
			CoreTask coreTask) {
		return new CoreElementFuture<List<IdentifyGraphicsOverlayResult>>(coreTask) {

			@Override
			protected List<IdentifyGraphicsOverlayResult> convert(CoreElement coreElement) {
				return StringArrays.toIdentifyGraphicsOverlayResults(coreElement.getArray());
			}
		};
	}

	/**
	 * Checks the layer and tolerance, then starts a single-layer native identify task.
	 */
	public ListenableFuture<IdentifyLayerResult> identifyLayer(Layer layer,
			double[] screenCoordinate, double tolerance, boolean returnPopupsOnly) {
		Preconditions.requireNonNull(layer, "layer");
		Preconditions.requireInRange(tolerance, "tolerance", 0, 100);
		CoreTask coreTask = mCoreGeoView.identifyLayer(layer.getInternal(),
				screenCoordinate, tolerance, returnPopupsOnly);
		return toIdentifyLayerResult(coreTask);
	}

	/**
	 * Adds the screen point and result-count checks before the native call.
	 */
	public ListenableFuture<IdentifyLayerResult> identifyLayer(Layer layer,
			double[] screenCoordinate, double tolerance, boolean returnPopupsOnly,
			int maximumResults) {
		Preconditions.requireNonNull(layer, "layer");
		Preconditions.requireInRange(tolerance, "tolerance", 0, 100);
		Preconditions.requireNonNull(screenCoordinate, "screenPoint");
		validateMaximumResults(maximumResults);
		CoreTask coreTask = this.mCoreGeoView.identifyLayer(layer.getInternal(), screenCoordinate,
				tolerance, returnPopupsOnly, maximumResults);
		return toIdentifyLayerResult(coreTask);
	}

	// Accepts -1 or any positive count.
	private void validateMaximumResults(int x) {
		// Traced: -1 passes, 1 and 50 pass, 0 throws, -2 throws. The message names
		// "maximumResults" even when called with the per-overlay limit.
		if (x == 0 || x < -1) {
			throw new IllegalArgumentException(String.format("Parameter %s is out of range", "maximumResults"));
		}
	}

	/**
	 * Recentres on the screen point, passing mZoomFactor along to the native call as well.
	 */
	public void centerAt(double[] screenPoint) {
		Preconditions.requireNonNull(screenPoint, "screenPoint");
		mCoreGeoView.centerAt(screenPoint, mZoomFactor);
	}

	/**
	 * Forwards the flag directly to native code; nothing is recorded here.
	 */
	public void setAnimationEnabled(boolean isEnabled) {
		this.mCoreGeoView.setAnimationEnabled(isEnabled);
	}

	public void setDevice(CoreDevice coreDevice) {
		this.mCoreGeoView.setDevice(coreDevice);
	}

	/**
	 * Width and height are forwarded without checks.
	 */
	public void setSize(int width, int height) {
		this.mCoreGeoView.setSize(width, height);
	}

	public void setTimeExtent(TimeExtent timeExtent) {
		// A null extent is forwarded as null. The cache is then cleared, so the next getTimeExtent
		// reads from the native view again.
		this.mCoreGeoView.setTimeExtent((timeExtent != null) ? timeExtent.getInternal() : null);
		this.mTimeExtent = timeExtent;
	}

	/**
	 * Converts the native boolean the same way BooleanFuture does, relying on autoboxing.
	 */
	public ListenableFuture<Boolean> setBookmark(final Bookmark bookmark) {
		Preconditions.requireNonNull(bookmark, "bookmark");
		ListenableFuture<Boolean> setViewpointBookmark = new CoreElementFuture<Boolean>(
				this.mCoreGeoView.setBookmark(bookmark.getInternal())) {
			@Override
			protected Boolean convert(CoreElement coreElement) {
				return coreElement.getBoolean();
			}
		};

		return setViewpointBookmark;
	}

	public void dispose() {
		// Only the first caller passes compareAndSet. Runner lists are cleared before the native
		// view is disposed, so callbacks that run after clearing find empty lists and build no
		// events.
		if (this.mDisposed.compareAndSet(false, true)) {
			this.mDrawStatusChangedRunners.clear();
			this.mSpatialReferenceChangedRunners.clear();
			this.mNavigationChangedRunners.clear();
			this.mLayerViewStateChangedRunners.clear();
			this.mViewpointChangedRunners.clear();
			this.mAttributionTextChangedRunners.clear();
			this.mCoreGeoView.dispose();
		}
	}

	public void setZoomFactor(double zoomFactor) {
		// NaN is rejected by its own check, then values below 1 are rejected. Example: 2.0 is
		// stored, while 0.5 throws and the old factor stays.
		Preconditions.requireNotNaN(zoomFactor, "zoomFactor");
		Preconditions.requireAtLeast(zoomFactor, "zoomFactor", 1);
		this.mZoomFactor = zoomFactor;
	}

	public void setViewLabelProperties(ViewLabelProperties viewLabelProperties) {
		Preconditions.requireNonNull(viewLabelProperties, "viewLabelProperties");
		// The cache is replaced before the native call, so a following get returns this same
		// object.
		mViewLabelProperties = viewLabelProperties;
		mCoreGeoView.setViewLabelProperties(viewLabelProperties.getInternal());
	}

}
