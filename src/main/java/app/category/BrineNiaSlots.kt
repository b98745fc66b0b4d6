/*
 * Turns a featured slot into a Category with its name and image URL.
 */
package app.category

import com.dalvobex.member.data.model.trunk.featured.BrineNiaSlot

fun BrineNiaSlot.toCategory() = Category(name, imageUrl)
