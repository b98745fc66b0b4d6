/*
 * Two-valued outcome of an operation, either success or failure.
 */
package app.trunks

enum class OperationResult {
    SUCCESS, FAILED
}
