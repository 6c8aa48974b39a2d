package com.pelveno.viewer.document.pdfreader.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A radio group whose buttons may sit anywhere inside it (in a ConstraintLayout or nested
 * containers): checking one button unchecks the others, and the listener hears the checked id.
 */
class ConstraintRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(group: ConstraintRadioGroup, checkedId: Int)
    }

    private var onCheckedChangeListener: OnCheckedChangeListener? = null
    private var protectFromCheckedChange = false

    /** Id of the checked button, or View.NO_ID when none is checked. */
    var checkedRadioButtonId: Int = View.NO_ID
        private set

    private val childListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (!protectFromCheckedChange && isChecked) {
            setCheckedId(button.id)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        radioButtons(this).forEach { button ->
            button.setOnCheckedChangeListener(childListener)
            if (button.isChecked) {
                setCheckedId(button.id)
            }
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    /** Checks the button with this id (View.NO_ID clears the group). */
    fun check(id: Int) {
        if (id != View.NO_ID && id == checkedRadioButtonId) {
            return
        }
        setCheckedId(id)
    }

    private fun setCheckedId(id: Int) {
        protectFromCheckedChange = true
        radioButtons(this).forEach { it.isChecked = it.id == id }
        protectFromCheckedChange = false
        checkedRadioButtonId = id
        onCheckedChangeListener?.onCheckedChanged(this, id)
    }

    private fun radioButtons(group: ViewGroup): List<RadioButton> =
        (0 until group.childCount).map { group.getChildAt(it) }.flatMap { child ->
            when (child) {
                is RadioButton -> listOf(child)
                is ViewGroup -> radioButtons(child)
                else -> emptyList()
            }
        }
}
