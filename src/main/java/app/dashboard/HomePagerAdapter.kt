/*
 * Backs a ViewPager2 with one fragment per dashboard tab and turns menu item ids into page
 * positions. The Tab enum is the single table that links each menu id to a position. positionOf
 * reads it to pick a page, getItemCount uses its size, and createFragment maps each position back
 * to a new fragment.
 */
package app.dashboard

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import account.AccountFragment
import app.dashboard2.HomepageFragment
import app.trunks.TrunksFragment
import com.dalvobex.member.R
import messages.MessagesFragment
import ui.mystyle.MyStyleFragment

class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
	companion object {
		/**
		 * An unmatched id falls back to 0, the HOME position, instead of failing.
		 */
		fun positionOf(@IdRes menuItemId: Int): Int {
			Tab.values().forEach { tab ->
				if (menuItemId == tab.menuItemId) {
					return tab.position
				}
			}
			return 0
		}
	}

	enum class Tab(
			@IdRes val menuItemId: Int,
			val position: Int
	) {
		HOME(R.id.home_fragment, 0),
		MY_STYLE(R.id.my_style_fragment, 1),
		TRUNKS(R.id.trunks_fragment, 2),
		MESSAGES(R.id.messages_fragment, 3),
		ACCOUNT(R.id.account_fragment, 4)
	}

	/**
	 * Positions 0 to 4 all match a Tab, so the else branch is reached only if a position falls
	 * outside that range.
	 */
	override fun createFragment(position: Int): Fragment {
		return when (position) {
			Tab.HOME.position -> HomepageFragment()
			Tab.MY_STYLE.position -> MyStyleFragment()
			Tab.MESSAGES.position -> MessagesFragment()
			Tab.TRUNKS.position -> TrunksFragment()
			Tab.ACCOUNT.position -> AccountFragment()
			else -> throw IllegalStateException("Bad position")
		}
	}

	override fun getItemCount() = Tab.values().size
}
