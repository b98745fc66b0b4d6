/*
 * Hands out weak reference factories, making a new default one on each call.
 */
package app.util

class ReferenceFactoryHolder {

    fun getReferenceFactory(): WeakReferenceFactory = WeakReferenceFactory.create()
}
