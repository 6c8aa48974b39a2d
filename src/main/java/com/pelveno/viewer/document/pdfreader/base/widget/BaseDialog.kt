/*
 * Subclasses supply a binding and set up their views. The fragment lifecycle calls initBinding
 * from onCreateView and then initView once the view exists, so initView can rely on mBinding.
 */
package com.pelveno.viewer.document.pdfreader.base.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Dialog over the binding that initBinding inflates; initView runs once its view exists.
 */
abstract class BaseDialog<B : ViewDataBinding?> : DialogFragment() {
    @JvmField
    var mBinding: B? = null

    abstract fun initBinding(): B
    abstract fun initView()

    fun getMBinding(): B? = mBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This runs on each onCreateView, so a recreated view gets a fresh binding.
        mBinding = initBinding()
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /** Does nothing without a manager, or once its state is saved. */
    fun show(manager: FragmentManager?) {
        if (manager == null || manager.isStateSaved) return
        // The class name serves as the fragment tag.
        show(manager, this::class.java.name)
    }

    /**
     * This dismisses the dialog even after its state is saved.
     */
    fun closeDialog() = dismissAllowingStateLoss()

    fun getStringRes(resId: Int): String {
        // Returns an empty string when the dialog is detached or when the lookup throws.
        return try {
            context?.getString(resId) ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
