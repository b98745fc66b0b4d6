/*
 * StubServer: the stand-in for the app's backend, for tests and local runs. It is one small HTTP
 * server on the loopback interface. It works from in-memory state, seeded from stubs/seed.json:
 * signing in creates sessions and tokens, and later calls must carry them. No answer is canned.
 * Tests start it in-process with StubServer.start(0). For a local run:
 * `java -cp <classes + jackson> stubs.StubServer [port]` (default port 8089).
 *
 * Base URLs:  members REST  http://localhost:PORT/members/   (GraphQL: POST /members/graphql, see Graph.java)
 *             NOSA          http://localhost:PORT/nosa/
 *             OCP           http://localhost:PORT/ocp/
 *             TrustEv       http://localhost:PORT/trustev/
 *             Vantiv        http://localhost:PORT/vantiv/
 *             PubNub        http://localhost:PORT/ (v2/subscribe, publish, time: PubNubStandIn; R.string.pubnub_origin)
 *
 * Seed members (seed.json; passwords work for NOSA sign-in and members/authenticate unless noted):
 *   alex.morgan@example.com / Trunk2024!    mens; latest trunk delivered (extendable once), 12 trunks
 *                                           (two pages of history), next trunk scheduled, cadence 2 months
 *   riley.chen@example.com / Preview2024!   womens; trunk in preview (open) with add-on picks, cadence 1 month
 *   casey.ortiz@example.com / Schedule2024! mens lead; no trunks, first trunk scheduled as a featured trunk
 *   jamie.lee@example.com / Legacy2019!     womens lead, legacy login only (members/authenticate); nothing scheduled
 *   avery.lane@example.com / Chat2024!    womens; no trunks; a stylist chat of 60 messages (two pages), the last two unread
 *   quinn.harper@example.com / Return2024!  mens; one trunk, delivered and checked out: one item kept, one being
 *                                           returned by a scheduled UPS pickup (return label printable); nothing scheduled
 *   reese.harper@example.com / Wardrobe2024!  mens; a wardrobe of 4 bought items, 1 added from a photo, 2 outfits
 *   rowan.ellis@example.com / Swipes2024!     womens; style swipes, nothing swiped yet
 *
 * Authentication. Members routes marked [auth] accept either
 *   JWN-CLIENT-ACCESS-TOKEN: <accessToken from a NOSA/OCP CompleteAuthResponse>, or
 *   TC-Client-Access-Token: <access_token> plus AUTHORIZATION: Token token=<diablo_auth_token>
 *   (both values come from POST authenticate).
 * With no valid token the route answers 401. Access tokens live 7200 s (the app renews them 5 min before), refresh tokens 30 days.
 * OCP routes take "Authorization: Bearer <t>" and/or "Ocp-Access-Token: Bearer <t>", as listed below.
 * Error bodies are HttpError: {"exception","detailed_error":{"error_code","default_message","http_error_code"},"message"}.
 * A route that does not exist answers 404.
 *
 * Routes (JSON unless noted; "204" = empty body):
 * | Method | Path                          | Request                                              | 200 response / other statuses |
 * |--------|-------------------------------|------------------------------------------------------|-------------------------------|
 * | GET    | nosa/v1/authinit?code=<challenge> | hdr X-Nor-Appiid: deviceId. challenge = URL-safe(Base64(HMAC-SHA256(key=deviceId, verifier))) | {ocpCode} / 400 no code, 403 no X-Nor-Appiid, 418 same challenge twice |
 * | GET    | nosa/v2/authorize?verifier&code=<ocpCode> | -                                        | {nonce} / 403 unknown or used ocpCode, or verifier doesn't match the challenge |
 * | POST   | nosa/v2/authorize             | SignInRequest, JSON or form: {username (or email), password, nonce, verifier} | CompleteAuthResponse / 401 bad credentials, 403 bad or used nonce/verifier |
 * | POST   | nosa/v1.1/refresh?verifier&code | {refreshToken} (the query is ignored)              | {accessToken, expiresIn, refreshToken, refreshTokenExpiresIn}; the old pair stops working / 400 unknown token |
 * | POST   | nosa/v3/account               | CreateAccountRequest {codeVerifier: nonce, nordRequest: verifier, email, password (>= 8 chars), firstName?, lastName?} | CreateAccountResponse {accessToken (temporary, for OCP only), ocpId} / 400 bad input or e-mail has a login, 403 PKCE |
 * | POST   | ocp/v1/customers/lookup       | FindCustomerRequest {email}                          | FindCustomerResponse {code OCP-100|101|200|201|300|400, firstName, lastName, email, mobile, ocpAccessToken} / 400 |
 * | POST   | ocp/v1/verification/send      | hdr Ocp-Access-Token: Bearer <ocpAccessToken>; VerifyRequest {type, value: email, resetVerification, messageType} | 204; an 8-digit code is printed to stdout (tests: verificationCode(email)) / 400, 401 |
 * | POST   | ocp/v1/verification/verify    | hdr Ocp-Access-Token: Bearer; VerifyCodeRequest {type, value: email, code} | VerifyCodeResponse {customerId} / 400 wrong code, 401 |
 * | POST   | ocp/v1/customers              | hdr Authorization: Bearer <v3/account token>; CustomerProfileRequest {tempAccessToken, tempBrandId: ocpId, firstName, lastName, email, gender_clothing_preference, country} | CompleteAuthResponse (new customer + member) / 400, 401 |
 * | POST   | ocp/v1/customers/{id}/authorization | hdr Authorization: Bearer <NOSA accessToken>; CompleteAuthRequest {accessToken, gender_clothing_preference} | CompleteAuthResponse (member created if missing; new tokens) / 400, 401, 403 |
 * | POST   | ocp/v1/customers/{id}/digital-profile | hdr Authorization: Bearer <v3/account token>, Ocp-Access-Token: Bearer <verified ocpAccessToken>; StoreProfileUpgradeRequest {tempBrandId, email, gender_clothing_preference} | CompleteAuthResponse / 400, 401, 403 |
 * | POST   | ocp/v1/customers/{id}/downgrade | hdr Authorization: Bearer <NOSA accessToken> | 204; as downgrade_by_member_id: the member profile is removed and the session ends / 401, 403 |
 * | POST   | members/authenticate          | form: email, password, entity_type=member            | MemberAccount {entity_id, email, access_token, diablo_auth_token} / 401 (after 5 failures the body has "TooManyAttemptsError") |
 * | POST   | members/forgot-password       | form: email                                          | 204; a reset link is sent (printed to stdout) when the e-mail has a login / 400 no email |
 * | POST   | members/create-member         | CreateAccountRequestBody {email, new_password (>= 7 chars, a letter, a digit, no spaces), first_name, last_name, gender_clothing_preference, profile_answers{customer_motivation_2:[…]}, fraud_session_id (from trustev/session, used once)} | 204: a customer with a member profile and a legacy login (members/authenticate; lookup OCP-201) / 409 e-mail in use, 400 |
 * | POST   | trustev/session               | SessionRequestBody {SessionType, Referer, Details, Devices} | {SessionId} / 400 no SessionType |
 * | POST   | members/session               | SessionRequest: any string field holding a live NOSA accessToken, e.g. {"access_token":{"token":"…","expires_in":7200}} | 204 + Set-Cookie: _dalvobex_session=…; Path=/; HttpOnly / 401 |
 * | GET    | members/me[?include_employee_features=1] [auth] | -                                  | MemberProfileResponse {member:{id, first_name, last_name, full_name, email, phone, gender_clothing_preference, height, photo{thumb,medium,original}, in_express_preview, completed_express_preview, member_referral_code, customer_account_id (int), ocp_id (only with an online login)}}; {member:null} for a customer with no member / 401 |
 * | GET    | members/trunks [auth]         | -                                                    | TrunksResponse {trunks:[Trunk]}, newest first / 401 |
 * | GET    | members/trunks/search?shopping_cart_id&include_feedbacks&include_all_sales_orders [auth] | - | TrunksResponse with that cart's trunk, or [] (include_feedbacks=false drops try_on_/preview_feedback; include_all_sales_orders is ignored) / 400 no shopping_cart_id, 401 |
 * | GET    | members/trunk-schedule [auth] | -                                                    | TrunkSchedule {trunk_schedule, min_schedule_date_range {start_date today+3, end_date today+60}}; with nothing scheduled trunk_schedule has id and scheduled_date null and only the flags / 401 |
 * | POST   | members/trunk-schedule/{id}/cancel [auth] | -                                        | ScheduleBrineNiaResponse {trunk_schedule}: the schedule is removed, the answer is what GET trunk-schedule now reports / 404 not the member's schedule, 401 |
 * | POST   | members/trunk-schedule/schedule-featured-trunk [auth] | ScheduleBrineNiaRequest {collection_id, needs:[{notes, item_type = a slot name}], notes} | {trunk_schedule}: new schedule (scheduled today+3, preview today+1, delivery today+7..+10) with trunk_request {collection_id, subtype "featured_trunk", has_details, trunk_request_detail_needs [{id, need, note}], purposes [], notes} / 400 error_code trunk_schedules_controller.schedule_featured_trunk.trunk_request_already_exists (or .trunk_in_progress, invalid_need), 404 unknown collection, 401 |
 * | POST   | members/trunk-schedule/{id}/replace-schedule-with-featured-trunk [auth] | ScheduleBrineNiaRequest | {trunk_schedule}: same dates, the featured-trunk request instead / 400 invalid_need, 404, 401 |
 * | GET    | members/featured-trunk-collections/{id} [auth] | -                                   | BrineNiaResponse {featured_trunk_collection:{id (number), name, banner_image_url, slots:[{id, name, image_url}]}} / 404, 401 |
 * | GET    | members/content?content_type=pageGroup or homepageFenleTra [auth] | -               | {entries:[…]} as seeded (ContentfulFeaturedTrunksResponse / HomepageFenleTraResponse); another type gives [] / 400 no content_type, 401 |
 * | POST   | members/graphql [auth]        | {operationName, variables, query}                    | {data} or {data:null, errors:[{message}]} for the 13 Apollo operations (Graph.java) / 401 |
 * | PATCH  | members/members/{id} [auth]   | {first_name, last_name, email, phone} (any subset)  | 204; GET me then reports them (phone as its digits) / 403 not this member, 409 e-mail in use, 422 blank name/e-mail or phone not 10 digits |
 * | POST   | members/members/{id}/downgrade_by_member_id [auth] | -                       | 204; the member profile is removed and the session ends / 403, 401 |
 * | GET    | members/addresses [auth]      | -                                                    | AddressesResponse {addresses:[Address {id (number), recipient_name, street, street2, city, state_code, postal_code, home_or_office Home|Office}]}, newest first / 401 |
 * | POST   | members/addresses [auth]      | Address (id ignored; extra keys such as cityStateZip, valid ignored) | AddressCreatedResponse {addresses: Address} (one object) / 422 error_code invalid_address: a blank recipient_name, street, city, state_code or postal_code, or a ZIP not 5 digits |
 * | DELETE | members/addresses/{id} [auth] | -                                                    | 204 / 404 not the member's address |
 * | GET    | members/referrals [auth]      | -                                                    | ReferralResponse {referrals:[{id, amount, referee_name, referee_email, claimed, eligible, joined, joined_at, sent_at}]}, newest first / 401 |
 * | POST   | members/refer-friend [auth]   | ReferEmailRequest {referred_name, referred_email, message} | 204; an invited referral (joined false) is added and the e-mail printed / 422 blank name or bad e-mail, 409 already a customer or already invited |
 * | POST   | members/logout [auth, legacy] | hdr TC-Client-Access-Token, AUTHORIZATION            | 204; token revoked / 401 |
 * | POST   | members/signout [auth, NOSA]  | hdr JWN-CLIENT-ACCESS-TOKEN (+ X-Nor-* ignored)      | 204; tokens revoked / 401 |
 * | GET    | members/messaging/messages?before_message&limit [auth] | hdr API-Version: 2         | TCMessageReceiveResponse {messages:[Message {id "layer:///messages/<n>", url, conversation_id, parts[{id, mime_type, body}], sender{id, display_name, avatar_url}, sent_at (a live one with milliseconds), is_unread, recipient_status{<stylist>: read, layer:///identities/member-<id>: read|delivered}}]}, newest first, at most limit (default 50), older than before_message (an id with or without the prefix) / 404 unknown before_message, 401 |
 * | POST   | members/messaging/messages/{id}/receipts [auth] | -                                | 204; that message and every earlier one are read / 404 unknown id, 401 |
 * | POST   | members/channels/session [auth] | -                                                  | PubNubSessionResponse {session:{channels ["member-<id>"], publish_key, subscribe_key, auth_key (new, granted those channels), uuid, cipher_key (the member's)}}: for PubNubStandIn / 403 no member, 401 |
 * | PUT    | members/push-tokens [auth]    | PushTokenRegistrationData {provider, token, device_type, app_identifier, app_version} | 204; the token now reaches this member only / 422 blank provider or token, 403, 401 |
 * | DELETE | members/push-tokens?provider&token [auth] | -                                       | 204 / 404 not the member's token, 401 |
 * | GET    | members/wardrobe [auth]       | -                                                    | Wardrobe {wardrobe_items [{purchased_on, still_owned, product: Product}], outfits [{id, description, created_at, outfit_items [{id, item: StyleVariant (entity_type style_variant, id = style_variant_id) or member_created_item}]}], member_created_items [{entity_type, id, photos [Photo], note, created_at, updated_at}] newest first} / 401 |
 * | POST   | members/uploads/generic [auth] | multipart, part "image" (a JPEG or PNG)            | Photo {full_photo_url http://<Host>/members/uploads/files/<name>, photo_base_url, photo_file_name, default true} / 422 not an image |
 * | GET    | members/uploads/files/<name>  | -                                                    | the uploaded image's bytes (image/jpeg or image/png) / 404 |
 * | GET    | members/style-swipes/images/<style variant id>.png | -                               | the style-swipe card's image (a PNG in the variant's own colour) / 404 unknown variant |
 * | POST   | members/wardrobe/member-created-items [auth] | MemberWardrobeItemRequest {photos: Photo this member uploaded, note} | 204; the item leads member_created_items / 422 not the member's upload |
 * | PUT    | members/wardrobe/member-created-items/{id} [auth] | {photos, note}                   | 204; note (and photo) replaced / 404 not the member's item |
 * | DELETE | members/wardrobe/member-created-items/{id} [auth] | -                                | 204; removed from the wardrobe and its outfits / 404 |
 * | POST   | members/style-swipes/session [auth] | -                                              | StyleSwipeSessionResponse {session {id, member_id}} / 403 no member |
 * | GET    | members/style-swipes/products?count [auth] | -                                       | {products [{image_url (http://<Host>/members/style-swipes/images/<id>.png), style_variant_id, version}], next null}: colours of the member's division not swiped and not handed out since the session began, at most count |
 * | POST   | members/style-swipes/{id}/feedback?style_variant_id&feedback [auth] | -             | 204; recorded (styleSwipes(email)) / 422 feedback not swipe_like|swipe_dislike or session ended, 404 unknown session or variant |
 * | POST   | members/style-swipes/{id}/end-session [auth] | -                                     | 204 / 404 |
 * | GET    | v2/subscribe/..., publish/..., time/0 | PubNub's REST protocol: see PubNubStandIn          | stylist chat messages as they are published (StubServer.stylistSays publishes one) |
 * | GET    | members/app-data [auth]       | -                                                    | AppData {actionable_feedbacks:{trunk_item_preview_feedbacks, trunk_item_try_on_feedbacks}} (none configured) / 401 |
 * | GET    | members/style-variants/{id} [auth] | -                                               | StyleVariantResponse {style_variant:{entity_type "style_variant", id, item_name, vendor_name, style_id, prices, photos…}, product_links (care), traits} / 404, 401 |
 * | POST   | members/style-variants/search [auth] | {style_variant_ids:[…]}                       | [StyleVariantResponse] for the known ids, in the order asked / 401 |
 * | GET    | members/invoice?sales_order_id [auth] | -                                            | WrapperSCOInvoice {invoice:{id, sales_order_id, line_items[{id, price, price_after_discount, product_database_id, status, tax_amount}], status, total_price, total_paid, total_balance (cents), global_id, delivered_at}} / 404 not the member's or not invoiced, 401 |
 * | GET    | members/availability/trunks/{so} [auth] | -                                          | AvailabilityResponse {availability:{styles:{style_id:{style_variant_id:[{product (retail_price, original_price in cents), quantity ("0" sold out), size, product_database_id}]}}}} for the trunk's styles / 404, 401 |
 * | GET    | privacy, terms, faq           | -                                                    | a small text/html page (the legal links the app opens in its web view) |
 * | GET    | trunks/{shopping cart id}     | Cookie: the web view's _dalvobex_session or tc_client_legacy_access_token | a text/html page of the member's trunk: "Trunk <id>" and its state / 401 no session, 404 not the member's trunk |
 * | POST   | vantiv/paypage                | form: paypageId, accountNumber, cvv2                 | VantivRegisterCardResponse {paypageRegistrationId, response "870", message} / no id and response 871-874 (card number: check digit, short, long, not digits) or 881-883 (CVV): stubs.Checkout |
 * | POST   | members/credit-cards [auth]   | AddCreditCardRequest {billing_zip_code, card_holder_name, client_nonce_payment_token (a Vantiv registration id, once), expiration_month, expiration_year} | 204; the card becomes the member's default / 422 unknown or used registration, blank holder or zip |
 * | DELETE | members/credit-cards/{id} [auth] | -                                                 | 204 / 404 not the member's card |
 * | POST   | members/invoice/{so}/update-credit-card [auth] | {credit_card_id}                    | WrapperSCOInvoice with credit_card_id (GET invoice reports it too; else the default card) / 422 not the member's card, invoice closed |
 * | POST   | members/checkouts/{so}/preview [auth] | CheckoutPreviewRequest {sales_order_id, keeping/exchanging/returning_line_item_ids} | 204 / 404 |
 * | POST   | members/invoice/{so}/calculate-totals [auth] | CalculateTotalsRequest {sales_order_id, invoice_line_item_ids (kept), nordstrom_gift_cards [{account_number, access_code}], employee_number, promo_code} | CalculateTotals {invoice_id, line_item_totals {merchandise_total, total_discounts, subtotal, total_tax (10%), total_to_pay, nordstrom_gift_cards [index, balance, amount_to_use, remaining_balance or error_code 125/134], discounts [{discount_type employee|promo_code, discount_percent, amount}]}} (cents) / 422 promo_code_not_found, employee_discount_does_not_exist_for_employee_number, must_use_nordstrom_card_to_apply_an_employee_discount |
 * | POST   | members/checkouts/{so} [auth] | CheckoutsRequest {nordstrom_gift_cards, keeping/exchanging/returning_line_item_ids, employee_number, promo_code} | CheckoutsResponse.Success {checkout, invoice}: kept lines paid, the rest returned, gift card balances spent, the trunk checked out / 402 checkout_svc__attempt_payment__payment_failed (no card, or a declining one: Vantiv test card 4000000000000002), 422 a line without a decision or already checked out |
 *
 * Trunk JSON (members REST): diablo_order_id, shopping_cart_id, sales_order_id numbers; shopping_cart_global_id
 *   Base64("ShoppingCart-<id>") (the GraphQL cart id); state open|in_stylist_review|fulfillment|shipped|delivered|
 *   shipped_to_tc|received_by_tc|billed|canceled; created_at/expires_at "yyyy-MM-ddTHH:mm:ssZ"; trunk_items
 *   [{shopping_cart_item_id (number), quantity, note, product: Product {entity_type "product", id, uuid, …,
 *   retail_price number, original_price string "128.00", current_markdown int}, invoice {id, original_price,
 *   invoice_price (strings), markdown, status pending|paid|returned} or null}].
 * ScheduledTrunk: id a numeric string ("9001", the {id} of the POST paths); dates "yyyy-MM-dd"; cadence
 *   {numeral, units} or null; can_schedule = can_schedule_featured_trunk = nothing scheduled and no trunk
 *   other than billed/canceled; can_reschedule = can_cancel = can_replace = something scheduled.
 * CompleteAuthResponse = {accessToken, expiresIn (int), refreshToken, refreshTokenExpiresIn (int), ocpId,
 *   brandId (= member id, "" if none), shopperToken, profile:{customerId, firstName, lastName, email, normalizedEmail, country}}.
 * OCP lookup codes follow the data: 100 unknown e-mail, 101 online login with no member here, 200
 * online login + member, 201 legacy member (members/authenticate only), 300 store profile (no login).
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final Pattern OCP_CUSTOMER = Pattern.compile("POST ocp/v1/customers/([^/]+)/(authorization|digital-profile|downgrade)");
    private static final Pattern SCHEDULE = Pattern.compile("POST members/trunk-schedule/([^/]+)/(cancel|replace-schedule-with-featured-trunk)");
    private static final Pattern MEMBER = Pattern.compile("(PATCH|POST) members/members/([^/]+)(/downgrade_by_member_id)?");
    private static final Pattern ADDRESS = Pattern.compile("DELETE members/addresses/([^/]+)");
    private static final Pattern EXCHANGE_ITEM = Pattern.compile("POST members/checkouts/(\\d+)/(reserve|cancel)_exchange_item");
    private static final Pattern TRUNK_ITEM = Pattern.compile("PUT members/trunks/items/(\\d+)");
    private static final Pattern TRUNK_RETURN = Pattern.compile("(GET|POST) members/trunk-returns/(\\d+)(?:/(latest-return|return-method-presented|cancel))?");
    private static final Pattern COLLECTION = Pattern.compile("GET members/featured-trunk-collections/([^/]+)");
    private static final Pattern RECEIPT = Pattern.compile("POST members/messaging/messages/([^/]+)/receipts");
    private static final Pattern STYLE_VARIANT = Pattern.compile("GET members/style-variants/([^/]+)");
    // My Style
    private static final Pattern MEMBER_ITEM = Pattern.compile("(PUT|DELETE) members/wardrobe/member-created-items/([^/]+)");
    private static final Pattern SWIPE_SESSION = Pattern.compile("POST members/style-swipes/([^/]+)/(feedback|end-session)");
    private static final Pattern TRUNK_PAGE = Pattern.compile("GET trunks/(\\d+)");

    /** Static pages for the app's web view, by path: their titles. */
    private static final Map<String, String> PAGES = Map.of("privacy", "Privacy policy", "terms", "Terms of service",
            "style-preferences", "Style preferences", // style-preferences: My Style
            "get-a-trunk", "Get a Trunk", "schedule-trunk", "Schedule a Trunk", "trunk-request", "Trunk request",
            "stylist-rating-feedback", "Stylist rating feedback", "faq", "FAQ");

    private final State state = new State();
    private final Graph graph = new Graph(state);
    private final PubNubStandIn pubnub = new PubNubStandIn();
    private final Deque<Object[]> failures = new ArrayDeque<>(); // {pathPart, status, body}
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        for (String pubnubPath : new String[] {"/v2/", "/publish/", "/time/"}) http.createContext(pubnubPath, pubnub::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on the loopback address; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException { return new StubServer(port); }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        pubnub.stop();
        http.stop(0);
        executor.shutdownNow();
    }

    /** The next request answers with this status and body (null body: a standard HttpError for the status). */
    public void failNext(int status, String body) { failNext("", status, body); }

    /** The next request whose path contains pathPart answers with this status and body. */
    public synchronized void failNext(String pathPart, int status, String body) {
        failures.add(new Object[] {pathPart, status, body});
    }

    /** The last OCP verification code sent to this e-mail, or null. */
    public String verificationCode(String email) {
        synchronized (state) { return state.verificationCode(email); }
    }

    // ---- messaging and push tokens ---------------------------------------------------

    /** The member's stylist writes a text: it joins the chat and is published, encrypted, on the member's channel. */
    public void stylistSays(String email, String text) {
        String channel, cipherKey, message;
        synchronized (state) {
            com.fasterxml.jackson.databind.JsonNode said = state.stylistSays(email, text);
            String member = said.get("member").asText();
            channel = State.channel(member);
            cipherKey = state.cipherKey(member);
            message = said.get("message").toString();
        }
        String plain = State.obj().put("payload", message).toString();
        pubnub.publish(channel, State.JSON.getNodeFactory().textNode(PubNubStandIn.encrypt(plain, cipherKey)), "stylist");
    }

    /** How many of the member's chat messages the member has not read (read receipts lower it). */
    public int unreadMessages(String email) {
        synchronized (state) { return state.unreadMessages(email); }
    }

    /** The push tokens registered for the member. */
    public java.util.List<String> pushTokens(String email) {
        synchronized (state) { return state.pushTokens(email); }
    }

    // ---- My Style ------------------------------------------------------------------

    /** The member's likes and dislikes, oldest first: "<style variant id> swipe_like|swipe_dislike". */
    public java.util.List<String> styleSwipes(String email) {
        synchronized (state) { return state.myStyle.swipes(state.memberOf(email)); }
    }

    /** How many of the member's style-swipe sessions have not ended. */
    public int openStyleSwipeSessions(String email) {
        synchronized (state) { return state.myStyle.openSessions(state.memberOf(email)); }
    }

    /** The notes of the wardrobe items the member added from photos, newest first. */
    public java.util.List<String> wardrobeNotes(String email) {
        synchronized (state) { return state.myStyle.itemNotes(state.memberOf(email)); }
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("StubServer on http://localhost:" + server.port() + "/ (members/, nosa/, ocp/)");
        new CountDownLatch(1).await();
    }

    // ---- request handling ------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String route = ex.getRequestMethod() + " " + path;
        int status;
        JsonNode reply;
        try {
            Object[] forced = takeFailure(path);
            if (forced != null) {
                status = (Integer) forced[1];
                send(ex, status, forced[2] != null ? (String) forced[2] : errorBody(defaultFailure(status)).toString());
                System.out.println("[stub] " + route + " -> " + status + " (forced)");
                return;
            }
            Matcher trunkPage = TRUNK_PAGE.matcher(route);
            String trunkState = null;
            if (trunkPage.matches()) {
                synchronized (state) { trunkState = state.webTrunkState(ex.getRequestHeaders().getFirst("Cookie"), trunkPage.group(1)); }
            }
            if (ex.getRequestMethod().equals("GET") && (PAGES.containsKey(path) || trunkState != null)) {
                String title = trunkState != null ? "Trunk " + trunkPage.group(1) : PAGES.get(path);
                byte[] page = ("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title
                        + "</h1>" + (trunkState != null ? "<p>" + trunkState + "</p>" : "") + "</body></html>").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(200, page.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(page);
                }
                System.out.println("[stub] " + route + " -> 200");
                return;
            }
            if (ex.getRequestMethod().equals("GET") && path.matches("members/(uploads/files|style-swipes/images)/.+")) {
                byte[] file;
                String name = path.substring(path.lastIndexOf('/') + 1);
                synchronized (state) {
                    file = path.startsWith("members/uploads/") ? state.myStyle.file(name) : state.myStyle.swipeImage(name.replaceFirst("\\.png$", ""));
                }
                if (file == null) throw new State.Fail(404, "not_found", "No uploaded file " + path);
                ex.getResponseHeaders().set("Content-Type", file[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
                ex.sendResponseHeaders(200, file.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(file);
                }
                System.out.println("[stub] " + route + " -> 200");
                return;
            }
            synchronized (state) {
                reply = route(ex, route, query(ex), body(ex));
            }
            status = reply == null ? 204 : 200;
        } catch (State.Fail f) {
            status = f.status;
            reply = errorBody(f);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = errorBody(new State.Fail(500, "internal_error", String.valueOf(e)));
        }
        System.out.println("[stub] " + route + " -> " + status);
        send(ex, status, reply == null ? null : reply.toString());
    }

    private JsonNode route(HttpExchange ex, String route, ObjectNode q, JsonNode b) {
        Headers h = ex.getRequestHeaders();
        switch (route) {
            case "GET nosa/v1/authinit": return state.authInit(State.text(q, "code"), h.getFirst("X-Nor-Appiid"));
            case "GET nosa/v2/authorize": return state.nonce(State.text(q, "verifier"), State.text(q, "code"));
            case "POST nosa/v2/authorize": return state.signIn(b);
            case "POST nosa/v1.1/refresh": return state.refresh(State.text(b, "refreshToken"));
            case "POST nosa/v3/account": return state.createAccount(b);
            case "POST ocp/v1/customers/lookup": return state.findCustomer(State.text(b, "email"));
            case "POST ocp/v1/verification/send": state.sendCode(bearer(h, "Ocp-Access-Token"), b); return null;
            case "POST ocp/v1/verification/verify": return state.verifyCode(bearer(h, "Ocp-Access-Token"), b);
            case "POST ocp/v1/customers": return state.finishCreateAccount(bearer(h, "Authorization"), b);
            case "POST members/authenticate": return state.authenticate(State.text(b, "email"), State.text(b, "password"));
            case "POST members/create-member": state.createMember(b); return null;
            case "POST trustev/session": return state.trustEvSession(b);
            case "POST members/forgot-password": state.forgotPassword(State.text(b, "email")); return null;
            case "POST members/session": ex.getResponseHeaders().add("Set-Cookie", state.webSession(b)); return null;
            case "GET members/me": return state.me(session(h));
            case "GET members/trunks": return state.trunks(session(h));
            case "GET members/trunks/search":
                return state.trunkSearch(session(h), State.text(q, "shopping_cart_id"), !"false".equals(State.text(q, "include_feedbacks")));
            case "GET members/trunk-schedule": return state.trunkSchedule(session(h));
            case "POST members/trunk-schedule/schedule-featured-trunk": return state.scheduleFeaturedTrunk(session(h), b);
            case "GET members/content": session(h); return state.content(State.text(q, "content_type"));
            case "POST members/graphql": return graph.answer(session(h), b);
            case "GET members/addresses": return state.addresses(session(h));
            case "POST members/addresses": return state.addAddress(session(h), b);
            case "GET members/trunks/pickup-dates": return state.pickupDatesResponse(session(h), State.text(q, "num_dates"));
            case "GET members/stylists/stylist-ratings": return state.stylistRatings(session(h), State.text(q, "source_id"));
            case "PUT members/stylists/stylist-ratings": return state.rateStylist(session(h), b);
            case "GET members/referrals": return state.referrals(session(h));
            case "POST members/refer-friend": state.referFriend(session(h), b); return null;
            case "GET members/messaging/messages":
                return state.messages(session(h), State.text(q, "before_message"), State.text(q, "limit"));
            case "POST members/channels/session": {
                ObjectNode chat = state.chatSession(session(h), PubNubStandIn.PUBLISH_KEY, PubNubStandIn.SUBSCRIBE_KEY);
                JsonNode session = chat.get("session");
                java.util.List<String> names = new java.util.ArrayList<>();
                session.get("channels").forEach(c -> names.add(c.asText()));
                pubnub.grant(session.get("auth_key").asText(), names);
                return chat;
            }
            case "PUT members/push-tokens": state.registerPushToken(session(h), b); return null;
            case "DELETE members/push-tokens":
                state.unregisterPushToken(session(h), State.text(q, "provider"), State.text(q, "token"));
                return null;
            // My Style
            case "GET members/wardrobe": return state.myStyle.wardrobe(State.memberId(session(h)));
            case "POST members/uploads/generic": return state.myStyle.upload(State.memberId(session(h)), b, h.getFirst("Host"));
            case "POST members/wardrobe/member-created-items": state.myStyle.addItem(State.memberId(session(h)), b); return null;
            case "POST members/style-swipes/session": return state.myStyle.startSession(State.memberId(session(h)));
            case "GET members/style-swipes/products": {
                State.Session s = session(h);
                String count = State.text(q, "count");
                return state.myStyle.products(State.memberId(s), State.division(s), count == null ? 25 : Integer.parseInt(count), h.getFirst("Host"));
            }
            case "POST members/logout": state.logout(session(h), false); return null;
            case "POST members/signout": state.logout(session(h), true); return null;
            // trunk preview
            case "POST members/style-variants/search": session(h); return state.styleVariants(b);
            case "GET members/availability/products": session(h); return state.productAvailability(queryList(ex, "product_uuids[]"));
            case "GET members/credit-cards": return state.creditCards(session(h));
            case "POST members/trunks/confirm-preview": return state.confirmPreview(session(h), b);
            default: break;
        }
        Matcher m = SCHEDULE.matcher(route);
        if (m.matches() && m.group(2).equals("cancel")) return state.cancelSchedule(session(h), m.group(1));
        if (m.matches()) return state.replaceWithFeaturedTrunk(session(h), m.group(1), b);
        m = EXCHANGE_ITEM.matcher(route);
        if (m.matches()) return m.group(2).equals("reserve") ? state.reserveExchange(session(h), m.group(1), b) : state.cancelExchange(session(h), m.group(1), b);
        m = TRUNK_RETURN.matcher(route);
        if (m.matches()) {
            String so = m.group(2), action = m.group(3);
            if (m.group(1).equals("GET") && "latest-return".equals(action)) return state.latestReturn(session(h), so);
            if (m.group(1).equals("POST") && "return-method-presented".equals(action)) { state.returnMethodPresented(session(h), so); return null; }
            if (m.group(1).equals("POST") && "cancel".equals(action)) return state.cancelReturn(session(h), so);
            if (m.group(1).equals("POST") && action == null) return state.submitReturn(session(h), so, b);
        }
        m = TRUNK_ITEM.matcher(route); // trunk preview
        if (m.matches()) {
            state.updateTrunkItem(session(h), m.group(1), b);
            return null;
        }
        m = STYLE_VARIANT.matcher(route);
        if (m.matches()) {
            session(h);
            return state.styleVariant(m.group(1));
        }
        m = COLLECTION.matcher(route);
        if (m.matches()) {
            session(h);
            return state.featuredCollection(m.group(1));
        }
        m = RECEIPT.matcher(route);
        if (m.matches()) {
            state.readReceipt(session(h), m.group(1));
            return null;
        }
        m = MEMBER_ITEM.matcher(route);
        if (m.matches() && m.group(1).equals("PUT")) {
            state.myStyle.updateItem(State.memberId(session(h)), m.group(2), b);
            return null;
        }
        if (m.matches()) {
            state.myStyle.deleteItem(State.memberId(session(h)), m.group(2));
            return null;
        }
        m = SWIPE_SESSION.matcher(route);
        if (m.matches() && m.group(2).equals("feedback")) {
            state.myStyle.feedback(State.memberId(session(h)), m.group(1), State.text(q, "style_variant_id"), State.text(q, "feedback"));
            return null;
        }
        if (m.matches()) {
            state.myStyle.endSession(State.memberId(session(h)), m.group(1));
            return null;
        }
        m = MEMBER.matcher(route);
        if (m.matches() && m.group(1).equals("PATCH") && m.group(3) == null) {
            state.updateMember(session(h), m.group(2), b);
            return null;
        }
        if (m.matches() && m.group(3) != null) {
            state.downgrade(session(h), m.group(2));
            return null;
        }
        m = ADDRESS.matcher(route);
        if (m.matches()) {
            state.deleteAddress(session(h), m.group(1));
            return null;
        }
        m = OCP_CUSTOMER.matcher(route);
        if (m.matches() && m.group(2).equals("authorization")) {
            return state.completeAuthorization(m.group(1), bearer(h, "Authorization"), b);
        }
        if (m.matches() && m.group(2).equals("downgrade")) {
            state.downgradeCustomer(m.group(1), bearer(h, "Authorization"));
            return null;
        }
        if (m.matches()) {
            return state.createDigitalProfile(m.group(1), bearer(h, "Authorization"), bearer(h, "Ocp-Access-Token"), b);
        }
        JsonNode[] checkoutReply = checkoutRoute(h, route, b);
        if (checkoutReply != null) return checkoutReply[0];
        JsonNode[] trunkReply = trunkDetailsRoute(h, route, q, b);
        if (trunkReply != null) return trunkReply[0];
        throw new State.Fail(404, "not_found", "No stub route for " + route);
    }

    // ---- checkout and payment: stubs.Checkout ----
    private static final Pattern CHECKOUT = Pattern.compile("POST members/checkouts/(\\d+)(/preview)?");
    private static final Pattern INVOICE_ACTION = Pattern.compile("POST members/invoice/(\\d+)/(calculate-totals|update-credit-card)");
    private static final Pattern CREDIT_CARD = Pattern.compile("DELETE members/credit-cards/(\\d+)");

    /** The checkout and payment routes: {reply} (reply null = 204), or null when the route is none of them. */
    private JsonNode[] checkoutRoute(Headers h, String route, JsonNode b) {
        switch (route) {
            case "POST vantiv/paypage": return new JsonNode[] {state.checkout.registerCard(b)};
            case "POST members/credit-cards": state.checkout.addCard(session(h), b); return new JsonNode[] {null};
            default: break;
        }
        Matcher m = CHECKOUT.matcher(route);
        if (m.matches() && m.group(2) != null) {
            state.checkout.preview(session(h), m.group(1), b);
            return new JsonNode[] {null};
        }
        if (m.matches()) return new JsonNode[] {state.checkout.checkout(session(h), m.group(1), b)};
        m = INVOICE_ACTION.matcher(route);
        if (m.matches() && m.group(2).equals("calculate-totals")) return new JsonNode[] {state.checkout.calculateTotals(session(h), m.group(1), b)};
        if (m.matches()) return new JsonNode[] {state.checkout.updateCard(session(h), m.group(1), b)};
        m = CREDIT_CARD.matcher(route);
        if (m.matches()) {
            state.checkout.deleteCard(session(h), m.group(1));
            return new JsonNode[] {null};
        }
        return null;
    }

    // ---- trunk history and delivered trunk ----
    private static final Pattern TRUNK_AVAILABILITY = Pattern.compile("GET members/availability/trunks/(\\d+)");

    /**
     * The delivered-trunk screens' routes: {reply} (reply null = 204), or null when the route is
     * none of them. They come after the main switch, so a route answered there is not shadowed.
     */
    private JsonNode[] trunkDetailsRoute(Headers h, String route, ObjectNode q, JsonNode b) {
        switch (route) {
            case "GET members/app-data": session(h); return new JsonNode[] {state.appData()};
            case "GET members/invoice": return new JsonNode[] {state.invoice(session(h), State.text(q, "sales_order_id"))};
            default: break;
        }
        Matcher m = TRUNK_AVAILABILITY.matcher(route);
        if (m.matches()) return new JsonNode[] {state.trunkAvailability(session(h), m.group(1))};
        return null;
    }

    private State.Session session(Headers h) {
        return state.session(h.getFirst("JWN-CLIENT-ACCESS-TOKEN"), h.getFirst("TC-Client-Access-Token"), h.getFirst("AUTHORIZATION"));
    }

    private static String bearer(Headers h, String name) {
        String v = h.getFirst(name);
        return v != null && v.startsWith("Bearer ") ? v.substring(7).trim() : null;
    }

    private synchronized Object[] takeFailure(String path) {
        for (Object[] f : failures) {
            if (path.contains((String) f[0])) {
                failures.remove(f);
                return f;
            }
        }
        return null;
    }

    private static State.Fail defaultFailure(int status) {
        switch (status) {
            case 401: return new State.Fail(401, "UnauthorizedError", "unauthenticated", "Missing or invalid access token");
            case 403: return new State.Fail(403, "UnsupportedVersionError", "unsupported_version", "Please update the app");
            case 503: return new State.Fail(503, "ServiceUnavailableError", "maintenance", "Down for maintenance");
            default: return new State.Fail(status, "error", "Stub failure " + status);
        }
    }

    private static ObjectNode errorBody(State.Fail f) {
        ObjectNode out = State.obj().put("exception", f.exception);
        out.putObject("detailed_error").put("error_code", f.code).put("default_message", f.getMessage()).put("http_error_code", f.status);
        return out.put("message", f.code + " - " + f.getMessage());
    }

    /** JSON body, multipart parts (MyStyle.multipart), or form fields for form posts and non-JSON raw bodies; {} when empty. */
    private static JsonNode body(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("multipart/form-data")) return MyStyle.multipart(raw, type);
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return State.obj();
        if (!type.contains("x-www-form-urlencoded")) {
            try {
                return State.JSON.readTree(text);
            } catch (IOException notJson) {
                // fall through to form fields
            }
        }
        return form(text);
    }

    /** Every value of a repeated query parameter (product_uuids[]=a&product_uuids[]=b). */
    private static java.util.List<String> queryList(HttpExchange ex, String name) {
        java.util.List<String> out = new java.util.ArrayList<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return out;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                out.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static ObjectNode query(HttpExchange ex) {
        String q = ex.getRequestURI().getRawQuery();
        return q == null ? State.obj() : form(q);
    }

    private static ObjectNode form(String text) {
        ObjectNode out = State.obj();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        if (body != null) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
