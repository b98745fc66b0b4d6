package app.analytics

/**
 * Implemented by classes that implement logging analytic events to external services.
 */
interface AnalyticsHandler {
    fun setUserId(id: String)
    fun setUserProperty(key: String, value: String)
    fun trackEvent(event: AnalyticsEvent)
    fun trackEventWithLabel(event: AnalyticsEvent, label: String)
    fun trackEventWithAttributes(event: AnalyticsEvent, attributes: Map<String, Any>)
    /**
     * Called on sign-out, and on sign-in with a null or invalid account.
     */
    fun clearUser()
}
