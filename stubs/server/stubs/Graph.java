/*
 * Answers each POST from the in-memory State by operationName alone: the query text in the body is
 * never read, so every operation always returns its fixed set of fields, including __typename. A
 * GraphQL server, by contrast, parses the sent query and returns exactly the fields that query
 * selects.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The stand-in server's GraphQL endpoint (POST members/graphql), part of stubs/StubServer. It is
 * not a GraphQL engine: it answers the app's 13 Apollo operations by operationName, each with a
 * small resolver over State, in the shape that operation's generated class reads (the fields its
 * document selects, aliases as response keys).
 *
 * JSON types as the Apollo 2 readers take them: __typename on every object (nodes of FetchShoppingCart,
 * FetchAddonOptions: "ShoppingCart"; of FetchStyleSwaps*, FetchLansaLin: "Product"); Int fields
 * JSON numbers (databaseId of Member, Trunk, SalesOrder, ShoppingCart, ShoppingCartItem, Invoice;
 * currentMarkdown, totalCount, addonItemLimit, locationCode); ID and String fields JSON strings
 * (Product.databaseId is the product uuid, style/productColor legacyDatabaseId and databaseId are
 * the REST style_id/style_variant_id); enums upper case (OrderStatus, ChargeStatus, DropoffMethod,
 * FulfillmentType, BillingPeriod); USD as a string "98.00"; ISO8601Date "yyyy-MM-dd";
 * ISO8601DateTime "yyyy-MM-ddTHH:mm:ssZ". Global ids are Base64("Type-key").
 * A failed operation answers {"data":null,"errors":[{"message"}]}; add-on mutations report refusals
 * in userErrors [{message, path}] (path is one string: the app reads it with readString).
 */
final class Graph {
    private static final class Refused extends RuntimeException {
        Refused(String message) { super(message); }
    }

    private final State state;
    private final Catalog catalog;

    Graph(State state) {
        this.state = state;
        this.catalog = state.catalog;
    }

    /** Body {operationName, variables, query}; the answer is {data} or {data: null, errors}. */
    ObjectNode answer(State.Session s, JsonNode body) {
        String op = String.valueOf(State.text(body, "operationName"));
        JsonNode v = body.path("variables");
        try {
            String member = State.memberId(s);
            if (member.isEmpty()) throw new Refused("This customer has no member profile");
            ObjectNode data = State.obj();
            switch (op) {
                case "FetchIsLead": data.putObject("member").put("__typename", "Member").put("isLead", state.isLead(member)); break;
                case "FetchTrunkCadence": data.set("member", trunkCadenceMember(member)); break;
                case "LatestTrunk": data.set("member", latestTrunkMember(member)); break;
                case "LatestTrunkExtension": data.set("member", latestTrunkExtensionMember(member)); break;
                case "CreateTrunkExtension": data.set("createTrunkExtension", createTrunkExtension(member, v)); break;
                case "FetchMemberTrunks": data.set("member", memberTrunks(member, v)); break;
                case "FetchShoppingCart": data.set("node", shoppingCartNode(member, State.text(v, "shoppingCartId"))); break;
                case "FetchStyleSwaps": data.set("node", styleSwapsNode(member, State.text(v, "shoppingCartItemId"), State.text(v, "shoppingCartId"))); break;
                case "FetchStyleSwapsProductDetails": data.set("node", productNode(State.text(v, "productId"), this::swapProduct)); break;
                case "FetchLansaLin": data.set("node", productNode(State.text(v, "productId"), this::productWithOptions)); break;
                case "FetchAddonOptions": addonOptions(s, member, State.text(v, "shoppingCartId"), data); break;
                case "AddAddonItemToCart": data.set("addAddonItemToShoppingCart", addAddon(s, member, State.text(v, "productId"), State.text(v, "shoppingCartId"))); break;
                case "RemoveAddonItemFromCart": data.set("removeAddonItemFromShoppingCart", removeAddon(member, State.text(v, "addonShoppingCartItemId"))); break;
                default: throw new Refused("Unknown operation " + op);
            }
            return State.obj().set("data", data);
        } catch (Refused e) {
            ObjectNode out = State.obj().putNull("data");
            out.putArray("errors").addObject().put("message", e.getMessage());
            return out;
        }
    }

    // ---- member and trunks -------------------------------------------------------------------

    private ObjectNode trunkCadenceMember(String member) {
        ObjectNode m = State.obj().put("__typename", "Member").put("id", State.gid("Member", member));
        JsonNode cadence = state.cadence(member);
        if (cadence == null) return m.putNull("trunkCadence");
        m.putObject("trunkCadence").put("__typename", "TrunkCadence").put("id", State.gid("TrunkCadence", member))
                .put("interval", interval(cadence));
        return m;
    }

    private ObjectNode latestTrunkMember(String member) {
        ObjectNode m = State.obj().put("__typename", "Member").put("databaseId", Integer.parseInt(member)).put("isLead", state.isLead(member));
        JsonNode cadence = state.cadence(member);
        if (cadence == null) m.putNull("trunkCadence");
        else m.putObject("trunkCadence").put("__typename", "TrunkCadence").put("interval", interval(cadence));
        List<ObjectNode> trunks = state.trunksOf(member);
        if (trunks.isEmpty()) return m.putNull("latestTrunk");
        ObjectNode t = trunks.get(0), lt = m.putObject("latestTrunk").put("__typename", "Trunk").put("databaseId", t.get("diablo_order_id").asInt());
        lt.putObject("salesOrder").put("__typename", "SalesOrder").put("databaseId", t.get("sales_order_id").asInt());
        ObjectNode cart = lt.putObject("shoppingCart").put("__typename", "ShoppingCart").put("databaseId", t.get("shopping_cart_id").asInt());
        ArrayNode nodes = cart.putObject("itemsV2").put("__typename", "ShoppingCartItemConnection").putArray("nodes");
        for (JsonNode item : t.get("trunk_items")) {
            nodes.addObject().put("__typename", "ShoppingCartItem").put("databaseId", item.get("shopping_cart_item_id").asInt())
                    .set("product", trunkProduct(item.get("product")));
        }
        lt.put("state", t.get("state").asText().toUpperCase()).put("isShippedExchangeTrunk", t.path("exchange").asBoolean(false))
                .put("isFullReturn", isFullReturn(t));
        lt.set("latestCheckout", checkout(t));
        JsonNode ret = t.get("trunk_return");
        if (ret == null || ret.isNull()) {
            lt.putNull("latestTrunkReturn");
        } else {
            JsonNode pickup = ret.path("pickup");
            lt.putObject("latestTrunkReturn").put("__typename", "TrunkReturn")
                    .put("pickupOn", pickup.isObject() ? pickup.get("pickup_at").asText().substring(0, 10) : null)
                    .put("returnMethod", ret.get("return_method").asText().toUpperCase());
        }
        lt.set("latestIncomingShipment", shipment(t, "incoming_shipment", false, true));
        lt.set("latestOutgoingShipment", shipment(t, "outgoing_shipment", false, false));
        if (t.has("invoice_id")) {
            lt.putObject("invoice").put("__typename", "Invoice").put("databaseId", t.get("invoice_id").asInt())
                    .put("hasPaidItem", hasPaidItem(t)).put("paidAmount", paid(t).toPlainString());
        } else {
            lt.putNull("invoice");
        }
        return m;
    }

    private ObjectNode latestTrunkExtensionMember(String member) {
        ObjectNode m = State.obj().put("__typename", "Member");
        List<ObjectNode> trunks = state.trunksOf(member);
        if (trunks.isEmpty()) return m.putNull("latestTrunk");
        ObjectNode t = trunks.get(0);
        ObjectNode lt = m.putObject("latestTrunk").put("__typename", "Trunk").put("id", State.gid("Trunk", t.get("diablo_order_id").asText()));
        lt.putObject("shoppingCart").put("__typename", "ShoppingCart").put("id", t.get("shopping_cart_global_id").asText());
        if (t.path("extension_due_date").isTextual()) {
            lt.putObject("trunkExtension").put("__typename", "TrunkExtension").put("extensionDueDate", t.get("extension_due_date").asText());
        } else {
            lt.putNull("trunkExtension");
        }
        return m;
    }

    /** One extension per delivered trunk; the new due date must be a future ISO-8601 date or date-time. */
    private ObjectNode createTrunkExtension(String member, JsonNode v) {
        ObjectNode t = trunkById(member, State.text(v, "trunkId"));
        if (!t.get("state").asText().equals("delivered")) throw new Refused("Only a delivered trunk can be extended");
        if (t.path("extension_due_date").isTextual()) throw new Refused("This trunk has already been extended");
        OffsetDateTime due = dateTime(State.text(v, "extensionDate"));
        if (!due.isAfter(OffsetDateTime.now(ZoneOffset.UTC))) throw new Refused("extensionDate must be in the future");
        OffsetDateTime current = State.dueDate(t); // the extension must give more time than the try-on window
        if (current != null && !due.isAfter(current)) throw new Refused("extensionDate must be after the current due date " + current.format(State.DATE_TIME));
        t.put("extension_due_date", due.format(State.DATE_TIME));
        ObjectNode out = State.obj().put("__typename", "CreateTrunkExtensionPayload").put("success", true);
        out.putObject("trunkExtension").put("__typename", "TrunkExtension").put("extensionDueDate", t.get("extension_due_date").asText());
        return out;
    }

    /** FetchMemberTrunks(count, after): newest first; endCursor names the last trunk of the page. */
    private ObjectNode memberTrunks(String member, JsonNode v) {
        ObjectNode m = State.obj().put("__typename", "Member").put("id", State.gid("Member", member)).put("databaseId", Integer.parseInt(member));
        JsonNode schedule = state.storedSchedule(member);
        if (schedule == null) {
            m.putNull("trunkSchedule");
        } else {
            m.putObject("trunkSchedule").put("__typename", "TrunkSchedule").put("id", State.gid("TrunkSchedule", schedule.get("id").asText()))
                    .put("previewDate", startOfDay(schedule.get("preview_date").asText()))
                    .put("scheduledDate", startOfDay(schedule.get("scheduled_date").asText()))
                    .put("cadenced", state.cadence(member) != null).putNull("shoppingCart"); // no cart until the stylist builds the trunk
        }
        List<ObjectNode> all = state.trunksOf(member);
        int start = 0;
        String after = State.text(v, "after");
        if (after != null) {
            start = -1;
            for (int i = 0; i < all.size(); i++) if (cursor(all.get(i)).equals(after)) start = i + 1;
            if (start < 0) throw new Refused("Invalid cursor: " + after);
        }
        int first = v.path("count").isNumber() ? v.get("count").asInt() : all.size();
        if (first < 0) throw new Refused("count must not be negative");
        List<ObjectNode> page = all.subList(start, Math.min(all.size(), start + first));
        ObjectNode trunks = m.putObject("trunks").put("__typename", "TrunkConnection");
        trunks.putObject("pageInfo").put("__typename", "PageInfo")
                .put("endCursor", page.isEmpty() ? null : cursor(page.get(page.size() - 1)))
                .put("hasNextPage", start + page.size() < all.size());
        trunks.put("totalCount", all.size());
        ArrayNode edges = trunks.putArray("edges");
        for (ObjectNode t : page) edges.addObject().put("__typename", "TrunkEdge").set("node", trunkNode(t));
        return m;
    }

    private ObjectNode trunkNode(ObjectNode t) {
        String so = t.get("sales_order_id").asText();
        ObjectNode n = State.obj().put("__typename", "Trunk").put("id", State.gid("Trunk", t.get("diablo_order_id").asText()));
        n.set("invoice", trunkInvoice(t));
        ObjectNode cart = n.putObject("shoppingCart").put("__typename", "ShoppingCart").put("id", t.get("shopping_cart_global_id").asText())
                .put("databaseId", t.get("shopping_cart_id").asInt());
        ArrayNode nodes = cart.putObject("itemsV2").put("__typename", "ShoppingCartItemConnection").putArray("nodes");
        for (JsonNode item : t.get("trunk_items")) {
            nodes.addObject().put("__typename", "ShoppingCartItem").put("id", State.gid("ShoppingCartItem", item.get("shopping_cart_item_id").asText()))
                    .set("product", productSummary(item.get("product")));
        }
        n.putObject("salesOrder").put("__typename", "SalesOrder").put("id", State.gid("SalesOrder", so))
                .put("databaseId", Integer.parseInt(so)).put("createdAt", t.get("created_at").asText());
        JsonNode pickup = t.path("trunk_return").path("pickup");
        if (pickup.isObject()) {
            // UPS collects during an eight-hour window that opens at pickup_at.
            OffsetDateTime from = OffsetDateTime.parse(pickup.get("pickup_at").asText(), State.DATE_TIME);
            n.putObject("scheduledPickup").put("__typename", "ScheduledPickup").put("id", State.gid("ScheduledPickup", pickup.get("id").asText()))
                    .put("pickupAddressStreet", pickup.path("address").path("street").asText(null))
                    .put("maxPickupTime", from.plusHours(8).format(State.DATE_TIME)).put("minPickupTime", from.format(State.DATE_TIME));
        } else {
            n.putNull("scheduledPickup");
        }
        n.set("latestCheckout", checkout(t));
        n.set("latestInboundShipment", shipment(t, "incoming_shipment", true, true));
        n.set("latestOutboundShipment", shipment(t, "outgoing_shipment", true, false));
        if (t.path("trunk_return").isObject()) {
            n.putObject("latestTrunkReturn").put("__typename", "TrunkReturn").put("id", State.gid("TrunkReturn", so));
        } else {
            n.putNull("latestTrunkReturn");
        }
        return n.put("state", t.get("state").asText().toUpperCase());
    }

    /** The TrunkInvoice fragment; null until the trunk has an invoice. */
    private JsonNode trunkInvoice(ObjectNode t) {
        if (!t.has("invoice_id")) return null;
        String so = t.get("sales_order_id").asText();
        JsonNode location = state.fulfillmentLocation();
        ObjectNode inv = State.obj().put("__typename", "Invoice").put("id", State.gid("Invoice", t.get("invoice_id").asText()))
                .put("databaseId", t.get("invoice_id").asInt()).put("paidAmount", paid(t).toPlainString())
                .put("hasPaidItem", hasPaidItem(t)).put("segment", location.get("segment").asText());
        inv.putObject("fulfillmentLocation").put("__typename", "FulfillmentLocation").put("id", location.get("id").asText())
                .put("locationCode", location.get("location_code").asInt()).put("locationName", location.get("location_name").asText());
        JsonNode address = t.get("shipping_address");
        if (address == null) {
            inv.putNull("shippingAddress");
        } else {
            inv.putObject("shippingAddress").put("__typename", "Address").put("id", State.gid("Address", address.get("id").asText()))
                    .put("street", address.get("street").asText());
        }
        ObjectNode lines = inv.putObject("lineItems").put("__typename", "InvoiceLineItemConnection");
        ArrayNode nodes = lines.putArray("nodes");
        for (JsonNode item : t.get("trunk_items")) {
            JsonNode invoice = item.get("invoice");
            if (!invoice.isObject()) continue;
            String status = invoice.path("status").asText("pending"); // REST pending = ChargeStatus OPEN
            ObjectNode line = nodes.addObject().put("__typename", "InvoiceLineItem").put("id", State.gid("InvoiceLineItem", invoice.get("id").asText()));
            line.set("productV2", productSummary(item.get("product")));
            line.put("status", status.equals("pending") ? "OPEN" : status.toUpperCase());
        }
        lines.put("totalCount", nodes.size());
        return inv;
    }

    // ---- carts, swaps and add-ons --------------------------------------------------------------

    private JsonNode shoppingCartNode(String member, String cartId) {
        ObjectNode t = trunkByCart(member, cartId);
        if (t == null) return null;
        ObjectNode cart = State.obj().put("__typename", "ShoppingCart").put("id", cartId).put("databaseId", t.get("shopping_cart_id").asInt());
        ArrayNode nodes = cart.putObject("items").put("__typename", "ShoppingCartItemConnection").putArray("nodes");
        for (JsonNode item : t.get("trunk_items")) {
            ObjectNode n = nodes.addObject().put("__typename", "ShoppingCartItem")
                    .put("id", State.gid("ShoppingCartItem", item.get("shopping_cart_item_id").asText()))
                    .put("databaseId", item.get("shopping_cart_item_id").asInt());
            ArrayNode history = n.putObject("replacementHistory").put("__typename", "ProductConnection").putArray("nodes");
            JsonNode replaced = item.path("replaced_product_ids");
            if (replaced.size() > 0) history.add(swapProduct(catalog.product(replaced.get(replaced.size() - 1).asText())));
            n.set("product", swapProduct((ObjectNode) item.get("product")));
        }
        return cart;
    }

    /** FetchStyleSwaps: the app passes a product id in $shoppingCartItemId (the document reads it as node ... on Product). */
    private JsonNode styleSwapsNode(String member, String productId, String cartId) {
        ObjectNode t = trunkByCart(member, cartId);
        if (t == null) throw new Refused("Unknown shopping cart " + cartId);
        ObjectNode p = product(productId);
        if (p == null) return null;
        Set<String> colours = new HashSet<>();
        t.get("trunk_items").forEach(item -> colours.add(item.get("product").get("style_variant_id").asText()));
        ObjectNode node = State.obj().put("__typename", "Product").put("id", productId);
        node.putObject("style").put("__typename", "Style").put("vendorName", p.get("vendor_name").asText());
        ArrayNode nodes = node.putObject("visuallySimilarOptions").put("__typename", "ProductConnection").putArray("nodes");
        for (ObjectNode q : catalog.similar(p, colours, 10)) nodes.add(swapProduct(q));
        return node;
    }

    private void addonOptions(State.Session s, String member, String cartId, ObjectNode data) {
        ObjectNode t = trunkByCart(member, cartId);
        if (t == null) throw new Refused("Unknown shopping cart " + cartId);
        ArrayNode options = data.putArray("addonOptions");
        if (t.get("state").asText().equals("open")) { // add-ons are offered while the trunk is in preview
            for (JsonNode option : state.addonOptions(State.division(s))) {
                ArrayNode nodes = options.addObject().put("__typename", "AddonOption").put("category", option.get("category").asText())
                        .putObject("options").put("__typename", "ProductConnection").putArray("nodes");
                option.get("product_ids").forEach(id -> nodes.add(lansaLin(catalog.product(id.asText()))));
            }
        }
        data.set("node", addonCart(t));
    }

    private ObjectNode addAddon(State.Session s, String member, String productId, String cartId) {
        ObjectNode t = trunkByCart(member, cartId);
        if (t == null) return addError("Shopping cart not found", "shoppingCartId");
        if (!t.get("state").asText().equals("open")) return addError("Add-ons can only be added while the trunk is in preview", "shoppingCartId");
        ObjectNode p = product(productId);
        boolean offered = false; // any colour or size of an offered add-on's style (add-on details lets the member choose)
        for (JsonNode option : state.addonOptions(State.division(s))) {
            for (JsonNode id : option.get("product_ids")) {
                offered |= p != null && catalog.product(id.asText()).get("style_id").equals(p.get("style_id"));
            }
        }
        if (!offered) return addError("This product is not an add-on for this trunk", "productId");
        if (!catalog.available(p.get("id").asText())) return addError("This item is sold out", "productId");
        int addons = 0;
        for (JsonNode item : t.get("trunk_items")) {
            if (!item.get("origin").asText().equals("addon")) continue;
            addons++;
            if (item.get("product_id").asText().equals(p.get("id").asText())) return addError("This item is already in your trunk", "productId");
        }
        if (addons >= state.addonItemLimit()) return addError("You can add up to " + state.addonItemLimit() + " add-ons", "productId");
        ((ArrayNode) t.get("trunk_items")).add(state.newTrunkItem(p.get("id").asText(), "addon"));
        ObjectNode out = State.obj().put("__typename", "AddAddonItemToShoppingCartPayload");
        out.putObject("addedItem").put("__typename", "ShoppingCartItem").set("shoppingCart", addonCart(t));
        out.putArray("userErrors");
        return out;
    }

    private ObjectNode removeAddon(String member, String itemId) {
        String[] id = State.ungid(itemId);
        if (id == null || !id[0].equals("ShoppingCartItem")) return removeError("Add-on not found", "addonItemId");
        for (ObjectNode t : state.trunksOf(member)) {
            ArrayNode items = (ArrayNode) t.get("trunk_items");
            for (int i = 0; i < items.size(); i++) {
                JsonNode item = items.get(i);
                if (!item.get("shopping_cart_item_id").asText().equals(id[1])) continue;
                if (!item.get("origin").asText().equals("addon")) return removeError("This item is not an add-on", "addonItemId");
                if (!t.get("state").asText().equals("open")) return removeError("Add-ons can only be removed while the trunk is in preview", "addonItemId");
                items.remove(i);
                ObjectNode out = State.obj().put("__typename", "RemoveAddonItemFromShoppingCartPayload");
                out.putObject("removedItem").put("__typename", "ShoppingCartItem").set("shoppingCart", addonCart(t));
                out.putArray("userErrors");
                return out;
            }
        }
        return removeError("Add-on not found", "addonItemId");
    }

    /** The AddonShoppingCart fragment: the cart's add-on items, oldest first. */
    private ObjectNode addonCart(ObjectNode t) {
        ObjectNode cart = State.obj().put("__typename", "ShoppingCart").put("id", t.get("shopping_cart_global_id").asText())
                .put("databaseId", t.get("shopping_cart_id").asInt()).put("addonItemLimit", state.addonItemLimit());
        ArrayNode nodes = cart.putObject("items").put("__typename", "ShoppingCartItemConnection").putArray("nodes");
        for (JsonNode item : t.get("trunk_items")) {
            if (!item.get("origin").asText().equals("addon")) continue;
            nodes.addObject().put("__typename", "ShoppingCartItem").put("id", State.gid("ShoppingCartItem", item.get("shopping_cart_item_id").asText()))
                    .put("databaseId", item.get("shopping_cart_item_id").asInt()).set("product", lansaLin((ObjectNode) item.get("product")));
        }
        return cart;
    }

    private static ObjectNode addError(String message, String path) {
        return userError(State.obj().put("__typename", "AddAddonItemToShoppingCartPayload").putNull("addedItem"), message, path);
    }

    private static ObjectNode removeError(String message, String path) {
        return userError(State.obj().put("__typename", "RemoveAddonItemFromShoppingCartPayload").putNull("removedItem"), message, path);
    }

    private static ObjectNode userError(ObjectNode payload, String message, String path) {
        payload.putArray("userErrors").addObject().put("__typename", "UserError").put("message", message).put("path", path);
        return payload;
    }

    // ---- products ------------------------------------------------------------------------------

    private interface Shape { ObjectNode of(ObjectNode restProduct); }

    private JsonNode productNode(String productId, Shape shape) {
        ObjectNode p = product(productId);
        return p == null ? null : shape.of(p);
    }

    /** The catalog product behind a Product global id, or null. */
    private ObjectNode product(String productId) {
        String[] id = State.ungid(productId);
        return id != null && id[0].equals("Product") ? catalog.product(id[1]) : null;
    }

    /** The SwapProduct fragment. */
    private ObjectNode swapProduct(ObjectNode p) {
        ObjectNode out = productHead(p).put("available", available(p)).put("name", p.get("item_name").asText());
        out.putObject("style").put("__typename", "Style").put("vendorName", p.get("vendor_name").asText())
                .put("legacyDatabaseId", p.get("style_id").asText());
        ObjectNode colour = colour(p).put("legacyDatabaseId", p.get("style_variant_id").asText());
        colour.set("swatch", image(p.get("swatch").path("photo").path("full_photo_url").asText(null), "swatch-" + p.get("style_variant_id").asText(), true, false));
        out.set("productColor", colour);
        out.set("productSize", size(p));
        return prices(out, p);
    }

    /** The LansaLin fragment. */
    private ObjectNode lansaLin(ObjectNode p) {
        ObjectNode out = productHead(p).put("name", p.get("item_name").asText());
        out.putObject("style").put("__typename", "Style").put("vendorName", p.get("vendor_name").asText());
        out.set("productColor", colour(p).put("legacyDatabaseId", p.get("style_variant_id").asText()));
        out.set("productSize", size(p));
        return prices(out, p).put("available", available(p));
    }

    /** FetchLansaLin: LansaLin plus ProductWithOptionsFragment (the colour's sizes, the size's colours, care notes). */
    private ObjectNode productWithOptions(ObjectNode p) {
        ObjectNode out = lansaLin(p);
        ObjectNode colour = (ObjectNode) out.get("productColor");
        ArrayNode sizes = colour.putObject("sizes").put("__typename", "ProductConnection").putArray("nodes");
        for (ObjectNode q : catalog.sameColour(p)) {
            sizes.addObject().put("__typename", "Product").put("id", State.gid("Product", q.get("id").asText())).put("available", available(q))
                    .putObject("productSize").put("__typename", "ProductSize").put("size", q.get("size").asText());
        }
        colour.set("swatch", image(p.get("swatch").path("photo").path("full_photo_url").asText(null), "swatch-" + p.get("style_variant_id").asText(), true, false));
        ArrayNode care = colour.putArray("productCareInformation");
        for (JsonNode c : catalog.care(p.get("id").asText())) {
            care.addObject().put("__typename", "ProductCareInformation").put("description", c.get("description").asText())
                    .put("linkText", c.get("link_text").asText()).put("linkType", c.get("link_type").asText()).put("linkUrl", c.get("link_url").asText());
        }
        ArrayNode colours = ((ObjectNode) out.get("productSize")).putObject("colors").put("__typename", "ProductConnection").putArray("nodes");
        for (ObjectNode q : catalog.sameSize(p)) {
            ObjectNode c = colours.addObject().put("__typename", "Product").put("id", State.gid("Product", q.get("id").asText())).put("available", available(q))
                    .put("originalPrice", q.get("original_price").asText()).put("retailPrice", q.get("retail_price").decimalValue().toPlainString());
            ObjectNode qc = colour(q);
            qc.set("swatch", image(q.get("swatch").path("photo").path("full_photo_url").asText(null), "swatch-" + q.get("style_variant_id").asText(), true, false));
            c.set("productColor", qc);
        }
        return out;
    }

    /** The TrunkProduct fragment (images with the ProductImage fragment: format and url). */
    private ObjectNode trunkProduct(JsonNode p) {
        ObjectNode out = State.obj().put("__typename", "Product").put("databaseId", p.get("uuid").asText()).put("name", p.get("item_name").asText());
        String variant = p.get("style_variant_id").asText();
        ObjectNode colour = out.putObject("productColor").put("__typename", "ProductColor").put("databaseId", variant)
                .put("color", p.get("swatch").path("color").asText(null));
        ArrayNode secondary = colour.putArray("secondaryImages");
        for (JsonNode photo : p.get("photos")) {
            ObjectNode image = image(photo.get("full_photo_url").asText(), null, false, true);
            if (photo.path("default").asBoolean()) colour.set("defaultImage", image);
            else secondary.add(image);
        }
        if (!colour.has("defaultImage")) colour.putNull("defaultImage");
        colour.set("swatch", image(p.get("swatch").path("photo").path("full_photo_url").asText(null), null, false, true));
        out.putObject("productSize").put("__typename", "ProductSize").put("size", p.get("size").asText());
        out.putObject("style").put("__typename", "Style").put("databaseId", p.get("style_id").asText()).put("vendorName", p.get("vendor_name").asText());
        out.put("upc", p.get("upc").asText()).put("originalPrice", p.get("original_price").asText())
                .put("retailPrice", p.get("retail_price").decimalValue().toPlainString())
                .put("currentMarkdown", p.get("current_markdown").asInt()).put("available", available(p));
        return out;
    }

    /** The product inside TrunkShoppingCart and TrunkInvoice line items. */
    private static ObjectNode productSummary(JsonNode p) {
        ObjectNode out = State.obj().put("__typename", "Product").put("id", State.gid("Product", p.get("id").asText()))
                .put("name", p.get("item_name").asText());
        out.putObject("style").put("__typename", "Style").put("vendorName", p.get("vendor_name").asText());
        String url = p.get("photos").size() > 0 ? p.get("photos").get(0).get("full_photo_url").asText() : null;
        ObjectNode colour = out.putObject("productColor").put("__typename", "ProductColor");
        if (url == null) colour.putNull("defaultImage");
        else colour.putObject("defaultImage").put("__typename", "ProductImage").put("url", url);
        return out;
    }

    private static ObjectNode productHead(ObjectNode p) {
        return State.obj().put("__typename", "Product").put("id", State.gid("Product", p.get("id").asText())).put("databaseId", p.get("uuid").asText());
    }

    /** ProductColor with id, color and images ({__typename, id, url}). */
    private static ObjectNode colour(JsonNode p) {
        String variant = p.get("style_variant_id").asText();
        ObjectNode colour = State.obj().put("__typename", "ProductColor").put("id", State.gid("ProductColor", variant))
                .put("color", p.get("swatch").path("color").asText(null));
        ArrayNode secondary = State.JSON.createArrayNode();
        int n = 0;
        for (JsonNode photo : p.get("photos")) {
            ObjectNode image = image(photo.get("full_photo_url").asText(), variant + "-" + n++, true, false);
            if (photo.path("default").asBoolean()) colour.set("defaultImage", image);
            else secondary.add(image);
        }
        if (!colour.has("defaultImage")) colour.putNull("defaultImage");
        colour.set("secondaryImages", secondary);
        return colour;
    }

    private static ObjectNode size(JsonNode p) {
        return State.obj().put("__typename", "ProductSize").put("id", State.gid("ProductSize", p.get("id").asText())).put("size", p.get("size").asText());
    }

    private static ObjectNode prices(ObjectNode out, JsonNode p) {
        return out.put("currentMarkdown", p.get("current_markdown").asInt()).put("originalPrice", p.get("original_price").asText())
                .put("retailPrice", p.get("retail_price").decimalValue().toPlainString());
    }

    /** A ProductImage: {__typename, id?, format?, url}; null without a url. */
    private static ObjectNode image(String url, String key, boolean withId, boolean withFormat) {
        if (url == null) return null;
        ObjectNode image = State.obj().put("__typename", "ProductImage");
        if (withId) image.put("id", State.gid("ProductImage", key));
        if (withFormat) image.put("format", url.substring(url.lastIndexOf('.') + 1));
        return image.put("url", url);
    }

    private boolean available(JsonNode p) { return catalog.available(p.get("id").asText()); }

    // ---- helpers -------------------------------------------------------------------------------

    private ObjectNode trunkById(String member, String trunkId) {
        String[] id = State.ungid(trunkId);
        for (ObjectNode t : state.trunksOf(member)) {
            if (id != null && id[0].equals("Trunk") && t.get("diablo_order_id").asText().equals(id[1])) return t;
        }
        throw new Refused("Trunk not found: " + trunkId);
    }

    /** The member's trunk whose cart has this global id, or null. */
    private ObjectNode trunkByCart(String member, String cartId) {
        for (ObjectNode t : state.trunksOf(member)) if (t.get("shopping_cart_global_id").asText().equals(cartId)) return t;
        return null;
    }

    private static JsonNode checkout(ObjectNode t) {
        return t.path("checked_out").asBoolean() ? State.obj().put("__typename", "Checkout").put("successful", true) : null;
    }

    private static JsonNode shipment(ObjectNode t, String key, boolean withId, boolean withLabel) {
        JsonNode s = t.get(key);
        if (s == null || s.isNull()) return null;
        ObjectNode out = State.obj().put("__typename", "Shipment");
        if (withId) out.put("id", State.gid("Shipment", t.get("sales_order_id").asText() + "-" + key));
        if (withLabel) out.put("labelImageUrl", s.path("label_image_url").asText(null));
        return out.put("trackingNumber", s.path("tracking_number").asText(null)).put("trackingUrl", s.path("tracking_url").asText(null));
    }

    private static BigDecimal paid(ObjectNode t) {
        BigDecimal sum = new BigDecimal("0.00");
        for (JsonNode item : t.get("trunk_items")) {
            if (item.path("invoice").path("status").asText().equals("paid")) sum = sum.add(new BigDecimal(item.get("invoice").get("invoice_price").asText()));
        }
        return sum;
    }

    private static boolean hasPaidItem(ObjectNode t) {
        for (JsonNode item : t.get("trunk_items")) if (item.path("invoice").path("status").asText().equals("paid")) return true;
        return false;
    }

    private static boolean isFullReturn(ObjectNode t) {
        int returned = 0;
        for (JsonNode item : t.get("trunk_items")) if (item.path("invoice").path("status").asText().equals("returned")) returned++;
        return returned > 0 && returned == t.get("trunk_items").size();
    }

    private static String cursor(ObjectNode t) { return State.gid("TrunkCursor", t.get("sales_order_id").asText()); }

    /** BillingPeriod from the REST cadence {numeral, units}: 1-3 months, else null. */
    private static String interval(JsonNode cadence) {
        if (!cadence.path("units").asText().equals("months")) return null;
        switch (cadence.path("numeral").asInt()) {
            case 1: return "ONE_MONTH";
            case 2: return "TWO_MONTH";
            case 3: return "THREE_MONTH";
            default: return null;
        }
    }

    private static String startOfDay(String date) {
        return LocalDate.parse(date).atStartOfDay().atOffset(ZoneOffset.UTC).format(State.DATE_TIME);
    }

    /** An ISO-8601 date-time (with or without offset, UTC assumed) or date (start of day, UTC). */
    private static OffsetDateTime dateTime(String text) {
        if (text == null) throw new Refused("extensionDate is required");
        try {
            return OffsetDateTime.parse(text).withOffsetSameInstant(ZoneOffset.UTC);
        } catch (DateTimeParseException notOffset) {
            try {
                return LocalDateTime.parse(text).atOffset(ZoneOffset.UTC);
            } catch (DateTimeParseException notLocal) {
                try {
                    return LocalDate.parse(text).atStartOfDay().atOffset(ZoneOffset.UTC);
                } catch (DateTimeParseException notDate) {
                    throw new Refused("extensionDate is not an ISO 8601 date-time: " + text);
                }
            }
        }
    }
}
