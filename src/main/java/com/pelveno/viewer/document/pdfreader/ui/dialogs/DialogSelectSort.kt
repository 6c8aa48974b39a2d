/*
 * Lets the user choose a sort field and a sort direction from two radio groups, pre-checked from
 * preferences, and hands both to actionOk only when Apply is clicked. The field is read from the
 * key held in keySortByType and the direction from PRE_KEY_SORT_TYPE, and neither is written back
 * here. Check changes only update two local variables captured by the listeners, which the Apply
 * handler then reads.
 */
package com.pelveno.viewer.document.pdfreader.ui.dialogs

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.model.HomeSortType
import com.pelveno.viewer.document.pdfreader.base.model.SortByType
import com.pelveno.viewer.document.pdfreader.base.util.CommonSharedPreferences
import com.pelveno.viewer.document.pdfreader.base.util.OnSingleClickListener
import com.pelveno.viewer.document.pdfreader.base.widget.BaseDialog
import com.pelveno.viewer.document.pdfreader.databinding.DialogSelectSortBinding

class DialogSelectSort : BaseDialog<ViewDataBinding>() {

    /**
     * Read in initView, so a caller storing the field under another key must set it before
     * initView runs.
     */
    public var keySortByType: String = "PRE_KEY_SORT_BY"

    override fun initBinding(): ViewDataBinding {
        return DialogSelectSortBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        val currentSortBy = CommonSharedPreferences.getInstance()
            .getInt(keySortByType, SortByType.SORT_BY_NAME.ordinal)
        // Stored values are matched against enum ordinals, so reordering SortByType changes which
        // field a saved number means; any number outside them becomes SORT_BY_NAME.
        var currentType = when (currentSortBy) {
            SortByType.SORT_BY_NAME.ordinal -> SortByType.SORT_BY_NAME
            SortByType.SORT_BY_DATE.ordinal -> SortByType.SORT_BY_DATE
            SortByType.SORT_BY_SIZE.ordinal -> SortByType.SORT_BY_SIZE
            SortByType.SORT_BY_TYPE.ordinal -> SortByType.SORT_BY_TYPE
            SortByType.SORT_BY_OTHER.ordinal -> SortByType.SORT_BY_OTHER
            else -> SortByType.SORT_BY_NAME
        }
        val currentOrderType = CommonSharedPreferences.getInstance().getInt(
            "PRE_KEY_SORT_TYPE", HomeSortType.SORT_MAX_TO_MIN.value
        )
        // An unrecognised stored number becomes SORT_MIN_TO_MAX, while a missing key yields
        // SORT_MAX_TO_MIN through the getInt default.
        var typeOrder = when (currentOrderType) {
            HomeSortType.SORT_MAX_TO_MIN.value -> HomeSortType.SORT_MAX_TO_MIN
            HomeSortType.SORT_MIN_TO_MAX.value -> HomeSortType.SORT_MIN_TO_MAX
            else -> HomeSortType.SORT_MIN_TO_MAX
        }
        (mBinding as DialogSelectSortBinding?)?.apply {
            // Only three fields have buttons: a stored SORT_BY_TYPE or SORT_BY_OTHER checks the
            // Name button yet stays in currentType, so Apply without touching this group reports
            // the stored value.
            when (currentType) {
                SortByType.SORT_BY_NAME -> dialogSelectSortRadioGroup.check(dialogSelectSortCbName.id)
                SortByType.SORT_BY_DATE -> dialogSelectSortRadioGroup.check(dialogSelectSortCbDate.id)
                SortByType.SORT_BY_SIZE -> dialogSelectSortRadioGroup.check(dialogSelectSortCbSize.id)
                else -> dialogSelectSortRadioGroup.check(dialogSelectSortCbName.id)
            }
            // Every direction other than SORT_MIN_TO_MAX, including the default, checks the
            // descending button.
            when (typeOrder) {
                HomeSortType.SORT_MIN_TO_MAX -> dialogSelectSortRadioGroupOder.check(dialogSelectSortCbAsc.id)
                else -> dialogSelectSortRadioGroupOder.check(dialogSelectSortCbDes.id)
            }
            dialogSelectSortRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    dialogSelectSortCbName.id -> currentType = SortByType.SORT_BY_NAME
                    dialogSelectSortCbDate.id -> currentType = SortByType.SORT_BY_DATE
                    dialogSelectSortCbSize.id -> currentType = SortByType.SORT_BY_SIZE
                }
            }
            dialogSelectSortRadioGroupOder.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    dialogSelectSortCbAsc.id -> typeOrder = HomeSortType.SORT_MIN_TO_MAX
                    dialogSelectSortCbDes.id -> typeOrder = HomeSortType.SORT_MAX_TO_MIN
                }
            }
            (mBinding as DialogSelectSortBinding?)?.dialogSelectSortBtnApply?.setOnClickListener(object :
                OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // Sends the current pair even if neither group was touched, e.g. a stored date
                    // field with ascending order comes back as SORT_BY_DATE and SORT_MIN_TO_MAX.
                    actionOk?.invoke(currentType, typeOrder)
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
        val params = dialog?.window?.attributes
        params?.windowAnimations = com.pelveno.viewer.document.pdfreader.R.style.BottomDialog
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * When null, Apply only dismisses and the selection is lost.
     */
    var actionOk: ((type: SortByType, typeOrder: HomeSortType) -> Unit)? = null
}
