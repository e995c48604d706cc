/*
 * Serves the digital library routes from memory. The constructor deep-copies the seed's items,
 * tags and sales scripts, registers the handlers, and generates each file item's bytes into the
 * files map, keyed by that file's path. Listing, fetching and creating items all read or grow the
 * same items list. Each returned item goes through view, which counts a folder's children at that
 * moment and makes the file URL absolute on the backend's base URL. Sharing and message generation
 * look items up by id, and messages fill sender placeholders from the request user and contact
 * placeholders from the seed contacts.
 */
package com.evrinex.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Digital library and sharing (seed key "digital_library": items, tags, sales_scripts).
 *
 * Items are folders (is_dir) and files kept in memory; a file's "file.path" names its upload under
 * uploads/digital_library/, whose bytes are made here (a one-page PDF for .pdf files, text
 * otherwise). File URLs are sent absolute, against the running backend's base URL, since the app
 * opens PDF streams and downloads from them as given.
 */
final class LibraryRoutes {

    private static final String FILES = "uploads/digital_library/";

    private final StubBackend backend;
    private final List<JsonObject> items = new ArrayList<>();
    private final List<JsonObject> tags = new ArrayList<>();
    private final List<JsonObject> scripts = new ArrayList<>();
    final List<JsonObject> sharings = new ArrayList<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, JsonObject> contacts = new LinkedHashMap<>();
    private long nextItemId = 1;

    LibraryRoutes(StubBackend backend, JsonObject seed) {
        this.backend = backend;
        backend.library = this;
        JsonObject library = seed.has("digital_library") ? seed.getAsJsonObject("digital_library") : new JsonObject();
        for (JsonElement item : array(library, "items")) {
            JsonObject copy = item.getAsJsonObject().deepCopy();
            items.add(copy);
            nextItemId = Math.max(nextItemId, copy.get("id").getAsLong() + 1);
            JsonObject file = object(copy, "file");
            if (file != null) files.put(file.get("path").getAsString(), content(file.get("original_name").getAsString()));
        }
        for (JsonElement tag : array(library, "tags")) tags.add(tag.getAsJsonObject().deepCopy());
        for (JsonElement script : array(library, "sales_scripts")) scripts.add(script.getAsJsonObject().deepCopy());
        for (JsonElement contact : array(seed, "contacts")) contacts.put(contact.getAsJsonObject().get("uuid").getAsString(), contact.getAsJsonObject());

        backend.route("GET", "api/users/me/digital_library/items", this::listItems);
        backend.route("GET", "api/digital_library/items/{item_id}", this::getItem);
        backend.route("POST", "api/digital_library/items", this::createItem);
        backend.route("POST", "api/content-sharings", this::share);
        backend.route("POST", "api/users/me/digital_library/{item_id}/generate-message", this::itemMessage);
        backend.route("POST", "api/users/me/sales_scripts/{script_id}/generate-message", this::scriptMessage);
        backend.route("GET", "api/tags/for-tasks", this::listTags);
        backend.publicRoute("GET", FILES + "{name}", this::getFile);
        // Thumbor as pollexor builds its URLs: unsafe/[fit-in|adaptive-fit-in|full-fit-in/]{w}x{h}/{encoded source}
        backend.publicRoute("GET", "thumbor/unsafe/{size}/{image}", this::thumbnail);
        backend.publicRoute("GET", "thumbor/unsafe/{fit}/{size}/{image}", this::thumbnail);
    }

    // ---------------------------------------------------------------------------------------------
    // Handlers

    /**
     * "parent.id" = "null" lists the root, an id lists that folder, no parent.id searches the whole
     * library (the shareable-items picker). isShareable, type and name filter; a bare or valued
     * order[name|updatedAt|createdAt] sorts (desc reverses); page / items_per_page page.
     */
    private StubBackend.Reply listItems(StubBackend.Request request) {
        String parent = request.query("parent.id");
        String shareable = request.query("isShareable");
        String type = request.query("type");
        String name = request.query("name");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            Long itemParent = parentId(item);
            if (parent != null && (parent.equals("null") ? itemParent != null : !parent.equals(String.valueOf(itemParent)))) continue;
            if ("true".equals(shareable) && !item.get("sharable").getAsBoolean()) continue;
            if (type != null && !type.isEmpty() && !"all".equals(type) && !type.equals(kind(item))) continue;
            if (name != null && !item.get("name").getAsString().toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) continue;
            found.add(item);
        }
        sort(request, found);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject item : found) out.add(view(item));
        return StubBackend.Reply.ok(StubBackend.collection(request, out, 20));
    }

    private StubBackend.Reply getItem(StubBackend.Request request) {
        JsonObject item = find(request.param("item_id"));
        if (item == null) return StubBackend.Reply.error(404, "Not Found");
        return StubBackend.Reply.ok(view(item));
    }

    /** A new folder or item; name is required, "parent" is the parent folder's IRI. */
    private StubBackend.Reply createItem(StubBackend.Request request) {
        JsonObject body = request.json();
        String name = string(body, "name");
        if (name == null || name.trim().isEmpty()) return StubBackend.Reply.error(400, "name: This value should not be blank.");
        JsonObject parent = null;
        String parentIri = string(body, "parent");
        if (parentIri != null) {
            parent = find(parentIri.substring(parentIri.lastIndexOf('/') + 1));
            if (parent == null || !parent.get("is_dir").getAsBoolean()) return StubBackend.Reply.error(400, "parent: This folder does not exist.");
        }
        long id = nextItemId++;
        String now = StubBackend.now();
        JsonObject item = StubBackend.resource("/api/digital_library/items/" + id, "DigitalLibraryItem");
        item.addProperty("id", id);
        item.addProperty("name", name.trim());
        if (string(body, "description") != null) item.addProperty("description", string(body, "description"));
        item.addProperty("is_dir", body.has("is_dir") && body.get("is_dir").getAsBoolean());
        item.addProperty("created_at", now);
        item.addProperty("updated_at", now);
        item.add("tags", body.has("tags") && body.get("tags").isJsonArray() ? body.get("tags") : new JsonArray());
        item.addProperty("owner_id", request.user().get("id").getAsLong());
        if (parent != null) {
            item.addProperty("parent_id", parent.get("id").getAsLong());
            item.addProperty("parent_name", parent.get("name").getAsString());
            item.addProperty("parent", parentIri);
            parent.addProperty("updated_at", now);
        }
        item.addProperty("sharable", false);
        items.add(item);
        return StubBackend.Reply.json(201, view(item));
    }

    /** A public link to a library item: {type, resource_id} -> the sharing with its uuid and url. */
    private StubBackend.Reply share(StubBackend.Request request) {
        JsonObject body = request.json();
        String type = string(body, "type");
        long resourceId = body.has("resource_id") ? body.get("resource_id").getAsLong() : -1;
        if (!"content_sharing.digital_library".equals(type)) return StubBackend.Reply.error(400, "type: The value you selected is not a valid choice.");
        JsonObject item = find(String.valueOf(resourceId));
        if (item == null) return StubBackend.Reply.error(404, "Not Found");
        if (!item.get("sharable").getAsBoolean()) return StubBackend.Reply.error(403, "This item cannot be shared.");
        String uuid = UUID.randomUUID().toString();
        JsonObject sharing = StubBackend.resource("/api/content-sharings/" + uuid, "ContentSharing");
        sharing.addProperty("uuid", uuid);
        sharing.addProperty("type", type);
        sharing.addProperty("resource_id", resourceId);
        sharing.addProperty("views", 0);
        sharing.addProperty("path", "s/" + uuid);
        sharing.addProperty("url", backend.getBaseUrl() + "s/" + uuid);
        sharings.add(sharing);
        return StubBackend.Reply.json(201, sharing);
    }

    /** The item's sales script with the sender's (and a known contact's) placeholders filled in. */
    private StubBackend.Reply itemMessage(StubBackend.Request request) {
        JsonObject item = find(request.param("item_id"));
        if (item == null) return StubBackend.Reply.error(404, "Not Found");
        String script = string(item, "sales_script");
        String text = script != null ? script : item.get("name").getAsString();
        return StubBackend.Reply.ok(message(request, text, item));
    }

    private StubBackend.Reply scriptMessage(StubBackend.Request request) {
        for (JsonObject script : scripts) {
            if (!script.get("id").getAsString().equals(request.param("script_id"))) continue;
            JsonObject item = script.has("digital_library_item") ? find(script.get("digital_library_item").getAsString()) : null;
            return StubBackend.Reply.ok(message(request, script.get("text").getAsString(), item));
        }
        return StubBackend.Reply.error(404, "Not Found");
    }

    private StubBackend.Reply listTags(StubBackend.Request request) {
        return StubBackend.Reply.ok(StubBackend.collection(request, new ArrayList<JsonElement>(tags), tags.size()));
    }

    private StubBackend.Reply getFile(StubBackend.Request request) {
        byte[] bytes = files.get(request.param("name"));
        if (bytes == null) return StubBackend.Reply.error(404, "Not Found");
        return StubBackend.Reply.file(bytes, request.param("name").endsWith(".pdf") ? "application/pdf" : "application/octet-stream");
    }

    /** The source upload of a Thumbor URL, served as is (the stand-in does not scale). */
    private StubBackend.Reply thumbnail(StubBackend.Request request) {
        String fit = request.param("fit");
        // Thumbor itself resizes the image to the WxH size in the chosen fit-in mode. Here the
        // size and mode are only checked for their form and then ignored.
        if (!request.param("size").matches("\\d+x\\d+") || (fit != null && !fit.endsWith("fit-in"))) {
            return StubBackend.Reply.error(400, "Malformed Thumbor URL");
        }
        String source = request.param("image");
        // Thumbor fetches the source image from its URL. Here the source is only matched by the
        // part after uploads/digital_library/ against the generated files, so any other source
        // gives 404.
        int at = source.indexOf(FILES);
        byte[] bytes = at < 0 ? null : files.get(source.substring(at + FILES.length()));
        if (bytes == null) return StubBackend.Reply.error(404, "Not Found");
        // Thumbor answers with the content type of the image it produced. Here only sources ending
        // in .png get image/png, and everything else is sent as application/octet-stream.
        return StubBackend.Reply.file(bytes, source.endsWith(".png") ? "image/png" : "application/octet-stream");
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers

    private JsonObject message(StubBackend.Request request, String text, JsonObject item) {
        JsonObject user = request.user();
        String contact = string(request.json(), "contact");
        String filled = text.replace("%sender.first_name%", string(user, "first_name"))
                .replace("%sender.last_name%", string(user, "last_name"));
        JsonObject found = contact == null ? null : findContact(contact);
        if (found != null) {
            filled = filled.replace("%contact.first_name%", String.valueOf(string(found, "first_name")))
                    .replace("%contact.last_name%", String.valueOf(string(found, "last_name")));
        }
        JsonObject body = new JsonObject();
        body.addProperty("message_to_send", filled);
        if (item != null) body.add("digital_library_item", view(item));
        return body;
    }

    /** A contact of the seed (another part's "contacts"), by IRI or id. */
    private JsonObject findContact(String contact) {
        String id = contact.substring(contact.lastIndexOf('/') + 1);
        return contacts.get(id);
    }

    /** The item as sent: children counted now, the file URL absolute. */
    private JsonObject view(JsonObject item) {
        JsonObject out = item.deepCopy();
        if (item.get("is_dir").getAsBoolean()) {
            int files = 0, folders = 0;
            for (JsonObject child : items) {
                Long parent = parentId(child);
                if (parent == null || parent != item.get("id").getAsLong()) continue;
                if (child.get("is_dir").getAsBoolean()) folders++; else files++;
            }
            out.addProperty("children_count", files + folders);
            out.addProperty("children_files_count", files);
            out.addProperty("children_directories_count", folders);
        }
        JsonObject file = object(out, "file");
        if (file != null) file.addProperty("url", backend.getBaseUrl() + FILES + file.get("path").getAsString());
        return out;
    }

    private void sort(StubBackend.Request request, List<JsonObject> found) {
        String[][] orders = {{"order[name]", "name"}, {"order[updatedAt]", "updated_at"}, {"order[createdAt]", "created_at"}};
        for (String[] order : orders) {
            String direction = request.query(order[0]);
            if (direction == null) continue;
            Comparator<JsonObject> comparator = Comparator.comparing(item -> item.get(order[1]).getAsString().toLowerCase(Locale.ROOT));
            found.sort("desc".equalsIgnoreCase(direction) ? comparator.reversed() : comparator);
            return;
        }
    }

    /** The picker's type filter: folder, sales_script, image, video or document. */
    private static String kind(JsonObject item) {
        if (item.get("is_dir").getAsBoolean()) return "folder";
        String type = string(item, "property_type");
        if ("sales_script".equals(type) || string(item, "sales_script") != null) return "sales_script";
        if ("image".equals(type) || "video".equals(type)) return type;
        return "document";
    }

    private JsonObject find(String id) {
        for (JsonObject item : items) if (item.get("id").getAsString().equals(id)) return item;
        return null;
    }

    private static Long parentId(JsonObject item) {
        JsonElement parent = item.get("parent_id");
        return parent == null || parent.isJsonNull() ? null : parent.getAsLong();
    }

    /** A one-page PDF naming the file for .pdf uploads, a small PNG for .png; others hold their name as text. */
    private static byte[] content(String name) {
        if (name.endsWith(".png")) return png(8, 8, 0x2E7D32);
        if (!name.endsWith(".pdf")) return ("File " + name + "\n").getBytes(StandardCharsets.UTF_8);
        String text = "BT /F1 18 Tf 72 720 Td (" + name.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A width x height PNG of one RGB colour. */
    private static byte[] png(int width, int height, int rgb) {
        java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", header.array());
        java.io.ByteArrayOutputStream deflated = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(deflated)) {
            z.write(raw.toByteArray());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        chunk(out, "IDAT", deflated.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(name);
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? new JsonArray() : value.getAsJsonArray();
    }

    private static JsonObject object(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsJsonObject();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
