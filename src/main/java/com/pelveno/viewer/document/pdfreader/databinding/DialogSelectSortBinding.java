/*
 * Holds the typed views of the sort dialog: an apply button and two ConstraintRadioGroup sets, one
 * choosing name, date or size and the other ascending or descending. A subclass constructor passes
 * in twelve located views and eight are kept as fields. inflate creates the layout through the
 * data-binding library and returns it detached.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.R;
import com.pelveno.viewer.document.pdfreader.base.widget.ConstraintRadioGroup;

/**
 * Callers read the checked button in each radio group and compare it with the button fields to
 * build the chosen sort.
 */
public abstract class DialogSelectSortBinding extends ViewDataBinding {

    @NonNull
    public final Button dialogSelectSortBtnApply;

    @NonNull
    public final RadioButton dialogSelectSortCbAsc;

    @NonNull
    public final RadioButton dialogSelectSortCbDate;

    @NonNull
    public final RadioButton dialogSelectSortCbDes;

    @NonNull
    public final RadioButton dialogSelectSortCbName;

    @NonNull
    public final RadioButton dialogSelectSortCbSize;

    /**
     * Groups the name, date and size buttons for choosing the sort key.
     */
    @NonNull
    public final ConstraintRadioGroup dialogSelectSortRadioGroup;

    /**
     * Groups the ascending and descending buttons for choosing the sort direction.
     */
    @NonNull
    public final ConstraintRadioGroup dialogSelectSortRadioGroupOder;

    /**
     * Twelve views arrive in name order; besides the stored ones, the container and three text
     * views are passed in.
     */
    public DialogSelectSortBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button dialogSelectSortBtnApply
        , RadioButton dialogSelectSortCbAsc
        , RadioButton dialogSelectSortCbDate
        , RadioButton dialogSelectSortCbDes
        , RadioButton dialogSelectSortCbName
        , RadioButton dialogSelectSortCbSize
        , ConstraintLayout dialogSelectSortContainer
        , ConstraintRadioGroup dialogSelectSortRadioGroup
        , ConstraintRadioGroup dialogSelectSortRadioGroupOder
        , TextView dialogSelectSortTvOder
        , TextView dialogSelectSortTvSortBy
        , TextView dialogSelectSortTvTitle
    ) {
        // The root and field count must reach ViewDataBinding before the views are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogSelectSortBtnApply = dialogSelectSortBtnApply;
        this.dialogSelectSortCbAsc = dialogSelectSortCbAsc;
        this.dialogSelectSortCbDate = dialogSelectSortCbDate;
        this.dialogSelectSortCbDes = dialogSelectSortCbDes;
        this.dialogSelectSortCbName = dialogSelectSortCbName;
        this.dialogSelectSortCbSize = dialogSelectSortCbSize;
        this.dialogSelectSortRadioGroup = dialogSelectSortRadioGroup;
        this.dialogSelectSortRadioGroupOder = dialogSelectSortRadioGroupOder;
    }

    /**
     * Inflates the layout, unattached, with the default binding component.
     */
    public static DialogSelectSortBinding inflate(LayoutInflater inflater) {
        // Inflates dialog_select_sort with a null parent, so the caller attaches the returned
        // root.
        return ViewDataBinding.<DialogSelectSortBinding>inflateInternal(inflater, R.layout.dialog_select_sort, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
