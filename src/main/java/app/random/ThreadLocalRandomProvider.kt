package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import rng.JavaRandomWrapper

class ThreadLocalRandomProvider : JavaRandomWrapper() {

    /**
     * Looked up per call, so each thread gets its own generator.
     */
    override fun javaRandom(): Random = ThreadLocalRandom.current()
}
