/*
 * Picks a power-of-two downsampling factor, doubling it while both scaled dimensions still exceed
 * the requested ones. Example: a 4000x3000 image with 1000x1000 requested goes 1, 2, 4 and stops
 * because 4000/4 is not above 1000.
 */
package app.util

object SampleSizeCalculator {

    fun calculateInSampleSize(reqWidth: Int, reqHeight: Int, imageWidth: Int, imageHeight: Int): Int {
        var inSampleSize = 1
        if (imageHeight > reqHeight || imageWidth > reqWidth) {
            while (imageHeight / inSampleSize > reqHeight && imageWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

}
