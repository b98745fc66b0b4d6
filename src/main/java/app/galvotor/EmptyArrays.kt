/*
 * Shares one zero-length, null-permitting array of continuations, exposed as a plain static field.
 */
package app.galvotor

import kotlin.coroutines.Continuation

@JvmField
val EMPTY_FLOWS = arrayOfNulls<Continuation<Unit>>(0)
