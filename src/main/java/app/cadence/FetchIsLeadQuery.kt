package app.cadence

import c.m_2
import c.n_2
import c.o_2
import c.q_2
import c.s_2
import e.h_2
import e.k_2
import e.p_2

/**
 * Operation for the FetchIsLead query. The result type and the wrapped data type are both Data
 * because e() hands data back unchanged.
 */
class FetchIsLeadQuery : o_2<FetchIsLeadQuery.Data, FetchIsLeadQuery.Data, m_2.c_2> {
    companion object {
        /**
         * Keep the selected fields in step with the field arrays in Data and Member, which read
         * and write the same names.
         */
        private val query = k_2.a("query FetchIsLead {\n  member {\n    __typename\n    isLead\n  }\n}")
        private val operationName = object : n_2 {
            override fun name() = "FetchIsLead"
        }
    }

    override fun a() = "208dbe1a1fb246c26c06ae40cc1f10fe1f886f8d1e919ce691bd800e8418039c"

    override fun c() = query

    override fun b(): e.m_2<Data> = object : e.m_2<Data> {
        override fun a(responseReader: e.o_2) = Data.fromReader(responseReader)
    }

    override fun f() = m_2.b_5

    override fun name() = operationName

    override fun d(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: s_2) = h_2.a(this@FetchIsLeadQuery, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun e(data: Data?) = data

    class Data (val member: FetchIsLeadQuery.Member) : m_2.b_2 {
        override fun a(): e.n_2 = object : e.n_2 {
            override fun a(writer: p_2) {
                writer.a(fields[0], member.marshaller())
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (member != other.member) return false

            return true
        }

        override fun hashCode(): Int {
            var result = member.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(member=$member)"
        }

        companion object {
            private val fields: Array<q_2> = arrayOf(
                q_2.g.g(
                    "member",
                    "member",
                    null,
                    false,
                    null
                )
            )

            /**
             * The cast is to a non-null Member, so a response with no member throws here instead
             * of producing Data.
             */
            fun fromReader(reader: e.o_2) = Data(reader.d(fields[0]) {
                FetchIsLeadQuery.Member.fromReader(it)
            } as FetchIsLeadQuery.Member)
        }
    }
    class Member (val __typename: String, val isLead: Boolean) {
        fun marshaller(): e.n_2 = object : e.n_2 {
            override fun a(writer: p_2) {
                // Writes in the same order as fields: __typename first, then isLead.
                writer.g(fields[0], __typename); writer.f(fields[1], isLead)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Member) return false

            if (__typename != other.__typename) return false
            if (isLead != other.isLead) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // isLead adds 1 or 0. For a typename hash of 10, true gives 311 and false gives 310.
            result = 31 * result + if (isLead) 1 else 0
            return result
        }

        override fun toString(): String {
            return "Member(__typename=$__typename, isLead=$isLead)"
        }

        companion object {
            private val fields: Array<q_2> = arrayOf(
                q_2.g.h(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                q_2.g.a(
                    "isLead",
                    "isLead",
                    null,
                    false,
                    null
                )
            )

            /**
             * Both values are required. A missing __typename or isLead throws a
             * NullPointerException from !!.
             */
            fun fromReader(reader: e.o_2) = Member(reader.i(fields[0])!!, reader.e(fields[1])!!)
        }
    }
}
