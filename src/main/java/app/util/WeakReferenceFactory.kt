/*
 * Abstraction for creating weak references, with create() returning the default implementation.
 */
package app.util

import java.lang.ref.WeakReference

interface WeakReferenceFactory {

    fun <T> createWeakReference(referent: T): WeakReference<T>

    companion object Holder {

        fun create(): WeakReferenceFactory {
            return DefaultWeakReferenceFactory()
        }
    }
}
