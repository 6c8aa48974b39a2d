/*
 * Holds a language-selection row's views as public final fields: an action view, the
 * RelativeLayout container and a RadioButton. The constructor forwards the root and local field
 * count to ViewDataBinding, then stores each view argument unchanged, so the fields cannot be
 * reassigned afterward.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSelectLanguageBinding extends ViewDataBinding {
    public final View itemSelectLanguageActionView;
    public final RelativeLayout itemSelectLanguageContainer;
    public final RadioButton itemSelectLanguageRb;

    public ItemSelectLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View itemSelectLanguageActionView, RelativeLayout itemSelectLanguageContainer
        , RadioButton itemSelectLanguageRb
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemSelectLanguageActionView = itemSelectLanguageActionView;
        this.itemSelectLanguageContainer = itemSelectLanguageContainer;
        this.itemSelectLanguageRb = itemSelectLanguageRb;
    }

}
