package app.util

/**
 * Marks a screen that may be shown without a signed-in member (start, sign-in and web screens).
 */
interface ToolbarHost
