package com.evrinex.stubs;

import static com.evrinex.stubs.StubBackend.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Contacts, their activity, to-dos and enrollment links (seed keys "contacts", "contact_types",
 * "contact_labels", "contact_activity", "action_themes", "todos", "enrollment"), in memory.
 *
 * Contacts are sent with their type, labels and enrollment link resolved; a to-do or activity that
 * names a contact embeds it. Lists filter as their query parameters say and page with
 * StubBackend.collection (to-dos by offset).
 */
public final class ContactsRoutes {

    private final StubBackend backend;
    private final Map<String, JsonObject> contacts = new LinkedHashMap<>();
    private final Map<String, JsonObject> types = new LinkedHashMap<>();
    private final Map<String, JsonObject> labels = new LinkedHashMap<>();
    private final List<JsonObject> activity = new ArrayList<>();
    private final Map<String, JsonObject> themes = new LinkedHashMap<>();
    private final List<JsonObject> todos = new ArrayList<>();
    private final List<JsonObject> enrollments = new ArrayList<>();
    private final List<JsonObject> presenters = new ArrayList<>();
    private final Map<String, JsonObject> links = new LinkedHashMap<>();
    private final JsonObject enrollmentSettings;

    public ContactsRoutes(StubBackend backend, JsonObject seed) {
        this.backend = backend;
        for (JsonElement type : array(seed, "contact_types")) put(types, type.getAsJsonObject(), "id");
        for (JsonElement label : array(seed, "contact_labels")) put(labels, label.getAsJsonObject(), "id");
        for (JsonElement contact : array(seed, "contacts")) put(contacts, contact.getAsJsonObject(), "uuid");
        for (JsonElement event : array(seed, "contact_activity")) activity.add(event.getAsJsonObject().deepCopy());
        for (JsonElement theme : array(seed, "action_themes")) put(themes, theme.getAsJsonObject(), "id");
        for (JsonElement todo : array(seed, "todos")) todos.add(todo.getAsJsonObject().deepCopy());
        JsonObject enrollment = seed.has("enrollment") ? seed.getAsJsonObject("enrollment") : new JsonObject();
        for (JsonElement item : array(enrollment, "enrollments")) enrollments.add(item.getAsJsonObject().deepCopy());
        for (JsonElement presenter : array(enrollment, "presenters")) presenters.add(presenter.getAsJsonObject().deepCopy());
        enrollmentSettings = enrollment.has("market_settings") ? enrollment.getAsJsonObject("market_settings") : new JsonObject();

        backend.route("GET", "api/contact_types", request -> list(request, new ArrayList<>(types.values())));
        backend.route("GET", "api/users/me/contact_labels", request -> list(request, new ArrayList<>(labels.values())));
        backend.route("POST", "api/users/me/contact_labels", this::createLabel);
        backend.route("GET", "api/users/me/contacts", this::listContacts);
        backend.route("GET", "api/users/me/contacts/recent", this::recentContacts);
        backend.route("GET", "api/users/me/contacts/linkable", this::linkableContacts);
        backend.route("GET", "api/users/me/users/linkable-for-contacts", this::linkableUsers);
        backend.route("POST", "api/users/me/contacts", this::createContact);
        backend.route("POST", "api/users/me/contacts/link-user", this::createFromUser);
        backend.route("POST", "api/users/me/contacts/import", this::importContacts);
        backend.route("GET", "api/users/me/contacts/{uuid}", request -> withContact(request, contact -> StubBackend.Reply.ok(view(contact))));
        backend.route("PATCH", "api/users/me/contacts/{uuid}", this::editContact);
        backend.route("DELETE", "api/users/me/contacts/{uuid}", this::deleteContact);
        backend.route("PATCH", "api/users/me/contacts/{uuid}/communication-methods", this::updateMethods);
        backend.route("POST", "api/users/me/contacts/{uuid}/link-user", this::linkUser);
        backend.route("DELETE", "api/users/me/contacts/{uuid}/unlink-user", this::unlinkUser);
        backend.route("GET", "api/users/me/contacts/{uuid}/activity", this::contactActivity);
        backend.route("POST", "api/users/me/contacts/{uuid}/activity/messages", request -> logActivity(request, "message", "draft"));
        backend.route("POST", "api/users/me/contacts/{uuid}/activity/digital-library-message", request -> logActivity(request, "digital_library_message", "draft"));
        backend.route("POST", "api/users/me/contacts/{uuid}/activity/notes", request -> logActivity(request, "note", "done"));
        backend.route("GET", "api/users/me/activity", this::activityByState);
        backend.route("POST", "api/users/me/activity/{id}/done", this::markDone);
        backend.route("DELETE", "api/users/me/activity/{id}", this::deleteActivity);

        backend.route("GET", "api/action_themes", request -> list(request, new ArrayList<>(themes.values())));
        backend.route("GET", "api/users/me/todos", this::listTodos);
        backend.route("GET", "api/users/me/contacts/{uuid}/todos", this::contactTodos);
        backend.route("POST", "api/users/me/todos/personal", this::createTodo);
        backend.route("GET", "api/users/me/todos/{id}", request -> withTodo(request, todo -> StubBackend.Reply.ok(todoView(todo))));
        backend.route("PATCH", "api/users/me/todos/{id}/personal", this::editTodo);
        backend.route("DELETE", "api/users/me/todos/{id}/personal", request -> withTodo(request, todo -> {
            todos.remove(todo);
            return StubBackend.Reply.empty();
        }));
        backend.route("PUT", "api/users/me/todos/{id}/complete", request -> setTodoStatus(request, "completed"));
        backend.route("PUT", "api/users/me/todos/{id}/decline", request -> setTodoStatus(request, "declined"));
        backend.route("PATCH", "api/users/me/todos/{id}/reminder", request -> withTodo(request, todo -> {
            todo.add("remind_at", request.json().get("remind_at"));
            touch(todo);
            return StubBackend.Reply.ok(todoView(todo));
        }));

        backend.route("GET", "api/examplecorp/users/me/enrollments", this::listEnrollments);
        backend.route("GET", "api/examplecorp/users/me/enrollments/market-settings", request -> StubBackend.Reply.ok(enrollmentSettings));
        backend.route("GET", "api/examplecorp/enrollment/presenters", this::listPresenters);
        backend.route("POST", "api/users/me/enrollment-links/examplecorp", this::createLink);
        backend.route("POST", "api/users/me/enrollment-links/{id}/sent", this::markLinkSent);
        backend.route("DELETE", "api/users/me/enrollment-links/{id}", this::deleteLink);
    }

    // ---------------------------------------------------------------------------------------------
    // Contacts

    private StubBackend.Reply createLabel(StubBackend.Request request) {
        String title = string(request.json(), "title");
        if (title == null || title.isBlank()) return StubBackend.Reply.error(422, "title: This value should not be blank.");
        JsonObject label = new JsonObject();
        label.addProperty("id", UUID.randomUUID().toString());
        label.addProperty("title", title);
        labels.put(label.get("id").getAsString(), label);
        return StubBackend.Reply.json(201, label);
    }

    /** full_name matches first + last name (case-insensitive part); label[] and type[] keep those with any of the ids. */
    private StubBackend.Reply listContacts(StubBackend.Request request) {
        String name = request.query("full_name");
        List<String> labelIds = request.queryAll("label[]");
        List<String> typeIds = request.queryAll("type[]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject contact : contacts.values()) {
            if (name != null && !fullName(contact).contains(name.toLowerCase(Locale.ROOT))) continue;
            if (!typeIds.isEmpty() && !typeIds.contains(string(contact, "type"))) continue;
            if (!labelIds.isEmpty() && !hasAny(array(contact, "labels"), labelIds)) continue;
            found.add(contact);
        }
        found.sort(Comparator.comparing(this::fullName));
        return contactList(request, found);
    }

    /** The contacts touched last (edited or with new activity), newest first. */
    private StubBackend.Reply recentContacts(StubBackend.Request request) {
        List<JsonObject> found = new ArrayList<>(contacts.values());
        found.sort(Comparator.comparing((JsonObject contact) -> string(contact, "updated_at")).reversed());
        return contactList(request, found.subList(0, Math.min(5, found.size())));
    }

    /** Contacts not linked to a user yet. */
    private StubBackend.Reply linkableContacts(StubBackend.Request request) {
        String name = request.query("full_name");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject contact : contacts.values()) {
            if (contact.has("related_user_id") && !contact.get("related_user_id").isJsonNull()) continue;
            if (name != null && !fullName(contact).contains(name.toLowerCase(Locale.ROOT))) continue;
            found.add(contact);
        }
        return contactList(request, found);
    }

    /** Other users that no contact is linked to yet. */
    private StubBackend.Reply linkableUsers(StubBackend.Request request) {
        String name = request.query("full_name");
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject user : backend.users()) {
            if (user == request.user() || linkedContact(user.get("id").getAsLong()) != null) continue;
            if (name != null && !string(user, "full_name").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) continue;
            JsonObject out = user.deepCopy();
            out.remove("password");
            found.add(out);
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, found, 20));
    }

    private StubBackend.Reply createContact(StubBackend.Request request) {
        JsonObject body = request.json();
        String firstName = string(body, "first_name");
        if (firstName == null || firstName.isBlank()) return StubBackend.Reply.error(422, "first_name: This value should not be blank.");
        return StubBackend.Reply.json(201, view(addContact(body)));
    }

    /** A contact made from another user's profile, linked to that user. */
    private StubBackend.Reply createFromUser(StubBackend.Request request) {
        JsonObject user = findUser(request.json().get("related_user").getAsLong());
        if (user == null) return StubBackend.Reply.error(404, "User not found");
        JsonObject body = new JsonObject();
        body.add("first_name", user.get("first_name"));
        body.add("last_name", user.get("last_name"));
        JsonObject contact = addContact(body);
        contact.add("related_user_id", user.get("id"));
        return StubBackend.Reply.json(201, view(contact));
    }

    private StubBackend.Reply importContacts(StubBackend.Request request) {
        for (JsonElement contact : array(request.json(), "contacts")) addContact(contact.getAsJsonObject());
        return StubBackend.Reply.json(201, new JsonObject());
    }

    /** The given fields replace the stored ones; communication methods are changed on their own route. */
    private StubBackend.Reply editContact(StubBackend.Request request) {
        return withContact(request, contact -> {
            JsonObject body = request.json();
            for (String field : new String[]{"first_name", "last_name", "type", "labels", "description", "address", "vcard_id", "preferred_language_code", "birthday", "avatar_id"}) {
                if (body.has(field)) contact.add(field, body.get(field));
            }
            touch(contact);
            return StubBackend.Reply.ok(view(contact));
        });
    }

    private StubBackend.Reply deleteContact(StubBackend.Request request) {
        return withContact(request, contact -> {
            contacts.remove(string(contact, "uuid"));
            activity.removeIf(event -> string(contact, "uuid").equals(string(event, "contact")));
            return StubBackend.Reply.empty();
        });
    }

    private StubBackend.Reply updateMethods(StubBackend.Request request) {
        return withContact(request, contact -> {
            JsonArray methods = new JsonArray();
            for (JsonElement method : array(request.json(), "communication_methods")) methods.add(method(method.getAsJsonObject()));
            contact.add("communication_methods", methods);
            touch(contact);
            List<JsonElement> items = new ArrayList<>();
            methods.forEach(items::add);
            return StubBackend.Reply.ok(StubBackend.collection(request, items, Math.max(1, items.size())));
        });
    }

    /** override_data copies the user's names onto the contact. */
    private StubBackend.Reply linkUser(StubBackend.Request request) {
        return withContact(request, contact -> {
            JsonObject body = request.json();
            JsonObject user = findUser(body.get("related_user").getAsLong());
            if (user == null) return StubBackend.Reply.error(404, "User not found");
            if (linkedContact(user.get("id").getAsLong()) != null) return StubBackend.Reply.error(422, "related_user: This user is already linked to a contact.");
            contact.add("related_user_id", user.get("id"));
            if (body.has("override_data") && body.get("override_data").getAsBoolean()) {
                contact.add("first_name", user.get("first_name"));
                contact.add("last_name", user.get("last_name"));
            }
            touch(contact);
            return StubBackend.Reply.ok(view(contact));
        });
    }

    private StubBackend.Reply unlinkUser(StubBackend.Request request) {
        return withContact(request, contact -> {
            contact.add("related_user_id", JsonNull.INSTANCE);
            touch(contact);
            return StubBackend.Reply.ok(view(contact));
        });
    }

    // ---------------------------------------------------------------------------------------------
    // Activity

    private StubBackend.Reply contactActivity(StubBackend.Request request) {
        return withContact(request, contact -> {
            String state = request.query("state");
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject event : newestFirst(activity)) {
                if (!string(contact, "uuid").equals(string(event, "contact"))) continue;
                if (state != null && !state.equals(string(event, "state"))) continue;
                found.add(activityView(event));
            }
            return StubBackend.Reply.ok(StubBackend.collection(request, found, 20));
        });
    }

    private StubBackend.Reply activityByState(StubBackend.Request request) {
        String state = request.query("state");
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject event : newestFirst(activity)) {
            if (state == null || state.equals(string(event, "state"))) found.add(activityView(event));
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, found, 20));
    }

    /** Messages start as drafts (sent when marked done); notes are done at once. A to-do it names is completed. */
    private StubBackend.Reply logActivity(StubBackend.Request request, String type, String state) {
        return withContact(request, contact -> {
            JsonObject body = request.json();
            JsonObject event = new JsonObject();
            event.addProperty("id", UUID.randomUUID().toString());
            event.addProperty("type", type);
            event.addProperty("state", state);
            event.addProperty("contact", string(contact, "uuid"));
            event.add("message", body.get("message"));
            if (body.has("communication_method")) event.add("communication_method_type", body.get("communication_method"));
            if (body.has("to_do")) event.add("to_do", body.get("to_do"));
            if (body.has("digital_library_item")) event.add("digital_library_item", body.get("digital_library_item"));
            touch(event);
            event.add("created_at", event.get("updated_at"));
            activity.add(event);
            touch(contact);
            String todoId = string(body, "to_do");
            if (todoId != null) {
                JsonObject todo = findTodo(todoId.substring(todoId.lastIndexOf('/') + 1));
                if (todo != null) todo.addProperty("status", "completed");
            }
            return StubBackend.Reply.json(201, activityView(event));
        });
    }

    private StubBackend.Reply markDone(StubBackend.Request request) {
        JsonObject event = findActivity(request.param("id"));
        if (event == null) return StubBackend.Reply.error(404, "Activity not found");
        event.addProperty("state", "done");
        touch(event);
        return StubBackend.Reply.ok(activityView(event));
    }

    private StubBackend.Reply deleteActivity(StubBackend.Request request) {
        JsonObject event = findActivity(request.param("id"));
        if (event == null) return StubBackend.Reply.error(404, "Activity not found");
        activity.remove(event);
        return StubBackend.Reply.empty();
    }

    // ---------------------------------------------------------------------------------------------
    // To-dos

    /**
     * status, action_theme[] and author[null] (true: given by the system, false: the user's own)
     * filter; order[created_at|expire_at|remind_at]=asc|desc sorts (unset dates last); offset skips.
     */
    private StubBackend.Reply listTodos(StubBackend.Request request) {
        String status = request.query("status");
        List<String> themeIds = request.queryAll("action_theme[]");
        String systemOnly = request.query("author[null]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject todo : todos) {
            if (status != null && !status.equals(string(todo, "status"))) continue;
            if (!themeIds.isEmpty() && !themeIds.contains(string(todo, "action_theme"))) continue;
            if (systemOnly != null && Boolean.parseBoolean(systemOnly) == "personal".equals(string(todo, "type"))) continue;
            found.add(todo);
        }
        for (String field : new String[]{"created_at", "expire_at", "remind_at"}) {
            String direction = request.query("order[" + field + "]");
            if (direction == null) continue;
            boolean descending = "desc".equalsIgnoreCase(direction);
            found.sort(Comparator.comparing(todo -> string(todo, field), Comparator.nullsLast(descending ? Comparator.<String>reverseOrder() : Comparator.<String>naturalOrder())));
        }
        int offset = Math.max(0, Math.min(found.size(), intQuery(request, "offset")));
        List<JsonElement> page = new ArrayList<>();
        for (JsonObject todo : found.subList(offset, Math.min(found.size(), offset + 10))) page.add(todoView(todo));
        JsonObject body = StubBackend.collection(request, page, Math.max(1, page.size()));
        body.addProperty("hydra:totalItems", found.size());
        return StubBackend.Reply.ok(body);
    }

    private StubBackend.Reply contactTodos(StubBackend.Request request) {
        return withContact(request, contact -> {
            String status = request.query("status");
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject todo : todos) {
                if (!string(contact, "uuid").equals(string(todo, "contact"))) continue;
                if (status == null || status.equals(string(todo, "status"))) found.add(todoView(todo));
            }
            return StubBackend.Reply.ok(StubBackend.collection(request, found, 10));
        });
    }

    private StubBackend.Reply createTodo(StubBackend.Request request) {
        JsonObject body = request.json();
        String title = string(body, "title");
        if (title == null || title.isBlank()) return StubBackend.Reply.error(422, "title: This value should not be blank.");
        JsonObject todo = new JsonObject();
        todo.addProperty("id", UUID.randomUUID().toString());
        todo.addProperty("type", "personal");
        todo.addProperty("status", "new");
        applyTodo(todo, body);
        todo.add("created_at", todo.get("updated_at"));
        todos.add(todo);
        return StubBackend.Reply.json(201, todoView(todo));
    }

    private StubBackend.Reply editTodo(StubBackend.Request request) {
        return withTodo(request, todo -> {
            if (!"personal".equals(string(todo, "type"))) return StubBackend.Reply.error(403, "Only personal to-dos can be edited.");
            applyTodo(todo, request.json());
            return StubBackend.Reply.ok(todoView(todo));
        });
    }

    private StubBackend.Reply setTodoStatus(StubBackend.Request request, String status) {
        return withTodo(request, todo -> {
            todo.addProperty("status", status);
            touch(todo);
            return StubBackend.Reply.json(200, new JsonObject());
        });
    }

    private void applyTodo(JsonObject todo, JsonObject body) {
        todo.add("title", body.get("title"));
        todo.add("message", body.get("description"));
        todo.add("action_theme", body.get("action_theme"));
        todo.add("remind_at", body.get("remind_at"));
        String contact = string(body, "contact");
        todo.addProperty("contact", contact == null ? null : contact.substring(contact.lastIndexOf('/') + 1));
        todo.add("target_user_id", body.get("related_user"));
        touch(todo);
    }

    // ---------------------------------------------------------------------------------------------
    // Enrollment

    /** order[enrollment_status|expire_at|date_invited]=ASC|DESC sort, the first given first. */
    private StubBackend.Reply listEnrollments(StubBackend.Request request) {
        List<JsonObject> found = new ArrayList<>(enrollments);
        Comparator<JsonObject> order = null;
        String[][] fields = {{"order[enrollment_status]", "enrollment_status"}, {"order[expire_at]", "expire_at"}, {"order[date_invited]", "invited_at"}};
        for (String[] field : fields) {
            String direction = request.query(field[0]);
            if (direction == null) continue;
            Comparator<JsonObject> next = Comparator.comparing(item -> string(item, field[1]), Comparator.nullsLast(Comparator.naturalOrder()));
            if ("desc".equalsIgnoreCase(direction)) next = next.reversed();
            order = order == null ? next : order.thenComparing(next);
        }
        if (order != null) found.sort(order);
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject item : found) {
            JsonObject out = item.deepCopy();
            JsonObject contact = contacts.get(string(item, "contact"));
            out.add("contact", contact == null ? JsonNull.INSTANCE : view(contact));
            items.add(out);
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 20));
    }

    private StubBackend.Reply listPresenters(StubBackend.Request request) {
        String query = request.query("presenter");
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject presenter : presenters) {
            String name = (string(presenter, "display_name") + " " + presenter.get("id").getAsString()).toLowerCase(Locale.ROOT);
            if (query == null || name.contains(query.toLowerCase(Locale.ROOT))) found.add(presenter);
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, found, 20));
    }

    /** A new link for the contact (replacing its old one), valid 30 days; the contact gets a "new" enrollment. */
    private StubBackend.Reply createLink(StubBackend.Request request) {
        JsonObject body = request.json();
        String contactId = string(body, "contact");
        JsonObject contact = contactId == null ? null : contacts.get(contactId.substring(contactId.lastIndexOf('/') + 1));
        if (contact == null) return StubBackend.Reply.error(422, "contact: This value is not valid.");
        for (String field : new String[]{"first_name", "email_address"}) {
            String value = string(body, field);
            if (value == null || value.isBlank()) return StubBackend.Reply.error(422, field + ": This value should not be blank.");
        }
        JsonObject link = new JsonObject();
        String uuid = UUID.randomUUID().toString();
        link.addProperty("uuid", uuid);
        link.addProperty("type", string(body, "customer_type"));
        link.addProperty("uri", backend.getBaseUrl() + "enroll/" + uuid);
        link.addProperty("status", "new");
        link.addProperty("expire_at", now(30L * 24 * 3600));
        JsonObject old = object(contact, "enrollment_link");
        if (old != null) links.remove(string(old, "uuid"));
        links.put(uuid, link);
        contact.add("enrollment_link", link);
        touch(contact);
        enrollments.removeIf(item -> string(contact, "uuid").equals(string(item, "contact")));
        JsonObject enrollment = new JsonObject();
        enrollment.addProperty("enrollment_status", "pending");
        enrollment.addProperty("contact", string(contact, "uuid"));
        enrollment.addProperty("invited_at", now());
        enrollment.add("expire_at", link.get("expire_at"));
        enrollments.add(enrollment);
        return StubBackend.Reply.json(201, link);
    }

    private StubBackend.Reply markLinkSent(StubBackend.Request request) {
        JsonObject link = links.get(request.param("id"));
        if (link == null) return StubBackend.Reply.error(404, "Link not found");
        link.addProperty("status", "sent");
        return StubBackend.Reply.ok(link);
    }

    private StubBackend.Reply deleteLink(StubBackend.Request request) {
        JsonObject link = links.remove(request.param("id"));
        if (link == null) return StubBackend.Reply.error(404, "Link not found");
        for (JsonObject contact : contacts.values()) {
            JsonObject own = object(contact, "enrollment_link");
            if (own != null && request.param("id").equals(string(own, "uuid"))) contact.remove("enrollment_link");
        }
        return StubBackend.Reply.empty();
    }

    // ---------------------------------------------------------------------------------------------
    // Views and helpers

    private JsonObject addContact(JsonObject body) {
        JsonObject contact = new JsonObject();
        contact.addProperty("uuid", UUID.randomUUID().toString());
        for (String field : new String[]{"first_name", "last_name", "type", "labels", "description", "address", "vcard_id", "preferred_language_code", "birthday", "avatar_id"}) {
            if (body.has(field)) contact.add(field, body.get(field));
        }
        JsonArray methods = new JsonArray();
        for (JsonElement method : array(body, "communication_methods")) methods.add(method(method.getAsJsonObject()));
        contact.add("communication_methods", methods);
        touch(contact);
        contacts.put(contact.get("uuid").getAsString(), contact);
        JsonObject created = new JsonObject();
        created.addProperty("id", UUID.randomUUID().toString());
        created.addProperty("type", "contact_created");
        created.addProperty("state", "done");
        created.addProperty("contact", string(contact, "uuid"));
        created.add("created_at", contact.get("updated_at"));
        created.add("updated_at", contact.get("updated_at"));
        activity.add(created);
        return contact;
    }

    /** A phone method gets a tel: deep link, an email one mailto:; each keeps or gets a uuid. */
    private static JsonObject method(JsonObject given) {
        JsonObject method = given.deepCopy();
        if (string(method, "uuid") == null) method.addProperty("uuid", UUID.randomUUID().toString());
        String type = string(method, "type");
        String data = string(method, "data");
        if (data != null && "phone".equals(type)) method.addProperty("deep_link", "tel:" + data);
        if (data != null && "email".equals(type)) method.addProperty("deep_link", "mailto:" + data);
        return method;
    }

    /** The contact as sent: type and labels resolved from their ids. */
    private JsonObject view(JsonObject contact) {
        JsonObject out = contact.deepCopy();
        JsonObject type = types.get(string(contact, "type"));
        out.add("type", type == null ? JsonNull.INSTANCE : type);
        JsonArray labelViews = new JsonArray();
        for (JsonElement id : array(contact, "labels")) {
            JsonObject label = labels.get(id.getAsString().substring(id.getAsString().lastIndexOf('/') + 1));
            if (label != null) labelViews.add(label);
        }
        out.add("labels", labelViews);
        return out;
    }

    private JsonObject activityView(JsonObject event) {
        JsonObject out = event.deepCopy();
        JsonObject contact = contacts.get(string(event, "contact"));
        out.add("contact", contact == null ? JsonNull.INSTANCE : view(contact));
        out.remove("digital_library_item");
        return out;
    }

    private JsonObject todoView(JsonObject todo) {
        JsonObject out = todo.deepCopy();
        JsonObject theme = themes.get(string(todo, "action_theme"));
        out.add("action_theme", theme == null ? JsonNull.INSTANCE : theme);
        JsonObject contact = contacts.get(string(todo, "contact"));
        out.add("contact", contact == null ? JsonNull.INSTANCE : view(contact));
        return out;
    }

    private StubBackend.Reply list(StubBackend.Request request, List<JsonObject> items) {
        return StubBackend.Reply.ok(StubBackend.collection(request, new ArrayList<>(items), 50));
    }

    private StubBackend.Reply contactList(StubBackend.Request request, List<JsonObject> found) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject contact : found) items.add(view(contact));
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 20));
    }

    private StubBackend.Reply withContact(StubBackend.Request request, java.util.function.Function<JsonObject, StubBackend.Reply> action) {
        JsonObject contact = contacts.get(request.param("uuid"));
        return contact == null ? StubBackend.Reply.error(404, "Contact not found") : action.apply(contact);
    }

    private StubBackend.Reply withTodo(StubBackend.Request request, java.util.function.Function<JsonObject, StubBackend.Reply> action) {
        JsonObject todo = findTodo(request.param("id"));
        return todo == null ? StubBackend.Reply.error(404, "To-do not found") : action.apply(todo);
    }

    private JsonObject findTodo(String id) {
        for (JsonObject todo : todos) if (id.equals(string(todo, "id"))) return todo;
        return null;
    }

    private JsonObject findActivity(String id) {
        for (JsonObject event : activity) if (id.equals(string(event, "id"))) return event;
        return null;
    }

    private JsonObject findUser(long id) {
        for (JsonObject user : backend.users()) if (user.get("id").getAsLong() == id) return user;
        return null;
    }

    private JsonObject linkedContact(long userId) {
        for (JsonObject contact : contacts.values()) {
            JsonElement linked = contact.get("related_user_id");
            if (linked != null && !linked.isJsonNull() && linked.getAsLong() == userId) return contact;
        }
        return null;
    }

    private String fullName(JsonObject contact) {
        return (String.valueOf(string(contact, "first_name")) + " " + String.valueOf(string(contact, "last_name"))).toLowerCase(Locale.ROOT);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> events) {
        List<JsonObject> sorted = new ArrayList<>(events);
        sorted.sort(Comparator.comparing((JsonObject event) -> string(event, "created_at"), Comparator.nullsFirst(Comparator.naturalOrder())).reversed());
        return sorted;
    }

    private static boolean hasAny(JsonArray ids, List<String> wanted) {
        for (JsonElement id : ids) if (wanted.contains(id.getAsString())) return true;
        return false;
    }

    private static void touch(JsonObject object) {
        object.addProperty("updated_at", now());
    }

    /** The stored contacts, to-dos, enrollment links and activity as they stand now (copies), for tests. */
    public List<JsonObject> contacts() { synchronized (backend) { return copies(contacts.values()); } }
    public List<JsonObject> todos() { synchronized (backend) { return copies(todos); } }
    public List<JsonObject> links() { synchronized (backend) { return copies(links.values()); } }
    public List<JsonObject> activity() { synchronized (backend) { return copies(activity); } }

    private static List<JsonObject> copies(java.util.Collection<JsonObject> items) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject item : items) copies.add(item.deepCopy());
        return copies;
    }

    private static void put(Map<String, JsonObject> map, JsonObject item, String key) {
        map.put(item.get(key).getAsString(), item.deepCopy());
    }

    private static int intQuery(StubBackend.Request request, String name) {
        try {
            String value = request.query(name);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject object(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }
}
