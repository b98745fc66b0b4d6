package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Checkout of a delivered trunk and payment: the Vantiv card vault (a card number and
 * CVV for a registration id, or Vantiv's error codes), saved cards added with a registration id,
 * the card chosen for an invoice, order totals (calculate-totals, with Nordstrom gift cards from
 * the seed's "gift_cards" and employee numbers from "employee_numbers") and the purchase itself.
 * Amounts are cents. Called under State's lock.
 */
final class Checkout {
    private static final long TAX_PERCENT = 10;
    private static final String DECLINING_CARD = "4000000000000002";

    private final State state;
    private final ObjectNode creditCards;                          // member id -> [CreditCard]
    private final JsonNode giftCards;                              // account number -> {access_code, balance, card_type, error_code}
    private final JsonNode employeeNumbers;                        // employee number -> discount percent
    private final JsonNode promoCodes;                             // promotion code -> discount percent
    private final Map<String, ObjectNode> registrations = new HashMap<>(); // Vantiv registration id -> {last_4, card_type}
    private final Map<String, Long> invoiceCards = new HashMap<>();        // sales order -> chosen card id
    private final Map<String, JsonNode> previews = new HashMap<>();        // sales order -> last CheckoutPreviewRequest
    private final Set<String> usedRegistrations = new HashSet<>();
    private int nextRegistration = 1, nextCard = 9901, nextCheckout = 7901;

    Checkout(State state, ObjectNode creditCards, JsonNode seed) {
        this.state = state;
        this.creditCards = creditCards;
        this.giftCards = seed.path("gift_cards");
        this.employeeNumbers = seed.path("employee_numbers");
        this.promoCodes = seed.path("promo_codes");
    }

    // ---- Vantiv ------------------------------------------------------------------------------

    /**
     * POST vantiv/paypage (form: paypageId, accountNumber, cvv2): {paypageRegistrationId, response
     * "870", message} or no id and Vantiv's code: 871 not mod 10, 872 too short, 873 too long, 874
     * not a number; 881 CVV not a number, 882 too short, 883 too long.
     */
    ObjectNode registerCard(JsonNode form) {
        String number = State.text(form, "accountNumber"), cvv = State.text(form, "cvv2");
        number = number == null ? "" : number.replace(" ", "");
        cvv = cvv == null ? "" : cvv;
        String code = null;
        if (!number.matches("\\d*")) code = "874";
        else if (number.length() < 13) code = "872";
        else if (number.length() > 19) code = "873";
        else if (!luhn(number)) code = "871";
        else if (!cvv.matches("\\d*")) code = "881";
        else if (cvv.length() < 3) code = "882";
        else if (cvv.length() > 4) code = "883";
        ObjectNode out = State.obj();
        if (code != null) {
            return out.putNull("paypageRegistrationId").put("response", code).put("message", "Invalid card data");
        }
        String id = "reg-" + (nextRegistration++);
        // 4000 0000 0000 0002, the usual test card for a decline, is saved but refused at payment.
        registrations.put(id, State.obj().put("last_4", number.substring(number.length() - 4)).put("card_type", brand(number))
                .put("declines", number.equals(DECLINING_CARD)));
        return out.put("paypageRegistrationId", id).put("response", "870").put("message", "Success");
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String brand(String number) {
        if (number.startsWith("4")) return "VISA";
        if (number.startsWith("5")) return "MASTERCARD";
        if (number.startsWith("34") || number.startsWith("37")) return "AMEX";
        if (number.startsWith("6")) return "DISCOVER";
        return "UNKNOWN";
    }

    // ---- saved cards -------------------------------------------------------------------------

    /**
     * POST credit-cards (AddCreditCardRequest): the card registered under client_nonce_payment_token
     * (once) joins the member's cards and becomes the default. 422 unknown or used registration,
     * blank holder or zip, bad expiry.
     */
    void addCard(State.Session s, JsonNode body) {
        String member = State.memberId(s);
        String reg = State.text(body, "client_nonce_payment_token");
        ObjectNode registered = reg == null ? null : registrations.get(reg);
        if (registered == null || usedRegistrations.contains(reg)) throw new State.Fail(422, "invalid_payment_token", "Unknown card registration");
        String holder = State.text(body, "card_holder_name"), zip = State.text(body, "billing_zip_code");
        String month = State.text(body, "expiration_month"), year = State.text(body, "expiration_year");
        if (State.blank(holder) || State.blank(zip)) throw new State.Fail(422, "invalid_credit_card", "Card holder and billing zip are required");
        if (month == null || year == null || !month.matches("\\d{1,2}") || !year.matches("\\d{2,4}")) throw new State.Fail(422, "invalid_expiration", "Bad expiration date");
        usedRegistrations.add(reg);
        ArrayNode cards = creditCards.has(member) ? (ArrayNode) creditCards.get(member) : creditCards.putArray(member);
        cards.forEach(c -> ((ObjectNode) c).put("is_default", false));
        String yy = year.substring(year.length() - 2);
        cards.addObject().put("id", nextCard++).put("name_on_card", holder).put("last_4", registered.get("last_4").asText())
                .put("expiration_date", String.format("%02d/%s", Integer.parseInt(month), yy))
                .put("card_type", registered.get("card_type").asText()).put("is_default", true).put("is_nordstrom_credit_card", false)
                .put("declines", registered.get("declines").asBoolean());
    }

    /** DELETE credit-cards/{id}: 404 when not the member's card. */
    void deleteCard(State.Session s, String id) {
        ArrayNode cards = (ArrayNode) creditCards.path(State.memberId(s));
        for (int i = 0; cards != null && i < cards.size(); i++) {
            if (cards.get(i).get("id").asText().equals(id)) {
                cards.remove(i);
                return;
            }
        }
        throw new State.Fail(404, "credit_card_not_found", "No saved card " + id);
    }

    private JsonNode card(String member, long id) {
        for (JsonNode c : creditCards.path(member)) if (c.get("id").asLong() == id) return c;
        return null;
    }

    /** The card on the invoice: the one chosen for it, else the member's default (null if none). */
    Long invoiceCard(String member, String salesOrderId) {
        Long chosen = invoiceCards.get(salesOrderId);
        if (chosen != null && card(member, chosen) != null) return chosen;
        for (JsonNode c : creditCards.path(member)) if (c.path("is_default").asBoolean()) return c.get("id").asLong();
        return null;
    }

    /** POST invoice/{so}/update-credit-card {credit_card_id}: WrapperSCOInvoice / 422 not the member's card. */
    ObjectNode updateCard(State.Session s, String salesOrderId, JsonNode body) {
        String member = State.memberId(s);
        long id = body.path("credit_card_id").asLong(-1);
        if (card(member, id) == null) throw new State.Fail(422, "create_order_update_credit_card_for_invoice.perform.update_failed", "No saved card " + id);
        ObjectNode invoice = state.invoice(s, salesOrderId);
        if (invoice.get("invoice").get("status").asText().equals("paid")) throw new State.Fail(422, "create_order_update_credit_card_for_invoice.perform.invoice_closed", "The invoice is closed");
        invoiceCards.put(salesOrderId, id);
        ((ObjectNode) invoice.get("invoice")).put("credit_card_id", id);
        return invoice;
    }

    // ---- totals and purchase -----------------------------------------------------------------

    /** POST checkouts/{so}/preview (CheckoutPreviewRequest): 204; the decisions are kept. */
    void preview(State.Session s, String salesOrderId, JsonNode body) {
        state.invoice(s, salesOrderId);
        previews.put(salesOrderId, body.deepCopy());
    }

    /** The sales order's last checkout preview, or null. */
    JsonNode lastPreview(String salesOrderId) { return previews.get(salesOrderId); }

    /**
     * POST invoice/{so}/calculate-totals (CalculateTotalsRequest): CalculateTotals for the kept
     * line items: merchandise, tax, the employee discount, then each gift card in turn (balance,
     * amount_to_use, remaining_balance, or error_code 125 wrong access code / unknown card, 134 not
     * activated), and a promotion code from the seed's "promo_codes" (percent off; 422
     * promo_code_not_found). 422 employee_discount_does_not_exist_for_employee_number, or
     * must_use_nordstrom_card_to_apply_an_employee_discount when the invoice's card is not one.
     */
    ObjectNode calculateTotals(State.Session s, String salesOrderId, JsonNode body) {
        String member = State.memberId(s);
        JsonNode invoice = state.invoice(s, salesOrderId).get("invoice");
        Set<Long> kept = new HashSet<>();
        for (JsonNode id : body.path("invoice_line_item_ids")) kept.add(id.asLong());
        long merchandise = 0;
        for (JsonNode line : invoice.get("line_items")) if (kept.contains(line.get("id").asLong())) merchandise += line.get("price").asLong();
        long discount = 0;
        ArrayNode discounts = State.JSON.createArrayNode();
        String employee = State.text(body, "employee_number");
        if (employee != null) {
            if (!employeeNumbers.has(employee)) throw new State.Fail(422, "employee_discount_does_not_exist_for_employee_number", "No employee discount for " + employee);
            Long cardId = invoiceCard(member, salesOrderId);
            JsonNode card = cardId == null ? null : card(member, cardId);
            if (card == null || !card.path("is_nordstrom_credit_card").asBoolean()) throw new State.Fail(422, "must_use_nordstrom_card_to_apply_an_employee_discount", "Pay with a Nordstrom card to apply an employee discount");
            long percent = employeeNumbers.get(employee).asLong();
            discount = merchandise * percent / 100;
            discounts.addObject().put("id", 1).put("discount_type", "employee").put("discount_percent", percent).put("amount", discount);
        }
        String promo = State.text(body, "promo_code");
        if (promo != null) {
            if (!promoCodes.has(promo.toUpperCase())) throw new State.Fail(422, "promo_code_not_found", "No promotion " + promo);
            long percent = promoCodes.get(promo.toUpperCase()).asLong();
            long amount = (merchandise - discount) * percent / 100;
            discount += amount;
            discounts.addObject().put("id", 2).put("discount_type", "promo_code").put("discount_percent", percent).put("amount", amount);
        }
        long subtotal = merchandise - discount;
        long tax = subtotal * TAX_PERCENT / 100;
        long due = subtotal + tax;
        ObjectNode totals = State.obj().put("merchandise_total", merchandise).put("total_discounts", discount).put("subtotal", subtotal)
                .put("total_tax", tax).put("home_try_on_fee_amount", 0).put("account_credit_amount", 0);
        ArrayNode cards = totals.putArray("nordstrom_gift_cards");
        int index = 0;
        for (JsonNode asked : body.path("nordstrom_gift_cards")) {
            String number = State.text(asked, "account_number");
            JsonNode known = number == null ? null : giftCards.get(number);
            ObjectNode out = cards.addObject().put("index", index++).put("account_number", number).put("access_code", State.text(asked, "access_code"));
            if (known == null || !known.path("access_code").asText().equals(State.text(asked, "access_code"))) {
                out.put("error_code", "125").put("error_message", "The card number or access code is not valid");
                continue;
            }
            out.put("card_type", known.path("card_type").asText("GIFT_CARD"));
            if (known.has("error_code")) {
                out.put("error_code", known.get("error_code").asText()).put("error_message", "The card can't be used");
                continue;
            }
            long balance = known.get("balance").asLong();
            long use = Math.min(balance, due);
            due -= use;
            out.put("balance", balance).put("amount_to_use", use).put("remaining_balance", balance - use);
        }
        totals.put("total_to_pay", due);
        totals.set("discounts", discounts);
        ObjectNode out = State.obj().put("invoice_id", invoice.get("id").asLong());
        out.set("line_item_totals", totals);
        return out;
    }

    /**
     * POST checkouts/{so} (CheckoutsRequest): every invoice line must be kept, exchanged or
     * returned; the rest is paid with the gift cards and the invoice's card. Success {checkout,
     * invoice}: kept lines paid, returned ones returned, the trunk checked out. Failure (the
     * PaymentErrorType codes): checkout_svc__attempt_payment__payment_failed when the card declines
     * or there is none; 422 when the trunk is already checked out or a line is missing.
     */
    ObjectNode checkout(State.Session s, String salesOrderId, JsonNode body) {
        String member = State.memberId(s);
        ObjectNode trunk = null;
        for (ObjectNode t : state.trunksOf(member)) if (t.get("sales_order_id").asText().equals(salesOrderId)) trunk = t;
        if (trunk == null) throw new State.Fail(404, "sales_order_not_found", "No trunk with sales order " + salesOrderId);
        if (trunk.path("checked_out").asBoolean()) throw new State.Fail(422, "bill_invoice__invoice_billing_failed", "The trunk is already checked out");
        Set<Long> keep = ids(body, "keeping_line_item_ids"), exchange = ids(body, "exchanging_line_item_ids"), ret = ids(body, "returning_line_item_ids");
        List<ObjectNode> lines = new ArrayList<>();
        for (JsonNode item : trunk.get("trunk_items")) if (item.get("invoice").isObject()) lines.add((ObjectNode) item.get("invoice"));
        for (ObjectNode line : lines) {
            long id = line.get("id").asLong();
            if (!keep.contains(id) && !exchange.contains(id) && !ret.contains(id)) throw new State.Fail(422, "checkout__missing_decision", "No decision for line item " + id);
        }
        ObjectNode request = State.obj();
        request.set("sales_order_id", trunk.get("sales_order_id"));
        request.set("invoice_line_item_ids", State.JSON.valueToTree(keep));
        request.set("nordstrom_gift_cards", body.path("nordstrom_gift_cards"));
        if (body.hasNonNull("employee_number")) request.set("employee_number", body.get("employee_number"));
        if (body.hasNonNull("promo_code")) request.set("promo_code", body.get("promo_code"));
        JsonNode totals = calculateTotals(s, salesOrderId, request).get("line_item_totals");
        long due = totals.get("total_to_pay").asLong();
        Long cardId = invoiceCard(member, salesOrderId);
        JsonNode card = cardId == null ? null : card(member, cardId);
        if (due > 0 && (card == null || card.path("declines").asBoolean())) {
            throw new State.Fail(402, "checkout_svc__attempt_payment__payment_failed", "The payment was declined");
        }
        for (JsonNode g : totals.get("nordstrom_gift_cards")) {
            if (g.has("amount_to_use")) ((ObjectNode) giftCards.get(g.get("account_number").asText())).put("balance", g.get("remaining_balance").asLong());
        }
        for (ObjectNode line : lines) {
            long id = line.get("id").asLong();
            line.put("status", keep.contains(id) ? "paid" : "returned");
        }
        trunk.put("checked_out", true);
        ObjectNode checkout = State.obj().put("id", nextCheckout++).put("member_id", Long.parseLong(member))
                .put("sales_order_id", trunk.get("sales_order_id").asLong()).put("success", true);
        checkout.set("keeping_line_item_ids", State.JSON.valueToTree(keep));
        checkout.set("exchanging_line_item_ids", State.JSON.valueToTree(exchange));
        checkout.set("returning_line_item_ids", State.JSON.valueToTree(ret));
        checkout.putNull("exchange");
        ObjectNode attempt = checkout.putObject("payment_attempt").put("member_id", Long.parseLong(member))
                .put("sales_order_id", trunk.get("sales_order_id").asLong()).put("invoice_id", trunk.get("invoice_id").asLong()).put("success", true);
        attempt.set("line_item_ids", State.JSON.valueToTree(keep));
        System.out.println("[stub] trunk " + trunk.get("shopping_cart_id").asText() + " checked out: kept " + keep + ", returned " + ret + ", paid " + due);
        ObjectNode out = State.obj();
        out.set("checkout", checkout);
        out.set("invoice", state.invoice(s, salesOrderId).get("invoice"));
        return out;
    }

    private static Set<Long> ids(JsonNode body, String key) {
        Set<Long> out = new HashSet<>();
        for (JsonNode id : body.path(key)) out.add(id.asLong());
        return out;
    }
}
