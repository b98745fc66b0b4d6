package com.dalvobex.member.ui.dashboard.trunks.details.product.feedback

import androidx.recyclerview.widget.RecyclerView

/**
 * Receives [headerSize] amount of header views, then passes them as
 * [getHeaderViewType(position)]. Same for footer with [getFooterViewType(position)].
 * Content view types are passed to [getContentViewType(position)]
 *
 * You have to deal with header and footer views yourself.
 */
abstract class HeaderFooterAdapter<T>(
    val headerSize: Int,
    private val footerSize: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One extra row for each header and footer slot, e.g. 3 items with 1 header and 1 footer give
     * 5 rows.
     */
    override fun getItemCount() = items.size + headerSize + footerSize

    var items: List<T> = emptyList()
        set(value) {
            field = value
            // Every assignment rebinds all rows, the header and footer included.
            notifyDataSetChanged()
        }

    fun isFooterPosition(position: Int) = position in (headerSize + items.size) until itemCount

    fun isHeaderPosition(position: Int) = position in 0 until headerSize

    @Throws(IndexOutOfBoundsException::class)
    override fun getItemViewType(position: Int) = when {
        isHeaderPosition(position) -> getHeaderViewType(position)
        isFooterPosition(position) -> getFooterViewType(position - items.size - headerSize)
        !isOutOfBounds(position) -> getContentViewType(position - headerSize)
        else -> throw IndexOutOfBoundsException()
    }

    abstract fun getContentViewType(position: Int): Int

    abstract fun getFooterViewType(footerItemPosition: Int): Int

    abstract fun getHeaderViewType(headerItemPosition: Int): Int

    private fun isOutOfBounds(position: Int) = position !in 0 until itemCount
}
