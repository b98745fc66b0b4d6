package app.cadence

import lansalin.TrunkInvoice
import lansalin.TrunkSalesOrder
import lansalin.TrunkShoppingCart
import c.q_2
import e.f_2
import e.g_2
import e.m_2
import e.o_2
import e.p_2

/**
 * Holds the response model types for the member trunks query. Equality and hashing compare every
 * field by value.
 */
class FetchMemberTrunksQuery {

    class Member ( val typename: String, val shoppingCart: ShoppingCart?, val pageInfo: PageInfo, val edges: Boolean? ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Member) return false

            if (typename != other.typename) return false
            if (shoppingCart != other.shoppingCart) return false
            if (pageInfo != other.pageInfo) return false
            if (edges != other.edges) return false

            return true
        }

        /**
         * Nullable properties go through Any?.hashCode(), so a null shoppingCart or edges adds 0
         * instead of throwing.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + shoppingCart.hashCode()
            result = 31 * result + pageInfo.hashCode()
            result = 31 * result + edges.hashCode()
            return result
        }

        override fun toString(): String {
            return "Member(typename='$typename', shoppingCart=$shoppingCart, pageInfo=$pageInfo, edges=$edges)"
        }

    }
    class ShoppingCart ( val typename: String, val trunkShoppingCart: TrunkShoppingCart?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShoppingCart) return false

            if (typename != other.typename) return false
            if (trunkShoppingCart != other.trunkShoppingCart) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + trunkShoppingCart.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShoppingCart(typename='$typename', trunkShoppingCart=$trunkShoppingCart)"
        }
    }
    /**
     * endCursor may be null, while typename and hasNextPage are always present.
     */
    class PageInfo ( val typename: String, val hasNextPage: Boolean, val endCursor: String? ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageInfo) return false

            if (typename != other.typename) return false
            if (hasNextPage != other.hasNextPage) return false
            if (endCursor != other.endCursor) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            // Boolean hashes follow java.lang.Boolean: 1231 for true and 1237 for false. With a
            // typename hash of 10, hasNextPage true and a null endCursor, the result is
            // (10*31+1231)*31+0 = 47771.
            result = 31 * result + hasNextPage.hashCode()
            result = 31 * result + endCursor.hashCode()
            return result
        }

        override fun toString(): String {
            return "PageInfo(typename='$typename', hasNextPage=$hasNextPage, endCursor=$endCursor)"
        }

    }
    /**
     * node may be null, and an edge whose node is null hashes to 0.
     */
    class Edge ( val node: Node?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Edge) return false

            if (node != other.node) return false

            return true
        }

        override fun hashCode(): Int {
            var result = node.hashCode()

            return result
        }

        override fun toString(): String {
            return "Edge(node=$node)"
        }

    }
    /**
     * shoppingCartRef is the only nested part that can't be null. Every other part may be absent,
     * and a null one adds 0 to the hash.
     */
    class Node ( val typename: String, val invoices: Invoice2?, val shoppingCartRef: ShoppingCartRef, val salesOrderRef: SalesOrderRef?, val latestTrunkReturn: LatestTrunkReturn?, val latestCheckout: LatestCheckout?, val latestOutboundShipment: LatestOutboundShipment?,  val latestInboundShipment: LatestInboundShipment?, val scheduledPickup: ScheduledPickup? ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false

            if (typename != other.typename) return false
            if (invoices != other.invoices) return false
            if (shoppingCartRef != other.shoppingCartRef) return false
            if (salesOrderRef != other.salesOrderRef) return false
            if (latestTrunkReturn != other.latestTrunkReturn) return false
            if (latestCheckout != other.latestCheckout) return false
            if (latestOutboundShipment != other.latestOutboundShipment) return false
            if (latestInboundShipment != other.latestInboundShipment) return false
            if (scheduledPickup != other.scheduledPickup) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + invoices.hashCode()
            result = 31 * result + shoppingCartRef.hashCode()
            result = 31 * result + salesOrderRef.hashCode()
            result = 31 * result + latestTrunkReturn.hashCode()
            result = 31 * result + latestCheckout.hashCode()
            result = 31 * result + latestOutboundShipment.hashCode()
            result = 31 * result + latestInboundShipment.hashCode()
            result = 31 * result + scheduledPickup.hashCode()
            return result
        }

        override fun toString(): String {
            return "Node(typename='$typename', invoices=$invoices, shoppingCartRef=$shoppingCartRef, salesOrderRef=$salesOrderRef, latestTrunkReturn=$latestTrunkReturn, latestCheckout=$latestCheckout, latestOutboundShipment=$latestOutboundShipment, latestInboundShipment=$latestInboundShipment, scheduledPickup=$scheduledPickup)"
        }
    }
    class Invoice2 (val typename: String, val trunkInvoices: TrunkInvoice?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Invoice2) return false

            if (typename != other.typename) return false
            if (trunkInvoices != other.trunkInvoices) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + trunkInvoices.hashCode()
            return result
        }

        override fun toString(): String {
            return "Invoice2(typename='$typename', trunkInvoices=$trunkInvoices)"
        }
    }
    class ShoppingCartRef (val typename: String, val trunkShoppingCart: TrunkShoppingCart?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShoppingCartRef) return false

            if (typename != other.typename) return false
            if (trunkShoppingCart != other.trunkShoppingCart) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + trunkShoppingCart.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShoppingCartRef(typename='$typename', trunkShoppingCart=$trunkShoppingCart)"
        }
    }
    class SalesOrderRef (val typename: String, val trunkSalesOrder: TrunkSalesOrder?) {


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SalesOrderRef) return false

            if (typename != other.typename) return false
            if (trunkSalesOrder != other.trunkSalesOrder) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + trunkSalesOrder.hashCode()
            return result
        }

        override fun toString(): String {
            return "SalesOrderRef(typename='$typename', trunkSalesOrder=$trunkSalesOrder)"
        }
    }

    /**
     * member may be null, so a response without it still yields Data.
     */
    class Data (val member: FetchMemberTrunksQuery.Member?) {
        companion object {
            private val fields = arrayOf(
                q_2.g.g(
                    "member",
                    "member",
                    null,
                    true,
                    null
                )
            )

            /**
             * The lambda's reader shadows the outer one, so Member.fromReader reads from the
             * nested reader passed in, not the root. The cast to Member? lets a null member come
             * through as Data(null).
             */
            fun fromReader(reader: o_2) = Data(reader.d(
                fields[0]
            ) { reader: o_2 ->  FetchMemberTrunksQuery.Member.fromReader(reader) } as Member?)
        }
    }

    /**
     * Groups the reader and writer helpers for the paged edges list. The list itself may be null,
     * and so may any entry in it.
     */
    class Trunks (val typename: String, val pageInfo: PageInfo, val edges: List<Edge?>?) {
        companion object {
            object EdgeFromReader : Function1<o_2.b_2, Edge> {
                override fun invoke(reader: o_2.b_2) = reader.b { Edge.fromReader(it) }
            }

            // Null list entries are written as null objects
            object ListWriter : Function2<List<Edge?>?, p_2.b_2, Unit> {
                override fun invoke(items: List<Edge?>?, listItemWriter: p_2.b_2) {
                    // A null list writes no items at all. Each present entry is written through
                    // its own marshaller.
                    items?.forEach { listItemWriter.a(it?.marshaller()) }
                }
            }

            object PageInfoFromReader : Function1<o_2, PageInfo> {
                override fun invoke(reader: o_2) = PageInfo.fromReader(reader)
            }
        }
    }

    /**
     * Holds no state, so this one shared instance serves every response.
     */
    object FetchResponseMapper : m_2<FetchMemberTrunksQuery.Data> {
        override fun a(responseReader: o_2) = FetchMemberTrunksQuery.Data.fromReader(
            responseReader
        )
    }
    class Variables {
        class PageVariablesWriter(private val query: FetchMemberTrunksQuery) : f_2 {
            override fun a(writer: g_2) {

                // Each variable is written only when its b flag is set. Otherwise its key is left
                // out of the variables entirely.
                if (query.count.b) {
                    writer.a("count", query.count.a)
                }

                if (query.after.b) {
                    writer.c("after", query.after.a)
                }
            }
        }
    }
}
