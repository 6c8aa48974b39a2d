package com.pelveno.viewer.document.pdfreader.base

import androidx.fragment.app.Fragment

/**
 * Run once the full ad is closed: adds the screen over the current one in the container, on the
 * back stack under its tag. Added, not replaced, so the screen below keeps relaying its data.
 */
class PushScreenWithAds(
    private val host: Fragment,
    private val fragment: Fragment,
    private val tag: String,
    private val containerId: Int
) : () -> Unit {
    override fun invoke() {
        val manager = host.activity?.supportFragmentManager ?: return
        if (manager.isStateSaved) return
        manager.beginTransaction()
            .add(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }
}
