/*
 * Decodes a grid-shaped detector output into detections. For each cell and each of three anchors,
 * it multiplies the sigmoid objectness by the top softmaxed class score. Anchors whose product
 * beats the threshold become boxes, normalized to the grid and image size.
 */
@file:JvmName("DetectionDecoder")

package detection

import android.graphics.RectF
import android.util.Size
import f1.Softmax
import h1.ArgMax
import kotlin.math.exp
import l7.IntPair
import m1.Detection

fun decodeDetections(
  layer: Array<Array<FloatArray>>,
  anchors: Array<IntPair<Int, Int>>,
  imageSize: Size,
  numClasses: Int,
  confidenceThreshold: Float
): List<Detection> {
  var detections = mutableListOf<Detection>()

  for (row in 0 until layer.size) {
    for (col in 0 until layer[row].size) {
      // Each cell holds three anchors laid out as x, y, w, h, objectness, then the class scores.
      for (anchor in 0..2) {
        // With numClasses 80, each anchor takes 85 floats, so anchor 2 starts at 170, its
        // objectness is at 174 and its scores run from 175 to 254.
        var anchorBase = anchor * (5 + numClasses)

        val objectness = sigmoid(layer[row][col][anchorBase + 4])

        val classes = FloatArray(numClasses)
        for (i in 0 until numClasses) {
          classes[i] = layer[row][col][anchorBase + 5 + i]
        }

        Softmax.softmax(classes)

        val classIndex = ArgMax.argMax(classes)

        // A null index skips only this anchor and leaves the cell's other anchors in play.
        if (classIndex == null) continue

        val classProb = classes[classIndex]
        val objProb = objectness * classProb

        if (objProb > confidenceThreshold) {
          // Centers add the sigmoid offset to the cell index; col 3 with sigmoid 0.5 on a 13-row
          // grid gives 3.5/13, about 0.27.
          val x = (col + sigmoid(layer[row][col][anchorBase])) / layer.size
          val y = (row + sigmoid(layer[row][col][anchorBase + 1])) / layer.size
          // Width scales the anchor size by exp of the raw value; raw 0 with anchor width 116 on a
          // 416-wide image gives 116/416, about 0.28.
          val w = exp(layer[row][col][anchorBase + 2]) * anchors[anchor].first / imageSize.width
          val h = exp(layer[row][col][anchorBase + 3]) * anchors[anchor].second / imageSize.height

          detections.add(
            Detection(
              RectF(x - w / 2, y - h / 2, x + w / 2, y + h / 2),
              objProb,
              classIndex
            )
          )
        }
      }
    }
  }

  return detections
}

fun sigmoid(x: Float): Float {
  return 1.0f / (1.0f + exp(-x))
}
