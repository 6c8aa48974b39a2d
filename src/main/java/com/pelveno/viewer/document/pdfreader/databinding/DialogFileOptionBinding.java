/*
 * Declares the view references that callers use for the file-option dialog, together with a
 * factory that inflates R.layout.dialog_file_option. A subclass resolves the views from the
 * inflated tree and hands them to the constructor. The constructor stores the rows, plus the
 * favorite row's icon and title, as public final fields. Callers reach each row through these
 * fields without searching the view tree themselves.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelveno.viewer.document.pdfreader.R;

public abstract class DialogFileOptionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout dialogFileOptionDelete;
    @NonNull
    public final LinearLayout dialogFileOptionFavorite;
    /**
     * The favorite row's icon and title are exposed apart from the row itself, so they can be read
     * or changed directly.
     */
    @NonNull
    public final ImageView dialogFileOptionFavoriteIcon;
    @NonNull
    public final TextView dialogFileOptionFavoriteTitle;
    @NonNull
    public final LinearLayout dialogFileOptionFileDetail;
    @NonNull
    public final LinearLayout dialogFileOptionRename;
    @NonNull
    public final LinearLayout dialogFileOptionShare;
    @NonNull
    public final LinearLayout dialogFileOptionShortcut;

    /**
     * The parameter order is fixed by the subclass call: the container comes first, then the
     * remaining views in alphabetical order of their names.
     */
    public DialogFileOptionBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout dialogFileOptionContainer
            , LinearLayout dialogFileOptionDelete
            , LinearLayout dialogFileOptionFavorite
            , ImageView dialogFileOptionFavoriteIcon
            , TextView dialogFileOptionFavoriteTitle
            , LinearLayout dialogFileOptionFileDetail
            , LinearLayout dialogFileOptionRename
            , LinearLayout dialogFileOptionShare
            , LinearLayout dialogFileOptionShortcut
    ) {
        // The superclass must run before any field is set. localFieldCount is the number of
        // observable fields the binding tracks.
        super(bindingComponent, root, localFieldCount);
        this.dialogFileOptionDelete = dialogFileOptionDelete;
        this.dialogFileOptionFavorite = dialogFileOptionFavorite;
        this.dialogFileOptionFavoriteIcon = dialogFileOptionFavoriteIcon;
        this.dialogFileOptionFavoriteTitle = dialogFileOptionFavoriteTitle;
        this.dialogFileOptionFileDetail = dialogFileOptionFileDetail;
        this.dialogFileOptionRename = dialogFileOptionRename;
        this.dialogFileOptionShare = dialogFileOptionShare;
        this.dialogFileOptionShortcut = dialogFileOptionShortcut;
    }

    /**
     * Inflates the layout, unattached, with the default binding component.
     */
    public static DialogFileOptionBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false means the root is not added anywhere, so the
        // caller must place getRoot() into a window or parent itself.
        return ViewDataBinding.<DialogFileOptionBinding>inflateInternal(inflater, R.layout.dialog_file_option, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
