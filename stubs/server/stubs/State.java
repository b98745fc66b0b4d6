/*
 * Keeps a whole backend in memory, built once from the seed resource, and answers each endpoint by
 * reading or changing that data; nothing is written back, so every restart begins from the seed
 * again, with the "@today+N" and "@now+N" dates resolved against the current clock. Every refusal
 * is thrown as Fail, carrying the HTTP status and error code that the caller turns into the
 * answer. Sign-in has to run in order: authInit gives an ocpCode, nonce takes that code once and
 * gives a nonce, and signIn or createAccount takes that nonce once. Sessions are looked up by
 * access token, and most member endpoints begin with memberId of that session. Trunks, schedules,
 * addresses and cards are live seed nodes that these methods change in place and that Graph also
 * reads.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in backend's in-memory data and the work each endpoint does on it. Loaded from
 * stubs/seed.json; nothing is persisted. Not thread-safe: StubServer calls it under one lock.
 *
 * A customer is the OCP record (customer_id, email, password, names); "digital" means it has an
 * online (NOSA) login; "member" is this brand's member profile, absent for customers of other
 * brands and for store profiles. The OCP lookup code is derived from that, never stored.
 *
 * Member data is keyed by member id: trunks (REST shape plus server-only keys that only GraphQL
 * shows), the next scheduled trunk, the trunk cadence. Products come from the Catalog. GraphQL
 * (Graph) reads and changes the same objects.
 */
final class State {
    /** Keeps decimals as written ("89.50" stays 89.50), as prices must read. */
    static final ObjectMapper JSON = new ObjectMapper().setNodeFactory(JsonNodeFactory.withExactBigDecimals(true));
    static final int ACCESS_TTL = 2 * 3600, REFRESH_TTL = 30 * 24 * 3600, MAX_FAILED_LOGINS = 5;

    /** An error answer: HTTP status plus the HttpError fields. */
    static final class Fail extends RuntimeException {
        final int status;
        final String exception, code;

        Fail(int status, String code, String message) { this(status, "Dalvobex::Error", code, message); }

        Fail(int status, String exception, String code, String message) {
            super(message);
            this.status = status;
            this.exception = exception;
            this.code = code;
        }
    }

    /** A signed-in session: NOSA (JWN-CLIENT-ACCESS-TOKEN) or legacy members (TC-Client-Access-Token). */
    static final class Session {
        final boolean nosa;
        final ObjectNode customer;
        String accessToken, refreshToken, diabloToken, cookie;
        long expiresAt, refreshExpiresAt;

        Session(boolean nosa, ObjectNode customer) { this.nosa = nosa; this.customer = customer; }
    }

    private final ArrayNode customers;
    private final ObjectNode trunks, schedules, cadences;         // member id -> data
    private final ObjectNode content;                             // content_type -> entries
    private final ObjectNode addresses, referrals, creditCards;   // member id -> list
    private final ObjectNode appData;
    private final Map<String, ArrayNode> chats = new HashMap<>();     // member id -> stylist chat, oldest first
    private final Map<String, JsonNode> stylists = new HashMap<>();   // member id -> the stylist who writes
    private final Map<String, String> cipherKeys = new HashMap<>();   // member id -> PubNub cipher key
    private final Map<String, Map<String, ObjectNode>> pushTokens = new HashMap<>(); // member id -> token -> registration
    private int nextMessageId = 70001;
    private final ArrayNode collections, addonOptions;
    private final JsonNode fulfillmentLocation;
    private final int addonItemLimit;
    final Catalog catalog;
    final Checkout checkout;                                     // cards, totals, purchase
    final MyStyle myStyle;                                       // wardrobes, uploads, style swipes
    private final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    private final Map<String, String[]> ocpCodes = new HashMap<>(); // ocpCode -> {challenge, deviceId}
    private final Set<String> usedChallenges = new HashSet<>();
    private final Map<String, String> nonces = new HashMap<>();     // nonce -> verifier
    private final Map<String, ObjectNode> pending = new HashMap<>(); // v3/account temp token -> new login
    private final Map<String, ObjectNode> ocpTokens = new HashMap<>(); // OCP access token -> lookup
    private final Map<String, Integer> failedLogins = new HashMap<>();
    private final Set<String> fraudSessions = new HashSet<>(); // TrustEv session ids not used yet
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10000;

    State() {
        try (InputStream in = State.class.getResourceAsStream("/stubs/seed.json")) {
            ObjectNode seed = (ObjectNode) resolveDates(JSON.readTree(in));
            customers = (ArrayNode) seed.get("customers");
            catalog = new Catalog(seed.get("styles"), seed.get("sold_out_product_ids"));
            trunks = (ObjectNode) seed.get("trunks");
            schedules = (ObjectNode) seed.get("trunk_schedules");
            cadences = (ObjectNode) seed.get("trunk_cadences");
            content = (ObjectNode) seed.get("content");
            collections = (ArrayNode) seed.get("featured_trunk_collections");
            addonOptions = (ArrayNode) seed.get("addon_options");
            addonItemLimit = seed.get("addon_item_limit").asInt();
            fulfillmentLocation = seed.get("fulfillment_location");
            addresses = (ObjectNode) seed.get("addresses");
            referrals = (ObjectNode) seed.get("referrals");
            creditCards = (ObjectNode) seed.get("credit_cards");
            appData = (ObjectNode) seed.get("app_data");
            seed.path("messages").fields().forEachRemaining(f -> loadChat(f.getKey(), f.getValue()));
            myStyle = new MyStyle(seed.path("wardrobes"), catalog);
            checkout = new Checkout(this, creditCards, seed);
            trunks.forEach(list -> list.forEach(t -> prepareTrunk((ObjectNode) t)));
        } catch (Exception e) {
            throw new IllegalStateException("cannot load stubs/seed.json", e);
        }
    }

    // ---- NOSA ------------------------------------------------------------------------------

    ObjectNode authInit(String challenge, String deviceId) {
        if (blank(challenge)) throw new Fail(400, "bad_request", "code is required");
        if (blank(deviceId)) throw new Fail(403, "bad_client", "X-Nor-Appiid is required");
        if (!usedChallenges.add(deviceId + " " + challenge)) {
            throw new Fail(418, "code_reused", "This code was already used for this app iid");
        }
        String ocpCode = token();
        ocpCodes.put(ocpCode, new String[] {challenge, deviceId});
        return obj().put("ocpCode", ocpCode);
    }

    /** The challenge must be HMAC-SHA256(key = device id, verifier), Base64, made URL-safe. */
    ObjectNode nonce(String verifier, String ocpCode) {
        String[] init = ocpCode == null ? null : ocpCodes.remove(ocpCode);
        if (init == null || blank(verifier)) throw new Fail(403, "invalid_parameters", "Unknown or used code");
        // The app hashes the verifier before making it URL-safe, so undo that first.
        String raw = verifier.replace('-', '+').replace('_', '/').replace('*', '=');
        if (!init[0].equals(challenge(init[1], raw)) && !init[0].equals(challenge(init[1], verifier))) {
            throw new Fail(403, "invalid_parameters", "verifier does not match the code challenge");
        }
        String nonce = token();
        nonces.put(nonce, verifier);
        return obj().put("nonce", nonce);
    }

    ObjectNode signIn(JsonNode body) {
        usePkce(text(body, "nonce"), text(body, "verifier"));
        ObjectNode c = customer(text(body, "username", "email"));
        if (c == null || !c.path("digital").asBoolean() || !c.path("password").asText().equals(text(body, "password"))) {
            throw new Fail(401, "invalid_credentials", "Username or password was invalid");
        }
        return completeAuth(c);
    }

    ObjectNode refresh(String refreshToken) {
        Session s = refreshToken == null ? null : byRefresh.remove(refreshToken);
        if (s == null || s.refreshExpiresAt < System.currentTimeMillis()) {
            throw new Fail(400, "invalid_grant", "Unknown or expired refresh token");
        }
        byAccess.remove(s.accessToken);
        issueTokens(s);
        return obj().put("accessToken", s.accessToken).put("expiresIn", ACCESS_TTL)
                .put("refreshToken", s.refreshToken).put("refreshTokenExpiresIn", REFRESH_TTL);
    }

    /** Starts a new online login; OCP finishes it (finishCreateAccount or createDigitalProfile). */
    ObjectNode createAccount(JsonNode body) {
        usePkce(text(body, "codeVerifier"), text(body, "nordRequest"));
        String email = text(body, "email"), password = text(body, "password");
        if (blank(email) || password == null || password.length() < 8) {
            throw new Fail(400, "invalid_account", "email and a password of 8 or more characters are required");
        }
        ObjectNode existing = customer(email);
        if (existing != null && existing.hasNonNull("password")) {
            throw new Fail(400, "account_exists", "An account with this email already exists");
        }
        String accessToken = token(), ocpId = "tmp-" + (nextId++);
        pending.put(accessToken, obj().put("ocpId", ocpId).put("email", email).put("password", password)
                .put("first_name", text(body, "firstName")).put("last_name", text(body, "lastName")));
        return obj().put("accessToken", accessToken).put("ocpId", ocpId);
    }

    // ---- OCP -------------------------------------------------------------------------------

    ObjectNode findCustomer(String email) {
        if (blank(email)) throw new Fail(400, "bad_request", "email is required");
        ObjectNode c = customer(email);
        String ocpAccessToken = token();
        ocpTokens.put(ocpAccessToken, obj().put("email", email));
        ObjectNode out = obj().put("code", ocpCode(c)).put("email", email).put("ocpAccessToken", ocpAccessToken);
        if (c != null) {
            out.put("firstName", c.path("first_name").asText(null)).put("lastName", c.path("last_name").asText(null))
                    .put("mobile", c.path("phone").asText(null));
        }
        return out;
    }

    /** OCP-100 new, 101 online login of another brand, 200 online member, 201 legacy member, 300 store profile. */
    private static String ocpCode(ObjectNode c) {
        if (c == null) return "OCP-100";
        if (!c.hasNonNull("password")) return "OCP-300";
        boolean digital = c.path("digital").asBoolean(), member = c.hasNonNull("member");
        if (digital) return member ? "OCP-200" : "OCP-101";
        return member ? "OCP-201" : "OCP-400";
    }

    void sendCode(String ocpAccessToken, JsonNode body) {
        ObjectNode lookup = ocpLookup(ocpAccessToken);
        String email = lookup.get("email").asText();
        if (!email.equalsIgnoreCase(text(body, "value")) || customer(email) == null) {
            throw new Fail(400, "invalid_target", "Cannot send a code to this address");
        }
        String code = String.format("%08d", random.nextInt(100_000_000));
        lookup.put("code", code);
        // The eight-digit code is only printed to standard output in this stub and never
        // delivered, unlike a real verification service, which sends it to the address;
        // verificationCode reads it back from the lookup instead.
        System.out.println("[stub] verification code for " + email + ": " + code);
    }

    ObjectNode verifyCode(String ocpAccessToken, JsonNode body) {
        ObjectNode lookup = ocpLookup(ocpAccessToken);
        String email = lookup.get("email").asText();
        if (!email.equalsIgnoreCase(text(body, "value")) || !lookup.path("code").asText("-").equals(text(body, "code"))) {
            throw new Fail(400, "invalid_code", "The verification code is not valid");
        }
        String customerId = customer(email).get("customer_id").asText();
        lookup.put("verified_customer_id", customerId);
        return obj().put("customerId", customerId);
    }

    String verificationCode(String email) {
        for (ObjectNode lookup : ocpTokens.values()) {
            if (lookup.get("email").asText().equalsIgnoreCase(email) && lookup.has("code")) return lookup.get("code").asText();
        }
        return null;
    }

    /** SIGN_UP: turns the v3/account login into a customer with a member profile. */
    ObjectNode finishCreateAccount(String bearer, JsonNode body) {
        ObjectNode p = bearer == null ? null : pending.get(bearer);
        if (p == null || !bearer.equals(text(body, "tempAccessToken"))) throw new Fail(401, "unauthorized", "Unknown temporary token");
        if (!p.get("ocpId").asText().equals(text(body, "tempBrandId"))) throw new Fail(400, "bad_request", "tempBrandId does not match");
        if (customer(p.get("email").asText()) != null) throw new Fail(400, "account_exists", "Customer already exists");
        pending.remove(bearer);
        ObjectNode c = customers.addObject().put("customer_id", "ocp-" + (nextId++)).put("email", p.get("email").asText())
                .put("password", p.get("password").asText()).put("digital", true)
                .put("first_name", text(body, "firstName")).put("last_name", text(body, "lastName"));
        addMember(c, text(body, "gender_clothing_preference"));
        return completeAuth(c);
    }

    /** SIGN_UP_ON_SIGN_IN: a signed-in customer of another brand gets a member profile here. */
    ObjectNode completeAuthorization(String customerId, String bearer, JsonNode body) {
        Session s = bearer == null ? null : byAccess.get(bearer);
        if (s == null || !s.nosa || !bearer.equals(text(body, "accessToken"))) throw new Fail(401, "unauthorized", "Invalid access token");
        if (!s.customer.get("customer_id").asText().equals(customerId)) throw new Fail(403, "forbidden", "Not this customer's token");
        if (!s.customer.hasNonNull("member")) addMember(s.customer, text(body, "gender_clothing_preference"));
        revoke(s);
        return completeAuth(s.customer);
    }

    /** STORE_PROFILE_UPGRADE: the v3/account login becomes the verified store profile's online login. */
    ObjectNode createDigitalProfile(String customerId, String bearer, String ocpAccessToken, JsonNode body) {
        ObjectNode p = bearer == null ? null : pending.get(bearer);
        if (p == null) throw new Fail(401, "unauthorized", "Unknown temporary token");
        ObjectNode lookup = ocpLookup(ocpAccessToken);
        if (!customerId.equals(lookup.path("verified_customer_id").asText())) throw new Fail(403, "forbidden", "Email not verified for this customer");
        if (!p.get("ocpId").asText().equals(text(body, "tempBrandId")) || !p.get("email").asText().equalsIgnoreCase(text(body, "email"))) {
            throw new Fail(400, "bad_request", "tempBrandId or email does not match");
        }
        pending.remove(bearer);
        ObjectNode c = customer(lookup.get("email").asText());
        c.put("password", p.get("password").asText()).put("digital", true);
        if (!c.hasNonNull("member")) addMember(c, text(body, "gender_clothing_preference"));
        return completeAuth(c);
    }

    // ---- members ---------------------------------------------------------------------------

    ObjectNode authenticate(String email, String password) {
        String key = email == null ? "" : email.toLowerCase();
        if (failedLogins.getOrDefault(key, 0) >= MAX_FAILED_LOGINS) {
            throw new Fail(401, "TooManyAttemptsError", "too_many_attempts", "Too many failed attempts");
        }
        ObjectNode c = customer(email);
        if (c == null || !c.hasNonNull("member") || !c.path("password").asText().equals(password)) {
            failedLogins.merge(key, 1, Integer::sum);
            throw new Fail(401, "UnauthorizedError", "invalid_credentials", "Email or password is incorrect");
        }
        failedLogins.remove(key);
        Session s = new Session(false, c);
        s.diabloToken = token();
        issueTokens(s);
        return obj().put("entity_id", c.get("member").get("id").asText()).put("email", c.get("email").asText())
                .put("access_token", s.accessToken).put("diablo_auth_token", s.diabloToken);
    }

    /** Legacy sign-up: a new customer with a member profile and a login for members/authenticate only. */
    void createMember(JsonNode body) {
        String email = text(body, "email"), password = text(body, "new_password");
        if (!fraudSessions.remove(String.valueOf(text(body, "fraud_session_id")))) {
            throw new Fail(400, "invalid_fraud_session", "fraud_session_id is not a TrustEv session");
        }
        if (blank(email) || blank(text(body, "first_name")) || blank(text(body, "last_name"))) {
            throw new Fail(400, "invalid_member", "email, first_name and last_name are required");
        }
        if (password == null || password.length() < 7 || password.contains(" ")
                || !password.matches(".*[a-zA-Z].*") || !password.matches(".*[0-9].*")) {
            throw new Fail(400, "invalid_password", "The password needs 7 or more characters, a letter and a digit, and no spaces");
        }
        if (customer(email) != null) throw new Fail(409, "email_in_use", "This email is already in use");
        ObjectNode c = customers.addObject().put("customer_id", "ocp-" + (nextId++)).put("email", email.trim())
                .put("password", password).put("digital", false)
                .put("first_name", text(body, "first_name")).put("last_name", text(body, "last_name"));
        c.set("profile_answers", body.path("profile_answers"));
        addMember(c, text(body, "gender_clothing_preference"));
    }

    // ---- TrustEv ---------------------------------------------------------------------------

    /** A fraud-check session for this device; create-member takes its id once. */
    ObjectNode trustEvSession(JsonNode body) {
        if (blank(text(body, "SessionType"))) throw new Fail(400, "bad_request", "SessionType is required");
        String id = token();
        fraudSessions.add(id);
        return obj().put("SessionId", id);
    }

    /** Sends a reset link to a customer with a login; other addresses get the same answer, so none is revealed. */
    void forgotPassword(String email) {
        if (blank(email)) throw new Fail(400, "bad_request", "email is required");
        ObjectNode c = customer(email);
        if (c != null && c.hasNonNull("password")) {
            // The reset link is only printed to standard output here, and its token is neither
            // stored nor checked later, whereas a real password reset e-mails a link whose token
            // it accepts afterwards.
            System.out.println("[stub] reset link for " + email + ": /reset-password?token=" + token());
        }
    }

    /** The session that the request's headers carry, or 401. */
    Session session(String nosaToken, String accessToken, String authorization) {
        Session s = byAccess.get(nosaToken != null ? nosaToken : accessToken == null ? "" : accessToken);
        boolean ok = s != null && (nosaToken != null ? s.nosa
                : !s.nosa && ("Token token=" + s.diabloToken).equals(authorization));
        if (ok && s.expiresAt < System.currentTimeMillis()) {
            revoke(s);
            ok = false;
        }
        if (!ok) throw new Fail(401, "UnauthorizedError", "unauthenticated", "Missing or invalid access token");
        return s;
    }

    /** POST session: a web-view cookie for the NOSA access token found in the body. */
    String webSession(JsonNode body) {
        Session s = findSession(body);
        if (s == null) throw new Fail(401, "UnauthorizedError", "unauthenticated", "No valid access token in the body");
        s.cookie = "_dalvobex_session=" + token();
        return s.cookie + "; Path=/; HttpOnly";
    }

    /** GET trunks/{id}: the state of the member's trunk of that cart, the member known by the web view's cookies. */
    String webTrunkState(String cookies, String shoppingCartId) {
        Session s = null;
        for (String cookie : cookies == null ? new String[0] : cookies.split(";\\s*")) {
            if (cookie.startsWith("_dalvobex_session=")) {
                for (Session live : byAccess.values()) if (cookie.equals(live.cookie)) s = live;
            } else if (cookie.startsWith("tc_client_legacy_access_token=") && s == null) {
                s = byAccess.get(cookie.substring(cookie.indexOf('=') + 1));
            }
        }
        if (s == null || s.expiresAt < System.currentTimeMillis()) throw new Fail(401, "UnauthorizedError", "unauthenticated", "No web session");
        for (ObjectNode t : trunksOf(memberId(s))) {
            if (t.get("shopping_cart_id").asText().equals(shoppingCartId)) return t.get("state").asText();
        }
        throw new Fail(404, "not_found", "No trunk " + shoppingCartId);
    }

    void logout(Session s, boolean nosa) {
        if (s.nosa != nosa) throw new Fail(401, "UnauthorizedError", "unauthenticated", "Wrong kind of session");
        revoke(s);
    }

    ObjectNode me(Session s) {
        ObjectNode c = s.customer, out = obj();
        if (!c.hasNonNull("member")) return out.putNull("member");
        ObjectNode m = out.putObject("member");
        String first = c.path("first_name").asText(""), last = c.path("last_name").asText("");
        m.put("id", c.get("member").get("id").asText()).put("first_name", first).put("last_name", last)
                .put("full_name", (first + " " + last).trim()).put("email", c.get("email").asText())
                .put("phone", c.path("phone").asText(null));
        if (c.path("digital").asBoolean()) m.put("ocp_id", c.get("customer_id").asText()); // linked to an online login
        c.get("member").fields().forEachRemaining(f -> { if (!f.getKey().equals("id")) m.set(f.getKey(), f.getValue()); });
        return out;
    }

    /** PATCH members/{id}: the fields sent (first_name, last_name, email, phone) replace the stored ones. */
    void updateMember(Session s, String id, JsonNode body) {
        ObjectNode c = s.customer;
        if (!memberId(s).equals(id)) throw new Fail(403, "forbidden", "Not this member's profile");
        for (String k : List.of("first_name", "last_name", "email")) {
            if (body.has(k) && blank(text(body, k))) throw new Fail(422, "invalid_member", k + " can't be blank");
        }
        String email = text(body, "email");
        if (email != null && customer(email) != null && customer(email) != c) {
            throw new Fail(409, "email_in_use", "This email is already in use");
        }
        String phone = text(body, "phone");
        if (phone != null && !phone.isEmpty() && !phone.replaceAll("\\D", "").matches("\\d{10}")) {
            throw new Fail(422, "invalid_phone", "phone must have 10 digits");
        }
        for (String k : List.of("first_name", "last_name", "email", "phone")) {
            if (body.has(k)) c.put(k, body.get(k).isNull() ? null : body.get(k).asText().trim());
        }
        if (phone != null) c.put("phone", phone.replaceAll("\\D", "")); // the API answers phone numbers as digits
    }

    /** POST members/{id}/downgrade_by_member_id: the member profile goes; the session ends. */
    void downgrade(Session s, String id) {
        if (!memberId(s).equals(id)) throw new Fail(403, "forbidden", "Not this member");
        s.customer.putNull("member");
        revoke(s);
    }

    /** POST ocp/v1/customers/{id}/downgrade: the same, for the customer of a NOSA session. */
    void downgradeCustomer(String customerId, String bearer) {
        Session s = session(bearer, null, null);
        if (!s.customer.get("customer_id").asText().equals(customerId)) throw new Fail(403, "forbidden", "Not this customer");
        downgrade(s, memberId(s));
    }

    /** AddressesResponse: the member's shipping addresses, newest first. */
    ObjectNode addresses(Session s) {
        ObjectNode out = obj();
        ArrayNode list = out.putArray("addresses");
        addresses.path(memberId(s)).forEach(a -> list.insert(0, a.deepCopy()));
        return out;
    }

    /** POST addresses: a new address (name, street, city, state, 5-digit zip required); AddressCreatedResponse. */
    ObjectNode addAddress(Session s, JsonNode body) {
        String member = memberId(s);
        if (member.isEmpty()) throw new Fail(403, "forbidden", "Only members have addresses");
        for (String k : List.of("recipient_name", "street", "city", "state_code", "postal_code")) {
            if (blank(text(body, k))) throw new Fail(422, "invalid_address", k + " can't be blank");
        }
        if (!text(body, "postal_code").trim().matches("\\d{5}(-\\d{4})?")) {
            throw new Fail(422, "invalid_address", "postal_code is not a ZIP code");
        }
        ObjectNode a = obj().put("id", nextId++);
        for (String k : List.of("recipient_name", "street", "street2", "city", "state_code", "postal_code")) {
            a.put(k, text(body, k) == null ? null : text(body, k).trim());
        }
        a.put("home_or_office", "Office".equals(text(body, "home_or_office")) ? "Office" : "Home");
        (addresses.has(member) ? (ArrayNode) addresses.get(member) : addresses.putArray(member)).add(a);
        return obj().set("addresses", a.deepCopy());
    }

    /** DELETE addresses/{id}: 404 when the member has no such address. */
    void deleteAddress(Session s, String id) {
        Iterator<JsonNode> it = addresses.path(memberId(s)).iterator();
        while (it.hasNext()) {
            if (it.next().get("id").asText().equals(id)) {
                it.remove();
                return;
            }
        }
        throw new Fail(404, "not_found", "No address " + id);
    }

    /** ReferralResponse: the friends this member invited, newest first. */
    ObjectNode referrals(Session s) {
        ObjectNode out = obj();
        ArrayNode list = out.putArray("referrals");
        referrals.path(memberId(s)).forEach(r -> list.insert(0, r.deepCopy()));
        return out;
    }

    /** POST refer-friend {referred_name, referred_email, message}: a new invited (not joined) referral. */
    void referFriend(Session s, JsonNode body) {
        String member = memberId(s), name = text(body, "referred_name"), email = text(body, "referred_email");
        if (member.isEmpty()) throw new Fail(403, "forbidden", "Only members can refer friends");
        if (blank(name) || blank(email) || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(422, "invalid_referral", "referred_name and a valid referred_email are required");
        }
        if (customer(email) != null) throw new Fail(409, "already_member", email + " already has an account");
        ArrayNode list = referrals.has(member) ? (ArrayNode) referrals.get(member) : referrals.putArray(member);
        for (JsonNode r : list) {
            if (r.get("referee_email").asText().equalsIgnoreCase(email.trim())) throw new Fail(409, "already_referred", "Already invited");
        }
        list.addObject().put("id", nextId++).put("amount", 25).put("referee_name", name.trim()).put("referee_email", email.trim())
                .put("claimed", false).put("eligible", false).put("joined", false).putNull("joined_at")
                .put("sent_at", ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        // No e-mail goes to the friend in this stub; the referral and its optional message are
        // only printed to standard output.
        System.out.println("[stub] referral e-mail to " + email + (blank(text(body, "message")) ? "" : ": " + text(body, "message")));
    }

    // ---- messaging and push tokens ---------------------------------------------------

    /** The member's identity as the messaging service names it in recipient_status. */
    static String identity(String member) { return "layer:///identities/member-" + member; }

    private void loadChat(String member, JsonNode seed) {
        stylists.put(member, seed.get("stylist"));
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS);
        int earlier = seed.path("earlier").asInt(0);
        for (int k = 0; k < earlier; k++) {
            ObjectNode part = obj().put("mime_type", "text/plain").put("body", "Style note " + (k + 1) + " from your stylist");
            addMessage(member, JSON.createArrayNode().add(part), now.minusDays(earlier + 10 - k).format(DATE_TIME), true);
        }
        for (JsonNode m : seed.path("messages")) {
            addMessage(member, (ArrayNode) m.get("parts"), m.get("sent_at").asText(), m.path("read").asBoolean());
        }
    }

    /** Adds a message from the member's stylist to the chat; the Message JSON. */
    private ObjectNode addMessage(String member, ArrayNode parts, String sentAt, boolean read) {
        int n = nextMessageId++;
        String id = "layer:///messages/" + n;
        JsonNode stylist = stylists.get(member);
        ObjectNode m = obj().put("id", id).put("url", "http://localhost/messaging/messages/" + n)
                .put("conversation_id", "layer:///conversations/member-" + member);
        ArrayNode ps = m.putArray("parts");
        for (int i = 0; i < parts.size(); i++) {
            ps.addObject().put("id", id + "/parts/" + i).put("mime_type", text(parts.get(i), "mime_type")).put("body", text(parts.get(i), "body"));
        }
        m.putObject("sender").put("id", text(stylist, "id")).putNull("url").put("avatar_url", text(stylist, "avatar_url"))
                .put("display_name", text(stylist, "display_name"));
        m.put("sent_at", sentAt).put("is_unread", !read);
        m.putObject("recipient_status").put(text(stylist, "id"), "read").put(identity(member), read ? "read" : "delivered");
        chats.computeIfAbsent(member, k -> JSON.createArrayNode()).add(m);
        return m;
    }

    /** GET messaging/messages: newest first, at most limit (1..100, default 50), before the message named. */
    ObjectNode messages(Session s, String beforeMessage, String limitText) {
        ArrayNode chat = chats.getOrDefault(memberId(s), JSON.createArrayNode());
        int limit = 50;
        try {
            if (limitText != null) limit = Math.max(1, Math.min(100, Integer.parseInt(limitText)));
        } catch (NumberFormatException e) {
            throw new Fail(400, "bad_request", "limit is not a number");
        }
        int end = chat.size();
        if (!blank(beforeMessage)) {
            end = indexOf(chat, beforeMessage);
            if (end < 0) throw new Fail(404, "not_found", "No message " + beforeMessage);
        }
        ObjectNode out = obj();
        ArrayNode list = out.putArray("messages");
        for (int i = end - 1; i >= 0 && list.size() < limit; i--) list.add(chat.get(i).deepCopy());
        return out;
    }

    /** POST messaging/messages/{id}/receipts: the member has read that message and every one before it. */
    void readReceipt(Session s, String messageId) {
        String member = memberId(s);
        ArrayNode chat = chats.getOrDefault(member, JSON.createArrayNode());
        int index = indexOf(chat, messageId);
        if (index < 0) throw new Fail(404, "not_found", "No message " + messageId);
        for (int i = 0; i <= index; i++) {
            ((ObjectNode) chat.get(i).get("recipient_status")).put(identity(member), "read");
            ((ObjectNode) chat.get(i)).put("is_unread", false);
        }
    }

    /** How many of the member's messages are not read yet. */
    int unreadMessages(String email) {
        String member = memberOf(email);
        int unread = 0;
        for (JsonNode m : chats.getOrDefault(member, JSON.createArrayNode())) {
            if (!"read".equals(m.get("recipient_status").path(identity(member)).asText())) unread++;
        }
        return unread;
    }

    /** The member's live-message channel. */
    static String channel(String member) { return "member-" + member; }

    /** POST channels/session: the member's channel with keys; a fresh auth key each time (the caller grants it). */
    ObjectNode chatSession(Session s, String publishKey, String subscribeKey) {
        String member = memberId(s);
        if (member.isEmpty()) throw new Fail(403, "forbidden", "Only members have a stylist chat");
        ObjectNode out = obj(), session = out.putObject("session");
        session.putArray("channels").add(channel(member));
        session.put("publish_key", publishKey).put("subscribe_key", subscribeKey).put("auth_key", token())
                .put("uuid", "member-" + member).put("cipher_key", cipherKey(member));
        return out;
    }

    String cipherKey(String member) { return cipherKeys.computeIfAbsent(member, k -> token()); }

    /** The stylist writes: a text message is added to the chat; {member, message}. */
    ObjectNode stylistSays(String email, String text) {
        String member = memberOf(email);
        if (!stylists.containsKey(member)) throw new Fail(404, "not_found", email + " has no stylist chat");
        ObjectNode part = obj().put("mime_type", "text/plain").put("body", text);
        String now = ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));
        ObjectNode m = addMessage(member, JSON.createArrayNode().add(part), now, false);
        ObjectNode out = obj().put("member", member);
        out.set("message", m.deepCopy());
        return out;
    }

    /** PUT push-tokens: the device's token now reaches this member (and no other). */
    void registerPushToken(Session s, JsonNode body) {
        String member = memberId(s), token = text(body, "token");
        if (member.isEmpty()) throw new Fail(403, "forbidden", "Only members get push messages");
        if (blank(text(body, "provider")) || blank(token)) throw new Fail(422, "invalid_push_token", "provider and token are required");
        pushTokens.values().forEach(tokens -> tokens.remove(token));
        ObjectNode registration = obj();
        for (String k : List.of("provider", "token", "device_type", "app_identifier", "app_version")) registration.put(k, text(body, k));
        pushTokens.computeIfAbsent(member, k -> new HashMap<>()).put(token, registration);
    }

    /** DELETE push-tokens?provider&token: 404 when the member has no such token. */
    void unregisterPushToken(Session s, String provider, String token) {
        Map<String, ObjectNode> tokens = pushTokens.getOrDefault(memberId(s), new HashMap<>());
        ObjectNode registration = token == null ? null : tokens.get(token);
        if (registration == null || !String.valueOf(provider).equals(text(registration, "provider"))) {
            throw new Fail(404, "not_found", "No such push token");
        }
        tokens.remove(token);
    }

    /** The push tokens registered for the member with this e-mail. */
    List<String> pushTokens(String email) {
        return new ArrayList<>(pushTokens.getOrDefault(memberOf(email), new HashMap<>()).keySet());
    }

    String memberOf(String email) {
        ObjectNode c = customer(email);
        if (c == null || !c.hasNonNull("member")) throw new Fail(404, "not_found", "No member " + email);
        return c.get("member").get("id").asText();
    }

    private static int indexOf(ArrayNode chat, String messageId) {
        String id = messageId.startsWith("layer:") ? messageId : "layer:///messages/" + messageId;
        for (int i = 0; i < chat.size(); i++) {
            if (chat.get(i).get("id").asText().equals(id)) return i;
        }
        return -1;
    }

    // ---- trunks, schedules and content (REST) ------------------------------------------------

    /** Keys of the REST Trunk and trunk item (BraveVia); the other keys of a stored trunk are server-only. */
    private static final List<String> REST_TRUNK = List.of("diablo_order_id", "checked_out", "shopping_cart_id",
            "shopping_cart_global_id", "sales_order_id", "state", "trunk_items", "outfits", "maximum_trunk_item_count",
            "stylist_notes", "order_feedback_token", "order_feedback_given", "created_at", "expires_at", "try_on_feedback",
            "preview_feedback", "checkouts", "home_try_on_fee_applies");
    private static final List<String> REST_ITEM = List.of("shopping_cart_item_id", "quantity", "note", "product", "invoice");
    /** Trunk states after which a member may schedule the next trunk. */
    private static final List<String> CLOSED_STATES = List.of("billed", "canceled");

    /** TrunksResponse: the member's trunks, newest first. */
    ObjectNode trunks(Session s) {
        ObjectNode out = obj();
        ArrayNode list = out.putArray("trunks");
        for (ObjectNode t : trunksOf(memberId(s))) list.add(restTrunk(t, true));
        return out;
    }

    /** trunks/search: the trunk of one shopping cart, or an empty list. */
    ObjectNode trunkSearch(Session s, String shoppingCartId, boolean includeFeedbacks) {
        if (blank(shoppingCartId)) throw new Fail(400, "bad_request", "shopping_cart_id is required");
        ObjectNode out = obj();
        ArrayNode list = out.putArray("trunks");
        for (ObjectNode t : trunksOf(memberId(s))) {
            if (t.get("shopping_cart_id").asText().equals(shoppingCartId)) list.add(restTrunk(t, includeFeedbacks));
        }
        return out;
    }

    ObjectNode trunkSchedule(Session s) {
        String member = memberId(s);
        ObjectNode out = obj().set("trunk_schedule", scheduledTrunk(member));
        out.putObject("min_schedule_date_range").put("start_date", day(3)).put("end_date", day(60));
        return out;
    }

    /** POST trunk-schedule/{id}/cancel: the schedule goes; the answer is what GET trunk-schedule now reports. */
    ObjectNode cancelSchedule(Session s, String scheduleId) {
        String member = memberId(s);
        requireSchedule(member, scheduleId);
        schedules.remove(member);
        return obj().set("trunk_schedule", scheduledTrunk(member));
    }

    /** POST trunk-schedule/schedule-featured-trunk: a new schedule carrying the featured-trunk request. */
    ObjectNode scheduleFeaturedTrunk(Session s, JsonNode body) {
        String member = memberId(s);
        if (member.isEmpty()) throw new Fail(403, "forbidden", "Only members can schedule trunks");
        if (schedules.has(member)) {
            throw new Fail(400, "trunk_schedules_controller.schedule_featured_trunk.trunk_request_already_exists", "A trunk is already scheduled");
        }
        if (hasOpenTrunk(member)) {
            throw new Fail(400, "trunk_schedules_controller.schedule_featured_trunk.trunk_in_progress", "Finish the current trunk first");
        }
        ObjectNode request = featuredRequest(body);
        // The earliest date the schedule allows; preview two days before, delivery four to seven days after.
        ObjectNode schedule = schedules.putObject(member).put("id", String.valueOf(nextId++)).put("scheduled_date", day(3));
        schedule.putObject("delivery_date_range").put("start_date", day(7)).put("end_date", day(10));
        schedule.put("preview_date", day(1)).set("trunk_request", request);
        return obj().set("trunk_schedule", scheduledTrunk(member));
    }

    /** POST trunk-schedule/{id}/replace-schedule-with-featured-trunk: same dates, the featured-trunk request instead. */
    ObjectNode replaceWithFeaturedTrunk(Session s, String scheduleId, JsonNode body) {
        String member = memberId(s);
        ObjectNode schedule = requireSchedule(member, scheduleId);
        schedule.set("trunk_request", featuredRequest(body));
        return obj().set("trunk_schedule", scheduledTrunk(member));
    }

    /** BrineNiaResponse for GET featured-trunk-collections/{id}. */
    ObjectNode featuredCollection(String id) {
        return obj().set("featured_trunk_collection", collection(id).deepCopy());
    }

    /** GET content?content_type=X: the seeded entries of that content type (none for an unknown type). */
    ObjectNode content(String contentType) {
        if (blank(contentType)) throw new Fail(400, "bad_request", "content_type is required");
        JsonNode entries = content.get(contentType);
        return obj().set("entries", entries == null ? JSON.createArrayNode() : entries.deepCopy());
    }

    /**
     * ScheduledTrunk as GET trunk-schedule reports it: the stored schedule (null id and dates when
     * none), the member's cadence, and can_* flags derived from the state: a member with no
     * schedule and no trunk in progress can schedule one (a featured one too); a scheduled trunk
     * can be rescheduled, cancelled or replaced by a featured trunk.
     */
    ObjectNode scheduledTrunk(String member) {
        JsonNode stored = schedules.get(member);
        boolean scheduled = stored != null, canSchedule = !member.isEmpty() && !scheduled && !hasOpenTrunk(member);
        ObjectNode out = scheduled ? stored.deepCopy() : obj().putNull("id").putNull("scheduled_date");
        out.set("cadence", cadences.has(member) ? cadences.get(member).deepCopy() : null);
        return out.put("can_schedule", canSchedule).put("can_schedule_featured_trunk", canSchedule)
                .put("can_reschedule", scheduled).put("can_cancel", scheduled).put("can_replace", scheduled);
    }

    // ---- returns, pickups and stylist ratings ----------------------------------------

    private final Map<String, ObjectNode> stylistRatings = new HashMap<>(); // sales order id -> rating

    /** TrunkReturnsResponse for GET trunk-returns/{so}/latest-return: the return method chosen, if any. */
    ObjectNode latestReturn(Session s, String salesOrderId) {
        ObjectNode t = trunkOfSalesOrder(s, salesOrderId);
        return obj().set("trunk_return", restReturn(s, t));
    }

    /** POST trunk-returns/{so}/return-method-presented: acknowledged for one of the member's orders. */
    void returnMethodPresented(Session s, String salesOrderId) {
        trunkOfSalesOrder(s, salesOrderId);
    }

    /**
     * POST trunk-returns/{so}: a drop-off method, or a UPS pickup on one of the offered dates at one of
     * the member's addresses with a phone number of ten digits at most.
     */
    ObjectNode submitReturn(Session s, String salesOrderId, JsonNode body) {
        ObjectNode t = trunkOfSalesOrder(s, salesOrderId);
        String method = text(body, "return_method");
        if (!List.of("ups_dropoff", "ups_pickup", "nordstrom_dropoff").contains(String.valueOf(method))) {
            throw new Fail(422, "invalid_return_method", "Unknown return method " + method);
        }
        ObjectNode ret = obj().put("return_method", method)
                .put("selected_at", ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).format(DATE_TIME))
                .put("return_label_url", t.path("incoming_shipment").path("label_image_url").asText(null));
        ret.putNull("pickup");
        if (method.equals("ups_pickup")) {
            JsonNode pickup = body.path("pickup");
            String date = text(pickup, "pickup_date"), phone = text(pickup, "phone_number");
            if (date == null || !pickupDates(5).contains(date)) throw new Fail(422, "invalid_pickup_date", "Pick one of the offered dates");
            if (phone != null && !phone.matches("\\d{0,10}")) throw new Fail(422, "invalid_phone_number", "A phone number has ten digits at most");
            JsonNode address = null;
            for (JsonNode a : addresses.path(memberId(s))) if (a.get("id").asLong() == pickup.path("address_id").asLong()) address = a;
            if (address == null) throw new Fail(422, "invalid_address", "Pick one of your addresses");
            ret.put("member_address_id", address.get("id").asLong());
            ObjectNode p = ret.putObject("pickup").put("id", nextId++);
            p.set("address", address.deepCopy());
            ((ObjectNode) p.get("address")).put("phone", phone);
            p.put("comment", text(pickup, "comment")).put("pickup_at", date + "T09:00:00Z");
        }
        t.set("trunk_return", ret);
        return obj().set("trunk_return", restReturn(s, t));
    }

    /** POST trunk-returns/{so}/cancel: the scheduled pickup is called off and no method stays chosen. */
    ObjectNode cancelReturn(Session s, String salesOrderId) {
        ObjectNode t = trunkOfSalesOrder(s, salesOrderId);
        if (!t.path("trunk_return").path("pickup").isObject()) throw new Fail(422, "no_pickup", "No pickup is scheduled");
        t.putNull("trunk_return");
        return obj().putNull("trunk_return");
    }

    private JsonNode restReturn(Session s, ObjectNode t) {
        JsonNode ret = t.get("trunk_return");
        if (ret == null || ret.isNull()) return JSON.nullNode();
        return ((ObjectNode) ret.deepCopy()).put("member_id", Long.parseLong(memberId(s))).put("sales_order_id", t.get("sales_order_id").asLong());
    }

    /**
     * POST checkouts/{so}/reserve_exchange_item: the delivered item with the original UPC is
     * exchanged for another size or colour of its style that is in stock; the item's decision
     * becomes exchanging. ExchangeResponse.
     */
    ObjectNode reserveExchange(Session s, String salesOrderId, JsonNode body) {
        ObjectNode t = trunkOfSalesOrder(s, salesOrderId);
        String upc = body.path("original_product").path("upc").asText(""), wanted = body.path("exchanging_product").path("product_database_id").asText("");
        ObjectNode item = null;
        for (JsonNode i : t.get("trunk_items")) if (i.get("product").get("upc").asText().equals(upc)) item = (ObjectNode) i;
        if (item == null) throw new Fail(422, "exchange_item__add_failure", "No item with that UPC in this trunk");
        ObjectNode exchange = catalog.product(wanted);
        if (exchange == null || !exchange.get("style_id").equals(item.get("product").get("style_id"))) {
            throw new Fail(422, "exchange_item__add_failure", "Only another size or colour of the same style");
        }
        if (!catalog.available(wanted)) throw new Fail(422, "exchange_item__out_of_stock", "That size is sold out");
        setItemFeedback(t, "try_on_feedback", item, "exchanging", obj());
        for (JsonNode f : t.get("try_on_feedback").get("product_feedbacks")) {
            if (f.get("shopping_cart_item_id").asText().equals(item.get("shopping_cart_item_id").asText())) {
                ((ObjectNode) f).put("want", true).put("exchange_upc", exchange.get("upc").asText()).put("exchange_product_id", wanted);
            }
        }
        ObjectNode out = obj();
        out.putObject("exchange_trunks").put("shopping_cart_id", t.get("shopping_cart_id").asLong()).put("sales_order_id", t.get("sales_order_id").asLong()).putArray("items");
        out.putArray("exchange_feedbacks").addObject().put("creator_type", "member").put("member_id", Long.parseLong(memberId(s)))
                .put("source", "sales_order").put("source_id", t.get("sales_order_id").asLong()).put("product_upc", upc)
                .put("style_variant_id", item.get("product").get("style_variant_id").asText()).put("feedback", "exchanging")
                .put("exchange_upc", exchange.get("upc").asText()).put("exchange_product_id", wanted);
        return out;
    }

    /**
     * POST checkouts/{so}/cancel_exchange_item: the exchange reserved for the item with the original
     * UPC is cleared, and with it its exchanging decision. ExchangeResponse.
     */
    ObjectNode cancelExchange(Session s, String salesOrderId, JsonNode body) {
        ObjectNode t = trunkOfSalesOrder(s, salesOrderId);
        String upc = body.path("original_product_upc").asText("");
        JsonNode list = t.path("try_on_feedback").path("product_feedbacks");
        int n = list.size() - 1;
        while (n >= 0 && !(list.get(n).path("product_upc").asText().equals(upc) && list.get(n).has("exchange_upc"))) n--;
        if (n < 0) throw new Fail(422, "exchange_item__cancel_failure", "No exchange for that UPC in this trunk");
        ((ArrayNode) list).remove(n);
        ObjectNode out = obj();
        out.putObject("exchange_trunks").put("shopping_cart_id", t.get("shopping_cart_id").asLong()).put("sales_order_id", t.get("sales_order_id").asLong()).putArray("items");
        out.putArray("exchange_feedbacks");
        return out;
    }

    /** The next n weekdays from tomorrow, yyyy-MM-dd. */
    List<String> pickupDates(int n) {
        List<String> out = new ArrayList<>();
        for (LocalDate d = LocalDate.now().plusDays(1); out.size() < n; d = d.plusDays(1)) {
            if (d.getDayOfWeek() != java.time.DayOfWeek.SATURDAY && d.getDayOfWeek() != java.time.DayOfWeek.SUNDAY) out.add(d.toString());
        }
        return out;
    }

    ObjectNode pickupDatesResponse(Session s, String count) {
        memberId(s);
        ObjectNode out = obj();
        pickupDates(blank(count) ? 5 : Integer.parseInt(count)).forEach(out.putArray("dates")::add);
        return out;
    }

    /** StylistRatingsFullResponse: the stylist of the order's trunk and the member's rating of them. */
    ObjectNode stylistRatings(Session s, String salesOrderId) {
        ObjectNode t = trunkOfSalesOrder(s, salesOrderId), out = obj();
        ArrayNode stylists = out.putArray("stylists");
        if (t.has("stylist")) stylists.add(t.get("stylist").deepCopy());
        ArrayNode ratings = out.putArray("stylist_ratings");
        if (stylistRatings.containsKey(salesOrderId)) ratings.add(stylistRatings.get(salesOrderId).deepCopy());
        return out;
    }

    /** PUT stylists/stylist-ratings: a rating of 1 to 5 for the stylist of one of the member's orders. */
    ObjectNode rateStylist(Session s, JsonNode body) {
        JsonNode r = body.path("stylist_rating");
        String salesOrderId = text(r, "source_id");
        ObjectNode t = trunkOfSalesOrder(s, salesOrderId);
        int rating = r.path("rating").asInt();
        if (rating < 1 || rating > 5) throw new Fail(422, "invalid_rating", "A rating is 1 to 5");
        if (!t.path("stylist").path("id").asText("").equals(r.path("employee_id").asText())) {
            throw new Fail(422, "invalid_stylist", "That stylist didn't style this trunk");
        }
        ObjectNode stored = ((ObjectNode) r.deepCopy()).put("source_type", "sales_order");
        stylistRatings.put(salesOrderId, stored);
        return obj().set("stylist_ratings", stored.deepCopy());
    }

    // ---- state shared with Graph -------------------------------------------------------------

    /** The member's stored trunks (live objects), newest first. */
    List<ObjectNode> trunksOf(String member) {
        List<ObjectNode> out = new ArrayList<>();
        trunks.path(member).forEach(t -> out.add((ObjectNode) t));
        out.sort(Comparator.comparing((ObjectNode t) -> t.get("created_at").asText()).reversed());
        return out;
    }

    JsonNode storedSchedule(String member) { return schedules.get(member); }

    JsonNode cadence(String member) { return cadences.get(member); }

    JsonNode fulfillmentLocation() { return fulfillmentLocation; }

    int addonItemLimit() { return addonItemLimit; }

    /** The add-on categories offered to a division ("Mens"/"Womens"): {division, category, product_ids}. */
    List<JsonNode> addonOptions(String division) {
        List<JsonNode> out = new ArrayList<>();
        addonOptions.forEach(o -> { if (o.get("division").asText().equals(division)) out.add(o); });
        return out;
    }

    /** A new trunk item holding a copy of the catalog product. */
    ObjectNode newTrunkItem(String productId, String origin) {
        ObjectNode item = obj().put("shopping_cart_item_id", nextId++).put("product_id", productId).put("origin", origin);
        prepareItem(item);
        return item;
    }

    /** A lead has never had a trunk that went past being cancelled. */
    boolean isLead(String member) {
        for (ObjectNode t : trunksOf(member)) if (!t.get("state").asText().equals("canceled")) return false;
        return true;
    }

    /** "Mens" or "Womens", from the member's clothing preference. */
    static String division(Session s) {
        return s.customer.path("member").path("gender_clothing_preference").asText().startsWith("womens") ? "Womens" : "Mens";
    }

    private boolean hasOpenTrunk(String member) {
        for (ObjectNode t : trunksOf(member)) if (!CLOSED_STATES.contains(t.get("state").asText())) return true;
        return false;
    }

    private ObjectNode requireSchedule(String member, String scheduleId) {
        JsonNode stored = schedules.get(member);
        if (stored == null || !stored.path("id").asText().equals(scheduleId)) {
            throw new Fail(404, "trunk_schedule_not_found", "No scheduled trunk " + scheduleId);
        }
        return (ObjectNode) stored;
    }

    private JsonNode collection(String id) {
        for (JsonNode c : collections) if (c.get("id").asText().equals(id)) return c;
        throw new Fail(404, "featured_trunk_collection_not_found", "No featured trunk collection " + id);
    }

    /**
     * TrunkRequest from ScheduleBrineNiaRequest {collection_id, needs:[{notes, item_type}], notes}:
     * each need must name a slot of the collection.
     */
    private ObjectNode featuredRequest(JsonNode body) {
        JsonNode collection = collection(body.path("collection_id").asText());
        String notes = body.path("notes").asText("");
        ObjectNode request = obj().put("collection_id", collection.get("id").asInt()).put("subtype", "featured_trunk");
        ArrayNode needs = request.putArray("trunk_request_detail_needs");
        for (JsonNode need : body.path("needs")) {
            String asked = need.path("item_type").asText(""), slot = null;
            for (JsonNode s : collection.get("slots")) if (s.get("name").asText().equalsIgnoreCase(asked)) slot = s.get("name").asText();
            if (slot == null) throw new Fail(400, "invalid_need", "\"" + asked + "\" is not a category of " + collection.get("name").asText());
            needs.addObject().put("id", nextId++).put("need", slot).put("note", need.path("notes").asText(""));
        }
        request.put("has_details", needs.size() > 0 || !notes.isEmpty());
        request.putArray("purposes");
        return request.put("notes", notes);
    }

    private static ObjectNode restTrunk(ObjectNode t, boolean includeFeedbacks) {
        ObjectNode out = obj();
        for (String key : REST_TRUNK) {
            if (t.has(key) && (includeFeedbacks || !key.endsWith("_feedback"))) out.set(key, t.get(key).deepCopy());
        }
        ArrayNode items = out.putArray("trunk_items");
        for (JsonNode item : t.get("trunk_items")) {
            ObjectNode i = items.addObject();
            for (String key : REST_ITEM) i.set(key, item.get(key).deepCopy());
        }
        return out;
    }

    /** Fills what the seed leaves to be derived: the cart's global id and each item's product and prices. */
    private void prepareTrunk(ObjectNode t) {
        t.put("shopping_cart_global_id", gid("ShoppingCart", t.get("shopping_cart_id").asText()));
        if (!t.has("trunk_items")) t.putArray("trunk_items");
        t.get("trunk_items").forEach(item -> prepareItem((ObjectNode) item));
    }

    private void prepareItem(ObjectNode item) {
        ObjectNode product = catalog.product(item.path("product_id").asText(null));
        if (product == null) throw new IllegalStateException("seed: unknown product in " + item);
        item.set("product", product);
        if (!item.has("quantity")) item.put("quantity", 1);
        if (!item.has("note")) item.putNull("note");
        if (!item.has("origin")) item.put("origin", "stylist");
        if (!item.has("invoice")) item.putNull("invoice");
        JsonNode invoice = item.get("invoice");
        if (invoice.isObject() && !invoice.has("invoice_price")) {
            ((ObjectNode) invoice).put("original_price", product.get("original_price").asText())
                    .put("invoice_price", product.get("retail_price").decimalValue().toPlainString())
                    .put("markdown", product.get("current_markdown").asInt());
        }
    }

    // ---- trunk history and delivered trunk ---------------------------------------

    /** Days a member may try a delivered trunk on before the decisions are due (the app counts the same). */
    static final int TRY_ON_DAYS = 5;

    /** AppData: the actionable-feedback questions the seed configures. */
    ObjectNode appData() {
        return appData.deepCopy();
    }

    /** The member's trunk of this sales order; 404 when it is not theirs. */
    private ObjectNode trunkOfSalesOrder(Session s, String salesOrderId) {
        for (ObjectNode t : trunksOf(memberId(s))) if (t.get("sales_order_id").asText().equals(salesOrderId)) return t;
        throw new Fail(404, "sales_order_not_found", "No trunk with sales order " + salesOrderId);
    }

    /**
     * GET invoice?sales_order_id: WrapperSCOInvoice {invoice: SCOInvoice}, amounts in cents; one line
     * per invoiced item; delivered_at once the trunk has arrived. 404 before the trunk is invoiced.
     */
    ObjectNode invoice(Session s, String salesOrderId) {
        if (blank(salesOrderId)) throw new Fail(400, "bad_request", "sales_order_id is required");
        ObjectNode t = trunkOfSalesOrder(s, salesOrderId);
        if (!t.has("invoice_id")) throw new Fail(404, "invoice_not_found", "Sales order " + salesOrderId + " has no invoice yet");
        ObjectNode inv = obj().put("id", t.get("invoice_id").asLong()).put("sales_order_id", t.get("sales_order_id").asLong());
        ArrayNode lines = inv.putArray("line_items");
        long total = 0, paid = 0;
        for (JsonNode item : t.get("trunk_items")) {
            JsonNode i = item.get("invoice");
            if (!i.isObject()) continue;
            long cents = new java.math.BigDecimal(i.get("invoice_price").asText()).movePointRight(2).longValueExact();
            lines.addObject().put("id", i.get("id").asLong()).put("price", cents).put("price_after_discount", cents)
                    .put("product_database_id", item.get("product").get("id").asText()).put("status", i.get("status").asText()).put("tax_amount", 0);
            total += cents;
            if (i.get("status").asText().equals("paid")) paid += cents;
        }
        inv.put("status", t.path("checked_out").asBoolean() ? "paid" : "pending").put("total_price", total).put("total_paid", paid)
                .put("total_balance", total - paid).put("global_id", gid("Invoice", t.get("invoice_id").asText()));
        if (t.hasNonNull("delivered_at")) inv.put("delivered_at", t.get("delivered_at").asText());
        else inv.putNull("delivered_at");
        inv.putArray("discounts");
        Long card = checkout.invoiceCard(memberId(s), salesOrderId); // the card it is paid with
        if (card != null) inv.put("credit_card_id", card);
        return obj().set("invoice", inv);
    }

    /**
     * GET availability/trunks/{so}: AvailabilityResponse for each style in the trunk: by style id,
     * then by colour (style variant id), every size with its stock ("0" when sold out).
     */
    ObjectNode trunkAvailability(Session s, String salesOrderId) {
        ObjectNode t = trunkOfSalesOrder(s, salesOrderId);
        ObjectNode out = obj(), styles = out.putObject("availability").putObject("styles");
        for (JsonNode item : t.get("trunk_items")) {
            String style = item.get("product").get("style_id").asText();
            if (styles.has(style)) continue;
            ObjectNode byColour = styles.putObject(style);
            for (ObjectNode q : catalog.ofStyle(style)) {
                String colour = q.get("style_variant_id").asText();
                ArrayNode sizes = byColour.has(colour) ? (ArrayNode) byColour.get(colour) : byColour.putArray(colour);
                // Stock here is always the fixed text "5" for an available size or "0" for a
                // sold-out one, never a real count.
                sizes.addObject().put("quantity", catalog.available(q.get("id").asText()) ? "5" : "0")
                        .put("size", q.get("size").asText()).put("product_database_id", q.get("id").asText()).set("product", inCents(q));
            }
        }
        return out;
    }

    /**
     * The try-on due date of a delivered trunk: its extension's due date, else TRY_ON_DAYS after
     * delivery; null when the delivery date is not known.
     */
    static java.time.OffsetDateTime dueDate(ObjectNode t) {
        if (t.path("extension_due_date").isTextual()) return java.time.OffsetDateTime.parse(t.get("extension_due_date").asText(), DATE_TIME);
        if (!t.path("delivered_at").isTextual()) return null;
        return java.time.OffsetDateTime.parse(t.get("delivered_at").asText(), DATE_TIME).plusDays(TRY_ON_DAYS);
    }

    // ---- trunk preview: items, swaps, style variants, cards, confirm ----------------

    /**
     * PUT trunks/items/{id} (UpdateFeedbackRequest). The item is the body's shopping_cart_item_id
     * (swaps put the diablo order id in the path), else the path id. With swap_product_uuid the
     * item's product becomes that product (the old one joins replaced_product_ids) and the item is
     * sent; otherwise the decision is recorded: in the preview feedback while the trunk is open,
     * in the try-on feedback once delivered.
     */
    void updateTrunkItem(Session s, String pathId, JsonNode body) {
        String itemId = text(body, "shopping_cart_item_id");
        if (itemId == null) itemId = pathId;
        for (ObjectNode t : trunksOf(memberId(s))) {
            for (JsonNode i : t.get("trunk_items")) {
                if (!i.get("shopping_cart_item_id").asText().equals(itemId)) continue;
                ObjectNode item = (ObjectNode) i;
                boolean open = t.get("state").asText().equals("open");
                String swap = text(body, "swap_product_uuid");
                if (swap != null) {
                    if (!open) throw new Fail(422, "trunk_item.swap.not_in_preview", "Items can only be swapped while the trunk is in preview");
                    ObjectNode p = catalog.byUuid(swap);
                    if (p == null) throw new Fail(404, "product_not_found", "No product " + swap);
                    if (!catalog.available(p.get("id").asText())) throw new Fail(422, "trunk_item.swap.sold_out", "This item is sold out");
                    ArrayNode replaced = item.has("replaced_product_ids") ? (ArrayNode) item.get("replaced_product_ids") : item.putArray("replaced_product_ids");
                    replaced.add(item.get("product_id").asText());
                    item.put("product_id", p.get("id").asText()).set("product", p);
                    setItemFeedback(t, "preview_feedback", item, "send", body);
                    return;
                }
                String decision = text(body, "decision");
                if (decision == null) throw new Fail(422, "decision_required", "decision is required");
                if (open && !decision.equals("send") && !decision.equals("dont_send")) {
                    throw new Fail(422, "trunk_item.invalid_decision", "A trunk in preview takes send or dont_send");
                }
                setItemFeedback(t, open ? "preview_feedback" : "try_on_feedback", item, decision, body);
                return;
            }
        }
        throw new Fail(404, "shopping_cart_item_not_found", "No trunk item " + itemId);
    }

    private void setItemFeedback(ObjectNode t, String key, ObjectNode item, String decision, JsonNode body) {
        ObjectNode feedback = t.has(key) && t.get(key).isObject() ? (ObjectNode) t.get(key)
                : t.putObject(key).put("source", "digital_trunk").put("source_id", t.get("diablo_order_id").asLong());
        ArrayNode list = feedback.has("product_feedbacks") ? (ArrayNode) feedback.get("product_feedbacks") : feedback.putArray("product_feedbacks");
        for (int n = list.size() - 1; n >= 0; n--) {
            if (list.get(n).get("shopping_cart_item_id").asText().equals(item.get("shopping_cart_item_id").asText())) list.remove(n);
        }
        ObjectNode f = list.addObject().put("shopping_cart_item_id", item.get("shopping_cart_item_id").asLong())
                .put("style_variant_id", item.get("product").get("style_variant_id").asText())
                .put("product_upc", item.get("product").get("upc").asText()).put("decision", decision)
                .put("want", !decision.equals("dont_send") && !decision.equals("returning"));
        f.set("feedbacks", body.has("feedbacks") ? body.get("feedbacks").deepCopy() : JSON.createArrayNode());
        f.put("comments", body.path("comments").asText(""));
    }

    /** StyleVariantResponse for one colour: the variant, its care links and traits; 404 if unknown. */
    ObjectNode styleVariant(String id) {
        ObjectNode p = catalog.byVariant(id);
        if (p == null) throw new Fail(404, "style_variant_not_found", "No style variant " + id);
        ObjectNode variant = obj().put("entity_type", "style_variant").put("id", id).put("item_name", p.get("item_name").asText()).put("vendor_name", p.get("vendor_name").asText())
                .put("superclass", p.get("superclass").asText()).put("sub_category", p.get("sub_category").asText())
                .put("division", p.get("division").asText()).put("style_id", p.get("style_id").asText())
                .put("retail_price", p.get("retail_price").decimalValue()).put("original_price", p.get("original_price").decimalValue())
                .put("current_markdown", p.get("current_markdown").asInt());
        variant.set("photos", p.get("photos").deepCopy());
        ObjectNode out = obj().set("style_variant", variant);
        ArrayNode links = out.putArray("product_links");
        ArrayNode descriptions = JSON.createArrayNode();
        for (JsonNode care : catalog.care(p.get("id").asText())) {
            links.add(care.deepCopy());
            descriptions.add(care.path("description").asText());
        }
        out.putObject("traits").put("style_description", p.get("item_name").asText() + " by " + p.get("vendor_name").asText())
                .set("extended_product_desc", descriptions);
        return out;
    }

    /** POST style-variants/search {style_variant_ids}: the known ones, in the order asked. */
    ArrayNode styleVariants(JsonNode body) {
        ArrayNode out = JSON.createArrayNode();
        for (JsonNode id : body.path("style_variant_ids")) {
            if (catalog.byVariant(id.asText()) != null) out.add(styleVariant(id.asText()));
        }
        return out;
    }

    /** A catalog product as the availability responses give it: retail_price and original_price in cents. */
    private static ObjectNode inCents(ObjectNode q) {
        return q.deepCopy().put("retail_price", q.get("retail_price").decimalValue().movePointRight(2).intValue())
                .put("original_price", new java.math.BigDecimal(q.get("original_price").asText()).movePointRight(2).toBigInteger().toString());
    }

    /** GET availability/products?product_uuids[]=: per style of each product, per colour (style variant id), every size and its stock. */
    ObjectNode productAvailability(List<String> uuids) {
        ObjectNode out = obj();
        ObjectNode styles = out.putObject("availability").putObject("styles");
        for (String uuid : uuids) {
            ObjectNode p = catalog.byUuid(uuid);
            if (p == null) continue;
            ObjectNode byColour = styles.putObject(p.get("style_id").asText());
            for (ObjectNode q : catalog.sameStyle(p)) {
                String colour = q.get("style_variant_id").asText(); // a colour is a style variant
                ArrayNode sizes = byColour.has(colour) ? (ArrayNode) byColour.get(colour) : byColour.putArray(colour);
                sizes.addObject().put("quantity", catalog.available(q.get("id").asText()) ? "5" : "0")
                        .put("size", q.get("size").asText()).put("product_database_id", q.get("id").asText()).set("product", inCents(q));
            }
        }
        return out;
    }

    /** CreditCardsResponse: the member's saved cards (the server-only "declines" flag left out). */
    ObjectNode creditCards(Session s) {
        ObjectNode out = obj();
        ArrayNode list = out.putArray("credit_cards");
        for (JsonNode card : creditCards.path(memberId(s))) list.add(((ObjectNode) card.deepCopy()).without("declines"));
        return out;
    }

    /**
     * POST trunks/confirm-preview (ConfirmPreviewRequest). The trunk is the member's open trunk
     * whose diablo order id is the feedback's source_id. With a card (and an address) the preview is
     * confirmed: ship_it sends the trunk to fulfillment, else to the stylist's review; a card that
     * declines is refused (confirm_preview__card_declined). Without a card the member declined the
     * trunk (the decline-with-reasons path) and it is cancelled. Answers ConfirmPreviewResult.
     */
    ObjectNode confirmPreview(Session s, JsonNode body) {
        String member = memberId(s);
        JsonNode feedback = body.path("trunk_feedback");
        String source = text(feedback, "source_id");
        ObjectNode trunk = null;
        for (ObjectNode t : trunksOf(member)) {
            if (t.get("state").asText().equals("open") && (source == null || t.get("diablo_order_id").asText().equals(source))) trunk = t;
        }
        if (trunk == null) throw new Fail(404, "confirm_preview__trunk_not_found", "No trunk in preview");
        String cardId = text(body, "credit_card_id"), addressId = text(body, "address_id");
        if (cardId != null) {
            JsonNode card = null;
            for (JsonNode c : creditCards.path(member)) if (c.get("id").asText().equals(cardId)) card = c;
            if (card == null) throw new Fail(422, "confirm_preview__card_not_found", "No saved card " + cardId);
            if (card.path("declines").asBoolean()) throw new Fail(402, "confirm_preview__card_declined", "The card was declined");
            boolean known = false;
            for (JsonNode a : addresses.path(member)) known |= a.get("id").asText().equals(addressId);
            if (!known) throw new Fail(422, "confirm_preview__address_not_found", "No shipping address " + addressId);
            trunk.put("state", body.path("ship_it").asBoolean() ? "fulfillment" : "in_stylist_review")
                    .put("credit_card_id", Long.parseLong(cardId)).put("shipping_address_id", Long.parseLong(addressId));
        } else {
            trunk.put("state", "canceled");
        }
        ObjectNode stored = trunk.has("preview_feedback") && trunk.get("preview_feedback").isObject() ? (ObjectNode) trunk.get("preview_feedback") : trunk.putObject("preview_feedback");
        stored.put("source", "digital_trunk").put("source_id", trunk.get("diablo_order_id").asLong());
        stored.set("feedbacks", feedback.has("feedbacks") ? feedback.get("feedbacks").deepCopy() : JSON.createArrayNode());
        stored.put("comments", feedback.path("comments").asText("")).put("trunk_preview_comment", feedback.path("trunk_preview_comment").asText(""));
        if (!stored.has("product_feedbacks")) stored.putArray("product_feedbacks");
        trunk.put("order_feedback_given", true);
        System.out.println("[stub] trunk " + trunk.get("shopping_cart_id").asText() + " preview -> " + trunk.get("state").asText());
        return obj().set("trunk_schedule", scheduledTrunk(member));
    }


    // ---- helpers ---------------------------------------------------------------------------

    private ObjectNode completeAuth(ObjectNode c) {
        Session s = new Session(true, c);
        issueTokens(s);
        JsonNode member = c.get("member");
        ObjectNode out = obj().put("accessToken", s.accessToken).put("expiresIn", ACCESS_TTL)
                .put("refreshToken", s.refreshToken).put("refreshTokenExpiresIn", REFRESH_TTL)
                .put("ocpId", c.get("customer_id").asText())
                .put("brandId", member == null || member.isNull() ? "" : member.get("id").asText())
                .put("shopperToken", token());
        out.putObject("profile").put("customerId", c.get("customer_id").asText())
                .put("firstName", c.path("first_name").asText("")).put("lastName", c.path("last_name").asText(""))
                .put("email", c.get("email").asText()).put("normalizedEmail", c.get("email").asText().toLowerCase())
                .put("country", "US");
        return out;
    }

    private void addMember(ObjectNode c, String gender) {
        if (!"mens_clothing".equals(gender) && !"womens_clothing".equals(gender)) {
            throw new Fail(400, "gender_clothing_preference_required", "gender_clothing_preference is required");
        }
        c.putObject("member").put("id", String.valueOf(nextId++)).put("gender_clothing_preference", gender)
                .put("in_express_preview", false).put("completed_express_preview", false)
                .put("member_referral_code", "REF" + nextId).put("customer_account_id", nextId++);
    }

    private void issueTokens(Session s) {
        long now = System.currentTimeMillis();
        s.accessToken = token();
        s.refreshToken = token();
        s.expiresAt = now + ACCESS_TTL * 1000L;
        s.refreshExpiresAt = now + REFRESH_TTL * 1000L;
        byAccess.put(s.accessToken, s);
        if (s.nosa) byRefresh.put(s.refreshToken, s);
    }

    private void revoke(Session s) {
        byAccess.remove(s.accessToken);
        byRefresh.remove(s.refreshToken);
    }

    /** Any string in the body that is a live NOSA access token (SessionRequest's shape is the app's choice). */
    private Session findSession(JsonNode n) {
        if (n.isTextual()) {
            Session s = byAccess.get(n.asText());
            return s != null && s.nosa && s.expiresAt >= System.currentTimeMillis() ? s : null;
        }
        for (JsonNode child : n) {
            Session s = findSession(child);
            if (s != null) return s;
        }
        return null;
    }

    private void usePkce(String nonce, String verifier) {
        if (nonce == null || verifier == null || !verifier.equals(nonces.get(nonce))) {
            throw new Fail(403, "invalid_pkce", "Invalid PKCE parameters");
        }
        nonces.remove(nonce);
    }

    private ObjectNode ocpLookup(String ocpAccessToken) {
        ObjectNode lookup = ocpAccessToken == null ? null : ocpTokens.get(ocpAccessToken);
        if (lookup == null) throw new Fail(401, "unauthorized", "Invalid Ocp-Access-Token");
        return lookup;
    }

    private ObjectNode customer(String email) {
        for (JsonNode c : customers) {
            if (c.get("email").asText().equalsIgnoreCase(email == null ? "" : email.trim())) return (ObjectNode) c;
        }
        return null;
    }

    /** The session's member id, "" for a customer without a member profile. */
    static String memberId(Session s) {
        JsonNode m = s.customer.get("member");
        return m == null || m.isNull() ? "" : m.get("id").asText();
    }

    static String challenge(String deviceId, String verifier) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(deviceId.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String b64 = Base64.getEncoder().encodeToString(mac.doFinal(verifier.getBytes(StandardCharsets.UTF_8)));
            return b64.replace('+', '-').replace('/', '_').replace('=', '*');
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** The first non-empty text among the keys. */
    static String text(JsonNode n, String... keys) {
        for (String k : keys) {
            JsonNode v = n.get(k);
            if (v != null && !v.isNull() && !v.asText().isEmpty()) return v.asText();
        }
        return null;
    }

    static boolean blank(String s) { return s == null || s.isBlank(); }

    /** ISO-8601 date-time as the app's Joda and GraphQL ISO8601DateTime read it: 2024-05-27T10:17:23Z. */
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    /** A GraphQL global id: Base64 of "Type-key", e.g. ShoppingCart-660301. */
    static String gid(String type, Object key) {
        return Base64.getEncoder().encodeToString((type + "-" + key).getBytes(StandardCharsets.UTF_8));
    }

    /** {type, key} of a global id, or null when the text is not one. */
    static String[] ungid(String id) {
        try {
            String text = new String(Base64.getDecoder().decode(id == null ? "" : id), StandardCharsets.UTF_8);
            int dash = text.indexOf('-');
            return dash > 0 ? new String[] {text.substring(0, dash), text.substring(dash + 1)} : null;
        } catch (IllegalArgumentException notBase64) {
            return null;
        }
    }

    static ObjectNode obj() { return JSON.createObjectNode(); }

    private static String day(int offset) { return LocalDate.now().plusDays(offset).toString(); }

    private static final Pattern RELATIVE = Pattern.compile("@(today|now)([+-]\\d+)");

    /** Seed strings "@today+N" become yyyy-MM-dd and "@now+N" an ISO date-time, N days from now. */
    private static JsonNode resolveDates(JsonNode n) {
        if (n.isObject()) {
            for (Iterator<Map.Entry<String, JsonNode>> it = n.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> f = it.next();
                f.setValue(resolveDates(f.getValue()));
            }
        } else if (n.isArray()) {
            for (int i = 0; i < n.size(); i++) ((ArrayNode) n).set(i, resolveDates(n.get(i)));
        } else if (n.isTextual()) {
            Matcher m = RELATIVE.matcher(n.asText());
            if (m.matches()) {
                int days = Integer.parseInt(m.group(2));
                return JSON.getNodeFactory().textNode(m.group(1).equals("today") ? day(days)
                        : ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).plusDays(days).format(DATE_TIME));
            }
        }
        return n;
    }
}
