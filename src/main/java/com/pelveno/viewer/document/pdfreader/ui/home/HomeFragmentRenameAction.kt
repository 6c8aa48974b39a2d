/*
 * Renames the given file to the entered name through the view model and sends the result to the
 * rename branch of FileListOrRenameObserver.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto

class HomeFragmentRenameAction(
    private val fragment: HomeFragment,
    private val file: DataFileDto
) : (String) -> Unit {

    override fun invoke(newName: String) {
        // If the fragment is detached or its activity is finishing or destroyed, nothing happens,
        // and loading is not shown either.
        if (fragment.context == null || fragment.activity?.isDestroyed == true || fragment.activity?.isFinishing == true) {
            return
        }

        // Context is read again because it is a property getter, so the earlier null check does
        // not smart-cast it.
        val context = fragment.context ?: return

        fragment.showLoadingContainer(true)
        // The result goes to the rename-result branch of FileListOrRenameObserver (id 1), which
        // hides loading.
        fragment.mViewModel?.renameFile(context, file, newName)?.observe(
            fragment,
            FileListOrRenameObserver(fragment, 1)
        )
    }

}
