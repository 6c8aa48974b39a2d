/*
 * Base binding for the more-action item layout; its constructor takes the icon and title views and
 * passes only the root and field count to ViewDataBinding.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogItemActionMoreBinding extends ViewDataBinding {

    public DialogItemActionMoreBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView dialogItemMoreIcon
            , TextView dialogItemMoreTitle
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
