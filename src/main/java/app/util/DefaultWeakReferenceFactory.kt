/*
 * Default factory that wraps each referent in a new plain WeakReference.
 */
package app.util

import java.lang.ref.WeakReference

class DefaultWeakReferenceFactory : WeakReferenceFactory {
    override fun <T> createWeakReference(referent: T): WeakReference<T> {
        return WeakReference(referent)
    }
}
