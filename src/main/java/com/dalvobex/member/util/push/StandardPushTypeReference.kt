/*
 * Captures StandardPush as a runtime type so Jackson can parse standard payloads.
 */
package com.dalvobex.member.util.push

import com.fasterxml.jackson.core.type.TypeReference
import com.dalvobex.member.data.model.push.StandardPush

class StandardPushTypeReference : TypeReference<StandardPush>()
