package app.di

/**
 * Marks a screen whose @Inject fields the app component fills when the screen attaches.
 */
interface ScreenContract
