/*
 * Declares the rate-app dialog's typed views and a factory that inflates R.layout.dialog_rate_app
 * with the default binding component. The constructor receives six views from a subclass and keeps
 * the rating bar and the cancel and submit texts as public final fields. Callers read or set the
 * rating through dialogRateRating.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;
import com.pelveno.viewer.document.pdfreader.base.widget.rating.ScaleRatingBar;

public abstract class DialogRateAppBinding extends ViewDataBinding {

    /**
     * A ScaleRatingBar, the rating widget declared in the app's base widget package.
     */
    @NonNull
    public final ScaleRatingBar dialogRateRating;
    @NonNull
    public final TextView dialogRateTvCancel;
    @NonNull
    public final TextView dialogRateTvSubmit;

    /**
     * Parameters are ordered alphabetically by view name, so the subclass must cast its slots in
     * this order.
     */
    public DialogRateAppBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout dialogRateContentView
            , ImageView dialogRateImgExit
            , ScaleRatingBar dialogRateRating
            , TextView dialogRateTvCancel
            , TextView dialogRateTvDes
            , TextView dialogRateTvSubmit
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dialogRateRating = dialogRateRating;
        this.dialogRateTvCancel = dialogRateTvCancel;
        this.dialogRateTvSubmit = dialogRateTvSubmit;
    }

    /**
     * Inflates the layout, unattached, with the default binding component.
     */
    public static DialogRateAppBinding inflate(LayoutInflater inflater) {
        // The root is returned without a parent, so the caller must attach it, for instance as a
        // dialog's content view.
        return ViewDataBinding.<DialogRateAppBinding>inflateInternal(inflater, R.layout.dialog_rate_app, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
