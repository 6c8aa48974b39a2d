package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Only the RecyclerView is kept as a field. The container and title are passed in, but callers
 * cannot reach them through this class.
 */
public abstract class DialogSelectLanguageBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView dialogSelectLanguageRadioRcv;

    public DialogSelectLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout dialogSelectLanguageContainer
        , RecyclerView dialogSelectLanguageRadioRcv
        , TextView dialogSelectLanguageTvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogSelectLanguageRadioRcv = dialogSelectLanguageRadioRcv;
    }

}
