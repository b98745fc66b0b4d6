/*
 * Thin suspend wrapper over MembersApi for featured trunks, trunk schedules, and booking or
 * rebooking a BrineNia; most calls return the API result unchanged. Only postScheduleBrineNia goes
 * through ResponseHandler.onFailure, which is handed handleScheduleError so HTTP failures surface
 * as NetworkException with a status-specific message. The repository keeps no state beyond the api
 * reference, so its calls need no particular order.
 */
package repository

import app.network.response.HttpStatus
import app.network.response.ResponseHandler
import com.dalvobex.member.data.model.error.HttpError
import com.dalvobex.member.data.model.trunk.featured.BrineNiaResponse
import com.dalvobex.member.data.model.trunk.featured.schedule.BrineNiaNeed
import com.dalvobex.member.data.model.trunk.featured.schedule.ScheduleBrineNiaRequest
import com.dalvobex.member.data.model.trunk.featured.schedule.ScheduleBrineNiaResponse
import com.dalvobex.member.data.model.trunkpage.featured.ContentfulFeaturedTrunksResponse
import com.dalvobex.member.data.model.trunkschedule.TrunkSchedule
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.util.network.NetworkException

class FeaturedTrunksRepository(
    private val api: MembersApi
) {

    suspend fun fetchBrineNia(id: String): BrineNiaResponse {
        return api.getBrineNia(id)
    }

    suspend fun fetchFeaturedTrunks(): ContentfulFeaturedTrunksResponse {
        return api.getFeaturedTrunks()
    }

    suspend fun fetchTrunkSchedule(): TrunkSchedule {
        return api.getTrunkSchedule()
    }

    suspend fun postScheduleBrineNia(
        collectionId: Int,
        needs: List<BrineNiaNeed>,
        notes: String
    ): ScheduleBrineNiaResponse {
        return ResponseHandler.onFailure(
            call = {
                api.scheduleBrineNia(ScheduleBrineNiaRequest(collectionId, needs, notes))
            },
            onError = ::handleScheduleError
        )
    }

    /**
     * Declared to return Nothing, so every path throws. For example, code 400, if fromCode maps it
     * to BAD_REQUEST, gives the already-scheduled message, while 500 gives status UNKNOWN with the
     * message "500".
     */
    private fun handleScheduleError(error: HttpError): Nothing {
        val status = HttpStatus.fromCode(error.code)
        throw when (status) {
            HttpStatus.BAD_REQUEST -> {
                NetworkException(error, status, "You already have a trunk scheduled")
            }
            else -> {
                // Any other status is reported with its raw code
                NetworkException(error, HttpStatus.UNKNOWN, "${error.code}")
            }
        }
    }

    /**
     * Sends the same request body as postScheduleBrineNia, plus the id of the schedule being
     * replaced as a separate argument.
     */
    suspend fun replaceScheduleWithBrineNia(
        scheduleTrunkId: Int,
        collectionId: Int,
        needs: List<BrineNiaNeed>,
        notes: String
    ): ScheduleBrineNiaResponse {
        // Unlike postScheduleBrineNia, failures here are not mapped through
        // handleScheduleError.
        return api.replaceScheduleWithBrineNia(scheduleTrunkId, ScheduleBrineNiaRequest(collectionId, needs, notes))
    }
}
