// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.collections;

import android.app.DialogFragment;

/** The framework DialogFragment the challenge dialogs are shown with. */
public abstract class BaseDialogFragment extends DialogFragment {
}
