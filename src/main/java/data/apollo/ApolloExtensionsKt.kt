package data.apollo

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.dalvobex.member.util.apollo.ApolloResultException
import com.apollographql.apollo.coroutines.await

/**
 * Wrapper for Apollo async call.
 * The returned value will be the response.
 */
suspend fun <D : Operation.Data, T, V : Operation.Variables> ApolloClient.awaitResult(query: Query<D, T, V>): Response<T> {
    return this.query(query).await()
}

inline fun <T> Response<T>.throwOnErrors(): Response<T> {
    // When errors() is non-null, this throws ApolloResultException built from it. Otherwise the same
    // response is returned.
    return errors()?.let { throw ApolloResultException.fromErrors(it) } ?: this
}
