/*
 * Declares typed references for the in-file option dialog and a static inflate for
 * R.layout.dialog_in_file_option. A subclass maps the views and calls the constructor. The
 * constructor keeps the dark-mode, go-page, horizontal, print and share rows as public final
 * fields for callers to attach behaviour to. The returned binding's root is not attached to any
 * parent.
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

public abstract class DialogInFileOptionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout dialogInFileOptionDarkMode;
    @NonNull
    public final LinearLayout dialogInFileOptionGoPage;
    @NonNull
    public final LinearLayout dialogInFileOptionHorizontal;
    @NonNull
    public final LinearLayout dialogInFileOptionPrint;
    @NonNull
    public final LinearLayout dialogInFileOptionShare;

    /**
     * Parameters come in alphabetical order of view name; the subclass passes its slots to match,
     * for example slot 5, the dark-mode row, as the second view.
     */
    public DialogInFileOptionBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout dialogInFileOptionContainer
            , LinearLayout dialogInFileOptionDarkMode
            , LinearLayout dialogInFileOptionGoPage
            , ImageView dialogInFileOptionGoPageIcon
            , TextView dialogInFileOptionGoPageTitle
            , LinearLayout dialogInFileOptionHorizontal
            , LinearLayout dialogInFileOptionPrint
            , LinearLayout dialogInFileOptionShare
    ) {
        // Runs the ViewDataBinding setup before any field is assigned, as Java requires.
        super(bindingComponent, root, localFieldCount);
        this.dialogInFileOptionDarkMode = dialogInFileOptionDarkMode;
        this.dialogInFileOptionGoPage = dialogInFileOptionGoPage;
        this.dialogInFileOptionHorizontal = dialogInFileOptionHorizontal;
        this.dialogInFileOptionPrint = dialogInFileOptionPrint;
        this.dialogInFileOptionShare = dialogInFileOptionShare;
    }

    /**
     * Inflates the layout, unattached, with the default binding component.
     */
    public static DialogInFileOptionBinding inflate(LayoutInflater inflater) {
        // Parent null and attachToParent false mean no parent layout params are applied; the
        // caller must add the root itself.
        return ViewDataBinding.<DialogInFileOptionBinding>inflateInternal(inflater, R.layout.dialog_in_file_option, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
