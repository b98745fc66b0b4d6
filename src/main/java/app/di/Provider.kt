/*
 * Delegates every get() to its source with no caching, so each AppComponent source builds anew on
 * each call.
 */
package app.di

/**
 * Hands out the value of its source each time get() is called; memory caches are made through it.
 */
open class Provider<T>(private val source: javax.inject.Provider<T>) {
    open fun get(): T = source.get()
}
