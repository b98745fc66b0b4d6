package app.pricing

/**
 * The markdown shown on an item ("20% off"): how far the current price is below the original one,
 * in whole percent.
 */
object MarkdownCalculator {

    /**
     * The percent taken off the original price, e.g. 80.0 of 100.0 gives 20.0. An original price
     * of 0 or less gives 0.
     */
    fun calculateMarkdown(currentPrice: Double, originalPrice: Double): Double =
        if (originalPrice <= 0.0) 0.0 else (1 - currentPrice / originalPrice) * 100

    /** Keeps a markdown within 0..100, so a price above the original shows no markdown. */
    fun normalizeMarkdown(markdown: Int): Int = markdown.coerceIn(0, 100)
}
