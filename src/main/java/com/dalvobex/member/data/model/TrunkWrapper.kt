/*
 * Pairs a nullable trunk list with a nullable trunk schedule in one value.
 */
package com.dalvobex.member.data.model

import com.dalvobex.member.data.model.trunk.Trunk
import com.dalvobex.member.data.model.trunkschedule.TrunkSchedule

data class TrunkWrapper(
        val trunks: List<Trunk>?,
        val trunkSchedule: TrunkSchedule?
)
