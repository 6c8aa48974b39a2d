/*
 * Serves a caller-built list of fragments to a ViewPager2, with one page per list entry.
 */
package com.pelveno.viewer.document.pdfreader.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(activity: FragmentActivity, var listFm : ArrayList<Fragment>) : FragmentStateAdapter(activity) {
  override fun getItemCount(): Int {
    return listFm.size
  }

  override fun createFragment(position: Int): Fragment {
    // Hands back the stored instance at that index, so position must lie within listFm's bounds.
    return listFm[position]
  }
}
