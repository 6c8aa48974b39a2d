/*
 * A file-actions dialog that shows one row per action and reports the tapped row to its caller.
 * `initView` reads the file from the arguments and sets the favourite row's icon and label from
 * that file's favourite flag. Each row invokes `action` with a `FileOptionType` and then closes
 * the dialog, so the caller gets at most one choice per tap. `onStart` then pins the window to the
 * bottom of the screen at full width.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto
import com.pelveno.viewer.document.pdfreader.base.model.FileOptionType
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener
import com.pelveno.viewer.document.pdfreader.base.widget.BaseDialog
import com.pelveno.viewer.document.pdfreader.databinding.DialogFileOptionBinding

class DialogFileOption() : BaseDialog<DialogFileOptionBinding?>() {

    /**
     * This is overwritten from the fragment arguments in `initView`, so a value set here directly
     * before then is replaced (by null if no arguments were given).
     */
    var mFile: DataFileDto? = null
    /**
     * This is the caller's handler for the chosen option; when it is null, every row just closes
     * the dialog.
     */
    var action: ((type: FileOptionType) -> Unit)? = null;

    override fun initBinding(): DialogFileOptionBinding =
        DialogFileOptionBinding.inflate(LayoutInflater.from(context))

    override fun initView() {
        // The file is passed as a Parcelable under "key_file"; a missing entry leaves `mFile`
        // null, and a null file is shown as not favourite.
        mFile = arguments?.getParcelable("key_file")
        if (mFile?.isFavorite == true) {
            mBinding?.dialogFileOptionFavoriteIcon?.setImageResource(R.drawable.ic_option_menu_unfavorite)
            mBinding?.dialogFileOptionFavoriteTitle?.text = getStringRes(R.string.un_favour)
        } else {
            mBinding?.dialogFileOptionFavoriteIcon?.setImageResource(R.drawable.ic_option_menu_favorite)
            mBinding?.dialogFileOptionFavoriteTitle?.text = getStringRes(R.string.txt_favorite)
        }
        mBinding?.dialogFileOptionFavorite?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The same test as the icon above is repeated at click time, so the emitted type
                // always matches the label shown: a favourite file sends UN_FAVORITE, and any
                // other or null file sends FAVORITE.
                if (mFile?.isFavorite == true) {
                    action?.invoke(FileOptionType.UN_FAVORITE)
                } else {
                    action?.invoke(FileOptionType.FAVORITE)
                }
                closeDialog()
            }
        })
        mBinding?.dialogFileOptionRename?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                action?.invoke(FileOptionType.RENAME)
                closeDialog()
            }
        })
        mBinding?.dialogFileOptionShare?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                action?.invoke(FileOptionType.SHARE)
                closeDialog()
            }
        })
        mBinding?.dialogFileOptionFileDetail?.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                action?.invoke(FileOptionType.FILE_INFO)
                closeDialog()
            }
        })

        mBinding?.dialogFileOptionShortcut?.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                action?.invoke(FileOptionType.CREATE_SHORTCUT)
                closeDialog()
            }
        })
        mBinding?.dialogFileOptionDelete?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                action?.invoke(FileOptionType.DELETE)
                closeDialog()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied after `super.onStart`, when the dialog's window is
        // available.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.attributes?.windowAnimations = R.style.BottomDialog
        // The width fills the screen and the height wraps the rows, giving a sheet anchored to the
        // bottom edge.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
