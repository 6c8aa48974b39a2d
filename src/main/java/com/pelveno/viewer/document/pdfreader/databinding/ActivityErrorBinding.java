/*
 * Holds typed references to the views of one screen layout: a header, an editable comment box,
 * several text views and two buttons. ActivityErrorBindingImpl finds each view once and passes it
 * to the constructor. The constructor forwards the framework arguments to ViewDataBinding and
 * keeps eleven of the eighteen views as final fields, so callers reach them without looking them
 * up by id.
 */
package com.pelveno.viewer.document.pdfreader.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.pelveno.viewer.document.pdfreader.base.header.BaseHeaderView;

public abstract class ActivityErrorBinding extends ViewDataBinding {
  @NonNull
  public final BaseHeaderView crashHeaderView;

  @NonNull
  public final EditText errorCommentBox;

  @NonNull
  public final TextView errorInfoLabelsView;

  @NonNull
  public final TextView errorInfosView;

  @NonNull
  public final TextView errorMessageView;

  @NonNull
  public final Button errorReportCopyButton;

  @NonNull
  public final Button errorReportEmailButton;

  @NonNull
  public final TextView errorSorryView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView messageWhatHappenedView;

  @NonNull
  public final FrameLayout parentView;

  /**
   * The parameters come in alphabetical order of view name, not layout order. The subclass
   * supplies them by position, and many share the type TextView, so a swap between two of them
   * still compiles but binds the wrong view. Any change to this list must be matched in the
   * subclass's argument list. _localFieldCount is the number of observable fields the binding
   * watches, and the subclass passes 0.
   */
  public ActivityErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout crashDetailView, BaseHeaderView crashHeaderView, EditText errorCommentBox,
      TextView errorDetailView, TextView errorDeviceHeadlineView, TextView errorInfoLabelsView,
      LinearLayout errorInfoLayout, TextView errorInfosView, TextView errorMessageView,
      Button errorReportCopyButton, Button errorReportEmailButton, TextView errorSorryView,
      TextView errorView, TextView errorYourComment, HorizontalScrollView horizontalScrollView,
      TextView messageWhatHappenedView, FrameLayout parentView, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crashHeaderView = crashHeaderView;
    this.errorCommentBox = errorCommentBox;
    this.errorInfoLabelsView = errorInfoLabelsView;
    this.errorInfosView = errorInfosView;
    this.errorMessageView = errorMessageView;
    this.errorReportCopyButton = errorReportCopyButton;
    this.errorReportEmailButton = errorReportEmailButton;
    this.errorSorryView = errorSorryView;
    this.errorView = errorView;
    this.messageWhatHappenedView = messageWhatHappenedView;
    this.parentView = parentView;
  }
}
