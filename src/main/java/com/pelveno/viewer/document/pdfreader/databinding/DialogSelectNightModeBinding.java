/*
 * Gives typed access to the night-mode dialog's radio group and its three radio buttons. A
 * subclass constructor hands in all six located views, and four of them are kept as fields.
 * inflate is the caller's way in: it inflates dialog_select_night_mode through the data-binding
 * library without attaching it to a parent.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelveno.viewer.document.pdfreader.R;

/**
 * The three radio buttons sit in dialogSelectNightModeRadioGroup, so callers can read the checked
 * id from the group and compare it with the button fields.
 */
public abstract class DialogSelectNightModeBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton dialogSelectNightModeAutoMode;

    @NonNull
    public final RadioButton dialogSelectNightModeDarkMode;

    @NonNull
    public final RadioButton dialogSelectNightModeLightMode;

    @NonNull
    public final RadioGroup dialogSelectNightModeRadioGroup;

    /**
     * Parameters arrive in name order: auto, container, dark, light, group, title.
     */
    public DialogSelectNightModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton dialogSelectNightModeAutoMode
        , ConstraintLayout dialogSelectNightModeContainer
        , RadioButton dialogSelectNightModeDarkMode
        , RadioButton dialogSelectNightModeLightMode
        , RadioGroup dialogSelectNightModeRadioGroup
        , TextView dialogSelectNightModeTvTitle
    ) {
        // ViewDataBinding receives the root and field count before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogSelectNightModeAutoMode = dialogSelectNightModeAutoMode;
        this.dialogSelectNightModeDarkMode = dialogSelectNightModeDarkMode;
        this.dialogSelectNightModeLightMode = dialogSelectNightModeLightMode;
        this.dialogSelectNightModeRadioGroup = dialogSelectNightModeRadioGroup;
    }

    /**
     * Inflates the layout, unattached, with the default binding component.
     */
    public static DialogSelectNightModeBinding inflate(LayoutInflater inflater) {
        // The caller receives the binding with its root detached and must attach it, for example
        // as a dialog's content view.
        return ViewDataBinding.<DialogSelectNightModeBinding>inflateInternal(inflater, R.layout.dialog_select_night_mode, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
