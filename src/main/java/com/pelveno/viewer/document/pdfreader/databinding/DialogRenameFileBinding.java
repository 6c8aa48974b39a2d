package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Keeps the rename dialog's views for callers. Each field is set once here and never reassigned.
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

    /**
     * Views are matched by position. With four TextView parameters, swapping two here or in the
     * caller still compiles and silently mislabels the fields.
     */
    public DialogRenameFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView dialogRenameCancel
        , ConstraintLayout dialogRenameContainer
        , TextInputLayout dialogRenameEdt
        , TextView dialogRenameRename
        , TextView dialogRenameTvTitle
        , TextView dialogRenameTvType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogRenameCancel = dialogRenameCancel;
        this.dialogRenameContainer = dialogRenameContainer;
        this.dialogRenameEdt = dialogRenameEdt;
        this.dialogRenameRename = dialogRenameRename;
        this.dialogRenameTvType = dialogRenameTvType;
    }

}
