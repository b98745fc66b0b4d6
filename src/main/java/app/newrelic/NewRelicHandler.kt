/*
 * Records a custom event with the New Relic agent after removing the attributes whose value is
 * null.
 */
package app.newrelic

import com.newrelic.agent.android.NewRelic

/**
 * Sends custom events to New Relic; the agent drops them while it is not started.
 */
class NewRelicHandler {
    fun recordCustomEvent(eventType: String, attributes: Map<String, Any?>) {
        NewRelic.recordCustomEvent(eventType, attributes.filterValues { it != null }.mapValues { it.value!! })
    }
}
