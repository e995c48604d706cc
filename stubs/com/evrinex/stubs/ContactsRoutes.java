package com.evrinex.stubs;

import com.evrinex.stubs.StubBackend.Reply;
import com.evrinex.stubs.StubBackend.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The contacts CRM (the TorveFen API): contact types, the user's labels, the user's contacts
 * (list with full_name / label[] / type[] filters and paging, recent, details, create, edit,
 * delete, import, communication methods), linking contacts and users, and the contacts' activity
 * log (notes, sent messages, drafts marked done or deleted).
 *
 * Seed: "contacts" (ContactEntity shape plus "owner", the id of the user whose contact it is, and
 * "id", the uuid again, which the library's sharing reads), "contact_types" and "contact_labels"
 * (ContactTypeEntity / ContactLabelEntity shapes, labels with their "owner") and "contact_activity"
 * (ActivityEventEntity shape plus "contact_uuid" and "owner").
 * A label or type filter value "null" picks the contacts without a label or type.
 */
public final class ContactsRoutes {

    private static final int PER_PAGE = 20;

    private final StubBackend backend;
    private final List<JsonObject> types = new ArrayList<>();
    private final List<JsonObject> labels = new ArrayList<>();
    private final List<JsonObject> contacts = new ArrayList<>();
    private final List<JsonObject> activity = new ArrayList<>();

    public ContactsRoutes(StubBackend backend, JsonObject seed) {
        this.backend = backend;
        for (JsonElement e : array(seed, "contact_types")) types.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : array(seed, "contact_labels")) labels.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : array(seed, "contacts")) contacts.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : array(seed, "contact_activity")) activity.add(e.getAsJsonObject().deepCopy());

        backend.route("GET", "api/contact_types", this::getTypes);
        backend.route("GET", "api/users/me/contact_labels", this::getLabels);
        backend.route("POST", "api/users/me/contact_labels", this::createLabel);
        backend.route("GET", "api/users/me/contacts", this::getContacts);
        backend.route("POST", "api/users/me/contacts", this::createContact);
        backend.route("GET", "api/users/me/contacts/recent", this::getRecent);
        backend.route("GET", "api/users/me/contacts/linkable", this::getLinkableContacts);
        backend.route("POST", "api/users/me/contacts/import", this::importContacts);
        backend.route("POST", "api/users/me/contacts/link-user", this::createFromUser);
        backend.route("GET", "api/users/me/users/linkable-for-contacts", this::getLinkableUsers);
        backend.route("GET", "api/users/me/contacts/{id}", this::getContact);
        backend.route("PATCH", "api/users/me/contacts/{id}", this::editContact);
        backend.route("DELETE", "api/users/me/contacts/{id}", this::deleteContact);
        backend.route("PATCH", "api/users/me/contacts/{id}/communication-methods", this::updateMethods);
        backend.route("POST", "api/users/me/contacts/{id}/link-user", this::linkUser);
        backend.route("DELETE", "api/users/me/contacts/{id}/unlink-user", this::unlinkUser);
        backend.route("GET", "api/users/me/contacts/{id}/activity", this::getContactActivity);
        backend.route("POST", "api/users/me/contacts/{id}/activity/notes", r -> addActivity(r, "note", "done"));
        backend.route("POST", "api/users/me/contacts/{id}/activity/messages", r -> addActivity(r, "message", "draft"));
        backend.route("POST", "api/users/me/contacts/{id}/activity/digital-library-message",
                r -> addActivity(r, "digital_library_message", "draft"));
        backend.route("GET", "api/users/me/activity", this::getActivity);
        backend.route("POST", "api/users/me/activity/{logId}/done", this::markDone);
        backend.route("DELETE", "api/users/me/activity/{logId}", this::deleteActivity);
    }

    // ---------------------------------------------------------------------------------------------
    // Types and labels

    private synchronized Reply getTypes(Request request) {
        return Reply.ok(StubBackend.collection(request, new ArrayList<>(types), PER_PAGE));
    }

    private synchronized Reply getLabels(Request request) {
        List<JsonElement> mine = new ArrayList<>();
        for (JsonObject label : labels) if (isOwner(request, label)) mine.add(view(label));
        return Reply.ok(StubBackend.collection(request, mine, PER_PAGE));
    }

    private synchronized Reply createLabel(Request request) {
        String title = string(request.json(), "title");
        if (title == null || title.trim().isEmpty()) return Reply.error(422, "title: This value should not be blank.");
        JsonObject label = new JsonObject();
        label.addProperty("id", UUID.randomUUID().toString());
        label.addProperty("title", title.trim());
        label.addProperty("owner", userId(request));
        labels.add(label);
        return Reply.json(201, view(label));
    }

    // ---------------------------------------------------------------------------------------------
    // Contacts

    private synchronized Reply getContacts(Request request) {
        String name = request.query("full_name");
        List<String> labelIds = request.queryAll("label[]");
        List<String> typeIds = request.queryAll("type[]");
        List<JsonElement> hits = new ArrayList<>();
        for (JsonObject contact : contacts) {
            if (!isOwner(request, contact) || !nameMatches(contact, name)) continue;
            if (!labelIds.isEmpty() && !hasLabel(contact, labelIds)) continue;
            if (!typeIds.isEmpty() && !typeIds.contains(typeId(contact))) continue;
            hits.add(view(contact));
        }
        return Reply.ok(StubBackend.collection(request, hits, PER_PAGE));
    }

    /** The five contacts changed last, newest first. */
    private synchronized Reply getRecent(Request request) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject contact : contacts) if (isOwner(request, contact)) mine.add(contact);
        mine.sort((a, b) -> string(b, "updated_at", "").compareTo(string(a, "updated_at", "")));
        List<JsonElement> recent = new ArrayList<>();
        for (JsonObject contact : mine.subList(0, Math.min(5, mine.size()))) recent.add(view(contact));
        return Reply.ok(StubBackend.collection(request, recent, PER_PAGE));
    }

    private synchronized Reply getContact(Request request) {
        JsonObject contact = find(request, request.param("id"));
        return contact == null ? Reply.error(404, "Not Found") : Reply.ok(view(contact));
    }

    private synchronized Reply createContact(Request request) {
        JsonObject body = request.json();
        String error = validate(body);
        if (error != null) return Reply.error(422, error);
        JsonObject contact = newContact(request, body);
        contacts.add(contact);
        return Reply.json(201, view(contact));
    }

    private synchronized Reply editContact(Request request) {
        JsonObject contact = find(request, request.param("id"));
        if (contact == null) return Reply.error(404, "Not Found");
        JsonObject body = request.json();
        String error = validate(body);
        if (error != null) return Reply.error(422, error);
        applyFields(request, contact, body);
        touch(contact);
        return Reply.ok(view(contact));
    }

    private synchronized Reply deleteContact(Request request) {
        JsonObject contact = find(request, request.param("id"));
        if (contact == null) return Reply.error(404, "Not Found");
        contacts.remove(contact);
        activity.removeIf(event -> string(contact, "uuid").equals(string(event, "contact_uuid")));
        return Reply.ok(new JsonObject());
    }

    /** Adds each contact of the import; a contact already imported (same vcard_id) is updated. */
    private synchronized Reply importContacts(Request request) {
        for (JsonElement element : array(request.json(), "contacts")) {
            JsonObject body = element.getAsJsonObject();
            if (validate(body) != null) continue;
            JsonObject existing = null;
            String vcardId = string(body, "vcard_id");
            for (JsonObject contact : contacts) {
                if (vcardId != null && isOwner(request, contact) && vcardId.equals(string(contact, "vcard_id"))) existing = contact;
            }
            if (existing == null) {
                contacts.add(newContact(request, body));
            } else {
                applyFields(request, existing, body);
                existing.add("communication_methods", methods(array(body, "communication_methods")));
                touch(existing);
            }
        }
        return Reply.ok(new JsonObject());
    }

    private synchronized Reply updateMethods(Request request) {
        JsonObject contact = find(request, request.param("id"));
        if (contact == null) return Reply.error(404, "Not Found");
        contact.add("communication_methods", methods(array(request.json(), "communication_methods")));
        touch(contact);
        List<JsonElement> saved = new ArrayList<>();
        for (JsonElement method : contact.getAsJsonArray("communication_methods")) saved.add(method);
        return Reply.ok(StubBackend.collection(request, saved, PER_PAGE));
    }

    // ---------------------------------------------------------------------------------------------
    // Linking contacts and users

    /** The user's contacts not linked to a user yet. */
    private synchronized Reply getLinkableContacts(Request request) {
        String name = request.query("full_name");
        List<JsonElement> hits = new ArrayList<>();
        for (JsonObject contact : contacts) {
            if (isOwner(request, contact) && !has(contact, "related_user_id") && nameMatches(contact, name)) hits.add(view(contact));
        }
        return Reply.ok(StubBackend.collection(request, hits, PER_PAGE));
    }

    /** The other users that none of the user's contacts is linked to yet. */
    private synchronized Reply getLinkableUsers(Request request) {
        String name = request.query("full_name");
        List<JsonElement> hits = new ArrayList<>();
        for (JsonObject user : backend.users()) {
            long id = user.get("id").getAsLong();
            if (id == userId(request) || linkedContact(request, id) != null) continue;
            String fullName = string(user, "first_name", "") + " " + string(user, "last_name", "");
            if (name != null && !fullName.toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT))) continue;
            hits.add(userView(user));
        }
        return Reply.ok(StubBackend.collection(request, hits, PER_PAGE));
    }

    private synchronized Reply linkUser(Request request) {
        JsonObject contact = find(request, request.param("id"));
        if (contact == null) return Reply.error(404, "Not Found");
        JsonObject body = request.json();
        JsonObject user = user(body);
        if (user == null) return Reply.error(422, "related_user: This user does not exist.");
        JsonObject linked = linkedContact(request, user.get("id").getAsLong());
        if (linked != null && linked != contact) return Reply.error(422, "related_user: This user is already linked to a contact.");
        contact.addProperty("related_user_id", user.get("id").getAsLong());
        if (body.has("override_data") && body.get("override_data").getAsBoolean()) {
            contact.addProperty("first_name", string(user, "first_name"));
            contact.addProperty("last_name", string(user, "last_name"));
            if (has(user, "avatar")) contact.add("avatar", user.get("avatar"));
        }
        touch(contact);
        return Reply.ok(view(contact));
    }

    /** A new contact made from a user and linked to them. */
    private synchronized Reply createFromUser(Request request) {
        JsonObject user = user(request.json());
        if (user == null) return Reply.error(422, "related_user: This user does not exist.");
        if (linkedContact(request, user.get("id").getAsLong()) != null) {
            return Reply.error(422, "related_user: This user is already linked to a contact.");
        }
        JsonObject body = new JsonObject();
        body.addProperty("first_name", string(user, "first_name", ""));
        body.addProperty("last_name", string(user, "last_name"));
        JsonObject contact = newContact(request, body);
        contact.addProperty("related_user_id", user.get("id").getAsLong());
        if (has(user, "avatar")) contact.add("avatar", user.get("avatar"));
        contacts.add(contact);
        return Reply.json(201, view(contact));
    }

    private synchronized Reply unlinkUser(Request request) {
        JsonObject contact = find(request, request.param("id"));
        if (contact == null) return Reply.error(404, "Not Found");
        contact.remove("related_user_id");
        touch(contact);
        return Reply.ok(view(contact));
    }

    // ---------------------------------------------------------------------------------------------
    // Activity log

    private synchronized Reply getContactActivity(Request request) {
        JsonObject contact = find(request, request.param("id"));
        if (contact == null) return Reply.error(404, "Not Found");
        return Reply.ok(StubBackend.collection(request, events(request, string(contact, "uuid"), request.query("state")), PER_PAGE));
    }

    private synchronized Reply getActivity(Request request) {
        return Reply.ok(StubBackend.collection(request, events(request, null, request.query("state")), PER_PAGE));
    }

    /** A note is logged as done; a sent message waits as a draft until the user confirms it. */
    private synchronized Reply addActivity(Request request, String type, String state) {
        JsonObject contact = find(request, request.param("id"));
        if (contact == null) return Reply.error(404, "Not Found");
        JsonObject body = request.json();
        if ("note".equals(type) && (string(body, "message") == null || string(body, "message").trim().isEmpty())) {
            return Reply.error(422, "message: This value should not be blank.");
        }
        JsonObject event = new JsonObject();
        event.addProperty("id", UUID.randomUUID().toString());
        event.addProperty("type", type);
        event.addProperty("state", state);
        event.addProperty("message", string(body, "message"));
        event.addProperty("communication_method_type", string(body, "communication_method"));
        event.addProperty("to_do", string(body, "to_do"));
        event.addProperty("contact_uuid", string(contact, "uuid"));
        event.addProperty("owner", userId(request));
        event.addProperty("created_at", now());
        event.addProperty("updated_at", now());
        activity.add(event);
        return Reply.json(201, eventView(event));
    }

    private synchronized Reply markDone(Request request) {
        JsonObject event = findEvent(request, request.param("logId"));
        if (event == null) return Reply.error(404, "Not Found");
        event.addProperty("state", "done");
        event.addProperty("updated_at", now());
        return Reply.ok(eventView(event));
    }

    private synchronized Reply deleteActivity(Request request) {
        JsonObject event = findEvent(request, request.param("logId"));
        if (event == null) return Reply.error(404, "Not Found");
        activity.remove(event);
        return Reply.ok(new JsonObject());
    }

    /** The user's events, newest first, of one contact (or all) and one state (or all). */
    private List<JsonElement> events(Request request, String contactUuid, String state) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject event : activity) {
            if (!isOwner(request, event)) continue;
            if (contactUuid != null && !contactUuid.equals(string(event, "contact_uuid"))) continue;
            if (state != null && !state.equals(string(event, "state"))) continue;
            hits.add(event);
        }
        hits.sort((a, b) -> string(b, "created_at", "").compareTo(string(a, "created_at", "")));
        List<JsonElement> views = new ArrayList<>();
        for (JsonObject event : hits) views.add(eventView(event));
        return views;
    }

    private JsonObject findEvent(Request request, String id) {
        for (JsonObject event : activity) if (isOwner(request, event) && id.equals(string(event, "id"))) return event;
        return null;
    }

    private JsonObject eventView(JsonObject event) {
        JsonObject view = event.deepCopy();
        view.remove("owner");
        String contactUuid = string(event, "contact_uuid");
        view.remove("contact_uuid");
        for (JsonObject contact : contacts) if (contactUuid != null && contactUuid.equals(string(contact, "uuid"))) view.add("contact", view(contact));
        return view;
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers

    private static String validate(JsonObject body) {
        String firstName = string(body, "first_name");
        String lastName = string(body, "last_name");
        if ((firstName == null || firstName.trim().isEmpty()) && (lastName == null || lastName.trim().isEmpty())) {
            return "first_name: First name or last name must be provided.";
        }
        return null;
    }

    private JsonObject newContact(Request request, JsonObject body) {
        JsonObject contact = new JsonObject();
        String uuid = UUID.randomUUID().toString();
        contact.addProperty("id", uuid);
        contact.addProperty("uuid", uuid);
        contact.addProperty("owner", userId(request));
        contact.addProperty("vcard_id", string(body, "vcard_id"));
        applyFields(request, contact, body);
        contact.add("communication_methods", methods(array(body, "communication_methods")));
        touch(contact);
        return contact;
    }

    /** Copies the create/edit body's fields onto the contact (type and labels by id). */
    private void applyFields(Request request, JsonObject contact, JsonObject body) {
        for (String field : new String[] {"first_name", "last_name", "description", "address", "preferred_language_code", "avatar_id"}) {
            contact.add(field, body.has(field) ? body.get(field) : null);
        }
        contact.add("birthday", body.has("birthday") ? body.get("birthday") : null);
        String typeId = string(body, "type");
        JsonObject type = null;
        for (JsonObject candidate : types) if (typeId != null && typeId.equals(string(candidate, "id"))) type = candidate;
        contact.add("type", type == null ? null : type.deepCopy());
        JsonArray contactLabels = new JsonArray();
        for (JsonElement id : array(body, "labels")) {
            for (JsonObject label : labels) {
                if (isOwner(request, label) && id.getAsString().equals(string(label, "id"))) contactLabels.add(view(label));
            }
        }
        contact.add("labels", contactLabels);
    }

    /** The methods with a value, each with a uuid (kept when the method had one). */
    private static JsonArray methods(JsonArray given) {
        JsonArray saved = new JsonArray();
        for (JsonElement element : given) {
            JsonObject method = element.getAsJsonObject().deepCopy();
            String data = string(method, "data");
            if (data == null || data.trim().isEmpty()) continue;
            if (string(method, "uuid") == null) method.addProperty("uuid", UUID.randomUUID().toString());
            saved.add(method);
        }
        return saved;
    }

    private JsonObject find(Request request, String uuid) {
        for (JsonObject contact : contacts) if (isOwner(request, contact) && uuid.equals(string(contact, "uuid"))) return contact;
        return null;
    }

    private JsonObject linkedContact(Request request, long userId) {
        for (JsonObject contact : contacts) {
            if (isOwner(request, contact) && has(contact, "related_user_id") && contact.get("related_user_id").getAsLong() == userId) return contact;
        }
        return null;
    }

    private JsonObject user(JsonObject body) {
        if (!has(body, "related_user")) return null;
        long id = body.get("related_user").getAsLong();
        for (JsonObject user : backend.users()) if (user.get("id").getAsLong() == id) return user;
        return null;
    }

    private static boolean nameMatches(JsonObject contact, String name) {
        if (name == null || name.trim().isEmpty()) return true;
        String fullName = (string(contact, "first_name", "") + " " + string(contact, "last_name", "")).toLowerCase(Locale.ROOT);
        return fullName.contains(name.trim().toLowerCase(Locale.ROOT));
    }

    private static boolean hasLabel(JsonObject contact, List<String> labelIds) {
        JsonArray contactLabels = array(contact, "labels");
        if (contactLabels.size() == 0) return labelIds.contains("null");
        for (JsonElement label : contactLabels) if (labelIds.contains(string(label.getAsJsonObject(), "id"))) return true;
        return false;
    }

    private static String typeId(JsonObject contact) {
        JsonElement type = contact.get("type");
        return type == null || type.isJsonNull() ? "null" : string(type.getAsJsonObject(), "id");
    }

    private static boolean isOwner(Request request, JsonObject item) {
        return has(item, "owner") && item.get("owner").getAsLong() == userId(request);
    }

    private static long userId(Request request) {
        return request.user().get("id").getAsLong();
    }

    private static void touch(JsonObject contact) {
        contact.addProperty("updated_at", now());
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** The item as the app reads it, without the stand-in's bookkeeping. */
    private static JsonObject view(JsonObject item) {
        JsonObject view = item.deepCopy();
        view.remove("owner");
        view.remove("updated_at");
        return view;
    }

    private static JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.remove("requires_reset");
        view.remove("data_attribute_values");
        return view;
    }

    private static boolean has(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull();
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? new JsonArray() : value.getAsJsonArray();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String string(JsonObject object, String name, String fallback) {
        String value = string(object, name);
        return value == null ? fallback : value;
    }
}
