package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of text_editor_screen, a mapped layout in which no view is bound.
 */
public abstract class TextEditorScreenBinding extends ViewDataBinding {
    public TextEditorScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
