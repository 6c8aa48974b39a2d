/*
 * Inflates every layout the generated DataBinderMapperImpl maps, through DataBindingUtil in a
 * context themed with AppTheme, once with day and once with night qualifiers. For each layout it
 * checks that the binding found from the root is the one inflate returned, and that every public
 * View or ViewBinding field is non-null. A third test sets the conflict dialog's variables and
 * clicks its buttons.
 */
package com.pelveno.viewer.document.pdfreader.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.pelveno.viewer.document.pdfreader.BR
import com.pelveno.viewer.document.pdfreader.DataBinderMapperImpl
import com.pelveno.viewer.document.pdfreader.R
import com.pelveno.viewer.document.pdfreader.base.util.CommonAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Every mapped layout inflates through DataBindingUtil in the app theme and binds all its views. */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    /**
     * Each call makes a fresh themed wrapper, so theme attributes in the layouts resolve against
     * AppTheme instead of the bare application.
     */
    private fun inflater() = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    )

    private fun inflateAllMappedLayouts() {
        val lookup = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP
        // The count of mapped layouts is fixed at 48, so adding or removing a data-binding layout
        // must update this number.
        assertEquals(48, lookup.size())
        for (i in 0 until lookup.size()) {
            val layoutId = lookup.keyAt(i)
            val name = RuntimeEnvironment.getApplication().resources.getResourceEntryName(layoutId)
            // Inflating with no parent and attachToParent false makes the binding's root the
            // layout's own top view.
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater(), layoutId, null, false)
            assertSame(name, binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
            // javaClass.fields returns public fields, inherited ones included. The generated view
            // references and included bindings are among them, and the check is by type.
            for (field in binding.javaClass.fields) {
                if (View::class.java.isAssignableFrom(field.type) || ViewBinding::class.java.isAssignableFrom(field.type)) {
                    assertNotNull("$name.${field.name}", field.get(binding))
                }
            }
        }
    }

    @Test
    fun everyMappedLayoutBindsInDayMode() = inflateAllMappedLayouts()

    @Test
    @Config(qualifiers = "night")
    fun everyMappedLayoutBindsInNightMode() = inflateAllMappedLayouts()

    @Test
    fun conflictDialogShowsItsVariablesAndRunsTheClickedAction() {
        val binding: DialogConflictFileBinding = DataBindingUtil.inflate(inflater(), R.layout.dialog_conflict_file, null, false)
        val clicked = mutableListOf<String>()
        binding.setVariable(BR.title, "Title")
        binding.setVariable(BR.message, "Exists")
        binding.setVariable(BR.actionFirst, CommonAction("Skip") { clicked += "first" })
        binding.setVariable(BR.actionSecond, CommonAction("Keep both") { clicked += "second" })
        binding.setVariable(BR.actionEnd, CommonAction("Replace") { clicked += "end" })
        // executePendingBindings applies the variables now instead of on the next frame, so the
        // text checks below see them.
        binding.executePendingBindings()
        assertEquals("Title", binding.dialogConflictTvTitle.text.toString())
        assertEquals("Exists", binding.dialogConflictTvDes.text.toString())
        assertEquals("Keep both", binding.dialogConflictSecond.text.toString())
        binding.dialogConflictOverwrite.performClick()
        binding.dialogConflictSkip.performClick()
        // Clicking overwrite runs actionEnd and clicking skip runs actionFirst, so the list holds
        // "end" then "first".
        assertEquals(listOf("end", "first"), clicked)
    }
}
