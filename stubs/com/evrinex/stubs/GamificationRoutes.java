package com.evrinex.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in routes for the progress dashboard, levels and rewards, badges, leaderboards and orders
 * (the "gamification" key of the seed).
 *
 * Leaderboards rank their entries by points: entries with equal points share a rank, ranks count
 * from 1, and a position is an entry's place in the whole board. filter_communities[] keeps only
 * the entries of that community before ranking. Badges are unlocked per user ("unlocks"), and a
 * badge's users are the members who unlocked it.
 */
final class GamificationRoutes {

    private final List<JsonObject> leaderboards = new ArrayList<>();
    private final List<JsonObject> badges = new ArrayList<>();
    private final List<JsonObject> unlocks = new ArrayList<>();
    private final Map<Long, JsonObject> members = new LinkedHashMap<>();

    GamificationRoutes(StubBackend backend, JsonObject seed) {
        JsonObject data = seed.has("gamification") ? seed.getAsJsonObject("gamification") : new JsonObject();
        for (JsonElement item : array(data, "leaderboards")) leaderboards.add(item.getAsJsonObject().deepCopy());
        for (JsonElement item : array(data, "badges")) badges.add(item.getAsJsonObject().deepCopy());
        for (JsonElement item : array(data, "badge_unlocks")) unlocks.add(item.getAsJsonObject().deepCopy());
        for (JsonElement item : array(data, "members")) {
            JsonObject member = item.getAsJsonObject().deepCopy();
            members.put(member.get("id").getAsLong(), member);
        }

        backend.route("GET", "api/leaderboards", this::getLeaderboards);
        backend.route("GET", "api/leaderboards/{leaderboard_id}", this::getLeaderboard);
        backend.route("GET", "api/leaderboards/{leaderboard_id}/ranks", this::getRanks);
        backend.route("GET", "api/leaderboards/{leaderboard_id}/ranks/{rank_id}/positions", this::getPositions);
        backend.route("GET", "api/users/{user_id}/badges/available", this::getAvailableBadges);
        backend.route("GET", "api/badges/{badge_id}/users", this::getBadgeUsers);
    }

    // ---------------------------------------------------------------------------------------------
    // Leaderboards

    private StubBackend.Reply getLeaderboards(StubBackend.Request request) {
        String community = request.query("community");
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject leaderboard : leaderboards) {
            if (community != null && !contains(array(leaderboard, "communities"), community)) continue;
            items.add(leaderboardBody(leaderboard, null));
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 10));
    }

    private StubBackend.Reply getLeaderboard(StubBackend.Request request) {
        JsonObject leaderboard = leaderboard(request.param("leaderboard_id"));
        if (leaderboard == null) return StubBackend.Reply.error(404, "Not Found");
        return StubBackend.Reply.ok(leaderboardBody(leaderboard, null));
    }

    private StubBackend.Reply getRanks(StubBackend.Request request) {
        JsonObject leaderboard = leaderboard(request.param("leaderboard_id"));
        if (leaderboard == null) return StubBackend.Reply.error(404, "Not Found");
        List<JsonElement> items = new ArrayList<>(ranks(leaderboard, request.query("filter_communities[]")));
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 10));
    }

    private StubBackend.Reply getPositions(StubBackend.Request request) {
        JsonObject leaderboard = leaderboard(request.param("leaderboard_id"));
        if (leaderboard == null) return StubBackend.Reply.error(404, "Not Found");
        long rank;
        try {
            rank = Long.parseLong(request.param("rank_id"));
        } catch (NumberFormatException e) {
            return StubBackend.Reply.error(400, "rank_id must be a number.");
        }
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject position : positions(leaderboard, request.query("filter_communities[]"))) {
            if (position.get("rank").getAsLong() == rank) items.add(position);
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 10));
    }

    private JsonObject leaderboard(String id) {
        for (JsonObject leaderboard : leaderboards) {
            if (leaderboard.get("id").getAsString().equals(id)) return leaderboard;
        }
        return null;
    }

    /** The leaderboard as LeaderboardEntity reads it, with its top three ranks. */
    private JsonObject leaderboardBody(JsonObject leaderboard, String community) {
        JsonObject body = StubBackend.resource("/api/leaderboards/" + leaderboard.get("id").getAsString(), "Leaderboard");
        for (String field : new String[]{"id", "leaderboard_type", "participant_type", "title", "leaderboard_title", "description", "cover"}) {
            if (leaderboard.has(field)) body.add(field, leaderboard.get(field));
        }
        JsonArray top = new JsonArray();
        List<JsonObject> ranks = ranks(leaderboard, community);
        for (int i = 0; i < Math.min(3, ranks.size()); i++) top.add(ranks.get(i));
        body.add("top_ranks", top);
        body.add("data_attributes", leaderboard.has("data_attributes") ? leaderboard.get("data_attributes") : new JsonArray());
        return body;
    }

    /** Every entry as a PositionEntity, best first, each with the rank its points give it. */
    private List<JsonObject> positions(JsonObject leaderboard, String community) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement item : array(leaderboard, "entries")) {
            JsonObject entry = item.getAsJsonObject();
            if (community != null && !contains(array(entry, "communities"), community)) continue;
            entries.add(entry);
        }
        entries.sort(Comparator.comparingInt((JsonObject entry) -> entry.get("points").getAsInt()).reversed());
        List<JsonObject> positions = new ArrayList<>();
        long rank = 0;
        Integer lastPoints = null;
        for (int i = 0; i < entries.size(); i++) {
            JsonObject entry = entries.get(i);
            int points = entry.get("points").getAsInt();
            if (lastPoints == null || points != lastPoints) rank++;
            lastPoints = points;
            JsonObject position = new JsonObject();
            position.addProperty("position", i + 1);
            position.add("participant", participant(entry));
            position.addProperty("direction", entry.has("direction") ? entry.get("direction").getAsInt() : 0);
            position.add("participant_type", leaderboard.get("participant_type"));
            position.addProperty("rank", rank);
            position.addProperty("points", points);
            positions.add(position);
        }
        return positions;
    }

    /** The ranks as RankEntity reads them: points, how many share the rank, its first three. */
    private List<JsonObject> ranks(JsonObject leaderboard, String community) {
        Map<Long, JsonObject> ranks = new LinkedHashMap<>();
        for (JsonObject position : positions(leaderboard, community)) {
            long number = position.get("rank").getAsLong();
            JsonObject rank = ranks.get(number);
            if (rank == null) {
                rank = new JsonObject();
                rank.addProperty("rank", number);
                rank.addProperty("points", position.get("points").getAsInt());
                rank.addProperty("participants_count", 0);
                JsonArray values = new JsonArray();
                values.add(String.valueOf(position.get("points").getAsInt()));
                rank.add("data_attribute_values", values);
                rank.add("top_positions", new JsonArray());
                ranks.put(number, rank);
            }
            rank.addProperty("participants_count", rank.get("participants_count").getAsInt() + 1);
            if (rank.getAsJsonArray("top_positions").size() < 3) rank.getAsJsonArray("top_positions").add(position);
        }
        return new ArrayList<>(ranks.values());
    }

    private JsonObject participant(JsonObject entry) {
        JsonObject participant = new JsonObject();
        if (entry.has("user")) {
            JsonObject member = members.get(entry.get("user").getAsLong());
            participant.addProperty("id", entry.get("user").getAsLong());
            if (member != null) {
                for (String field : new String[]{"first_name", "last_name", "full_name", "avatar", "external_id"}) {
                    if (member.has(field)) participant.add(field, member.get(field));
                }
            }
        } else {
            participant.add("id", entry.get("community"));
            participant.add("title", entry.get("title"));
            participant.add("participants_count", entry.get("participants_count"));
        }
        return participant;
    }

    // ---------------------------------------------------------------------------------------------
    // Badges

    private StubBackend.Reply getAvailableBadges(StubBackend.Request request) {
        long userId;
        try {
            userId = Long.parseLong(request.param("user_id"));
        } catch (NumberFormatException e) {
            return StubBackend.Reply.error(400, "user_id must be a number.");
        }
        List<JsonObject> sorted = new ArrayList<>(badges);
        sorted.sort(Comparator.comparingInt((JsonObject badge) -> badge.get("sort_order").getAsInt()));
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject badge : sorted) {
            JsonObject body = badge.deepCopy();
            body.addProperty("@id", "/api/badges/" + badge.get("id").getAsLong());
            body.addProperty("@type", "Badge");
            JsonObject unlock = unlock(badge.get("id").getAsLong(), userId);
            body.addProperty("is_unlocked", unlock != null);
            if (unlock != null) {
                body.add("unlocked_at", unlock.get("unlocked_at"));
                body.add("unlocked_at_formatted", unlock.get("unlocked_at"));
            }
            items.add(body);
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 30));
    }

    private StubBackend.Reply getBadgeUsers(StubBackend.Request request) {
        long badgeId;
        try {
            badgeId = Long.parseLong(request.param("badge_id"));
        } catch (NumberFormatException e) {
            return StubBackend.Reply.error(400, "badge_id must be a number.");
        }
        if (badge(badgeId) == null) return StubBackend.Reply.error(404, "Not Found");
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject unlock : unlocks) {
            if (unlock.get("badge").getAsLong() != badgeId) continue;
            JsonObject member = members.get(unlock.get("user").getAsLong());
            if (member != null) items.add(profile(member));
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 10));
    }

    private JsonObject badge(long id) {
        for (JsonObject badge : badges) {
            if (badge.get("id").getAsLong() == id) return badge;
        }
        return null;
    }

    private JsonObject unlock(long badgeId, long userId) {
        for (JsonObject unlock : unlocks) {
            if (unlock.get("badge").getAsLong() == badgeId && unlock.get("user").getAsLong() == userId) return unlock;
        }
        return null;
    }

    /** A member as ProfileEntity reads it; badges lists the @ids of the badges they unlocked. */
    private JsonObject profile(JsonObject member) {
        long id = member.get("id").getAsLong();
        JsonObject profile = member.deepCopy();
        profile.addProperty("@id", "/api/users/" + id);
        profile.addProperty("@type", "User");
        profile.addProperty("scores", member.has("scores") ? member.get("scores").getAsInt() : 0);
        profile.addProperty("provisioning_member", false);
        profile.addProperty("online", false);
        JsonArray unlocked = new JsonArray();
        for (JsonObject unlock : unlocks) {
            if (unlock.get("user").getAsLong() == id) unlocked.add("/api/badges/" + unlock.get("badge").getAsLong());
        }
        profile.add("badges", unlocked);
        return profile;
    }

    // ---------------------------------------------------------------------------------------------

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement element : values) {
            if (element.getAsString().equals(value)) return true;
        }
        return false;
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? new JsonArray() : value.getAsJsonArray();
    }
}
