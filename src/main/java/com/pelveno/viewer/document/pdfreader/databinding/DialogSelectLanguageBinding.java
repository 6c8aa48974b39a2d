/*
 * Exposes the language-selection dialog's list as a typed field. A subclass constructor passes in
 * the container, list and title views. inflate builds the layout through the data-binding library
 * and returns it with no parent attached.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelveno.viewer.document.pdfreader.R;

/**
 * Only the RecyclerView becomes a field, so callers set its adapter and layout manager through
 * dialogSelectLanguageRadioRcv.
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

    /**
     * Inflates the layout, unattached, with the default binding component.
     */
    public static DialogSelectLanguageBinding inflate(LayoutInflater inflater) {
        // Returns a detached root that the caller must attach, using the default binding
        // component.
        return ViewDataBinding.<DialogSelectLanguageBinding>inflateInternal(inflater, R.layout.dialog_select_language, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
