/*
 * Holds a 1920 by 1080 default preview Size; Java reaches it through the DefaultPreviewSize class.
 */
@file:JvmName("DefaultPreviewSize")

package camera

import android.util.Size

val defaultSize = Size(1920, 1080)
