/*
 * Lists the item kinds an Item can report as its entityType.
 */
package com.dalvobex.member.data.model.items

enum class EntityType {
    UNKNOWN,
    STYLE_VARIANT,
    PRODUCT,
    MEMBER_CREATED_ITEM
}
