/*
 * Supplies the Firebase tracker as the app's AnalyticsHandler, returning it unchanged.
 */
package app.analytics

class AnalyticsHandlerProvider {
    fun provideAnalyticsHandler(analyticsHandler: FirebaseTracker): AnalyticsHandler {
        return analyticsHandler
    }

    companion object
}
