/*
 * Base binding for the premium dialog; its constructor accepts the dialog's eight mapped views but
 * passes only the root and field count on to ViewDataBinding.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPremiumBinding extends ViewDataBinding {

    public DialogPremiumBinding(Object bindingComponent, View root, int localFieldCount
            , TextView dialogPremiumBtnSeeMore
            , TextView dialogPremiumBtnTrial
            , ConstraintLayout dialogPremiumContentView
            , ImageView dialogPremiumImg1
            , ImageView dialogPremiumImg2
            , ImageView dialogPremiumImg3
            , TextView dialogPremiumTvDes
            , TextView dialogPremiumTvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
