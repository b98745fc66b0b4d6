/*
 * Turns Apollo's callback-based call into a suspending function. The coroutine enqueues the call,
 * then resumes with the response or throws the ApolloException, and cancelling the coroutine
 * cancels the call.
 */
package apollo

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T> ApolloCall<T>.awaitResponse(): Response<T> {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() }

        enqueue(object : ApolloCall.Callback<T>() {
            // Ensures only the first callback resumes the continuation, because resuming it a
            // second time would throw.
            private val resumed = AtomicBoolean(false)

            override fun onFailure(e: ApolloException) {
                if (!resumed.getAndSet(true))
                    continuation.resumeWithException(e)
            }

            override fun onResponse(response: com.apollographql.apollo.api.Response<T>) {
                if (!resumed.getAndSet(true))
                    continuation.resume(response)
            }

        })
    }
}
