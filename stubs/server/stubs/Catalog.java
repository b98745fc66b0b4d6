package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in server's product catalog, built from seed.json "styles": a style has colours, a
 * colour has sizes, and each size is one product. Products are kept in the members REST shape
 * (Product, entity_type "product"); the GraphQL shapes are built from them in Graph.
 */
final class Catalog {
    private static final String PHOTOS = "https://res.cloudinary.com/example-cloud/image/upload/";

    private final Map<String, ObjectNode> products = new LinkedHashMap<>(); // product id -> REST Product
    private final Map<String, JsonNode> styles = new HashMap<>();           // product id -> its seed style
    private final Set<String> soldOut = new HashSet<>();

    Catalog(JsonNode seedStyles, JsonNode soldOutIds) {
        for (JsonNode style : seedStyles) {
            for (JsonNode color : style.get("colors")) {
                color.get("sizes").fields().forEachRemaining(size -> {
                    String id = size.getValue().asText();
                    products.put(id, restProduct(style, color, size.getKey(), id));
                    styles.put(id, style);
                });
            }
        }
        soldOutIds.forEach(id -> soldOut.add(id.asText()));
    }

    /** A copy of the REST Product with this id, or null. */
    ObjectNode product(String id) {
        ObjectNode p = id == null ? null : products.get(id);
        return p == null ? null : p.deepCopy();
    }

    /** Copies of every product, in seed order. */
    List<ObjectNode> all() {
        List<ObjectNode> out = new ArrayList<>();
        products.values().forEach(p -> out.add(p.deepCopy()));
        return out;
    }

    boolean available(String id) { return products.containsKey(id) && !soldOut.contains(id); }

    /** The style's care notes as seeded ({description, link_text, link_type, link_url}), possibly empty. */
    JsonNode care(String id) { return styles.get(id).path("care"); }

    /** The sizes of this product's colour, this product included, in seed order. */
    List<ObjectNode> sameColour(ObjectNode p) { return matching(p, "style_variant_id", null); }

    /** This style's products in the same size, one per colour, this product included. */
    List<ObjectNode> sameSize(ObjectNode p) { return matching(p, "style_id", p.get("size").asText()); }

    /**
     * Swap candidates for a product in a cart: other styles of the same division and superclass,
     * one product per colour (the same size when the colour has it), available, and not a colour
     * that the cart already holds.
     */
    List<ObjectNode> similar(ObjectNode p, Set<String> coloursInCart, int limit) {
        Map<String, ObjectNode> byColour = new LinkedHashMap<>();
        for (ObjectNode q : products.values()) {
            String colour = q.get("style_variant_id").asText();
            boolean candidate = q.get("division").equals(p.get("division")) && q.get("superclass").equals(p.get("superclass"))
                    && !q.get("style_id").equals(p.get("style_id")) && !coloursInCart.contains(colour)
                    && available(q.get("id").asText());
            if (!candidate) continue;
            ObjectNode chosen = byColour.get(colour);
            if (chosen == null || (!chosen.get("size").equals(p.get("size")) && q.get("size").equals(p.get("size")))) {
                byColour.put(colour, q);
            }
        }
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode q : byColour.values()) {
            if (out.size() < limit) out.add(q.deepCopy());
        }
        return out;
    }

    // ---- trunk preview ----

    /** A copy of the product with this uuid (the id swaps name), or null. */
    ObjectNode byUuid(String uuid) {
        for (ObjectNode q : products.values()) if (q.get("uuid").asText().equals(uuid)) return q.deepCopy();
        return null;
    }

    /** A copy of the first product (size) of this style variant (colour), or null. */
    ObjectNode byVariant(String styleVariantId) {
        for (ObjectNode q : products.values()) if (q.get("style_variant_id").asText().equals(styleVariantId)) return q.deepCopy();
        return null;
    }

    /** Every product of this product's style, all colours and sizes, in seed order. */
    List<ObjectNode> sameStyle(ObjectNode p) { return matching(p, "style_id", null); }

    private List<ObjectNode> matching(ObjectNode p, String key, String size) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode q : products.values()) {
            if (q.get(key).equals(p.get(key)) && (size == null || size.equals(q.get("size").asText()))) out.add(q.deepCopy());
        }
        return out;
    }

    // ---- trunk history and delivered trunk ----

    /** Copies of the products (sizes) of one colour, in seed order; empty for an unknown style variant. */
    List<ObjectNode> ofVariant(String styleVariantId) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode q : products.values()) if (q.get("style_variant_id").asText().equals(styleVariantId)) out.add(q.deepCopy());
        return out;
    }

    /** Copies of every product of this style, all colours and sizes, in seed order. */
    List<ObjectNode> ofStyle(String styleId) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode q : products.values()) if (q.get("style_id").asText().equals(styleId)) out.add(q.deepCopy());
        return out;
    }

    /** The REST Product: prices as in the seed (retail_price a number, original_price a string). */
    private static ObjectNode restProduct(JsonNode style, JsonNode color, String size, String id) {
        String variant = color.get("style_variant_id").asText();
        BigDecimal original = new BigDecimal(color.get("original_price").asText());
        BigDecimal retail = new BigDecimal(color.get("retail_price").asText());
        int markdown = BigDecimal.valueOf(100).subtract(retail.multiply(BigDecimal.valueOf(100)).divide(original, 0, RoundingMode.HALF_UP)).intValue();
        ObjectNode p = State.obj().put("entity_type", "product").put("id", id)
                .put("uuid", UUID.nameUUIDFromBytes(("product-" + id).getBytes(StandardCharsets.UTF_8)).toString())
                .put("item_name", style.get("item_name").asText()).put("style_id", style.get("style_id").asText())
                .put("style_variant_id", variant).put("vendor_name", style.get("vendor_name").asText())
                .put("superclass", style.get("superclass").asText()).put("sub_category", style.get("sub_category").asText())
                .put("division", style.get("division").asText())
                .put("retail_price", retail).put("original_price", original.toPlainString()).put("current_markdown", markdown)
                .put("upc", "190000" + id).put("size", size).put("product_database_id", id);
        ArrayNode photos = p.putArray("photos");
        photos.addObject().put("full_photo_url", PHOTOS + "products/" + variant + ".jpg").put("photo_base_url", PHOTOS + "products/")
                .put("photo_file_name", variant + ".jpg").put("default", true).put("secondary", false);
        photos.addObject().put("full_photo_url", PHOTOS + "products/" + variant + "-2.jpg").put("photo_base_url", PHOTOS + "products/")
                .put("photo_file_name", variant + "-2.jpg").put("default", false).put("secondary", true);
        ObjectNode swatch = p.putObject("swatch").put("color", color.get("color").asText());
        swatch.putObject("photo").put("full_photo_url", PHOTOS + "swatches/" + variant + ".jpg");
        return p;
    }
}
