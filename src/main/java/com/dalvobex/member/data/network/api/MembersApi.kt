/*
 * Declares the Retrofit endpoints the app uses for a signed-in member's data: profile, wardrobe,
 * trunks and their availability, addresses, credit cards, checkout and invoices, returns, style
 * swipes, messaging and referrals. Every method is a suspend function, so callers must invoke it
 * from a coroutine, and Retrofit builds each request from the annotations alone. A method whose
 * return type is a plain model throws Retrofit's HttpException on a non-2xx status. A method that
 * returns Response<T> hands back the status instead and leaves checking isSuccessful to the
 * caller. No path starts with a slash, so each resolves against the base URL, including its path,
 * of the Retrofit instance that creates this interface.
 */
package com.dalvobex.member.data.network.api

import network.cache.CacheMode
import com.dalvobex.member.data.model.Photo
import com.dalvobex.member.data.model.address.Address
import com.dalvobex.member.data.model.address.AddressCreatedResponse
import com.dalvobex.member.data.model.address.AddressesResponse
import com.dalvobex.member.data.model.auth.members.SessionRequest
import com.dalvobex.member.data.model.checkout.CheckoutPreviewRequest
import com.dalvobex.member.data.model.checkout.CheckoutsRequest
import com.dalvobex.member.data.model.checkout.CheckoutsResponse
import com.dalvobex.member.data.model.checkout.WrapperSCOInvoice
import com.dalvobex.member.data.model.contentful.homepage.fenletra.HomepageFenleTraResponse
import com.dalvobex.member.data.model.createaccount.CreateAccountRequestBody
import com.dalvobex.member.data.model.creditcard.AddCreditCardRequest
import com.dalvobex.member.data.model.creditcard.CreditCardsResponse
import com.dalvobex.member.data.model.creditcard.UpdateCreditCardRequest
import com.dalvobex.member.data.model.exchanges.ExchangeCancelRequest
import com.dalvobex.member.data.model.exchanges.ExchangeRequest
import com.dalvobex.member.data.model.exchanges.ExchangeResponse
import com.dalvobex.member.data.model.feedback.AppData
import com.dalvobex.member.data.model.feedback.UpdateFeedbackRequest
import com.dalvobex.member.data.model.items.stylevariant.StyleVariantResponse
import com.dalvobex.member.data.model.items.stylevariants.StyleVariantsRequest
import com.dalvobex.member.data.model.items.wardrobe.MemberWardrobeItemRequest
import com.dalvobex.member.data.model.items.wardrobe.Wardrobe
import com.dalvobex.member.data.model.member.MemberProfile
import com.dalvobex.member.data.model.member.MemberProfileResponse
import com.dalvobex.member.data.model.member.account.MemberAccount
import com.dalvobex.member.data.model.messaging.messageDegrade.PubNubSessionResponse
import com.dalvobex.member.data.model.messaging.messageDegrade.TCMessageReceiveResponse
import com.dalvobex.member.data.model.push.PushTokenRegistrationData
import com.dalvobex.member.data.model.referral.ReferEmailRequest
import com.dalvobex.member.data.model.referral.ReferralResponse
import com.dalvobex.member.data.model.returnmethod.PickupDates
import com.dalvobex.member.data.model.returnmethod.TrunkReturnsRequest
import com.dalvobex.member.data.model.returnmethod.TrunkReturnsResponse
import com.dalvobex.member.data.model.returnmethod.stylistrating.StylistRatingRequest
import com.dalvobex.member.data.model.returnmethod.stylistrating.StylistRatingResponse
import com.dalvobex.member.data.model.returnmethod.stylistrating.StylistRatingsFullResponse
import com.dalvobex.member.data.model.styleswipes.StyleSwipeProductsResponse
import com.dalvobex.member.data.model.styleswipes.StyleSwipeSessionResponse
import com.dalvobex.member.data.model.trunk.AvailabilityResponse
import com.dalvobex.member.data.model.trunk.CalculateTotals
import com.dalvobex.member.data.model.trunk.CalculateTotalsRequest
import com.dalvobex.member.data.model.trunk.TrunksResponse
import com.dalvobex.member.data.model.trunk.featured.BrineNiaResponse
import com.dalvobex.member.data.model.trunk.featured.schedule.ScheduleBrineNiaRequest
import com.dalvobex.member.data.model.trunk.featured.schedule.ScheduleBrineNiaResponse
import com.dalvobex.member.data.model.trunk.featured.schedule.TrunkRequestsResponse
import com.dalvobex.member.data.model.trunk.preview.ConfirmPreviewRequest
import com.dalvobex.member.data.model.trunk.preview.ConfirmPreviewResult
import com.dalvobex.member.data.model.trunkpage.featured.ContentfulFeaturedTrunksResponse
import com.dalvobex.member.data.model.trunkschedule.TrunkSchedule
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * JvmSuppressWildcards stops Kotlin from emitting wildcard generics such as List<? extends String>
 * in the compiled signatures, so Retrofit and its converters see parameter types like List<String>
 * and Map<String, String?> exactly as declared.
 */
@Suppress("TooManyFunctions")
@JvmSuppressWildcards
interface MembersApi {

    /**
     * The employee-features flag is fixed in the relative URL as a query string. Cache-Control
     * defaults to the NETWORK_ONLY value from CacheMode, so a caller passes another headerValue
     * only to send a different cache policy.
     */
    @GET("me?include_employee_features=1")
    suspend fun getMemberProfile(
        @Header("Cache-Control") cacheControl: String = CacheMode.NETWORK_ONLY.headerValue
    ): MemberProfileResponse

    /**
     * Return a list of items in the wardrobe.
     *
     * @param cacheControl network and disk cache policy from [CacheMode], Default is NETWORK_ONLY.
     */
    @Headers("Accept: application/vnd.dalvobex-v201507")
    @GET("wardrobe")
    suspend fun getWardrobe(
        @Header("Cache-Control") cacheControl: String = CacheMode.NETWORK_ONLY.headerValue
    ): Wardrobe

    /**
     * Retrofit repeats the product_uuids[] parameter once per list entry, so ["a","b"] becomes
     * product_uuids[]=a&product_uuids[]=b, and an empty list adds no parameter at all.
     */
    @GET("availability/products")
    @Headers("Accept: application/vnd.dalvobex-v201507")
    suspend fun getTrunkAvailability(
        @Query("product_uuids[]") uuids: List<String>
    ): AvailabilityResponse

    /**
     * This overload of the product query above is picked by argument type: a Long sales order id
     * goes into the path instead of the query string. The Accept header pins the same dated
     * media-type version as the product lookup.
     */
    @GET("availability/trunks/{id}")
    @Headers("Accept: application/vnd.dalvobex-v201507")
    suspend fun getTrunkAvailability(
        @Path("id") salesOrderId: Long
    ): AvailabilityResponse


    @GET("trunks")
    @Headers("Accept: application/vnd.dalvobex-v201507")
    suspend fun getTrunks(): TrunksResponse

    /**
     * Unlike the trunk calls, this one asks for a later dated media-type version in its Accept
     * header, so the response shape follows that version. Retrofit URL-encodes the String id
     * before putting it into the path.
     */
    @GET("style-variants/{id}")
    @Headers("Accept: application/vnd.dalvobex-v201601")
    suspend fun getStyleVariant2(
        @Path("id") styleVariantId: String,
    ): StyleVariantResponse

    /**
     * The search criteria travel in a POST body rather than in query parameters. The Response
     * wrapper lets the caller read the status and a possibly null body instead of catching an
     * exception.
     */
    @POST("style-variants/search")
    suspend fun getStyleVariants(
        @Body requestBody: StyleVariantsRequest
    ): Response<List<StyleVariantResponse>>

    /**
     * All three query values are required, and the two Booleans are sent as the strings true or
     * false.
     */
    @GET("trunks/search")
    @Headers("Accept: application/vnd.dalvobex-v201507")
    suspend fun getTrunk(
        @Query("shopping_cart_id") shoppingCartId: Long,
        @Query("include_feedbacks") includeFeedbacks: Boolean,
        @Query("include_all_sales_orders") includeAllSalesOrders: Boolean
    ): TrunksResponse

    /**
     * Among the address calls, only this one sends its own Accept header version. The
     * created-address response is parsed under that version, while deleteAddresses and
     * getAddresses send no Accept override.
     */
    @Headers("Accept: application/vnd.dalvobex-v2")
    @POST("addresses")
    suspend fun addAddress(
        @Body address: Address
    ): AddressCreatedResponse

    /**
     * Returning Response<Unit> lets a delete with an empty body succeed without a model to parse;
     * the caller inspects the status code.
     */
    @DELETE("addresses/{id}")
    suspend fun deleteAddresses(@Path("id") id: Long): Response<Unit>

    @GET("addresses")
    suspend fun getAddresses(): AddressesResponse

    /**
     * Both tokens are sent as headers on this call alone. The value passed as diabloToken goes out
     * under AUTHORIZATION exactly as given, so any scheme prefix must already be part of the
     * string.
     */
    @POST("logout")
    suspend fun logout(
        @Header("TC-Client-Access-Token") accessToken: String,
        @Header("AUTHORIZATION") diabloToken: String
    ): Response<Unit>

    /**
     * Provider and token travel as query parameters on a DELETE with no body, whereas
     * registerPushToken further down sends its data in a PUT body.
     */
    @DELETE("push-tokens")
    suspend fun unregisterPushToken(
        @Query("provider") provider: String,
        @Query("token") token: String
    ): Response<Unit>

    @GET("app-data")
    suspend fun getAppData(): AppData

    /**
     * A caller that omits numDates asks for five dates.
     */
    @GET("trunks/pickup-dates")
    suspend fun getPickupDates(
        @Query("num_dates") numDates: Int = 5
    ): PickupDates

    /**
     * The preview endpoint takes the sales order id in the path and reports only success or
     * failure through the status. checkouts below posts to the same path root and also returns a
     * CheckoutsResponse body.
     */
    @POST("checkouts/{sales_order_id}/preview")
    suspend fun checkoutPreview(
        @Path("sales_order_id") id: Long,
        @Body requestBody: CheckoutPreviewRequest
    ): Response<Unit>

    @POST("checkouts/{id}")
    suspend fun checkouts(
        @Path("id") salesOrderId: Long,
        @Body requestBody: CheckoutsRequest
    ): Response<CheckoutsResponse>

    /**
     * This opens a session with an empty POST. The feedback and end calls below address a session
     * by the session-id placed in their paths.
     */
    @POST("style-swipes/session")
    suspend fun startStyleSwipeSession(): StyleSwipeSessionResponse

    @GET("style-swipes/products")
    suspend fun getStyleSwipeProducts(
        @Query("count") count: Int,
    ): StyleSwipeProductsResponse

    /**
     * Each swipe is a POST with no body: the style variant id and the feedback string both go into
     * the query string.
     */
    @POST("style-swipes/{session-id}/feedback")
    suspend fun sendStyleSwipeFeedback(
        @Path("session-id") sessionId: String,
        @Query("style_variant_id") styleVariantId: String,
        @Query("feedback") feedback: String,
    ): Response<Unit>

    @POST("style-swipes/{session-id}/end-session")
    suspend fun endStyleSwipeSession(
        @Path("session-id") sessionId: String,
    ): Response<Unit>

    /**
     * The totals come back in the Response body for the invoice addressed by the sales order id. A
     * failure surfaces as a non-successful Response rather than as an exception.
     */
    @POST("invoice/{id}/calculate-totals")
    suspend fun calculateTotals(
        @Path("id") salesOrderId: Long,
        @Body requestBody: CalculateTotalsRequest
    ): Response<CalculateTotals>

    /**
     * Unlike calculateTotals, this returns the invoice wrapper directly, so an error status throws
     * instead of being returned.
     */
    @POST("invoice/{id}/update-credit-card")
    suspend fun updateCreditCard(
        @Path("id") id: Long,
        @Body updateCreditCardRequest: UpdateCreditCardRequest
    ): WrapperSCOInvoice

    /**
     * get list of credit card
     */
    @GET("credit-cards")
    suspend fun getCreditCards(): CreditCardsResponse

    /**
     * Create new credit card
     *
     */
    @POST("credit-cards")
    suspend fun addCreditCard(
        @Body addCreditCardRequest: AddCreditCardRequest
    ): Response<Unit>


    /**
     * Delete a member's saved credit card for the specified [creditCardId]
     */
    @Headers("API-Version: 201806")
    @DELETE("credit-cards/{id}")
    suspend fun deleteCreditCard(
        @Path("id") creditCardId: Long
    ): Response<Unit>

    @GET("referrals")
    suspend fun getReferrals(): ReferralResponse

    @POST("refer-friend")
    suspend fun sendReferral(@Body referEmailRequest: ReferEmailRequest): Response<Unit>

    @PUT("push-tokens")
    suspend fun registerPushToken(
        @Body pushTokenRegistrationData: PushTokenRegistrationData
    ): Response<Unit>

    /**
     * This is a multipart upload, and the Part annotation carries no name. The caller must
     * therefore build the MultipartBody.Part complete, with its form-data name and file content
     * type.
     */
    @Multipart
    @POST("uploads/generic")
    suspend fun uploadPhoto(
        @Part imageFile: MultipartBody.Part
    ): Photo

    /**
     * The upload shape matches uploadPhoto, but the member id goes into the path and the response
     * is parsed as the updated MemberProfile.
     */
    @Multipart
    @POST("uploads/members/{id}/profile-photo")
    suspend fun uploadProfilePhoto(
        @Path("id") memberId: String,
        @Part imageFile: MultipartBody.Part
    ): MemberProfile

    /**
     * The POST carries no body, so the member id in the path is the only input.
     */
    @POST("members/{member_id}/downgrade_by_member_id")
    suspend fun downgradeCustomer(
        @Path("member_id") memberId: String,
    ): Response<Unit>

    @POST("session")
    suspend fun session(
        @Body sessionRequest: SessionRequest
    ): Response<Unit>

    /**
     * The content type filter is fixed in the relative URL. This call and getTrunkStatuses hit the
     * same content endpoint and differ only in that query value and the model the response is
     * parsed into.
     */
    @GET("content?content_type=pageGroup")
    suspend fun getFeaturedTrunks(): ContentfulFeaturedTrunksResponse

    @GET("trunk-schedule")
    suspend fun getTrunkSchedule(): TrunkSchedule

    /**
     * This one is wrapped in Response. replaceScheduleWithBrineNia and cancelScheduledTrunk below
     * return ScheduleBrineNiaResponse directly and throw on an error status.
     */
    @POST("trunk-schedule/schedule-featured-trunk")
    suspend fun scheduleBrineNia(
        @Body requestBody: ScheduleBrineNiaRequest
    ): Response<ScheduleBrineNiaResponse>

    /**
     * The Int id names the existing schedule entry to replace, and the body is the same request
     * type that scheduleBrineNia sends.
     */
    @POST("trunk-schedule/{id}/replace-schedule-with-featured-trunk")
    suspend fun replaceScheduleWithBrineNia(
        @Path("id") id: Int,
        @Body requestBody: ScheduleBrineNiaRequest
    ): ScheduleBrineNiaResponse

    @POST("trunk-schedule/{id}/cancel")
    suspend fun cancelScheduledTrunk(
        @Path("id") id: Int
    ): ScheduleBrineNiaResponse

    @GET("content?content_type=homepageFenleTra")
    suspend fun getTrunkStatuses(): HomepageFenleTraResponse


    @POST("trunks/confirm-preview")
    suspend fun confirmPreview(
        @Body requestBody: ConfirmPreviewRequest
    ): Response<ConfirmPreviewResult>

    @GET("featured-trunk-collections/{id}")
    suspend fun getBrineNia(
        @Path("id") id: String
    ): BrineNiaResponse

    /**
     * Retrofit drops a null query value, so a call with the defaults sends only limit=50, and
     * later calls set before_message to a message id. The API-Version header is fixed at 2 for
     * this endpoint.
     */
    @Headers("API-Version: 2")
    @GET("messaging/messages")
    suspend fun getMessages(
        @Header("Cache-Control") cachePolicy: String = CacheMode.NETWORK_ONLY.headerValue,
        @Query("before_message") lastMessageId: String? = null,
        @Query("limit") limit: Int = 50,
    ): TCMessageReceiveResponse

    @POST("messaging/messages/{id}/receipts")
    suspend fun updateReadMessage(
        @Path("id") messageId: String,
    ): Response<Unit>

    /**
     * This is a POST with no body whose only input is the Cache-Control header, which defaults to
     * NETWORK_ONLY as in the profile call.
     */
    @POST("channels/session")
    suspend fun getSessionInfo(
        @Header("Cache-Control") cachePolicy: String = CacheMode.NETWORK_ONLY.headerValue
    ): PubNubSessionResponse

    /**
     * With the defaults only salesOrderId is needed, so a call with 123 sends
     * source_id=123&source_type=sales_order&stylists_expected=1.
     */
    @GET("stylists/stylist-ratings")
    suspend fun getStylistRating(
        @Query("source_id") salesOrderId: Long,
        @Query("source_type") sourceType: String = "sales_order",
        @Query("stylists_expected") stylistsExpected: Int = 1
    ): StylistRatingsFullResponse

    @PUT("stylists/stylist-ratings")
    suspend fun setStylistRating(
        @Body stylistRatingRequest: StylistRatingRequest
    ): StylistRatingResponse

    /**
     * This is an empty POST keyed by sales order id, and its only outcome is the status in the
     * Response.
     */
    @POST("trunk-returns/{sales_order_id}/return-method-presented")
    suspend fun returnMethodPresented(@Path("sales_order_id") id: Long): Response<Unit>

    @POST("trunk-returns/{sales_order_id}")
    suspend fun submitTrunkReturns(
        @Path("sales_order_id") id: Long,
        @Body trunkReturnsRequest: TrunkReturnsRequest
    ): TrunkReturnsResponse

    @GET("trunk-returns/{sales_order_id}/latest-return")
    suspend fun getLatestReturn(@Path("sales_order_id") id: Long): TrunkReturnsResponse

    @POST("trunk-returns/{sales_order_id}/cancel")
    suspend fun cancelReturn(@Path("sales_order_id") id: Long): TrunkReturnsResponse

    /**
     * updateFeedback and swapPreviewProduct send the same HTTP method, path pattern and body type,
     * so the request on the wire is identical. Which one a caller uses affects only how the call
     * reads at the call site.
     */
    @PUT("trunks/items/{id}")
    suspend fun updateFeedback(
        @Path("id") id: Long,
        @Body updateFeedbackRequest: UpdateFeedbackRequest
    ): Response<Unit>

    @PUT("trunks/items/{diabloOrderId}")
    suspend fun swapPreviewProduct(
        @Path("diabloOrderId") id: Long,
        @Body updateFeedbackRequest: UpdateFeedbackRequest
    ): Response<Unit>

    /**
     * Reserving returns the exchange model directly and throws on an error status. cancelExchange
     * wraps the same model in Response, so a failed cancel comes back as a status the caller
     * handles.
     */
    @POST("checkouts/{id}/reserve_exchange_item")
    suspend fun reserveExchange(@Path("id") id: Long, @Body exchangeRequest: ExchangeRequest): ExchangeResponse

    @POST("checkouts/{id}/cancel_exchange_item")
    suspend fun cancelExchange(@Path("id") id: Long, @Body cancelExchangeRequest: ExchangeCancelRequest): Response<ExchangeResponse>

    @GET("invoice")
    suspend fun getOrderInvoice(
        @Query("sales_order_id") salesOrderId: Long
    ): WrapperSCOInvoice

    /**
     * Authenticate a user with a given email and password
     *
     * @param email The user's email
     * @param password The corresponding password
     * @param type the entity type. Default is "member"
     */
    @FormUrlEncoded
    @POST("authenticate")
    suspend fun loginWithIdentity(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("entity_type") type: String = "member",
    ): MemberAccount

    /**
     * createMember sends its body through the configured converter and reports only through the
     * status. loginWithIdentity above sends form fields instead, with entity_type defaulting to
     * member.
     */
    @POST("create-member")
    suspend fun createMember(
        @Body createAccountRequestBody: CreateAccountRequestBody
    ): Response<Unit>

    /**
     * The customer account id is an Int query value next to the Long sales order id in the path.
     * The invoice wrapper arrives in the Response body, which is null when the status is not
     * successful.
     */
    @POST("trunks/{sales_order_id}/quote-invoice")
    suspend fun quoteInvoice(
        @Path("sales_order_id") id: Long,
        @Query("customer_account_id") customerAccountId: Int
    ): Response<WrapperSCOInvoice>

    /**
     * This call is form-encoded like loginWithIdentity, so the email goes out as an email field in
     * an application/x-www-form-urlencoded body.
     */
    @FormUrlEncoded
    @POST("forgot-password")
    suspend fun submitForgotPassword(
        @Field("email") email: String,
    ): Response<Unit>

    /**
     * Every entry of the map becomes a request header, so the caller decides the full set of
     * headers for this call.
     */
    @POST("signout")
    suspend fun signOut(
        @HeaderMap headers: Map<String, String>,
    ): Response<Unit>

    /**
     * This PUT reuses the request type of scheduleBrineNia but returns TrunkRequestsResponse.
     */
    @PUT("trunk-schedule/trunk-requests")
    suspend fun updateBrineNiaRequest(
        @Body requestBody: ScheduleBrineNiaRequest
    ): TrunkRequestsResponse

    /**
     * Creating an item is a POST on the collection. The update and delete calls below address one
     * item by its String id in the path, and updates reuse the same request type.
     */
    @POST("wardrobe/member-created-items")
    suspend fun addMemberWardrobeItem(
        @Body createMemberItemRequest: MemberWardrobeItemRequest
    ): Response<Unit>

    @PUT("wardrobe/member-created-items/{id}")
    suspend fun updateMemberWardrobeItem(
        @Path("id") id: String,
        @Body memberWardrobeItemRequest: MemberWardrobeItemRequest
    ): Response<Unit>

    @DELETE("wardrobe/member-created-items/{id}")
    suspend fun deleteMemberCreatedWardrobeItem(
        @Path("id") id: String
    ): Response<Unit>

    /**
     * This is a partial update: only the keys present in the map go into the body, so any field
     * left out of the map is not sent.
     */
    @PATCH("members/{id}")
    suspend fun updateMemberInfo(
        @Path("id") memberId: String,
        @Body payload: Map<String, @JvmSuppressWildcards String?>
    ): Response<Unit>
}
