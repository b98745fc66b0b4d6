/*
 * Backs Kotlin's Random with the calling thread's ThreadLocalRandom, forwarding each draw to it.
 * The instance holds no state of its own, so one instance can be shared across threads.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : kotlin.random.Random() {

    /**
     * Looked up on every call, never cached, because a ThreadLocalRandom must only be used by the
     * thread that obtained it.
     */
    fun javaRandom(): Random = ThreadLocalRandom.current()

    // The upper bitCount bits of one int, as the stdlib's platform random takes them.
    override fun nextBits(bitCount: Int): Int =
        (javaRandom().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = javaRandom().nextInt()

    override fun nextInt(until: Int): Int = javaRandom().nextInt(until)

    override fun nextLong(): Long = javaRandom().nextLong()

    override fun nextBoolean(): Boolean = javaRandom().nextBoolean()

    override fun nextDouble(): Double = javaRandom().nextDouble()

    override fun nextFloat(): Float = javaRandom().nextFloat()

    /**
     * Fills the caller's array in place and returns that same array.
     */
    override fun nextBytes(array: ByteArray): ByteArray = array.also { javaRandom().nextBytes(it) }
}
