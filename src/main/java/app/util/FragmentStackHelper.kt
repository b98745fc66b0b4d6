/*
 * Decides whether a back press should be handled by looking at the visible fragment tree under the
 * NavHostFragment. findNavHostFragments takes the visible BaseFragment children of the first
 * NavHostFragment, and collectVisibleFragments then walks down level by level. The resulting list
 * is in breadth-first order, with the nav host's direct children first. canPopBackStack scans that
 * list for an interceptor and a login requirement.
 */
package app.util

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import base.BaseFragment

object FragmentStackHelper {

    /**
     * Recurses once per depth level and stops when a level has no visible BaseFragment children.
     */
    private fun collectVisibleFragments(
        fragmentList: ArrayList<BaseFragment>, previousLevelFragments: List<BaseFragment>
    ) {
        if (previousLevelFragments.isEmpty()) {
            return
        }
        val nextLevelFragments = arrayListOf<BaseFragment>()
        for (fragment in previousLevelFragments) {
            for (childFragment in fragment.childFragmentManager.fragments
                .filter { it.isVisible && it is BaseFragment }) {
                fragmentList.add(childFragment as BaseFragment)
                nextLevelFragments.add(childFragment)
            }
        }
        collectVisibleFragments(fragmentList, nextLevelFragments)
    }

    private fun findNavHostFragments(fragmentManager: FragmentManager): List<BaseFragment> {
        val fragmentList = arrayListOf<BaseFragment>()
        val navHostFragment = fragmentManager.fragments.firstOrNull { it is NavHostFragment }
        navHostFragment?.childFragmentManager?.fragments?.filter { it.isVisible && it is BaseFragment }
            ?.forEach {
                fragmentList.add(it as BaseFragment)
            }
        // Passing a copy keeps the level being iterated separate from fragmentList, which grows
        // during the walk.
        collectVisibleFragments(fragmentList, ArrayList<BaseFragment>().apply { addAll(fragmentList) })
        return fragmentList
    }

    fun canPopBackStack(fragmentManager: FragmentManager): Boolean {
        val fragments = findNavHostFragments(fragmentManager)
        // The default is the last index. The loop skips the last index, so the earliest
        // interceptor among the others wins. Example: with four fragments where index 1
        // intercepts, indices 1 and 0 are checked.
        var topInterceptorIndex = fragments.size - 1
        for (i in 0 until fragments.size - 1) {
            if (fragments[i].shouldInterceptBack()) {
                topInterceptorIndex  = i
                break
            }
        }
        // Start at the top interceptor and check it and the fragments below it for isLoginRequired.
        if (topInterceptorIndex >= 0) {
            for (i in topInterceptorIndex downTo 0) {
                if (fragments[i].isLoginRequired()) {
                    return true
                }
            }
        }
        return false
    }
}
