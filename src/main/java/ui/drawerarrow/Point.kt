/*
 * Holds an immutable x, y pair in float drawing coordinates.
 */
package ui.drawerarrow

class Point(val x: Float, val y: Float)
