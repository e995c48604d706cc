package com.evrinex.stubs;

import static com.evrinex.stubs.StubBackend.now;

import com.evrinex.stubs.StubBackend.Reply;
import com.evrinex.stubs.StubBackend.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Chat, notification centre and push statistics, on in-memory state seeded from the "chat"
 * and "notifications" keys of seed.json.
 *
 * Chat: users (the people one can write to), conversations (participants as user @ids) and
 * messages (conversation id, sender @id, likes as user ids, read_by as user ids). Notifications:
 * items of any type (the app picks the subclass from "type") owned by "user", and the types the
 * filter offers.
 */
final class ChatRoutes {
    private static final int MESSAGES_PER_PAGE = 20;
    private static final int TEAMMATES_PER_PAGE = 20;
    private static final int NOTIFICATIONS_PER_PAGE = 10;

    private final List<JsonObject> chatUsers = new ArrayList<>();
    final List<JsonObject> conversations = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();
    private final JsonArray notificationTypes;
    final Set<String> openedPushes = new HashSet<>();
    private long nextConversationId = 1;
    private long nextMessageId = 1;
    private final StubBackend backend;

    ChatRoutes(StubBackend backend, JsonObject seed) {
        this.backend = backend;
        JsonObject chat = seed.has("chat") ? seed.getAsJsonObject("chat") : new JsonObject();
        for (JsonElement e : array(chat, "users")) chatUsers.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : array(chat, "conversations")) {
            conversations.add(e.getAsJsonObject().deepCopy());
            nextConversationId = Math.max(nextConversationId, e.getAsJsonObject().get("id").getAsLong() + 1);
        }
        for (JsonElement e : array(chat, "messages")) {
            messages.add(e.getAsJsonObject().deepCopy());
            nextMessageId = Math.max(nextMessageId, e.getAsJsonObject().get("id").getAsLong() + 1);
        }
        JsonObject ncenter = seed.has("notifications") ? seed.getAsJsonObject("notifications") : new JsonObject();
        for (JsonElement e : array(ncenter, "items")) notifications.add(e.getAsJsonObject().deepCopy());
        notificationTypes = array(ncenter, "types").deepCopy();

        backend.route("GET", "api/users/me/conversations", this::getConversations);
        backend.route("POST", "api/users/me/conversations", this::getOrCreateConversation);
        backend.route("GET", "api/users/me/conversations/{conversation_id}/messages", this::getMessages);
        backend.route("POST", "api/users/me/conversations/{conversation_id}/messages", this::sendMessage);
        backend.route("POST", "api/messages/{message_id}/likes", this::likeMessage);
        backend.route("DELETE", "api/messages/{message_id}/likes", this::unlikeMessage);
        backend.route("GET", "api/users/me/teammates-for-new-conversation", this::getTeammates);
        backend.route("GET", "api/notifications", this::getNotifications);
        backend.route("GET", "api/notifications/types", this::getNotificationTypes);
        backend.route("POST", "api/notifications/mark-as-read", this::markAsRead);
        backend.route("POST", "api/notifications/batch_delete", this::batchDelete);
        backend.publicRoute("POST", "api/public/notifications/stat/push", this::markPushOpened);
        backend.publicRoute("GET", "digests/activity/{notification_id}", this::getDigestPage);
        backend.chat = this;
    }

    List<JsonObject> copies(List<JsonObject> state) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject item : state) copies.add(item.deepCopy());
        return copies;
    }

    // ---------------------------------------------------------------------------------------------
    // Chat

    private Reply getConversations(Request request) {
        String me = hydraId(request.user());
        List<JsonElement> items = new ArrayList<>();
        // Newest activity first: the conversation whose last message is latest leads.
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject conversation : conversations) if (isParticipant(conversation, me)) mine.add(conversation);
        mine.sort((a, b) -> Long.compare(lastMessageId(b), lastMessageId(a)));
        for (JsonObject conversation : mine) items.add(conversationJson(request, conversation));
        return Reply.ok(StubBackend.collection(request, items, 30));
    }

    private Reply getOrCreateConversation(Request request) {
        String me = hydraId(request.user());
        JsonArray participants = array(request.json(), "participants");
        if (participants.size() == 0) return Reply.error(400, "participants: This collection should contain 1 element or more.");
        Set<String> wanted = new HashSet<>();
        wanted.add(me);
        for (JsonElement participant : participants) {
            String id = participant.getAsString();
            if (user(request, id) == null) return Reply.error(400, "participants: Item not found for \"" + id + "\".");
            wanted.add(id);
        }
        for (JsonObject conversation : conversations) {
            if (participantSet(conversation).equals(wanted)) return Reply.ok(conversationJson(request, conversation));
        }
        JsonObject conversation = new JsonObject();
        conversation.addProperty("id", nextConversationId++);
        conversation.addProperty("title", "");
        conversation.addProperty("creator", me);
        JsonArray members = new JsonArray();
        members.add(me);
        for (String id : wanted) if (!id.equals(me)) members.add(id);
        conversation.add("participants", members);
        conversations.add(conversation);
        return Reply.json(201, conversationJson(request, conversation));
    }

    private Reply getMessages(Request request) {
        JsonObject conversation = myConversation(request);
        if (conversation == null) return Reply.error(404, "Not Found");
        long userId = request.user().get("id").getAsLong();
        List<JsonObject> inConversation = messagesOf(conversation);
        // order[createdAt]=desc: newest first (ids grow with time)
        boolean ascending = "asc".equalsIgnoreCase(request.query("order[createdAt]"));
        inConversation.sort((a, b) -> ascending
                ? Long.compare(a.get("id").getAsLong(), b.get("id").getAsLong())
                : Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject message : inConversation) {
            // Reading the conversation marks what others wrote as read by this user.
            if (!containsId(array(message, "read_by"), userId)) {
                if (!message.has("read_by")) message.add("read_by", new JsonArray());
                message.getAsJsonArray("read_by").add(userId);
            }
            items.add(messageJson(request, message));
        }
        return Reply.ok(StubBackend.collection(request, items, MESSAGES_PER_PAGE));
    }

    private Reply sendMessage(Request request) {
        JsonObject conversation = myConversation(request);
        if (conversation == null) return Reply.error(404, "Not Found");
        JsonObject body = request.json();
        String text = body.has("body") && !body.get("body").isJsonNull() ? body.get("body").getAsString() : "";
        if (text.trim().isEmpty()) return Reply.error(400, "body: This value should not be blank.");
        JsonObject message = new JsonObject();
        message.addProperty("id", nextMessageId++);
        message.addProperty("conversation", conversation.get("id").getAsLong());
        message.addProperty("sender", hydraId(request.user()));
        message.addProperty("body", text);
        message.addProperty("created_at", now());
        message.add("likes", new JsonArray());
        JsonArray readBy = new JsonArray();
        readBy.add(request.user().get("id").getAsLong());
        message.add("read_by", readBy);
        messages.add(message);
        return Reply.json(201, messageJson(request, message));
    }

    private Reply likeMessage(Request request) {
        JsonObject message = myMessage(request);
        if (message == null) return Reply.error(404, "Not Found");
        long userId = request.user().get("id").getAsLong();
        if (containsId(array(message, "likes"), userId)) return Reply.error(400, "You already like this message.");
        if (!message.has("likes")) message.add("likes", new JsonArray());
        message.getAsJsonArray("likes").add(userId);
        return Reply.json(201, likesJson(message));
    }

    private Reply unlikeMessage(Request request) {
        JsonObject message = myMessage(request);
        if (message == null) return Reply.error(404, "Not Found");
        long userId = request.user().get("id").getAsLong();
        JsonArray likes = array(message, "likes");
        for (int i = 0; i < likes.size(); i++) {
            if (likes.get(i).getAsLong() == userId) {
                likes.remove(i);
                return Reply.ok(likesJson(message));
            }
        }
        return Reply.error(404, "You do not like this message.");
    }

    private Reply getTeammates(Request request) {
        String me = hydraId(request.user());
        String filter = request.query("full_name");
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject user : chatUsers) {
            if (hydraId(user).equals(me)) continue;
            String name = user.has("full_name") ? user.get("full_name").getAsString() : "";
            if (filter != null && !name.toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT))) continue;
            items.add(user.deepCopy());
        }
        return Reply.ok(StubBackend.collection(request, items, TEAMMATES_PER_PAGE));
    }

    // ---------------------------------------------------------------------------------------------
    // Notification centre

    private Reply getNotifications(Request request) {
        String me = hydraId(request.user());
        String typeFilter = request.query("type[]");
        Set<String> types = typeFilter == null || typeFilter.isEmpty() ? null : new HashSet<>(Arrays.asList(typeFilter.split(",")));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject item : notifications) {
            if (!me.equals(string(item, "user"))) continue;
            if (types != null && !types.contains(string(item, "type"))) continue;
            mine.add(item);
        }
        // Newest first
        mine.sort((a, b) -> string(b, "created_at").compareTo(string(a, "created_at")));
        List<JsonElement> items = new ArrayList<>(mine.size());
        for (JsonObject item : mine) {
            JsonObject copy = item.deepCopy();
            // a link given relative (a digest page) lies on this server
            String link = string(copy, "targetLink");
            if (link != null && !link.contains("://")) copy.addProperty("targetLink", backend.getBaseUrl() + link);
            items.add(copy);
        }
        JsonObject page = StubBackend.collection(request, items, NOTIFICATIONS_PER_PAGE);
        // This endpoint's hydra:member holds the page as one nested list.
        JsonArray nested = new JsonArray();
        nested.add(page.get("hydra:member"));
        page.add("hydra:member", nested);
        return Reply.ok(page);
    }

    private Reply getNotificationTypes(Request request) {
        JsonObject body = new JsonObject();
        body.add("types", notificationTypes.deepCopy());
        body.addProperty("expiresAt", 0);
        return Reply.ok(body);
    }

    private Reply markAsRead(Request request) {
        List<JsonObject> targets = myNotifications(request);
        if (targets == null) return Reply.error(404, "Not Found");
        String now = now();
        for (JsonObject item : targets) if (string(item, "read_at") == null) item.addProperty("read_at", now);
        return Reply.ok(request.json());
    }

    private Reply batchDelete(Request request) {
        List<JsonObject> targets = myNotifications(request);
        if (targets == null) return Reply.error(404, "Not Found");
        notifications.removeAll(targets);
        return Reply.ok(request.json());
    }

    /** The page the digest view shows: the digest's title (the app adds ?access_token=...). */
    private Reply getDigestPage(Request request) {
        for (JsonObject item : notifications) {
            if (String.valueOf(item.get("id").getAsLong()).equals(request.param("notification_id"))) {
                String title = item.has("data") ? string(item.getAsJsonObject("data"), "title") : null;
                return Reply.file(("<html><body><h1>" + title + "</h1></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html");
            }
        }
        return Reply.error(404, "Not Found");
    }

    private Reply markPushOpened(Request request) {
        JsonArray ids = array(request.json(), "id");
        if (ids.size() == 0) return Reply.error(400, "id: This collection should contain 1 element or more.");
        for (JsonElement id : ids) openedPushes.add(id.getAsString());
        return Reply.ok(request.json());
    }

    /** The signed-in user's notifications named by the body's "id" list; null if one is not theirs or unknown. */
    private List<JsonObject> myNotifications(Request request) {
        String me = hydraId(request.user());
        JsonArray ids = array(request.json(), "id");
        if (ids.size() == 0) return null;
        List<JsonObject> targets = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject found = null;
            for (JsonObject item : notifications) {
                if (item.get("id").getAsLong() == id.getAsLong() && me.equals(string(item, "user"))) found = item;
            }
            if (found == null) return null;
            targets.add(found);
        }
        return targets;
    }

    // ---------------------------------------------------------------------------------------------
    // JSON shapes (ConversationEntity, ChatMessageEntity, UserEntity)

    private JsonObject conversationJson(Request request, JsonObject conversation) {
        long id = conversation.get("id").getAsLong();
        long userId = request.user().get("id").getAsLong();
        JsonObject json = StubBackend.resource("/api/conversations/" + id, "Conversation");
        json.addProperty("id", id);
        json.addProperty("title", string(conversation, "title"));
        JsonObject creator = user(request, string(conversation, "creator"));
        if (creator != null) json.add("creator", creator);
        JsonArray participants = new JsonArray();
        for (JsonElement participant : array(conversation, "participants")) {
            JsonObject user = user(request, participant.getAsString());
            if (user != null) participants.add(user);
        }
        json.add("participants", participants);
        List<JsonObject> inConversation = messagesOf(conversation);
        JsonObject last = null;
        int unread = 0;
        for (JsonObject message : inConversation) {
            if (last == null || message.get("id").getAsLong() > last.get("id").getAsLong()) last = message;
            if (!containsId(array(message, "read_by"), userId)) unread++;
        }
        if (last != null) json.add("last_message", messageJson(request, last));
        json.addProperty("unread_messages_count", unread);
        return json;
    }

    /**
     * The app reads these endpoints as Call<Unit> and maps the body, so they answer with a small
     * body instead of 204: the message and its like count.
     */
    private static JsonObject likesJson(JsonObject message) {
        JsonObject json = StubBackend.resource("/api/messages/" + message.get("id").getAsLong(), "Message");
        json.addProperty("likes_count", array(message, "likes").size());
        return json;
    }

    private JsonObject messageJson(Request request, JsonObject message) {
        long userId = request.user().get("id").getAsLong();
        JsonObject json = StubBackend.resource("/api/messages/" + message.get("id").getAsLong(), "Message");
        JsonObject sender = user(request, string(message, "sender"));
        if (sender != null) json.add("sender", sender);
        json.addProperty("body", string(message, "body"));
        json.addProperty("created_at", string(message, "created_at"));
        json.addProperty("read", containsId(array(message, "read_by"), userId));
        json.addProperty("conversation", "/api/conversations/" + message.get("conversation").getAsLong());
        json.addProperty("is_liked_by_you", containsId(array(message, "likes"), userId));
        json.addProperty("likes_count", array(message, "likes").size());
        return json;
    }

    /** The user with this @id: the signed-in user (without secrets) or one of the chat users. */
    private JsonObject user(Request request, String hydraId) {
        if (hydraId == null) return null;
        JsonObject me = request.user();
        if (hydraId.equals(hydraId(me))) {
            JsonObject copy = me.deepCopy();
            copy.remove("password");
            return copy;
        }
        for (JsonObject user : chatUsers) if (hydraId.equals(hydraId(user))) return user.deepCopy();
        return null;
    }

    private JsonObject myConversation(Request request) {
        String me = hydraId(request.user());
        long id;
        try {
            id = Long.parseLong(request.param("conversation_id"));
        } catch (NumberFormatException e) {
            return null;
        }
        for (JsonObject conversation : conversations) {
            if (conversation.get("id").getAsLong() == id && isParticipant(conversation, me)) return conversation;
        }
        return null;
    }

    /** The message, if it is in a conversation of the signed-in user. */
    private JsonObject myMessage(Request request) {
        String me = hydraId(request.user());
        long id;
        try {
            id = Long.parseLong(request.param("message_id"));
        } catch (NumberFormatException e) {
            return null;
        }
        for (JsonObject message : messages) {
            if (message.get("id").getAsLong() != id) continue;
            for (JsonObject conversation : conversations) {
                if (conversation.get("id").getAsLong() == message.get("conversation").getAsLong() && isParticipant(conversation, me)) return message;
            }
        }
        return null;
    }

    private List<JsonObject> messagesOf(JsonObject conversation) {
        long id = conversation.get("id").getAsLong();
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject message : messages) if (message.get("conversation").getAsLong() == id) result.add(message);
        return result;
    }

    private long lastMessageId(JsonObject conversation) {
        long last = 0;
        for (JsonObject message : messagesOf(conversation)) last = Math.max(last, message.get("id").getAsLong());
        return last;
    }

    private static Set<String> participantSet(JsonObject conversation) {
        Set<String> set = new HashSet<>();
        for (JsonElement participant : array(conversation, "participants")) set.add(participant.getAsString());
        return set;
    }

    private static boolean isParticipant(JsonObject conversation, String hydraId) {
        return participantSet(conversation).contains(hydraId);
    }

    private static boolean containsId(JsonArray ids, long id) {
        for (JsonElement element : ids) if (element.getAsLong() == id) return true;
        return false;
    }

    private static String hydraId(JsonObject user) {
        return user.has("@id") ? user.get("@id").getAsString() : "/api/users/" + user.get("id").getAsLong();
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
