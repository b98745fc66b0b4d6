/*
 * Immutable display model for one featured trunk card's text, image and link.
 */
package app.dashboard2

data class BrineNiaItem(
    val title: String,
    val description: String,
    val featuredPhoto: String,
    val callToAction: String,
    val pageUrl: String,
    val id: String
)
