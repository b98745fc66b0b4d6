/*
 * Bundles a member overview with its trunks; scheduleAvailable is true only when pageInfo reports
 * another page.
 */
package app.checkout2

import app.cadence.FetchMemberTrunksQuery

data class TrunkOverviewWrapper(
	val trunkOverview: FetchMemberTrunksQuery.Member?,
	val trunks: List<FetchMemberTrunksQuery.Node?>,
) {

	val scheduleAvailable =
		trunkOverview?.trunks?.pageInfo?.hasNextPage == true
}
