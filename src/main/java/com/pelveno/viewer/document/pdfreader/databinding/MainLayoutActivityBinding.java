/*
 * Base binding for the main layout. Its constructor takes nineteen view arguments: loading
 * indicators and progress text, a loading container, and cancel, create and paste groups of
 * container, icon and title. Only the FrameLayout container is kept, as the one public field.
 * Every other argument is dropped once the root and local field count go to ViewDataBinding, so
 * code needing any other view from this layout reaches it only through the root view.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class MainLayoutActivityBinding extends ViewDataBinding {
    public final FrameLayout mainFrameLayoutContainer;

    public MainLayoutActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircularProgressIndicator circularProgressIndicator, TextView homeLoadingOpenAds, CardView homeLoadingProgressContainer
        , TextView homeLoadingProgressDes, LinearProgressIndicator homeLoadingProgressProgressBar
        , TextView homeLoadingProgressTitle, TextView homeLoadingProgressTvProgress
        , FrameLayout mainFrameLayoutContainer, ConstraintLayout mainLoadingContainer
        , LinearLayout selectPasteViewCancelContainer, ImageView selectPasteViewCancelIcon
        , TextView selectPasteViewCancelTitle, LinearLayout selectPasteViewContainerView
        , LinearLayout selectPasteViewCreateContainer, ImageView selectPasteViewCreateIcon
        , TextView selectPasteViewCreateTitle, LinearLayout selectPasteViewPasteContainer
        , ImageView selectPasteViewPasteIcon, TextView selectPasteViewPasteTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainFrameLayoutContainer = mainFrameLayoutContainer;
    }

}
