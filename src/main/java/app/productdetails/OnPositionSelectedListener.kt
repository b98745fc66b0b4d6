/*
 * Callback contract for reporting a selected position as an integer.
 */
package app.productdetails

interface OnPositionSelectedListener {
    fun onPositionSelected(position: Int)
}
