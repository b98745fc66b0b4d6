package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The My Style tab's data: each member's wardrobe (bought products, outfits, items the
 * member added from a photo), the photos members upload, and style-swipe sessions with their
 * likes and dislikes. Products and style variants come from the Catalog. Called under State's lock.
 */
final class MyStyle {
    private static final String PHOTOS = "https://res.cloudinary.com/example-cloud/image/upload/";

    private final Catalog catalog;
    private final Map<String, ArrayNode> bought = new HashMap<>();        // member id -> [{product_id, purchased_on}]
    private final Map<String, ArrayNode> added = new HashMap<>();         // member id -> MemberCreatedItem JSON
    private final Map<String, ArrayNode> outfits = new HashMap<>();       // member id -> [{id, description, created_at, items}]
    private final Map<String, byte[]> files = new HashMap<>();            // uploaded file name -> bytes
    private final Map<String, String> uploader = new HashMap<>();         // uploaded file name -> member id
    private final Map<Integer, ObjectNode> sessions = new LinkedHashMap<>(); // session id -> {member_id, open, feedback[]}
    private final Map<String, Set<String>> served = new HashMap<>();      // member id -> variants handed out since the session began
    private int nextItem = 1000, nextSession = 9100, nextFile = 1;

    MyStyle(JsonNode seed, Catalog catalog) {
        this.catalog = catalog;
        seed.fields().forEachRemaining(f -> {
            String member = f.getKey();
            bought.put(member, ((ArrayNode) f.getValue().path("items")).deepCopy());
            ArrayNode items = State.JSON.createArrayNode();
            for (JsonNode i : f.getValue().path("member_created_items")) {
                String photo = i.get("photo").asText();
                ObjectNode item = items.addObject().put("entity_type", "member_created_item").put("id", i.get("id").asText());
                item.putArray("photos").add(photo(PHOTOS + "wardrobe/", photo));
                item.put("note", i.path("note").asText(null)).put("created_at", i.get("created_at").asText())
                        .put("updated_at", i.get("created_at").asText());
            }
            added.put(member, items);
            outfits.put(member, ((ArrayNode) f.getValue().path("outfits")).deepCopy());
        });
    }

    // ---- wardrobe --------------------------------------------------------------------------

    /** GET wardrobe: Wardrobe {wardrobe_items [{purchased_on, still_owned, product}], outfits, member_created_items}. */
    ObjectNode wardrobe(String member) {
        ObjectNode out = State.obj();
        ArrayNode items = out.putArray("wardrobe_items");
        for (JsonNode b : bought.getOrDefault(member, State.JSON.createArrayNode())) {
            ObjectNode item = items.addObject().put("purchased_on", b.get("purchased_on").asText()).put("still_owned", true);
            item.set("product", catalog.product(b.get("product_id").asText()));
        }
        ArrayNode list = out.putArray("outfits");
        for (JsonNode o : outfits.getOrDefault(member, State.JSON.createArrayNode())) {
            ObjectNode outfit = list.addObject().put("id", o.get("id").asLong()).put("description", o.get("description").asText())
                    .put("created_at", o.get("created_at").asText()).put("updated_at", o.get("created_at").asText());
            ArrayNode parts = outfit.putArray("outfit_items");
            int n = 0;
            for (JsonNode ref : o.get("items")) {
                String key = ref.asText();
                JsonNode item = key.startsWith("member:") ? find(member, key.substring(7)) : styleVariant(catalog.product(key));
                if (item != null) parts.addObject().put("id", o.get("id").asText() + "-" + (++n)).set("item", item.deepCopy());
            }
        }
        out.set("member_created_items", added.getOrDefault(member, State.JSON.createArrayNode()).deepCopy());
        return out;
    }

    /** POST uploads/generic (multipart, part "image"): the file is kept; its Photo is the answer. */
    ObjectNode upload(String member, JsonNode form, String host) {
        JsonNode image = form.path("image");
        byte[] bytes = image.has("data") ? Base64.getDecoder().decode(image.get("data").asText()) : new byte[0];
        if (!isImage(bytes)) throw new State.Fail(422, "invalid_upload", "The image part must hold a JPEG or PNG image");
        String name = "upload-" + (nextFile++) + (bytes[0] == (byte) 0x89 ? ".png" : ".jpg");
        files.put(name, bytes);
        uploader.put(name, member);
        return photo("http://" + host + "/members/uploads/files/", name);
    }

    /** An uploaded file's bytes, or null. */
    byte[] file(String name) { return files.get(name); }

    /** POST wardrobe/member-created-items {photos: Photo (one, uploaded by this member), note}. */
    void addItem(String member, JsonNode body) {
        JsonNode photo = body.path("photos").isArray() ? body.path("photos").path(0) : body.path("photos");
        String name = State.text(photo, "photo_file_name");
        if (name == null || !member.equals(uploader.get(name))) {
            throw new State.Fail(422, "invalid_photo", "photos must be a photo this member uploaded");
        }
        String now = now();
        ObjectNode item = added.computeIfAbsent(member, k -> State.JSON.createArrayNode()).insertObject(0)
                .put("entity_type", "member_created_item").put("id", "mci-" + (nextItem++));
        item.putArray("photos").add(photo.deepCopy());
        item.put("note", State.text(body, "note")).put("created_at", now).put("updated_at", now);
    }

    /** PUT wardrobe/member-created-items/{id} {photos, note}: the note changes (and the photo, when given). */
    void updateItem(String member, String id, JsonNode body) {
        ObjectNode item = find(member, id);
        if (item == null) throw new State.Fail(404, "not_found", "No wardrobe item " + id);
        item.put("note", State.text(body, "note")).put("updated_at", now());
        JsonNode photo = body.path("photos").isArray() ? body.path("photos").path(0) : body.path("photos");
        if (photo.isObject() && State.text(photo, "full_photo_url") != null) item.putArray("photos").add(photo.deepCopy());
    }

    /** DELETE wardrobe/member-created-items/{id}: the item leaves the wardrobe and its outfits. */
    void deleteItem(String member, String id) {
        ArrayNode items = added.getOrDefault(member, State.JSON.createArrayNode());
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).get("id").asText().equals(id)) {
                items.remove(i);
                for (JsonNode o : outfits.getOrDefault(member, State.JSON.createArrayNode())) {
                    ArrayNode refs = (ArrayNode) o.get("items");
                    for (int j = refs.size() - 1; j >= 0; j--) if (refs.get(j).asText().equals("member:" + id)) refs.remove(j);
                }
                return;
            }
        }
        throw new State.Fail(404, "not_found", "No wardrobe item " + id);
    }

    /** The notes of the member's own items, newest first. */
    List<String> itemNotes(String member) {
        List<String> out = new ArrayList<>();
        added.getOrDefault(member, State.JSON.createArrayNode()).forEach(i -> out.add(i.path("note").asText("")));
        return out;
    }

    private ObjectNode find(String member, String id) {
        for (JsonNode i : added.getOrDefault(member, State.JSON.createArrayNode())) {
            if (i.get("id").asText().equals(id)) return (ObjectNode) i;
        }
        return null;
    }

    // ---- style variants --------------------------------------------------------------------

    /** A product's colour as a StyleVariant item (entity_type style_variant, id = style_variant_id). */
    private static ObjectNode styleVariant(ObjectNode p) {
        if (p == null) return null;
        ObjectNode v = State.obj().put("entity_type", "style_variant").put("id", p.get("style_variant_id").asText());
        v.set("photos", p.get("photos"));
        for (String k : List.of("item_name", "vendor_name", "superclass", "sub_category", "division", "style_id")) v.set(k, p.get(k));
        v.put("retail_price", p.get("retail_price").decimalValue()).put("original_price", p.get("original_price").decimalValue())
                .put("current_markdown", p.get("current_markdown").asInt());
        return v;
    }

    private ObjectNode firstOf(String variant) {
        for (ObjectNode p : catalog.all()) if (p.get("style_variant_id").asText().equals(variant)) return p;
        return null;
    }

    // ---- style swipes ----------------------------------------------------------------------

    /** POST style-swipes/session: a new open session; products already swiped are not offered again. */
    ObjectNode startSession(String member) {
        if (member.isEmpty()) throw new State.Fail(403, "forbidden", "Only members swipe");
        int id = nextSession++;
        sessions.put(id, State.obj().put("member_id", member).put("open", true));
        sessions.get(id).putArray("feedback");
        Set<String> handed = new LinkedHashSet<>(swiped(member));
        served.put(member, handed);
        ObjectNode out = State.obj();
        out.putObject("session").put("id", id).put("member_id", Integer.parseInt(member));
        return out;
    }

    /**
     * GET style-swipes/products?count: up to count colours of the member's division not swiped and
     * not handed out since the session began; [] when none are left.
     */
    ObjectNode products(String member, String division, int count, String host) {
        Set<String> handed = served.computeIfAbsent(member, k -> new LinkedHashSet<>(swiped(member)));
        ObjectNode out = State.obj();
        ArrayNode list = out.putArray("products");
        for (ObjectNode p : catalog.all()) {
            String variant = p.get("style_variant_id").asText();
            if (list.size() >= count || !p.get("division").asText().equals(division) || handed.contains(variant)) continue;
            handed.add(variant);
            list.addObject().put("image_url", "http://" + host + "/members/style-swipes/images/" + variant + ".png").put("style_variant_id", variant).put("version", 1);
        }
        return out.putNull("next");
    }

    /** A style-swipe card's image (a PNG in a colour of the variant's own), or null for an unknown variant. */
    byte[] swipeImage(String variant) {
        if (firstOf(variant) == null) return null;
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(60, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int colour = variant.hashCode() & 0xFFFFFF;
        for (int x = 0; x < 60; x++) for (int y = 0; y < 80; y++) image.setRGB(x, y, colour);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** POST style-swipes/{id}/feedback?style_variant_id&feedback=swipe_like|swipe_dislike. */
    void feedback(String member, String sessionId, String variant, String feedback) {
        ObjectNode session = session(member, sessionId);
        if (!session.get("open").asBoolean()) throw new State.Fail(422, "session_ended", "The session has ended");
        if (!"swipe_like".equals(feedback) && !"swipe_dislike".equals(feedback)) {
            throw new State.Fail(422, "invalid_feedback", "feedback must be swipe_like or swipe_dislike");
        }
        if (variant == null || firstOf(variant) == null) throw new State.Fail(404, "not_found", "No style variant " + variant);
        ((ArrayNode) session.get("feedback")).add(variant + " " + feedback);
    }

    /** POST style-swipes/{id}/end-session. */
    void endSession(String member, String sessionId) { session(member, sessionId).put("open", false); }

    /** Every like and dislike of the member, oldest first: "<style variant id> swipe_like|swipe_dislike". */
    List<String> swipes(String member) {
        List<String> out = new ArrayList<>();
        sessions.values().forEach(s -> {
            if (s.get("member_id").asText().equals(member)) s.get("feedback").forEach(f -> out.add(f.asText()));
        });
        return out;
    }

    /** How many of the member's sessions are still open. */
    int openSessions(String member) {
        int n = 0;
        for (ObjectNode s : sessions.values()) if (s.get("member_id").asText().equals(member) && s.get("open").asBoolean()) n++;
        return n;
    }

    private Set<String> swiped(String member) {
        Set<String> out = new LinkedHashSet<>();
        swipes(member).forEach(s -> out.add(s.substring(0, s.indexOf(' '))));
        return out;
    }

    private ObjectNode session(String member, String sessionId) {
        ObjectNode s = null;
        try {
            s = sessions.get(Integer.parseInt(sessionId));
        } catch (NumberFormatException notANumber) {
            // not found
        }
        if (s == null || !s.get("member_id").asText().equals(member)) throw new State.Fail(404, "not_found", "No style-swipe session " + sessionId);
        return s;
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static ObjectNode photo(String base, String name) {
        return State.obj().put("full_photo_url", base + name).put("photo_base_url", base).put("photo_file_name", name)
                .put("default", true).put("secondary", false);
    }

    private static boolean isImage(byte[] b) {
        boolean jpeg = b.length > 3 && b[0] == (byte) 0xFF && b[1] == (byte) 0xD8;
        boolean png = b.length > 8 && b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        return jpeg || png;
    }

    private static String now() { return ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).format(State.DATE_TIME); }

    /**
     * A multipart/form-data body as JSON: each part by name, a text part as its text, a file part
     * as {filename, content_type, data (Base64)}.
     */
    static ObjectNode multipart(byte[] body, String contentType) {
        ObjectNode out = State.obj();
        int at = contentType.indexOf("boundary=");
        if (at < 0) return out;
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), data = part.substring(split + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                java.util.regex.Matcher type = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                out.putObject(name.group(1)).put("filename", file.group(1)).put("content_type", type.find() ? type.group(1) : null)
                        .put("data", Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.ISO_8859_1)));
            } else {
                out.put(name.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }
}
