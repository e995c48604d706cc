package com.evrinex.stubs;

import com.evrinex.stubs.StubBackend.Reply;
import com.evrinex.stubs.StubBackend.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Access, settings and profile endpoints: rules, passwords, sign-up and e-mail verification, SSO
 * links, languages, notification preferences, account deletion and logout. State is the
 * backend's live user objects plus the seed keys "sign_up_config", "sso_tokens", "languages" and
 * "notification_preferences".
 */
final class AccessRoutes {

    private final StubBackend backend;
    private final JsonObject seed;
    /** Single-use SSO tokens -> username. */
    private final JsonObject ssoTokens;
    private long nextUserId;

    AccessRoutes(StubBackend backend, JsonObject seed) {
        this.backend = backend;
        this.seed = seed;
        this.ssoTokens = seed.has("sso_tokens") ? seed.getAsJsonObject("sso_tokens").deepCopy() : new JsonObject();
        for (JsonObject user : backend.users()) nextUserId = Math.max(nextUserId, user.get("id").getAsLong());
        nextUserId++;

        backend.route("POST", "api/users/me/rules_agree", this::agreeRules);
        backend.route("PUT", "api/users/me/config-parameters", this::updateConfigParameter);
        backend.route("GET", "api/users/me/config-parameters", this::getConfigParameters);
        backend.publicRoute("POST", "api/public/recover_password", this::recoverPassword);
        backend.route("PUT", "api/users/me/change_password", this::changePassword);
        backend.publicRoute("GET", "api/public/sign-up/config", this::getSignUpConfig);
        backend.publicRoute("POST", "api/public/sign-up", this::signUp);
        backend.route("POST", "api/users/resend-email-verification-email", this::resendVerificationEmail);
        backend.publicRoute("POST", "api/sso/login", this::ssoLogin);
        backend.route("GET", "api/users/me/languages", this::getLanguages);
        backend.route("GET", "api/users/me/notification_preferences", this::getNotificationPreferences);
        backend.route("PUT", "api/users/me/notification_preferences", this::updateNotificationPreferences);
        backend.route("POST", "api/users/me/deletion-request", this::requestDeletion);
        backend.route("GET", "api/logout", this::logout);
        backend.route("GET", "api/users/{user_id}/profile", this::getProfile);
        backend.route("PUT", "api/users/me/profile", this::updateProfile);
        backend.route("POST", "api/users/me/avatar/{id}/save", request -> saveImage(request, "avatar"));
        backend.route("POST", "api/users/me/cover/{id}/save", request -> saveImage(request, "cover"));
        backend.route("GET", "api/data_attributes", this::getDataAttributes);
    }

    private Reply agreeRules(Request request) {
        request.user().addProperty("is_rules_agreed", true);
        return Reply.ok(userView(request.user()));
    }

    /** Body {key, value} (ConfigParametersBodyEntity), e.g. the e-mail consent; kept on the user. */
    private Reply updateConfigParameter(Request request) {
        JsonObject body = request.json();
        String key = string(body, "key");
        if (key == null || key.isEmpty()) return violation("key", "This value should not be blank.");
        JsonObject user = request.user();
        if (!user.has("config_parameters")) user.add("config_parameters", new JsonObject());
        user.getAsJsonObject("config_parameters").add(key, body.get("value"));
        return Reply.ok(user.getAsJsonObject("config_parameters").deepCopy());
    }

    /** The parameters the user set, as {key, value} items. */
    private Reply getConfigParameters(Request request) {
        List<JsonElement> items = new ArrayList<>();
        JsonObject stored = request.user().has("config_parameters") ? request.user().getAsJsonObject("config_parameters") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : stored.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("key", entry.getKey());
            item.add("value", entry.getValue());
            items.add(item);
        }
        return Reply.ok(StubBackend.collection(request, items, Math.max(1, items.size())));
    }

    /** Body {email}; answers {email, message}, and counts the recovery mails sent to the user. */
    private Reply recoverPassword(Request request) {
        String email = string(request.json(), "email");
        if (email == null || email.isEmpty()) return violation("email", "This value should not be blank.");
        JsonObject user = userByEmail(email);
        if (user == null) return Reply.error(404, "No user with the e-mail \"" + email + "\".");
        increment(user, "password_recovery_emails");
        JsonObject reply = new JsonObject();
        reply.addProperty("email", email);
        reply.addProperty("message", "An e-mail with a link to reset your password was sent to " + email + ".");
        return Reply.ok(reply);
    }

    /** Body {oldPassword, newPassword: {first, second}} (ChangePasswordEntity). */
    private Reply changePassword(Request request) {
        JsonObject body = request.json();
        JsonObject user = request.user();
        JsonObject newPassword = body.has("newPassword") && body.get("newPassword").isJsonObject()
                ? body.getAsJsonObject("newPassword") : new JsonObject();
        String first = string(newPassword, "first");
        String second = string(newPassword, "second");
        if (!String.valueOf(string(user, "password")).equals(string(body, "oldPassword"))) {
            return violation("oldPassword", "This value should be the user's current password.");
        }
        if (first == null || first.isEmpty()) return violation("newPassword", "This value should not be blank.");
        if (!first.equals(second)) return violation("newPassword", "The password fields must match.");
        user.addProperty("password", first);
        return Reply.ok(userView(user));
    }

    private Reply getSignUpConfig(Request request) {
        JsonObject config = seed.has("sign_up_config") ? seed.getAsJsonObject("sign_up_config").deepCopy() : new JsonObject();
        if (!config.has("fields")) config.add("fields", new JsonArray());
        return Reply.ok(config);
    }

    /**
     * Body: a JSON array of {name, value, fields} (SignUpBodyEntity). Required fields of the
     * sign-up config must be present, the e-mail must be new and the two passwords must match; the
     * new user is not activated and not verified yet, and is signed in.
     */
    private Reply signUp(Request request) {
        JsonObject values = new JsonObject();
        for (JsonElement element : request.jsonArray()) flatten(element.getAsJsonObject(), values);
        JsonArray violations = new JsonArray();
        for (JsonElement element : getSignUpConfig(request).body.getAsJsonObject().getAsJsonArray("fields")) {
            JsonObject field = element.getAsJsonObject();
            if (field.has("fields")) {
                for (JsonElement child : field.getAsJsonArray("fields")) requireValue(child.getAsJsonObject(), values, violations);
            } else {
                requireValue(field, values, violations);
            }
        }
        String email = string(values, "email");
        if (email != null && userByEmail(email) != null) violations.add(violationEntry("email", "This e-mail is already used."));
        String password = string(values, "password_first");
        if (!String.valueOf(password).equals(string(values, "password_second"))) {
            violations.add(violationEntry("password", "The password fields must match."));
        }
        if (violations.size() > 0) return violations(violations);

        long id = nextUserId++;
        JsonObject user = StubBackend.resource("/api/users/" + id, "User");
        user.addProperty("id", id);
        user.addProperty("username", email);
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("first_name", string(values, "first_name"));
        user.addProperty("last_name", string(values, "last_name"));
        user.addProperty("full_name", (string(values, "first_name") + " " + (string(values, "last_name") == null ? "" : string(values, "last_name"))).trim());
        String locale = request.query("_locale");
        user.addProperty("lang_code", locale == null ? "en" : locale);
        user.addProperty("is_activated", false);
        user.addProperty("is_email_verified", false);
        user.addProperty("is_rules_agreed", values.has("is_rules_agreed") && values.get("is_rules_agreed").getAsBoolean());
        user.addProperty("verification_emails", 1);
        JsonArray permissions = new JsonArray();
        permissions.add("ROLE_USER");
        user.add("permissions", permissions);
        backend.users().add(user);
        return Reply.json(201, backend.signInAs(user));
    }

    private Reply resendVerificationEmail(Request request) {
        JsonObject user = request.user();
        if (user.has("is_email_verified") && user.get("is_email_verified").getAsBoolean()) {
            return Reply.error(400, "The e-mail address is already verified.");
        }
        increment(user, "verification_emails");
        return Reply.ok(userView(user));
    }

    /** Query sso_token (and an optional GUID): a seeded single-use token signs its user in. */
    private Reply ssoLogin(Request request) {
        String token = request.query("sso_token");
        JsonElement username = token == null ? null : ssoTokens.remove(token);
        JsonObject user = username == null ? null : userByLogin(username.getAsString());
        if (user == null) return Reply.oauthError(401, "invalid_grant", "The SSO token is invalid or was already used.");
        return Reply.ok(backend.signInAs(user));
    }

    private Reply getLanguages(Request request) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement language : array(seed, "languages")) items.add(language.getAsJsonObject().deepCopy());
        return Reply.ok(StubBackend.collection(request, items, Math.max(1, items.size())));
    }

    /** The user's preferences (PreferencesEntity), seeded from "notification_preferences" on first read. */
    private Reply getNotificationPreferences(Request request) {
        return Reply.ok(preferences(request.user()).deepCopy());
    }

    /** Replaces the user's preferences with the body, keeping the transports and types the body names. */
    private Reply updateNotificationPreferences(Request request) {
        JsonObject body = request.json();
        if (!body.has("preferences") || !body.get("preferences").isJsonArray()) {
            return violation("preferences", "This value should not be blank.");
        }
        JsonObject stored = preferences(request.user());
        stored.add("preferences", body.getAsJsonArray("preferences").deepCopy());
        return Reply.ok(stored.deepCopy());
    }

    private Reply requestDeletion(Request request) {
        JsonObject user = request.user();
        if (user.has("deletion_requested") && user.get("deletion_requested").getAsBoolean()) {
            return Reply.error(400, "An account deletion request is already pending.");
        }
        user.addProperty("deletion_requested", true);
        return Reply.ok(userView(user));
    }

    private Reply logout(Request request) {
        backend.endSession(request);
        return Reply.ok(new JsonObject());
    }

    /** A user's profile (ProfileEntity); the data attributes are the seeded ones with the user's values. */
    private Reply getProfile(Request request) {
        JsonObject user;
        try {
            user = userById(Long.parseLong(request.param("user_id")));
        } catch (NumberFormatException e) {
            user = null;
        }
        if (user == null) return Reply.error(404, "Not Found");
        // The own profile read in a served language makes it the user's language (the app's language setting)
        String locale = request.query("_locale");
        if (user == request.user() && locale != null) {
            for (JsonElement language : array(seed, "languages")) {
                if (locale.equals(string(language.getAsJsonObject(), "code"))) user.addProperty("lang_code", locale);
            }
        }
        return Reply.ok(profile(user, user == request.user()));
    }

    /** Body {first_name, last_name, user_data_attributes: [{id, name, value}]} (UpdateProfileEntity). */
    private Reply updateProfile(Request request) {
        JsonObject body = request.json();
        JsonObject user = request.user();
        String firstName = string(body, "first_name");
        if (firstName == null || firstName.trim().isEmpty()) return violation("first_name", "This value should not be blank.");
        JsonObject values = attributeValues(user);
        JsonArray violations = new JsonArray();
        for (JsonElement element : array(body, "user_data_attributes")) {
            JsonObject attribute = element.getAsJsonObject();
            JsonObject definition = attributeDefinition(string(attribute, "name"));
            if (definition == null) continue;
            JsonElement value = attribute.get("value");
            boolean empty = value == null || value.isJsonNull() || (value.isJsonPrimitive() && value.getAsString().isEmpty());
            if (empty && definition.has("required") && definition.get("required").getAsBoolean()) {
                violations.add(violationEntry(string(definition, "name"), "This value should not be blank."));
            } else {
                values.add(string(definition, "name"), empty ? null : value);
            }
        }
        if (violations.size() > 0) return violations(violations);
        user.addProperty("first_name", firstName);
        if (body.has("last_name")) user.add("last_name", body.get("last_name"));
        user.addProperty("full_name", (firstName + " " + (string(user, "last_name") == null ? "" : string(user, "last_name"))).trim());
        return Reply.ok(profile(user, true));
    }

    /** Sets the uploaded file {id} as the user's avatar or cover. */
    private Reply saveImage(Request request, String field) {
        request.user().addProperty(field, "/uploads/" + request.param("id"));
        return Reply.ok(profile(request.user(), true));
    }

    private Reply getDataAttributes(Request request) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement definition : array(seed, "data_attributes")) items.add(definition.getAsJsonObject().deepCopy());
        return Reply.ok(StubBackend.collection(request, items, Math.max(1, items.size())));
    }

    private JsonObject profile(JsonObject user, boolean own) {
        JsonObject profile = StubBackend.resource("/api/users/" + user.get("id").getAsLong() + "/profile", "Profile");
        for (String field : new String[]{"id", "email", "first_name", "last_name", "full_name", "lang_code", "country_code",
                "scores", "avatar", "cover", "is_activated", "is_email_verified", "is_rules_agreed", "permissions", "badges", "profile_tabs"}) {
            if (user.has(field)) profile.add(field, user.get(field).deepCopy());
        }
        profile.addProperty("provisioning_member", false);
        profile.addProperty("online", true);
        if (!profile.has("scores")) profile.addProperty("scores", 0);
        JsonObject values = attributeValues(user);
        JsonArray attributes = new JsonArray();
        for (JsonElement element : array(seed, "data_attributes")) {
            JsonObject definition = element.getAsJsonObject();
            boolean isPublic = definition.has("public") && definition.get("public").getAsBoolean();
            if (!own && !isPublic) continue;
            JsonObject attribute = definition.deepCopy();
            JsonElement value = values.get(string(definition, "name"));
            attribute.add("value", value == null ? null : value.deepCopy());
            attributes.add(attribute);
        }
        profile.add("user_data_attributes", attributes);
        return profile;
    }

    private static JsonObject attributeValues(JsonObject user) {
        if (!user.has("data_attribute_values")) user.add("data_attribute_values", new JsonObject());
        return user.getAsJsonObject("data_attribute_values");
    }

    private JsonObject attributeDefinition(String name) {
        for (JsonElement element : array(seed, "data_attributes")) {
            if (element.getAsJsonObject().get("name").getAsString().equals(name)) return element.getAsJsonObject();
        }
        return null;
    }

    private JsonObject userById(long id) {
        for (JsonObject user : backend.users()) {
            if (user.get("id").getAsLong() == id) return user;
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * The user as the app reads it, without the private fields. The endpoints that answer "done"
     * send it with 200: the app reads them as Call<Unit>, and Retrofit hands a 204 to the app as a
     * null body, which its Unit results don't take.
     */
    static JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.remove("requires_reset");
        view.remove("data_attribute_values");
        return view;
    }

    private JsonObject preferences(JsonObject user) {
        if (!user.has("notification_preferences")) {
            JsonObject seeded = seed.has("notification_preferences")
                    ? seed.getAsJsonObject("notification_preferences").deepCopy() : new JsonObject();
            if (!seeded.has("preferences")) seeded.add("preferences", new JsonArray());
            user.add("notification_preferences", seeded);
        }
        return user.getAsJsonObject("notification_preferences");
    }

    /** Sign-up values by name; a compound field's children are read by their own names. */
    private static void flatten(JsonObject entry, JsonObject values) {
        String name = string(entry, "name");
        if (entry.has("fields") && entry.get("fields").isJsonArray()) {
            for (JsonElement child : entry.getAsJsonArray("fields")) flatten(child.getAsJsonObject(), values);
        }
        if (name != null && entry.has("value") && !entry.get("value").isJsonNull()) values.add(name, entry.get("value"));
    }

    private static void requireValue(JsonObject field, JsonObject values, JsonArray violations) {
        if (!field.has("required") || !field.get("required").getAsBoolean()) return;
        String name = string(field, "name");
        JsonElement value = values.get(name);
        boolean missing = value == null || value.isJsonNull()
                || (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().isEmpty())
                || (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean() && !value.getAsBoolean());
        if (missing) violations.add(violationEntry(name, "This value should not be blank."));
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject user : backend.users()) {
            if (email.equalsIgnoreCase(string(user, "email"))) return user;
        }
        return null;
    }

    private JsonObject userByLogin(String login) {
        for (JsonObject user : backend.users()) {
            if (login.equalsIgnoreCase(string(user, "username")) || login.equalsIgnoreCase(string(user, "email"))) return user;
        }
        return null;
    }

    private static void increment(JsonObject user, String counter) {
        user.addProperty(counter, (user.has(counter) ? user.get(counter).getAsInt() : 0) + 1);
    }

    private static JsonObject violationEntry(String propertyPath, String message) {
        JsonObject violation = new JsonObject();
        violation.addProperty("propertyPath", propertyPath);
        violation.addProperty("message", message);
        return violation;
    }

    private static Reply violation(String propertyPath, String message) {
        JsonArray violations = new JsonArray();
        violations.add(violationEntry(propertyPath, message));
        return violations(violations);
    }

    /** A 400 ConstraintViolationList, as the app's ErrorResponseEntity reads it. */
    private static Reply violations(JsonArray violations) {
        StringBuilder description = new StringBuilder();
        for (JsonElement element : violations) {
            JsonObject violation = element.getAsJsonObject();
            if (description.length() > 0) description.append("\n");
            description.append(string(violation, "propertyPath")).append(": ").append(string(violation, "message"));
        }
        JsonObject body = StubBackend.resource("/api/contexts/ConstraintViolationList", "ConstraintViolationList");
        body.addProperty("hydra:title", "An error occurred");
        body.addProperty("hydra:description", description.toString());
        body.add("violations", violations);
        return Reply.json(400, body);
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? new JsonArray() : value.getAsJsonArray();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
