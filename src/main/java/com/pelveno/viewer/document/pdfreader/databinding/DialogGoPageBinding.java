/*
 * Declares the typed views of the go-to-page dialog and a factory that inflates
 * R.layout.dialog_go_page with the default binding component. The constructor receives every
 * mapped view from a subclass and keeps the cancel and confirm texts, the container and the input
 * layout as public fields.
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

public abstract class DialogGoPageBinding extends ViewDataBinding {

    @NonNull
    public final TextView dialogGoPageCancel;
    @NonNull
    public final TextView dialogGoPageConfirm;
    @NonNull
    public final ConstraintLayout dialogGoPageContainer;
    /**
     * A Material TextInputLayout; the text field it wraps is reached through getEditText().
     */
    @NonNull
    public final TextInputLayout dialogGoPageEdt;

    /**
     * The parameter order is alphabetical by view name, and the subclass must pass its slots in
     * exactly this order.
     */
    public DialogGoPageBinding(Object bindingComponent, View root, int localFieldCount
            , TextView dialogGoPageCancel
            , TextView dialogGoPageConfirm
            , ConstraintLayout dialogGoPageContainer
            , TextInputLayout dialogGoPageEdt
            , TextView dialogGoPageTvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dialogGoPageCancel = dialogGoPageCancel;
        this.dialogGoPageConfirm = dialogGoPageConfirm;
        this.dialogGoPageContainer = dialogGoPageContainer;
        this.dialogGoPageEdt = dialogGoPageEdt;
    }

    /**
     * Inflates the layout, unattached, with the default binding component.
     */
    public static DialogGoPageBinding inflate(LayoutInflater inflater) {
        // The root comes back unattached, so the caller is responsible for adding it to a dialog
        // window or a parent view.
        return ViewDataBinding.<DialogGoPageBinding>inflateInternal(inflater, R.layout.dialog_go_page, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
