package data.apollo

import b.b_2
import c.m_2
import c.o_2
import c.p_2
import com.dalvobex.member.util.apollo.ApolloResultException
import apollo.a

/**
 * Wrapper for Apollo async call.
 * The returned value will be the response.
 */
suspend fun <D : m_2.b_2, T, V : m_2.c_2> b_2.awaitResult(query: o_2<D, T, V>): p_2<T> {
    return this.d(query).a()
}

inline fun <T> p_2<T>.throwOnErrors(): p_2<T> {
    // When c() is non-null, this throws ApolloResultException built from it. Otherwise the same
    // response is returned.
    return c()?.also { throw ApolloResultException.fromErrors(it) } ?: this
}
