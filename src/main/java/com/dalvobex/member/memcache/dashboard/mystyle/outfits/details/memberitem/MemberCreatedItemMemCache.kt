/*
 * Holds one member-created item in a MemCacheTag subclass, for other code to set and read.
 */
package com.dalvobex.member.memcache.dashboard.mystyle.outfits.details.memberitem

import com.dalvobex.member.data.model.items.MemberCreatedItem
import app.memcache.MemCacheTag

class MemberCreatedItemMemCache: MemCacheTag() {
    /**
     * Stays null until a caller assigns an item, so readers must handle null.
     */
    var memberCreatedItem: MemberCreatedItem? = null
}
