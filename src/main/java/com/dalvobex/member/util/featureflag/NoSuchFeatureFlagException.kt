/*
 * Thrown when a feature key has no matching flag; the message names the key.
 */
package com.dalvobex.member.util.featureflag

class NoSuchFeatureFlagException(featureKey: String) :
    NoSuchElementException("No feature flag found for $featureKey.")
