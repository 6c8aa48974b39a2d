/*
 * Holds typed views for a file-opening chooser dialog: a list of apps, the most recently used
 * app's icon and title, "always" and "just once" buttons, an open-as image button and a loading
 * container. A subclass constructor passes in the nine located views and all of them are stored as
 * public final fields. No inflate method is defined here, so an instance must come from the
 * data-binding library or a subclass built on an inflated root.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Extends ViewDataBinding, so rebind scheduling and the root tag are handled by the library base
 * class.
 */
public abstract class FragmentOpenFileDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView alwaysButton;

    @NonNull
    public final RecyclerView appsListView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView justOnceButton;

    @NonNull
    public final ImageView lastAppImage;

    @NonNull
    public final TextView lastAppTitle;

    @NonNull
    public final ImageButton openAsButton;

    /**
     * Container shown while the app list loads; callers toggle its visibility around filling
     * appsListView.
     */
    @NonNull
    public final RelativeLayout openFileListRlLoadingContainer;

    @NonNull
    public final ConstraintLayout parent;

    /**
     * All nine views are received and stored, unlike the dialog bindings that keep only some of
     * their parameters.
     */
    public FragmentOpenFileDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView alwaysButton
        , RecyclerView appsListView
        , View divider
        , TextView justOnceButton
        , ImageView lastAppImage
        , TextView lastAppTitle
        , ImageButton openAsButton
        , RelativeLayout openFileListRlLoadingContainer
        , ConstraintLayout parent
    ) {
        // The base class is initialised with the root and the local field count before the nine
        // references are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.alwaysButton = alwaysButton;
        this.appsListView = appsListView;
        this.divider = divider;
        this.justOnceButton = justOnceButton;
        this.lastAppImage = lastAppImage;
        this.lastAppTitle = lastAppTitle;
        this.openAsButton = openAsButton;
        this.openFileListRlLoadingContainer = openFileListRlLoadingContainer;
        this.parent = parent;
    }

}
