/*
 * Captures MessagingPush as a runtime type so Jackson can parse message payloads.
 */
package com.dalvobex.member.util.push

import com.fasterxml.jackson.core.type.TypeReference
import com.dalvobex.member.data.model.push.MessagingPush

class MessagingPushTypeReference : TypeReference<MessagingPush>()
