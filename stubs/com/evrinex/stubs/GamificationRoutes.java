package com.evrinex.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in routes for the progress dashboard, levels and rewards, badges, leaderboards and orders
 * (the "gamification" key of the seed).
 *
 * Leaderboards rank their entries by points: entries with equal points share a rank, ranks count
 * from 1, and a position is an entry's place in the whole board. filter_communities[] keeps only
 * the entries of those communities before ranking; a board offers the communities of its entries
 * as its filters. Badges are unlocked per user ("unlocks"): a badge's users are the members who
 * unlocked it, and a user's badges are the ones they unlocked.
 */
final class GamificationRoutes {

    private final List<JsonObject> leaderboards = new ArrayList<>();
    private final List<JsonObject> badges = new ArrayList<>();
    private final List<JsonObject> unlocks = new ArrayList<>();
    private final Map<Long, JsonObject> members = new LinkedHashMap<>();
    private final Map<Long, JsonObject> communities = new LinkedHashMap<>();
    private final List<JsonObject> levelWidgets = new ArrayList<>();
    private final List<JsonObject> statements = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> campaigns = new ArrayList<>();
    private final List<JsonObject> widgets = new ArrayList<>();
    private final List<JsonObject> dashboards = new ArrayList<>();

    GamificationRoutes(StubBackend backend, JsonObject seed) {
        JsonObject data = seed.has("gamification") ? seed.getAsJsonObject("gamification") : new JsonObject();
        for (JsonElement item : array(data, "leaderboards")) leaderboards.add(item.getAsJsonObject().deepCopy());
        for (JsonElement item : array(data, "badges")) badges.add(item.getAsJsonObject().deepCopy());
        for (JsonElement item : array(data, "badge_unlocks")) unlocks.add(item.getAsJsonObject().deepCopy());
        for (JsonElement item : array(data, "members")) {
            JsonObject member = item.getAsJsonObject().deepCopy();
            members.put(member.get("id").getAsLong(), member);
        }
        for (JsonElement item : array(data, "communities")) communities.put(item.getAsJsonObject().get("id").getAsLong(), item.getAsJsonObject().deepCopy());
        for (JsonObject user : backend.users()) user.add("badges", unlockedBadges(user.get("id").getAsLong()));
        for (JsonElement item : array(data, "level_widgets")) levelWidgets.add(item.getAsJsonObject().deepCopy());
        for (JsonElement item : array(data, "commission_statements")) statements.add(item.getAsJsonObject().deepCopy());
        for (JsonElement item : array(data, "orders")) orders.add(item.getAsJsonObject().deepCopy());
        for (JsonElement item : array(data, "campaigns")) campaigns.add(item.getAsJsonObject().deepCopy());
        for (JsonElement item : array(data, "widgets")) widgets.add(item.getAsJsonObject().deepCopy());
        for (JsonElement item : array(data, "dashboards")) dashboards.add(item.getAsJsonObject().deepCopy());

        backend.route("GET", "api/leaderboards", this::getLeaderboards);
        backend.route("GET", "api/leaderboards/{leaderboard_id}", this::getLeaderboard);
        backend.route("GET", "api/leaderboards/{leaderboard_id}/ranks", this::getRanks);
        backend.route("GET", "api/leaderboards/{leaderboard_id}/ranks/{rank_id}/positions", this::getPositions);
        backend.route("GET", "api/users/{user_id}/badges/available", this::getAvailableBadges);
        backend.route("GET", "api/badges/{badge_id}/users", this::getBadgeUsers);
        backend.route("GET", "api/widgets/{id}/user/{user_id}/progress", this::getGroupedLevels);
        backend.route("GET", "api/widgets/{id}/level/{level_id}/user/{user_id}/progress_details", this::getLevelDetails);
        backend.route("GET", "api/rewards/{uuid}/user/{user_id}/progress_details", this::getRewardDetails);
        backend.route("GET", "api/commission_statements", this::getCommissionStatements);
        backend.route("GET", "api/melaleuca/users/{user_id}/orders_history", this::getOrderHistory);
        backend.route("GET", "api/yanbal/calendar", this::getCampaignCalendar);
        backend.route("GET", "api/users/{user_id}/widgets", this::getWidgets);
        backend.route("GET", "api/dashboard/widgets/{widget_id}/user/{user_id}/overview/{overview_id}", this::getDashboardAttributes);
        backend.route("GET", "api/dashboard/widgets/{widget_id}/user/{user_id}/downlines/{overview_id}", this::getDashboardUsers);
        backend.route("GET", "api/dashboard/widgets/{widget_id}/user/{user_id}/attributes/{attribute_id}/downlines", this::getDashboardUsersByAttribute);
    }

    // ---------------------------------------------------------------------------------------------
    // Leaderboards

    private StubBackend.Reply getLeaderboards(StubBackend.Request request) {
        String community = request.query("community");
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject leaderboard : leaderboards) {
            if (community != null && !contains(array(leaderboard, "communities"), community)) continue;
            items.add(leaderboardBody(leaderboard));
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 10));
    }

    private StubBackend.Reply getLeaderboard(StubBackend.Request request) {
        JsonObject leaderboard = leaderboard(request.param("leaderboard_id"));
        if (leaderboard == null) return StubBackend.Reply.error(404, "Not Found");
        return StubBackend.Reply.ok(leaderboardBody(leaderboard));
    }

    private StubBackend.Reply getRanks(StubBackend.Request request) {
        JsonObject leaderboard = leaderboard(request.param("leaderboard_id"));
        if (leaderboard == null) return StubBackend.Reply.error(404, "Not Found");
        List<JsonElement> items = new ArrayList<>(ranks(leaderboard, request.queryAll("filter_communities[]")));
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
        for (JsonObject position : positions(leaderboard, request.queryAll("filter_communities[]"))) {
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

    /** The leaderboard as LeaderboardEntity reads it, with its top three ranks and its entries' communities. */
    private JsonObject leaderboardBody(JsonObject leaderboard) {
        JsonObject body = StubBackend.resource("/api/leaderboards/" + leaderboard.get("id").getAsString(), "Leaderboard");
        for (String field : new String[]{"id", "leaderboard_type", "participant_type", "title", "leaderboard_title", "description", "cover"}) {
            if (leaderboard.has(field)) body.add(field, leaderboard.get(field));
        }
        JsonArray top = new JsonArray();
        List<JsonObject> ranks = ranks(leaderboard, List.of());
        for (int i = 0; i < Math.min(3, ranks.size()); i++) top.add(ranks.get(i));
        body.add("top_ranks", top);
        body.add("data_attributes", leaderboard.has("data_attributes") ? leaderboard.get("data_attributes") : new JsonArray());
        JsonArray filters = new JsonArray();
        for (JsonElement entry : array(leaderboard, "entries")) {
            for (JsonElement id : array(entry.getAsJsonObject(), "communities")) {
                JsonObject community = communities.get(id.getAsLong());
                if (community != null && !filters.contains(community)) filters.add(community);
            }
        }
        body.add("community_filters", filters);
        return body;
    }

    /** Every entry as a PositionEntity, best first, each with the rank its points give it. */
    private List<JsonObject> positions(JsonObject leaderboard, List<String> filter) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement item : array(leaderboard, "entries")) {
            JsonObject entry = item.getAsJsonObject();
            if (!filter.isEmpty() && filter.stream().noneMatch(community -> contains(array(entry, "communities"), community))) continue;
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
    private List<JsonObject> ranks(JsonObject leaderboard, List<String> filter) {
        Map<Long, JsonObject> ranks = new LinkedHashMap<>();
        for (JsonObject position : positions(leaderboard, filter)) {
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
            JsonObject community = communities.get(entry.get("community").getAsLong());
            participant.add("id", entry.get("community"));
            participant.add("title", community.get("title"));
            participant.add("participants_count", community.get("participants_count"));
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
                body.addProperty("unlocked_at_formatted", LocalDate.parse(unlock.get("unlocked_at").getAsString().substring(0, 10))
                        .format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.ENGLISH)));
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
        profile.add("badges", unlockedBadges(id));
        return profile;
    }

    /** The @ids of the badges the user unlocked: the users' "badges", from the unlocks alone. */
    private JsonArray unlockedBadges(long userId) {
        JsonArray unlocked = new JsonArray();
        for (JsonObject unlock : unlocks) {
            if (unlock.get("user").getAsLong() == userId) unlocked.add("/api/badges/" + unlock.get("badge").getAsLong());
        }
        return unlocked;
    }

    // ---------------------------------------------------------------------------------------------
    // Levels and rewards: a level is achieved once the member's scores reach its threshold; the
    // first level not achieved is the current one, the rest are upcoming. A reward is received
    // with its level, and its progress is the level's.

    private StubBackend.Reply getGroupedLevels(StubBackend.Request request) {
        JsonObject widget = levelWidget(request.param("id"));
        JsonObject member = member(request.param("user_id"));
        if (widget == null || member == null) return StubBackend.Reply.error(404, "Not Found");
        JsonArray groups = new JsonArray();
        for (JsonElement item : array(widget, "groups")) {
            JsonObject group = item.getAsJsonObject();
            JsonObject body = new JsonObject();
            body.add("uuid", group.get("uuid"));
            body.add("title", group.get("title"));
            body.add("description", group.get("description"));
            JsonArray levels = new JsonArray();
            for (JsonElement level : array(group, "levels")) levels.add(levelBody(widget, level.getAsJsonObject(), member));
            body.add("levels", levels);
            groups.add(body);
        }
        return StubBackend.Reply.ok(groups);
    }

    private StubBackend.Reply getLevelDetails(StubBackend.Request request) {
        JsonObject widget = levelWidget(request.param("id"));
        JsonObject member = member(request.param("user_id"));
        if (widget == null || member == null) return StubBackend.Reply.error(404, "Not Found");
        for (JsonObject level : levels(widget)) {
            if (level.get("id").getAsString().equals(request.param("level_id"))) {
                return StubBackend.Reply.ok(levelBody(widget, level, member));
            }
        }
        return StubBackend.Reply.error(404, "Not Found");
    }

    private StubBackend.Reply getRewardDetails(StubBackend.Request request) {
        JsonObject member = member(request.param("user_id"));
        if (member == null) return StubBackend.Reply.error(404, "Not Found");
        for (JsonObject widget : levelWidgets) {
            for (JsonObject level : levels(widget)) {
                for (JsonElement reward : array(level, "rewards")) {
                    if (reward.getAsJsonObject().get("uuid").getAsString().equals(request.param("uuid"))) {
                        return StubBackend.Reply.ok(rewardBody(reward.getAsJsonObject(), level, progress(level, member)));
                    }
                }
            }
        }
        return StubBackend.Reply.error(404, "Not Found");
    }

    private JsonObject levelWidget(String id) {
        for (JsonObject widget : levelWidgets) {
            if (widget.get("id").getAsString().equals(id)) return widget;
        }
        // the app asks by the id of the levels widget it shows, which names its level set
        for (JsonObject widget : widgets) {
            if (widget.get("id").getAsString().equals(id) && widget.has("level_widget")) return levelWidget(widget.get("level_widget").getAsString());
        }
        return null;
    }

    private JsonObject member(String id) {
        try {
            return members.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static List<JsonObject> levels(JsonObject widget) {
        List<JsonObject> levels = new ArrayList<>();
        for (JsonElement group : array(widget, "groups")) {
            for (JsonElement level : array(group.getAsJsonObject(), "levels")) levels.add(level.getAsJsonObject());
        }
        return levels;
    }

    private static int progress(JsonObject level, JsonObject member) {
        int threshold = level.get("threshold").getAsInt();
        int scores = member.has("scores") ? member.get("scores").getAsInt() : 0;
        return threshold <= 0 ? 100 : Math.min(100, scores * 100 / threshold);
    }

    private JsonObject levelBody(JsonObject widget, JsonObject level, JsonObject member) {
        int progress = progress(level, member);
        String state = "upcoming";
        if (progress >= 100) {
            state = "achieved";
        } else {
            for (JsonObject other : levels(widget)) {
                if (progress(other, member) < 100) {
                    if (other == level) state = "current";
                    break;
                }
            }
        }
        JsonObject body = new JsonObject();
        for (String field : new String[]{"id", "title", "description", "icon", "due_date", "reward_icon"}) {
            if (level.has(field)) body.add(field, level.get(field));
        }
        body.addProperty("state", state);
        body.addProperty("progress", progress);
        JsonArray rewards = new JsonArray();
        for (JsonElement reward : array(level, "rewards")) rewards.add(rewardBody(reward.getAsJsonObject(), level, progress));
        body.addProperty("reward_available", rewards.size() > 0);
        body.add("rewards", rewards);
        return body;
    }

    private static JsonObject rewardBody(JsonObject reward, JsonObject level, int progress) {
        JsonObject body = reward.deepCopy();
        body.addProperty("progress", progress);
        body.addProperty("received", progress >= 100);
        JsonArray related = new JsonArray();
        JsonObject relatedLevel = new JsonObject();
        relatedLevel.add("id", level.get("id"));
        relatedLevel.add("title", level.get("title"));
        related.add(relatedLevel);
        body.add("levels", related);
        return body;
    }

    // ---------------------------------------------------------------------------------------------
    // Commission statements, orders and the campaign calendar

    private StubBackend.Reply getCommissionStatements(StubBackend.Request request) {
        long userId = request.user().get("id").getAsLong();
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject statement : statements) {
            if (statement.get("user").getAsLong() != userId) continue;
            JsonObject body = statement.deepCopy();
            body.remove("user");
            items.add(body);
        }
        items.sort(Comparator.comparing((JsonElement item) -> item.getAsJsonObject().get("modified_date").getAsString()).reversed());
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 30));
    }

    /** The member's orders, newest first. */
    private StubBackend.Reply getOrderHistory(StubBackend.Request request) {
        JsonObject member = member(request.param("user_id"));
        if (member == null) return StubBackend.Reply.error(404, "Not Found");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : orders) {
            if (order.get("user").getAsLong() == member.get("id").getAsLong()) mine.add(order);
        }
        mine.sort(Comparator.comparing((JsonObject order) -> order.get("order_date").getAsString()).reversed());
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject order : mine) {
            JsonObject body = order.deepCopy();
            body.remove("user");
            body.addProperty("order_date_formatted", order.get("order_date").getAsString());
            body.remove("order_date");
            int count = 0;
            int points = 0;
            for (JsonElement product : array(order, "order_items")) {
                int quantity = product.getAsJsonObject().get("quantity").getAsInt();
                count += quantity;
                points += quantity * product.getAsJsonObject().get("points").getAsInt();
            }
            body.addProperty("number_of_items", count);
            body.addProperty("total_points", points);
            if (!body.has("show_points")) body.addProperty("show_points", true);
            items.add(body);
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 10));
    }

    /** Campaigns that ended before today, the one running today, and those still to come. */
    private StubBackend.Reply getCampaignCalendar(StubBackend.Request request) {
        String today = LocalDate.now().toString();
        JsonArray previous = new JsonArray();
        JsonArray next = new JsonArray();
        JsonObject current = null;
        for (JsonObject campaign : campaigns) {
            if (campaign.get("endDate").getAsString().compareTo(today) < 0) {
                previous.add(campaign);
            } else if (campaign.get("startDate").getAsString().compareTo(today) > 0) {
                next.add(campaign);
            } else if (current == null) {
                current = campaign;
            }
        }
        JsonObject body = new JsonObject();
        body.add("previousCampaigns", previous);
        body.add("currentCampaign", current);
        body.add("nextCampaigns", next);
        return StubBackend.Reply.ok(body);
    }

    // ---------------------------------------------------------------------------------------------
    // Widgets and the dashboard: a widget shows at the locations it lists; its data is worked out
    // from the member's own levels, statements, orders and downlines.

    private StubBackend.Reply getWidgets(StubBackend.Request request) {
        JsonObject member = member(request.param("user_id"));
        if (member == null) return StubBackend.Reply.error(404, "Not Found");
        String location = request.query("location[]");
        String type = request.query("type[]");
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject widget : widgets) {
            if (location != null && !contains(array(widget, "locations"), location)) continue;
            if (type != null && !widget.get("type").getAsString().equals(type)) continue;
            JsonObject body = widget.deepCopy();
            body.remove("locations");
            body.add("data", widgetData(widget, member));
            items.add(body);
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 30));
    }

    private JsonObject widgetData(JsonObject widget, JsonObject member) {
        long memberId = member.get("id").getAsLong();
        JsonObject data = widget.has("data") ? widget.getAsJsonObject("data").deepCopy() : new JsonObject();
        switch (widget.get("type").getAsString()) {
            case "widget.level.new": {
                JsonArray levels = new JsonArray();
                JsonObject levelWidget = levelWidget(widget.get("level_widget").getAsString());
                if (levelWidget != null) {
                    for (JsonObject level : levels(levelWidget)) levels.add(levelBody(levelWidget, level, member));
                }
                data.add("levels", levels);
                break;
            }
            case "company.rr.widget.commission_statements": {
                JsonArray files = new JsonArray();
                for (JsonObject statement : statements) {
                    if (statement.get("user").getAsLong() != memberId) continue;
                    JsonObject file = statement.deepCopy();
                    file.remove("user");
                    files.add(file);
                }
                data.add("files", files);
                break;
            }
            case "company.mel.widget.order_history": {
                int count = 0;
                for (JsonObject order : orders) if (order.get("user").getAsLong() == memberId) count++;
                data.addProperty("order_count", count);
                break;
            }
            case "widget.dashboard": {
                JsonArray items = new JsonArray();
                for (JsonObject dashboard : dashboards) {
                    if (dashboard.get("widget").getAsLong() != widget.get("id").getAsLong()) continue;
                    JsonObject item = new JsonObject();
                    item.add("id", dashboard.get("uuid"));
                    item.add("dashboard_uuid", dashboard.get("uuid"));
                    item.addProperty("dashboard_downlines_count", array(dashboard, "downlines").size());
                    item.add("title", dashboard.get("title"));
                    JsonArray avatars = new JsonArray();
                    for (JsonElement id : array(dashboard, "downlines")) {
                        JsonObject downline = members.get(id.getAsLong());
                        if (downline != null && downline.has("avatar")) avatars.add(downline.get("avatar"));
                    }
                    item.add("avatars", avatars);
                    items.add(item);
                }
                data.add("dashboard_items", items);
                break;
            }
            case "ext.badge.widget": {
                JsonArray items = new JsonArray();
                int unlocked = 0;
                for (JsonObject badge : badges) {
                    JsonObject body = badge.deepCopy();
                    body.addProperty("@id", "/api/badges/" + badge.get("id").getAsLong());
                    JsonObject unlock = unlock(badge.get("id").getAsLong(), memberId);
                    body.addProperty("is_unlocked", unlock != null);
                    if (unlock != null) unlocked++;
                    items.add(body);
                }
                data.add("badges", items);
                data.addProperty("badgesCount", items.size());
                data.addProperty("userBadgeCount", unlocked);
                data.add("user", member);
                break;
            }
            case "widget.reward": {
                JsonArray rewards = new JsonArray();
                JsonObject levelWidget = levelWidget(widget.get("level_widget").getAsString());
                if (levelWidget != null) {
                    for (JsonObject level : levels(levelWidget)) {
                        for (JsonElement reward : array(level, "rewards")) rewards.add(rewardBody(reward.getAsJsonObject(), level, progress(level, member)));
                    }
                }
                data.add("reward_progresses", rewards);
                break;
            }
            default:
                break;
        }
        return data;
    }

    private JsonObject dashboard(StubBackend.Request request, String uuid) {
        if (member(request.param("user_id")) == null) return null;
        for (JsonObject dashboard : dashboards) {
            if (dashboard.get("widget").getAsString().equals(request.param("widget_id"))
                    && (uuid == null || dashboard.get("uuid").getAsString().equals(uuid))) return dashboard;
        }
        return null;
    }

    private StubBackend.Reply getDashboardAttributes(StubBackend.Request request) {
        JsonObject dashboard = dashboard(request, request.param("overview_id"));
        if (dashboard == null) return StubBackend.Reply.error(404, "Not Found");
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement item : array(dashboard, "attributes")) {
            JsonObject attribute = item.getAsJsonObject();
            JsonObject body = new JsonObject();
            body.add("id", attribute.get("id"));
            body.addProperty("count", array(attribute, "members").size());
            body.add("title", attribute.get("title"));
            body.add("icon", attribute.get("icon"));
            items.add(body);
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 30));
    }

    private StubBackend.Reply getDashboardUsers(StubBackend.Request request) {
        JsonObject dashboard = dashboard(request, request.param("overview_id"));
        if (dashboard == null) return StubBackend.Reply.error(404, "Not Found");
        return StubBackend.Reply.ok(StubBackend.collection(request, downlines(array(dashboard, "downlines"), request.query("search")), 20));
    }

    private StubBackend.Reply getDashboardUsersByAttribute(StubBackend.Request request) {
        JsonObject dashboard = dashboard(request, null);
        if (dashboard != null) {
            for (JsonElement item : array(dashboard, "attributes")) {
                JsonObject attribute = item.getAsJsonObject();
                if (attribute.get("id").getAsString().equals(request.param("attribute_id"))) {
                    return StubBackend.Reply.ok(StubBackend.collection(request, downlines(array(attribute, "members"), request.query("search")), 20));
                }
            }
        }
        return StubBackend.Reply.error(404, "Not Found");
    }

    /** The downline members as DashboardUserEntity reads them, matching the search in name or email. */
    private List<JsonElement> downlines(JsonArray ids, String search) {
        String needle = search == null ? "" : search.trim().toLowerCase();
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject downline = members.get(id.getAsLong());
            if (downline == null) continue;
            String haystack = (string(downline, "full_name") + " " + string(downline, "email")).toLowerCase();
            if (!needle.isEmpty() && !haystack.contains(needle)) continue;
            JsonObject body = new JsonObject();
            body.addProperty("user_id", downline.get("id").getAsLong());
            for (String field : new String[]{"first_name", "last_name", "email", "avatar", "level_title"}) {
                if (downline.has(field)) body.add(field, downline.get(field));
            }
            items.add(body);
        }
        return items;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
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
