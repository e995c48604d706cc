package com.evrinex.stubs;

import static com.evrinex.stubs.StubBackend.now;

import com.evrinex.stubs.StubBackend.Reply;
import com.evrinex.stubs.StubBackend.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Communities, discussions (posts), comments, likes, flags and the activity feed, on
 * in-memory state seeded from the "community" key of seed.json.
 *
 * Communities carry their members (user ids), a featured mark and their tabs; posts carry their
 * communities (ids), author (user id), likes, readers and flaggers (user ids); comments hang on a
 * post or a task, with "parent" naming the top comment of their thread. Feed items point at a
 * post or comment by id; creating a post or a comment adds one.
 */
public final class CommunityRoutes {
    private static final int PER_PAGE = 10;

    private final StubBackend backend;

    private final List<JsonObject> people = new ArrayList<>();
    private final List<JsonObject> communities = new ArrayList<>();
    private final List<JsonObject> posts = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> feedItems = new ArrayList<>();
    private final JsonArray flagReasons;
    private final JsonArray feedConfig;
    private long nextPostId = 1;
    private long nextCommentId = 1;

    CommunityRoutes(StubBackend backend, JsonObject seed) {
        this.backend = backend;
        JsonObject community = seed.has("community") ? seed.getAsJsonObject("community") : new JsonObject();
        for (JsonElement e : array(community, "people")) people.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : array(community, "communities")) communities.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : array(community, "posts")) {
            posts.add(e.getAsJsonObject().deepCopy());
            nextPostId = Math.max(nextPostId, e.getAsJsonObject().get("id").getAsLong() + 1);
        }
        for (JsonElement e : array(community, "comments")) {
            comments.add(e.getAsJsonObject().deepCopy());
            nextCommentId = Math.max(nextCommentId, e.getAsJsonObject().get("id").getAsLong() + 1);
        }
        for (JsonElement e : array(community, "feed_items")) feedItems.add(e.getAsJsonObject().deepCopy());
        flagReasons = array(community, "flag_reasons").deepCopy();
        feedConfig = array(community, "feed_config").deepCopy();

        backend.route("GET", "api/users/me/communities", this::getMyCommunities);
        backend.route("GET", "api/users/me/communities/all-for-posts", this::getAllMyCommunities);
        backend.route("GET", "api/users/{user_id}/communities", this::getUsersCommunities);
        backend.route("GET", "api/communities/possible-to-join", this::getAvailableCommunities);
        backend.route("GET", "api/communities/{community_id}", this::getCommunity);
        backend.route("GET", "api/communities/{community_id}/tabs", this::getCommunityTabs);
        backend.route("GET", "api/communities/{community_id}/participation", this::getParticipation);
        backend.route("POST", "api/communities/{community_id}/participation", this::join);
        backend.route("DELETE", "api/communities/{community_id}/participation", this::leave);

        backend.route("GET", "api/posts", this::getPosts);
        backend.route("POST", "api/posts", this::createPost);
        backend.route("GET", "api/posts/communities", this::getPostCommunities);
        backend.route("GET", "api/posts/{post_id}", this::getPost);
        backend.route("POST", "api/posts/{post_id}/read", this::markPostAsRead);
        backend.route("POST", "api/posts/{post_id}/likes", r -> likePost(r, true));
        backend.route("DELETE", "api/posts/{post_id}/likes", r -> likePost(r, false));
        backend.route("POST", "api/posts/{post_id}/flags", r -> flagPost(r, true));
        backend.route("DELETE", "api/posts/{post_id}/flags", r -> flagPost(r, false));

        backend.route("GET", "api/posts/{owner_id}/comments", r -> getComments(r, "post"));
        backend.route("POST", "api/posts/{owner_id}/comments", r -> addComment(r, "post"));
        backend.route("GET", "api/tasks/{owner_id}/comments", r -> getComments(r, "task"));
        backend.route("POST", "api/tasks/{owner_id}/comments", r -> addComment(r, "task"));
        backend.route("DELETE", "api/comments/{comment_id}", this::deleteComment);
        backend.route("POST", "api/comments/{comment_id}/likes", r -> likeComment(r, true));
        backend.route("DELETE", "api/comments/{comment_id}/likes", r -> likeComment(r, false));
        backend.route("POST", "api/comments/{comment_id}/flags", r -> flagComment(r, true));
        backend.route("DELETE", "api/comments/{comment_id}/flags", r -> flagComment(r, false));
        backend.route("GET", "api/flag_reasons", this::getFlagReasons);

        backend.route("GET", "api/feeds/config", r -> Reply.ok(feedConfig.deepCopy()));
        backend.route("GET", "api/feed_items", this::getFeedItems);
        backend.route("GET", "api/users/me/feed_items", this::getOwnFeedItems);
    }

    // ---------------------------------------------------------------------------------------------
    // Communities

    private Reply getMyCommunities(Request request) {
        long me = me(request);
        boolean featuredOnly = "featured".equals(request.query("visibility"));
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject c : communities) {
            if (!isMember(c, me)) continue;
            if (featuredOnly && !bool(c, "featured")) continue;
            items.add(renderCommunity(c, me));
        }
        return Reply.ok(StubBackend.collection(request, items, PER_PAGE));
    }

    /** Every community the user belongs to, in one page: the picker of a new discussion. */
    private Reply getAllMyCommunities(Request request) {
        long me = me(request);
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject c : communities) if (isMember(c, me)) items.add(renderCommunity(c, me));
        return Reply.ok(StubBackend.collection(request, items, Math.max(1, items.size())));
    }

    private Reply getUsersCommunities(Request request) {
        long userId;
        try {
            userId = Long.parseLong(request.param("user_id"));
        } catch (NumberFormatException e) {
            return Reply.error(404, "Not Found");
        }
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject c : communities) if (isMember(c, userId)) items.add(renderCommunity(c, me(request)));
        return Reply.ok(StubBackend.collection(request, items, PER_PAGE));
    }

    /** Open communities the user is not in yet. */
    private Reply getAvailableCommunities(Request request) {
        long me = me(request);
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject c : communities) {
            if (bool(c, "is_open") && !isMember(c, me)) items.add(renderCommunity(c, me));
        }
        return Reply.ok(StubBackend.collection(request, items, PER_PAGE));
    }

    private Reply getCommunity(Request request) {
        JsonObject c = community(request.param("community_id"));
        return c == null ? Reply.error(404, "Not Found") : Reply.ok(renderCommunity(c, me(request)));
    }

    /** The tabs come as one member holding the list, the nesting the app flattens. */
    private Reply getCommunityTabs(Request request) {
        JsonObject c = community(request.param("community_id"));
        if (c == null) return Reply.error(404, "Not Found");
        List<JsonElement> items = new ArrayList<>();
        items.add(array(c, "tabs").deepCopy());
        return Reply.ok(StubBackend.collection(request, items, 1));
    }

    private Reply getParticipation(Request request) {
        JsonObject c = community(request.param("community_id"));
        return c == null ? Reply.error(404, "Not Found") : Reply.ok(participation(c, me(request)));
    }

    private Reply join(Request request) {
        JsonObject c = community(request.param("community_id"));
        if (c == null) return Reply.error(404, "Not Found");
        long me = me(request);
        if (isMember(c, me)) return Reply.error(400, "You are already a member of this community.");
        if (!bool(c, "is_open")) return Reply.error(403, "This community is closed.");
        c.getAsJsonArray("members").add(me);
        return Reply.ok(participation(c, me));
    }

    private Reply leave(Request request) {
        JsonObject c = community(request.param("community_id"));
        if (c == null) return Reply.error(404, "Not Found");
        long me = me(request);
        if (!removeValue(array(c, "members"), me)) return Reply.error(400, "You are not a member of this community.");
        return Reply.ok(participation(c, me));
    }

    // ---------------------------------------------------------------------------------------------
    // Posts

    /** Posts of the user's communities, newest first, narrowed by communities[] when given. */
    private Reply getPosts(Request request) {
        long me = me(request);
        List<String> filter = request.queryAll("communities[]");
        List<JsonObject> visible = new ArrayList<>();
        for (JsonObject post : posts) {
            boolean readable = false;
            boolean matches = filter.isEmpty();
            for (JsonElement id : array(post, "communities")) {
                JsonObject c = community(id.getAsString());
                if (c != null && isMember(c, me)) readable = true;
                if (filter.contains(id.getAsString())) matches = true;
            }
            if (readable && matches) visible.add(post);
        }
        visible.sort((a, b) -> string(b, "updated_at").compareTo(string(a, "updated_at")));
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject post : visible) items.add(renderPost(post, me));
        return Reply.ok(StubBackend.collection(request, items, PER_PAGE));
    }

    /** Communities that discussions can be filtered by: the user's own. */
    private Reply getPostCommunities(Request request) {
        long me = me(request);
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject c : communities) if (isMember(c, me)) items.add(renderCommunity(c, me));
        return Reply.ok(StubBackend.collection(request, items, Math.max(1, items.size())));
    }

    private Reply createPost(Request request) {
        long me = me(request);
        JsonObject body = request.json();
        String title = string(body, "title");
        String text = string(body, "text");
        if (title.trim().isEmpty()) return Reply.error(422, "title: This value should not be blank.");
        if (text.trim().isEmpty()) return Reply.error(422, "text: This value should not be blank.");
        JsonArray ids = new JsonArray();
        for (JsonElement ref : array(body, "communities")) {
            JsonObject c = community(lastSegment(ref.getAsString()));
            if (c == null || !isMember(c, me)) return Reply.error(422, "communities: You can post only in your communities.");
            ids.add(c.get("id").getAsLong());
        }
        if (ids.size() == 0) return Reply.error(422, "communities: This value should not be blank.");
        JsonObject post = new JsonObject();
        post.addProperty("id", nextPostId++);
        post.addProperty("author", me);
        post.addProperty("created_at", now());
        post.addProperty("updated_at", now());
        post.addProperty("title", title);
        post.addProperty("text", text);
        post.add("communities", ids);
        post.add("likes", new JsonArray());
        post.add("flags", new JsonArray());
        JsonArray readBy = new JsonArray();
        readBy.add(me);
        post.add("read_by", readBy);
        posts.add(post);
        addFeedItem("ext.post.created", me, "post", post.get("id").getAsLong());
        return Reply.json(201, renderPost(post, me));
    }

    private Reply getPost(Request request) {
        JsonObject post = post(request.param("post_id"), me(request));
        return post == null ? Reply.error(404, "Not Found") : Reply.ok(renderPost(post, me(request)));
    }

    private Reply markPostAsRead(Request request) {
        JsonObject post = post(request.param("post_id"), me(request));
        if (post == null) return Reply.error(404, "Not Found");
        if (!contains(array(post, "read_by"), me(request))) post.getAsJsonArray("read_by").add(me(request));
        return Reply.ok(renderPost(post, me(request)));
    }

    private Reply likePost(Request request, boolean like) {
        JsonObject post = post(request.param("post_id"), me(request));
        if (post == null) return Reply.error(404, "Not Found");
        Reply refused = toggle(post.getAsJsonArray("likes"), me(request), like, "liked");
        return refused != null ? refused : Reply.ok(renderPost(post, me(request)));
    }

    private Reply flagPost(Request request, boolean flag) {
        JsonObject post = post(request.param("post_id"), me(request));
        if (post == null) return Reply.error(404, "Not Found");
        Reply refused = flag(post, request, flag);
        return refused != null ? refused : Reply.ok(renderPost(post, me(request)));
    }

    // ---------------------------------------------------------------------------------------------
    // Comments

    /**
     * Newest first. A bare "thread" asks for the top comments only; thread=<comment @id> for the
     * replies in that thread; neither gives all.
     */
    private Reply getComments(Request request, String ownerType) {
        long me = me(request);
        Reply missing = checkOwner(request, ownerType);
        if (missing != null) return missing;
        long ownerId = Long.parseLong(request.param("owner_id"));
        String thread = request.query("thread");
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject comment : comments) {
            if (!comment.has(ownerType) || comment.get(ownerType).getAsLong() != ownerId) continue;
            String parent = parentRef(comment);
            if (thread != null && thread.isEmpty() && parent != null) continue;
            if (thread != null && !thread.isEmpty() && !thread.equals(parent)) continue;
            selected.add(comment);
        }
        selected.sort((a, b) -> string(b, "created_at").compareTo(string(a, "created_at")));
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject comment : selected) items.add(renderComment(comment, me));
        return Reply.ok(StubBackend.collection(request, items, PER_PAGE));
    }

    private Reply addComment(Request request, String ownerType) {
        long me = me(request);
        Reply missing = checkOwner(request, ownerType);
        if (missing != null) return missing;
        JsonObject body = request.json();
        String text = string(body, "body");
        if (text.trim().isEmpty()) return Reply.error(422, "body: This value should not be blank.");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextCommentId++);
        comment.addProperty(ownerType, Long.parseLong(request.param("owner_id")));
        String parent = string(body, "parent");
        if (!parent.isEmpty()) {
            JsonObject parentComment = comment(lastSegment(parent));
            if (parentComment == null) return Reply.error(422, "parent: The comment does not exist.");
            comment.addProperty("parent", parentComment.get("id").getAsLong());
        }
        comment.addProperty("author", me);
        comment.addProperty("created_at", now());
        comment.addProperty("body", text);
        comment.add("likes", new JsonArray());
        comment.add("flags", new JsonArray());
        comments.add(comment);
        if ("post".equals(ownerType)) {
            JsonObject post = post(request.param("owner_id"), me);
            post.addProperty("updated_at", now());
            addFeedItem("ext.post.comment.created", me, "comment", comment.get("id").getAsLong());
        } else {
            addFeedItem("ext.task.comment.created", me, "comment", comment.get("id").getAsLong());
        }
        return Reply.json(201, renderComment(comment, me));
    }

    private Reply deleteComment(Request request) {
        JsonObject comment = comment(request.param("comment_id"));
        if (comment == null) return Reply.error(404, "Not Found");
        if (comment.get("author").getAsLong() != me(request)) return Reply.error(403, "Access Denied.");
        comment.addProperty("is_deleted", true);
        comment.addProperty("body", "");
        return Reply.ok(renderComment(comment, me(request)));
    }

    private Reply likeComment(Request request, boolean like) {
        JsonObject comment = comment(request.param("comment_id"));
        if (comment == null) return Reply.error(404, "Not Found");
        Reply refused = toggle(comment.getAsJsonArray("likes"), me(request), like, "liked");
        return refused != null ? refused : Reply.ok(renderComment(comment, me(request)));
    }

    private Reply flagComment(Request request, boolean flag) {
        JsonObject comment = comment(request.param("comment_id"));
        if (comment == null) return Reply.error(404, "Not Found");
        Reply refused = flag(comment, request, flag);
        return refused != null ? refused : Reply.ok(renderComment(comment, me(request)));
    }

    private Reply getFlagReasons(Request request) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement reason : flagReasons) items.add(renderFlagReason(reason.getAsJsonObject()));
        return Reply.ok(StubBackend.collection(request, items, Math.max(1, items.size())));
    }

    /**
     * Flag needs a known reason (its @id); a flag can be set and removed once per user. Null when
     * done, else the refusal.
     */
    private Reply flag(JsonObject target, Request request, boolean flag) {
        long me = me(request);
        JsonArray flags = target.getAsJsonArray("flags");
        int index = -1;
        for (int i = 0; i < flags.size(); i++) {
            if (flags.get(i).getAsJsonObject().get("user").getAsLong() == me) index = i;
        }
        if (!flag) {
            if (index < 0) return Reply.error(400, "You have not flagged this.");
            flags.remove(index);
            return null;
        }
        if (index >= 0) return Reply.error(400, "You have already flagged this.");
        JsonObject body = request.json();
        String reason = string(body, "reason");
        JsonObject known = null;
        for (JsonElement r : flagReasons) {
            if (reason != null && lastSegment(reason).equals(r.getAsJsonObject().get("id").getAsString())) known = r.getAsJsonObject();
        }
        if (known == null) return Reply.error(422, "reason: Choose a valid reason.");
        JsonObject entry = new JsonObject();
        entry.addProperty("user", me);
        entry.addProperty("reason", known.get("id").getAsLong());
        entry.addProperty("comment", string(body, "comment"));
        flags.add(entry);
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Feed

    /** Everyone's feed, or one user's with ?user=<id>, narrowed to the type[] values given. */
    private Reply getFeedItems(Request request) {
        String user = request.query("user");
        return Reply.ok(StubBackend.collection(request, feed(request, user == null || user.isEmpty() ? null : Long.parseLong(user)), PER_PAGE));
    }

    private Reply getOwnFeedItems(Request request) {
        return Reply.ok(StubBackend.collection(request, feed(request, me(request)), PER_PAGE));
    }

    private List<JsonElement> feed(Request request, Long userId) {
        long me = me(request);
        List<String> types = request.queryAll("type[]");
        List<JsonElement> items = new ArrayList<>();
        for (int i = feedItems.size() - 1; i >= 0; i--) {
            JsonObject item = feedItems.get(i);
            if (userId != null && item.get("user").getAsLong() != userId) continue;
            if (!types.isEmpty() && !types.contains(string(item, "type"))) continue;
            JsonObject out = new JsonObject();
            out.addProperty("type", string(item, "type"));
            out.addProperty("created_at", string(item, "created_at"));
            out.add("user", person(item.get("user").getAsLong()));
            if (item.has("post")) {
                JsonObject post = post(item.get("post").getAsString(), -1);
                if (post != null) out.add("post", renderPost(post, me));
            }
            if (item.has("comment")) {
                JsonObject comment = comment(item.get("comment").getAsString());
                if (comment != null) out.add("comment", renderComment(comment, me));
            }
            items.add(out);
        }
        return items;
    }

    private void addFeedItem(String type, long user, String key, long id) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("user", user);
        item.addProperty("created_at", now());
        item.addProperty(key, id);
        feedItems.add(item);
    }

    // ---------------------------------------------------------------------------------------------
    // Rendering

    private JsonObject renderCommunity(JsonObject c, long me) {
        JsonObject out = StubBackend.resource("/api/communities/" + c.get("id").getAsLong(), "Community");
        for (String key : new String[]{"id", "title", "description", "is_open", "external_id", "avatar", "cover",
                "display_participants", "community_group"}) {
            if (c.has(key)) out.add(key, c.get(key).deepCopy());
        }
        out.addProperty("participants_count", array(c, "members").size());
        out.add("community_participation", participation(c, me));
        return out;
    }

    private JsonObject participation(JsonObject c, long me) {
        boolean member = isMember(c, me);
        JsonObject out = StubBackend.resource("/api/communities/" + c.get("id").getAsLong() + "/participation", "CommunityParticipation");
        out.addProperty("id", c.get("id").getAsLong());
        out.addProperty("join", !member && bool(c, "is_open"));
        out.addProperty("leave", member);
        out.addProperty("create_membership_request", !member && !bool(c, "is_open"));
        out.addProperty("remove_membership_request", false);
        out.addProperty("is_participant", member);
        return out;
    }

    private JsonObject renderPost(JsonObject post, long me) {
        long id = post.get("id").getAsLong();
        JsonObject out = StubBackend.resource("/api/posts/" + id, "Post");
        out.addProperty("id", id);
        out.add("author", person(post.get("author").getAsLong()));
        out.addProperty("created_at", string(post, "created_at"));
        out.addProperty("title", string(post, "title"));
        out.addProperty("text", string(post, "text"));
        out.addProperty("flags_count", array(post, "flags").size());
        int count = 0;
        for (JsonObject comment : comments) {
            if (comment.has("post") && comment.get("post").getAsLong() == id && !bool(comment, "is_deleted")) count++;
        }
        out.addProperty("comments_count", count);
        out.addProperty("likes_count", array(post, "likes").size());
        JsonArray cs = new JsonArray();
        int participants = 0;
        for (JsonElement cid : array(post, "communities")) {
            JsonObject c = community(cid.getAsString());
            if (c == null) continue;
            cs.add(renderCommunity(c, me));
            participants += array(c, "members").size();
        }
        out.add("communities", cs);
        out.addProperty("participants_count", participants);
        out.addProperty("is_flagged_by_you", flaggedBy(post, me));
        out.addProperty("is_liked_by_you", contains(array(post, "likes"), me));
        out.addProperty("marked_as_read", contains(array(post, "read_by"), me));
        return out;
    }

    private JsonObject renderComment(JsonObject comment, long me) {
        long id = comment.get("id").getAsLong();
        JsonObject out = StubBackend.resource("/api/comments/" + id, "Comment");
        out.addProperty("id", id);
        String parent = parentRef(comment);
        out.addProperty("parent", parent);
        out.addProperty("thread", parent != null ? parent : "/api/comments/" + id);
        if (comment.has("post")) {
            JsonObject post = post(comment.get("post").getAsString(), -1);
            if (post != null) out.add("post", renderPost(post, me));
        }
        JsonObject author = person(comment.get("author").getAsLong());
        author.addProperty("scores", 0);
        author.addProperty("provisioning_member", false);
        author.addProperty("online", false);
        out.add("author", author);
        out.addProperty("created_at", string(comment, "created_at"));
        out.addProperty("body", string(comment, "body"));
        out.addProperty("is_flagged_by_you", flaggedBy(comment, me));
        out.addProperty("is_liked_by_you", contains(array(comment, "likes"), me));
        out.addProperty("is_deleted", bool(comment, "is_deleted"));
        int replies = 0;
        for (JsonObject other : comments) {
            if (other.has("parent") && other.get("parent").getAsLong() == id && !bool(other, "is_deleted")) replies++;
        }
        out.addProperty("comments_count", replies);
        out.addProperty("flags_count", array(comment, "flags").size());
        out.addProperty("likes_count", array(comment, "likes").size());
        return out;
    }

    private static JsonObject renderFlagReason(JsonObject reason) {
        JsonObject out = StubBackend.resource("/api/flag_reasons/" + reason.get("id").getAsLong(), "FlagReason");
        for (String key : new String[]{"id", "title", "description"}) if (reason.has(key)) out.add(key, reason.get(key).deepCopy());
        return out;
    }

    private JsonObject person(long id) {
        for (JsonObject p : people) {
            if (p.get("id").getAsLong() == id) {
                JsonObject out = StubBackend.resource("/api/users/" + id, "User");
                for (String key : p.keySet()) out.add(key, p.get(key).deepCopy());
                return out;
            }
        }
        JsonObject out = StubBackend.resource("/api/users/" + id, "User");
        out.addProperty("id", id);
        return out;
    }

    // ---------------------------------------------------------------------------------------------
    // Lookups and helpers

    private static long me(Request request) {
        return request.user().get("id").getAsLong();
    }

    private JsonObject community(String id) {
        for (JsonObject c : communities) if (c.get("id").getAsString().equals(id)) return c;
        return null;
    }

    /** A post visible to the user (any post when me is -1). */
    private JsonObject post(String id, long me) {
        for (JsonObject post : posts) {
            if (!post.get("id").getAsString().equals(id)) continue;
            if (me < 0) return post;
            for (JsonElement cid : array(post, "communities")) {
                JsonObject c = community(cid.getAsString());
                if (c != null && isMember(c, me)) return post;
            }
            return null;
        }
        return null;
    }

    private JsonObject comment(String id) {
        for (JsonObject comment : comments) if (comment.get("id").getAsString().equals(id)) return comment;
        return null;
    }

    /** 404 for a post the user cannot see; tasks are served by another part, so any task id goes. */
    private Reply checkOwner(Request request, String ownerType) {
        try {
            Long.parseLong(request.param("owner_id"));
        } catch (NumberFormatException e) {
            return Reply.error(404, "Not Found");
        }
        if ("post".equals(ownerType) && post(request.param("owner_id"), me(request)) == null) return Reply.error(404, "Not Found");
        return null;
    }

    private static String parentRef(JsonObject comment) {
        return comment.has("parent") && !comment.get("parent").isJsonNull() ? "/api/comments/" + comment.get("parent").getAsLong() : null;
    }

    private static boolean flaggedBy(JsonObject target, long me) {
        for (JsonElement f : array(target, "flags")) if (f.getAsJsonObject().get("user").getAsLong() == me) return true;
        return false;
    }

    /** Adds or removes the user; null when done, else the refusal. */
    private static Reply toggle(JsonArray users, long me, boolean add, String what) {
        if (add) {
            if (contains(users, me)) return Reply.error(400, "You have already " + what + " this.");
            users.add(me);
        } else if (!removeValue(users, me)) {
            return Reply.error(400, "You have not " + what + " this.");
        }
        return null;
    }

    private static boolean isMember(JsonObject community, long userId) {
        return contains(array(community, "members"), userId);
    }

    private static boolean contains(JsonArray values, long value) {
        for (JsonElement e : values) if (e.getAsLong() == value) return true;
        return false;
    }

    private static boolean removeValue(JsonArray values, long value) {
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).getAsLong() == value) {
                values.remove(i);
                return true;
            }
        }
        return false;
    }

    private static String lastSegment(String ref) {
        return ref.substring(ref.lastIndexOf('/') + 1);
    }

    /** Snapshots of the stored state for checks: a community (its members), a post (likes, flags, readers) or all comments. */
    public JsonObject storedCommunity(long id) {
        synchronized (backend) { return community(String.valueOf(id)).deepCopy(); }
    }

    public JsonObject storedPost(long id) {
        synchronized (backend) { return post(String.valueOf(id), -1).deepCopy(); }
    }

    public List<JsonObject> storedComments() {
        synchronized (backend) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : comments) out.add(c.deepCopy());
            return out;
        }
    }

    private static boolean bool(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? new JsonArray() : value.getAsJsonArray();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
