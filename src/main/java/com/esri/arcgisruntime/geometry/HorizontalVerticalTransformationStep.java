package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.internal.collections.StringArrays;
import com.esri.arcgisruntime.internal.jni.CoreHorizontalVerticalTransformationStep;

import java.util.List;

/**
 * This class specifies a step of transformations that HorizontalVerticalTransformation can do. 
 */
public final class HorizontalVerticalTransformationStep {


	/**
	 *
	 * Creates a horizontal vertical transformation step of the specified wkid.
	 *
	 * @param wkid The wkid of the desired transformation step.
	 * @return A horizontal vertical transformation step.
	 */
	public static HorizontalVerticalTransformationStep create(int wkid) {
		// The int constructor takes no null check, since a primitive wkid cannot be null.
		return createFromInternal(new CoreHorizontalVerticalTransformationStep(wkid));
	}

	/**
	 *
	 * Creates a horizontal vertical transformation step from the specified well-known text.
	 *
	 * @param wkText The well-known text of the desired transformation step.
	 * @return A horizontal vertical transformation step.
	 */
	public static HorizontalVerticalTransformationStep create(String wkText) {
		Preconditions.checkNotNull(wkText,"wkText");
		return createFromInternal(new CoreHorizontalVerticalTransformationStep(wkText));
	}

	public static HorizontalVerticalTransformationStep createFromInternal(CoreHorizontalVerticalTransformationStep coreHorizontalVerticalTransformationStep) {
		// A null core object yields a null wrapper instead of throwing, so callers passing a
		// native result must handle null.
		return coreHorizontalVerticalTransformationStep != null ? new HorizontalVerticalTransformationStep(coreHorizontalVerticalTransformationStep) : null;
	}

	private HorizontalVerticalTransformationStep(CoreHorizontalVerticalTransformationStep coreHorizontalVerticalTransformationStep) {
		mCoreHorizontalVerticalTransformationStep = coreHorizontalVerticalTransformationStep;
	}

	/**
	 * Tests the object for equality.
	 *
	 * @param other - the object to compare with.
	 * @return A Boolean indicating whether tested object is equal to the HorizontalVerticalTransformationStep.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (other instanceof HorizontalVerticalTransformationStep) {
			CoreHorizontalVerticalTransformationStep coreHorizontalVerticalTransformationStep = ((HorizontalVerticalTransformationStep) other).mCoreHorizontalVerticalTransformationStep;
			// Equality is decided by the native step's own comparison, not by Java identity of the
			// wrappers.
			return mCoreHorizontalVerticalTransformationStep.isEqualTo(coreHorizontalVerticalTransformationStep);
		} else {
			return false;
		}
	}

	public CoreHorizontalVerticalTransformationStep getInternal() {
		return mCoreHorizontalVerticalTransformationStep;
	}

	/**
	 * Gets the inverse of this step.
	 *
	 * @return The inverse step.
	 */
	public HorizontalVerticalTransformationStep getInverse() {
		// The inverse is fetched once and cached, so repeated calls return the same wrapper
		// instance.
		if (mInverse == null) {
			mInverse = createFromInternal(mCoreHorizontalVerticalTransformationStep.getInverse());
		}
		return mInverse;
	}

	/**
	 * Gets the projection engine filenames.
	 *
	 * @return The projection engine filenames.
	 */
	public List<String> getProjectionEngineFilenames() {
		// The filename list is built once and cached; later native changes are not reflected.
		if (mProjectionEngineFilenames == null) {
			mProjectionEngineFilenames = StringArrays.toList(mCoreHorizontalVerticalTransformationStep.getProjectionEngineFilenames());
		}
		return mProjectionEngineFilenames;
	}

	/**
	 * Gets the well known text.
	 *
	 * @return The well known text.
	 */
	public String getWkText() {
		return mCoreHorizontalVerticalTransformationStep.getWkText();
	}

	/**
	 * Gets the well known Id.
	 *
	 * @return The well known Id.
	 */
	public int getWkid() {
		return mCoreHorizontalVerticalTransformationStep.getWkid();
	}

	@Override
	public int hashCode() {
		// The native hash is a long and is narrowed to int here, which keeps only the low 32 bits.
		return (int) mCoreHorizontalVerticalTransformationStep.getHash();
	}

	/**
	 * Checks if the step is in inverse order
	 *
	 * @return A Boolean indicating whether the step is in inverse order
	 */
	public boolean isInverse() {
		return mCoreHorizontalVerticalTransformationStep.isInverse();
	}

	/**
	 * Checks for missing projection engine files.
	 *
	 * @return A Boolean indicating whether projection engine files are missing.
	 */
	public boolean isMissingProjectionEngineFiles() {
		return mCoreHorizontalVerticalTransformationStep.isMissingProjectionEngineFiles();
	}

	/**
	 * Never null for instances made through createFromInternal, which rejects a null core object.
	 */
	private final CoreHorizontalVerticalTransformationStep mCoreHorizontalVerticalTransformationStep;

	private HorizontalVerticalTransformationStep mInverse;

	private List<String> mProjectionEngineFilenames;


}
