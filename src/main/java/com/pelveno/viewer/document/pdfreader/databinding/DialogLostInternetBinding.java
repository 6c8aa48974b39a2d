/*
 * Declares the lost-internet dialog's typed views. The constructor receives six views from a
 * subclass and keeps the cancel, description, submit and title texts as public final fields. The
 * binding has no inflate factory of its own.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLostInternetBinding extends ViewDataBinding {

    @NonNull
    public final TextView dialogLostInternetTvCancel;
    @NonNull
    public final TextView dialogLostInternetTvDes;
    @NonNull
    public final TextView dialogLostInternetTvSubmit;
    @NonNull
    public final TextView dialogLostInternetTvTitle;

    /**
     * The parameter order is alphabetical by view name, and the subclass's slot casts follow it.
     */
    public DialogLostInternetBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout dialogLostInternetContentView
            , ImageView dialogLostInternetImgExit
            , TextView dialogLostInternetTvCancel
            , TextView dialogLostInternetTvDes
            , TextView dialogLostInternetTvSubmit
            , TextView dialogLostInternetTvTitle
    ) {
        // Must run first so that ViewDataBinding holds the root and field count before the fields
        // are set.
        super(bindingComponent, root, localFieldCount);
        this.dialogLostInternetTvCancel = dialogLostInternetTvCancel;
        this.dialogLostInternetTvDes = dialogLostInternetTvDes;
        this.dialogLostInternetTvSubmit = dialogLostInternetTvSubmit;
        this.dialogLostInternetTvTitle = dialogLostInternetTvTitle;
    }
}
