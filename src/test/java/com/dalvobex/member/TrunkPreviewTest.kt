package com.dalvobex.member

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.data.model.trunk.Trunk
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The trunk preview's jobs (issue 8) for a member whose trunk is open, against the stand-in server. */
class TrunkPreviewTest : StartJobsTest() {
    private val api: MembersApi get() = DalvoBexApplication.appComponent.get(MembersApi::class.java)

    /** Morgan's open trunk, as the server now holds it. */
    private fun serverTrunk(): Trunk = runBlocking { api.getTrunk(660801, true, false).trunks!!.first() }

    private fun preview(): MainActivity = launch().get().apply {
        lookUp("morgan.ellis@example.com")
        type(0, "Preview2024!")
        click(R.id.confirmButton)
        assertEquals(R.id.dashboard_fragment, screen())
        click(R.id.btnPrimaryActionButton)
        assertEquals(R.id.trunk_preview_fragment, screen())
        idle(100)
    }

    private fun MainActivity.fragment(): Fragment =
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment!!

    private fun MainActivity.list(): RecyclerView = fragment().requireView().let { root ->
        fun find(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(root)!!
    }

    @Test
    fun `a member previews her trunk`() {
        val activity = preview()
        val list = activity.list()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 20000)
        assertEquals(3 + 4, list.adapter!!.itemCount)
    }
}
