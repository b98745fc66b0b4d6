/*
 * Adds a halfSpace gap to one side of each RecyclerView item in a window of limit positions
 * starting at offsetFront; items outside the window get no offset.
 */
package app.feedback

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val halfSpace: Int, private val offsetFront: Int, var limit: Int) :
    RecyclerView.ItemDecoration() {
    private fun isInRange(position: Int): Boolean {
        return offsetFront <= position && position < offsetFront + limit
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildLayoutPosition(view)

        if (isInRange(position)) {
            // Parity relative to offsetFront alternates the sides: with offsetFront 1 and limit 4,
            // positions 1 and 3 get a right gap, 2 and 4 a left gap, and 0 and 5 nothing.
            if (position % 2 == offsetFront % 2) {
                outRect.right = halfSpace
            } else {
                outRect.left = halfSpace
            }
        }
    }
}
