package com.telviro.basemodel.weiget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View holders are responsible for managing the views inside a {@link com.telviro.basemodel.weiget.dialog.DialogPlus} instance.
 * <p>
 * The intention of delegating the management of the view to a different object is to encapsulate implementation details such as
 * inflating the view and its loading process.
 * <p>
 * Embedding custom behavior in a view holders and simply managing it inside a dialog from this library
 * allows you to easily reuse design logic across different dialogs, simply using the same view holder.
 */
public interface Holder {
    /**
     * Returns an inflated view, or creates the inflated view and returns it.
     * This method is called when creating the dialog to get the view to replace the
     * root layout containing the content of the dialog.
     * <p>
     * In the case of loading the view itself lazily (using an inflater, for example),
     * this will only be used once. After a reference to this view is obtained by the dialog,
     * it won't call this method anymore, and any reference to the view contained in this holder
     * should be obtained using {@link #getInflatedView()}.
     * <p>
     * In the case of loading the view from a remote location, please remember that your implementation must
     * block the thread until the view is fully loaded, so you should be running the code that calls this
     * method using the dialog in a separated thread, like an {@link android.os.AsyncTask}.
     *
     * @param layoutInflater The layout inflater used to inflate this view.
     * @param parent         The parent view.
     * @return the inflated view
     */
    View getView(LayoutInflater layoutInflater, ViewGroup parent);

    /**
     * Returns a reference to the already inflated view used to replace the content of the dialog.
     * <p>
     * You should be careful and always remember to have already loaded the view by calling {@link #getView(LayoutInflater, ViewGroup)}
     * before using this method.
     *
     * @return An already inflated view instance.
     */
    View getInflatedView();

    /**
     * Sets the listener for all hardware key related events used by the holder.
     * <p>
     * See {@link android.view.View#setOnKeyListener(android.view.View.OnKeyListener)}.
     *
     * @param keyListener the key listener
     */
    void setOnKeyListener(View.OnKeyListener keyListener);

    /**
     * Adds a header to the content view.
     * @param view the view
     */
    void addHeader(View view);

    /**
     * Adds a footer to the content view.
     * @param view the footer
     */
    void addFooter(View view);

    /**
     * Retuns the header view inflated.
     * @return header view
     */
    View getHeader();

    /**
     * Retuns the footer view inflated.
     * @return footer view
     */
    View getFooter();

    /**
     * Sets the holder background
     * @param resourceId the resource id
     */
    void setBackgroundResource(int resourceId);
}
