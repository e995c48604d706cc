package com.evrinex.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Search, help pages (FAQ) and the contact e-mail: api/searching[/{provider}], api/help_pages[/{id}],
 * api/help_page_groups/{group}/help_pages, api/help-page/{slug} and POST api/contact_us_email.
 *
 * The searchable items come from the seed's "search" object, one array per provider code
 * (badges, communities, posts, documents, tasks, users), each item in the JSON shape of the
 * app's entity for that kind; where the seed holds another part's items of a kind (the
 * "community" object's communities, posts and people, the "tasks" object's user_tasks), those are
 * searched instead, so an opened result is one the other screens know. The accounts of "users" are
 * always searchable. Help pages come from the seed's "help_pages" array (FAQEntity shape plus the
 * "group" and "slug" the page is filed under; children nest). A search matches an item when the
 * term (the "s" query parameter, trimmed, case-insensitive) occurs in one of its text fields.
 */
public final class SearchRoutes {

    /** Provider codes in the order the global search lists them, with the fields each matches on. */
    private static final Map<String, String[]> PROVIDERS = new LinkedHashMap<>();

    static {
        PROVIDERS.put("tasks", new String[] {"title", "summary"});
        PROVIDERS.put("badges", new String[] {"title", "subtitle"});
        PROVIDERS.put("documents", new String[] {"name", "description"});
        PROVIDERS.put("communities", new String[] {"title", "description"});
        PROVIDERS.put("posts", new String[] {"title", "text"});
        PROVIDERS.put("users", new String[] {"full_name", "first_name", "last_name"});
        PROVIDERS.put("help_pages", new String[] {"title", "content"});
    }

    /** Items a provider shows in the global search preview. */
    private static final int PREVIEW_ITEMS = 3;
    /** Page size of a typed search (the app sends only "page"). */
    private static final int SEARCH_PER_PAGE = 10;
    /** Page size of the help page list (the app sends only "page"). */
    private static final int HELP_PAGES_PER_PAGE = 3;

    private final JsonObject searchable;
    private final JsonArray helpPages;
    private final JsonObject seed;
    /** E-mails sent through api/contact_us_email, oldest first. */
    private final List<JsonObject> sentEmails = new ArrayList<>();

    public SearchRoutes(StubBackend backend, JsonObject seed) {
        searchable = seed.has("search") ? seed.getAsJsonObject("search") : new JsonObject();
        helpPages = seed.has("help_pages") ? seed.getAsJsonArray("help_pages") : new JsonArray();
        this.seed = seed;

        backend.route("GET", "api/searching", this::searchAll);
        for (String provider : PROVIDERS.keySet()) {
            backend.route("GET", "api/searching/" + provider, request -> searchProvider(request, provider));
        }
        backend.route("GET", "api/help_pages", this::getHelpPages);
        backend.route("GET", "api/help_pages/{faq_id}", this::getHelpPage);
        backend.route("GET", "api/help_page_groups/{faq_id}/help_pages", this::getHelpPageGroup);
        backend.route("GET", "api/help-page/{slug}", this::getHelpPagesBySlug);
        backend.route("POST", "api/contact_us_email", this::sendContactUsEmail);
        backend.route("GET", "custom/news", this::getNewsPage);
    }

    // ---------------------------------------------------------------------------------------------
    // Search

    /** One preview per provider with at least one match: its code, match count and first items. */
    private StubBackend.Reply searchAll(StubBackend.Request request) {
        String term = term(request);
        if (term == null) return StubBackend.Reply.error(400, "The search term \"s\" is required.");
        List<JsonElement> previews = new ArrayList<>();
        for (String provider : PROVIDERS.keySet()) {
            List<JsonElement> hits = hits(provider, term);
            if (hits.isEmpty()) continue;
            JsonObject preview = StubBackend.resource("/api/searching/" + provider, "SearchProvider");
            preview.addProperty("provider_code", provider);
            preview.addProperty("total_items", hits.size());
            JsonArray items = new JsonArray();
            for (JsonElement hit : hits.subList(0, Math.min(PREVIEW_ITEMS, hits.size()))) items.add(hit);
            preview.add("items", items);
            previews.add(preview);
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, previews, Math.max(1, previews.size())));
    }

    /** The matches of one provider, paged. */
    private StubBackend.Reply searchProvider(StubBackend.Request request, String provider) {
        String term = term(request);
        if (term == null) return StubBackend.Reply.error(400, "The search term \"s\" is required.");
        return StubBackend.Reply.ok(StubBackend.collection(request, hits(provider, term), SEARCH_PER_PAGE));
    }

    /** The trimmed, lower-cased term, or null when it is missing or blank. */
    private static String term(StubBackend.Request request) {
        String s = request.query("s");
        if (s == null || s.trim().isEmpty()) return null;
        return s.trim().toLowerCase(Locale.ROOT);
    }

    /** Search results ({"object": item}, tasks also with their "result_model") matching the term. */
    private List<JsonElement> hits(String provider, String term) {
        List<JsonElement> hits = new ArrayList<>();
        for (JsonObject item : items(provider)) {
            if (!matches(item, PROVIDERS.get(provider), term)) continue;
            JsonObject hit = new JsonObject();
            hit.add("object", item.deepCopy());
            if ("tasks".equals(provider)) {
                JsonObject resultModel = new JsonObject();
                JsonElement background = item.get("background");
                if (background != null && !background.isJsonNull()) resultModel.add("imageUrl", background);
                hit.add("result_model", resultModel);
            }
            hits.add(hit);
        }
        return hits;
    }

    private List<JsonObject> items(String provider) {
        List<JsonObject> items = new ArrayList<>();
        JsonObject community = seed.has("community") ? seed.getAsJsonObject("community") : new JsonObject();
        JsonObject tasks = seed.has("tasks") && seed.get("tasks").isJsonObject() ? seed.getAsJsonObject("tasks") : new JsonObject();
        if ("help_pages".equals(provider)) {
            flatten(helpPages, items);
        } else if ("communities".equals(provider) && community.has("communities")) {
            for (JsonElement item : community.getAsJsonArray("communities")) items.add(communityEntity(item.getAsJsonObject()));
        } else if ("posts".equals(provider) && community.has("posts")) {
            for (JsonElement item : community.getAsJsonArray("posts")) items.add(postEntity(item.getAsJsonObject(), community));
        } else if ("tasks".equals(provider) && tasks.has("user_tasks")) {
            for (JsonElement item : tasks.getAsJsonArray("user_tasks")) items.add(item.getAsJsonObject());
        } else if ("users".equals(provider)) {
            List<JsonObject> people = new ArrayList<>();
            if (seed.has("users")) for (JsonElement user : seed.getAsJsonArray("users")) people.add(userEntity(user.getAsJsonObject()));
            JsonArray more = community.has("people") ? community.getAsJsonArray("people")
                    : searchable.has("users") ? searchable.getAsJsonArray("users") : new JsonArray();
            for (JsonElement user : more) people.add(userEntity(user.getAsJsonObject()));
            for (JsonObject person : people) {
                if (findById(items, string(person, "id")) == null) items.add(person);
            }
        } else if (searchable.has(provider)) {
            for (JsonElement item : searchable.getAsJsonArray(provider)) items.add(item.getAsJsonObject());
        }
        return items;
    }

    /** A user as UserEntity: the public fields only (no password or tokens). */
    private static JsonObject userEntity(JsonObject user) {
        JsonObject entity = new JsonObject();
        for (String field : new String[] {"id", "first_name", "last_name", "full_name", "avatar", "cover"}) {
            if (user.has(field)) entity.add(field, user.get(field).deepCopy());
        }
        return entity;
    }

    /** A community of the community seed as CommunityEntity (its members counted). */
    private static JsonObject communityEntity(JsonObject community) {
        JsonObject entity = community.deepCopy();
        entity.remove("members");
        entity.remove("tabs");
        entity.addProperty("@id", "/api/communities/" + string(community, "id"));
        entity.addProperty("participants_count", community.has("members") ? community.getAsJsonArray("members").size() : 0);
        return entity;
    }

    /** A post of the community seed as DiscussionEntity: author and communities as objects, counts. */
    private JsonObject postEntity(JsonObject post, JsonObject community) {
        JsonObject entity = new JsonObject();
        entity.addProperty("@id", "/api/posts/" + string(post, "id"));
        for (String field : new String[] {"id", "created_at", "title", "text"}) {
            if (post.has(field)) entity.add(field, post.get(field).deepCopy());
        }
        List<JsonObject> people = new ArrayList<>();
        if (community.has("people")) for (JsonElement person : community.getAsJsonArray("people")) people.add(person.getAsJsonObject());
        JsonObject author = findById(people, string(post, "author"));
        entity.add("author", author == null ? null : userEntity(author));
        List<JsonObject> communities = new ArrayList<>();
        if (community.has("communities")) for (JsonElement item : community.getAsJsonArray("communities")) communities.add(item.getAsJsonObject());
        JsonArray postCommunities = new JsonArray();
        if (post.has("communities")) {
            for (JsonElement id : post.getAsJsonArray("communities")) {
                JsonObject found = findById(communities, id.getAsString());
                if (found != null) postCommunities.add(communityEntity(found));
            }
        }
        entity.add("communities", postCommunities);
        entity.addProperty("likes_count", post.has("likes") ? post.getAsJsonArray("likes").size() : 0);
        entity.addProperty("flags_count", post.has("flags") ? post.getAsJsonArray("flags").size() : 0);
        int comments = 0;
        if (community.has("comments")) {
            for (JsonElement comment : community.getAsJsonArray("comments")) {
                if (string(post, "id").equals(string(comment.getAsJsonObject(), "post"))) comments++;
            }
        }
        entity.addProperty("comments_count", comments);
        return entity;
    }

    private static JsonObject findById(List<JsonObject> objects, String id) {
        for (JsonObject object : objects) {
            if (id != null && id.equals(string(object, "id"))) return object;
        }
        return null;
    }

    private static boolean matches(JsonObject item, String[] fields, String term) {
        for (String field : fields) {
            JsonElement value = item.get(field);
            // HTML fields (post texts, help page contents) match on their text, not their tags
            if (value != null && value.isJsonPrimitive()
                    && value.getAsString().replaceAll("<[^>]*>", " ").toLowerCase(Locale.ROOT).contains(term)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------------
    // Contact e-mail

    /**
     * Body (EmailBodyEntity): message, recipient (a user id), file_uuids. The message must not be
     * blank and the recipient must be one of the searchable users; the e-mail is kept with the
     * sender's id.
     */
    private StubBackend.Reply sendContactUsEmail(StubBackend.Request request) {
        JsonObject body = request.json();
        String message = string(body, "message");
        if (message == null || message.trim().isEmpty()) {
            return StubBackend.Reply.error(400, "message: This value should not be blank.");
        }
        String recipient = string(body, "recipient");
        if (recipient == null || !isKnownUser(recipient)) {
            return StubBackend.Reply.error(404, "Recipient \"" + recipient + "\" not found.");
        }
        JsonObject email = new JsonObject();
        email.addProperty("from", request.user().get("id").getAsLong());
        email.addProperty("recipient", Long.parseLong(recipient));
        email.addProperty("message", message);
        email.add("file_uuids", body.has("file_uuids") ? body.get("file_uuids").deepCopy() : new JsonArray());
        sentEmails.add(email);
        return StubBackend.Reply.json(201, email.deepCopy());
    }

    /** The e-mails sent through api/contact_us_email, oldest first. */
    public List<JsonObject> sentEmails() {
        return sentEmails;
    }

    // ---------------------------------------------------------------------------------------------
    // Custom content

    /** The "custom/news" page a url menu item opens in the app's web view (signed in by ?access_token=). */
    private StubBackend.Reply getNewsPage(StubBackend.Request request) {
        String html = "<html><body><h1>News</h1><p>Hello " + string(request.user(), "first_name") + ", the new catalogue is out.</p></body></html>";
        return StubBackend.Reply.file(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private boolean isKnownUser(String id) {
        return findById(items("users"), id) != null;
    }

    // ---------------------------------------------------------------------------------------------
    // Help pages

    /** The top-level help pages, paged. */
    private StubBackend.Reply getHelpPages(StubBackend.Request request) {
        List<JsonElement> pages = new ArrayList<>();
        for (JsonElement page : helpPages) pages.add(page.deepCopy());
        return StubBackend.Reply.ok(StubBackend.collection(request, pages, HELP_PAGES_PER_PAGE));
    }

    /** One help page, top-level or nested, by id. */
    private StubBackend.Reply getHelpPage(StubBackend.Request request) {
        List<JsonObject> all = new ArrayList<>();
        flatten(helpPages, all);
        String id = request.param("faq_id");
        for (JsonObject page : all) {
            if (id.equals(string(page, "id"))) return StubBackend.Reply.ok(page.deepCopy());
        }
        return StubBackend.Reply.error(404, "Help page \"" + id + "\" not found.");
    }

    /** The top-level pages filed under a group, all at once. */
    private StubBackend.Reply getHelpPageGroup(StubBackend.Request request) {
        String group = request.param("faq_id");
        List<JsonElement> pages = new ArrayList<>();
        for (JsonElement page : helpPages) {
            if (group.equals(string(page.getAsJsonObject(), "group"))) pages.add(page.deepCopy());
        }
        if (pages.isEmpty()) return StubBackend.Reply.error(404, "Help page group \"" + group + "\" not found.");
        return StubBackend.Reply.ok(StubBackend.collection(request, pages, pages.size()));
    }

    /** The pages, top-level or nested, carrying a slug. */
    private StubBackend.Reply getHelpPagesBySlug(StubBackend.Request request) {
        String slug = request.param("slug");
        List<JsonObject> all = new ArrayList<>();
        flatten(helpPages, all);
        List<JsonElement> pages = new ArrayList<>();
        for (JsonObject page : all) {
            if (slug.equals(string(page, "slug"))) pages.add(page.deepCopy());
        }
        if (pages.isEmpty()) return StubBackend.Reply.error(404, "No help page with slug \"" + slug + "\".");
        return StubBackend.Reply.ok(StubBackend.collection(request, pages, pages.size()));
    }

    /** Adds each page and, after it, its children (depth first). */
    private static void flatten(JsonArray pages, List<JsonObject> into) {
        for (JsonElement element : pages) {
            JsonObject page = element.getAsJsonObject();
            into.add(page);
            JsonElement children = page.get("children");
            if (children != null && children.isJsonArray()) flatten(children.getAsJsonArray(), into);
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
