/*
 * Holds the typed views of the rename-file dialog as public final fields, filled by the
 * constructor that a binding subclass calls after locating the views. inflate is the entry point
 * for callers: it hands the layout id to the data-binding library, which builds the matching
 * concrete binding and returns it detached.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pelveno.viewer.document.pdfreader.R;

/**
 * Abstract, so each instance comes from a subclass such as DialogRenameFileBindingImpl that
 * supplies the located views.
 */
public abstract class DialogRenameFileBinding extends ViewDataBinding {

    @NonNull
    public final TextView dialogRenameCancel;

    @NonNull
    public final ConstraintLayout dialogRenameContainer;

    @NonNull
    public final TextInputLayout dialogRenameEdt;

    @NonNull
    public final TextView dialogRenameRename;

    @NonNull
    public final TextView dialogRenameTvType;

    public DialogRenameFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView dialogRenameCancel
        , ConstraintLayout dialogRenameContainer
        , TextInputLayout dialogRenameEdt
        , TextView dialogRenameRename
        , TextView dialogRenameTvTitle
        , TextView dialogRenameTvType
    ) {
        // The root and local field count go to ViewDataBinding first; the view references are
        // assigned after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogRenameCancel = dialogRenameCancel;
        this.dialogRenameContainer = dialogRenameContainer;
        this.dialogRenameEdt = dialogRenameEdt;
        this.dialogRenameRename = dialogRenameRename;
        this.dialogRenameTvType = dialogRenameTvType;
    }

    /**
     * Inflates the layout, unattached, with the default binding component.
     */
    public static DialogRenameFileBinding inflate(LayoutInflater inflater) {
        // A null parent with attach set to false yields a root with no parent, so the caller adds
        // it to a dialog or container. The generic type assumes the library maps
        // dialog_rename_file to a DialogRenameFileBinding.
        return ViewDataBinding.<DialogRenameFileBinding>inflateInternal(inflater, R.layout.dialog_rename_file, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
