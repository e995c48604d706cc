/*
 * Serves in-memory imitations of the task, result, upload and report-page endpoints. The
 * constructor deep-copies the seeded lists, moves the next result id past every seeded result id,
 * and registers each handler with the backend. From then on, handlers read and change the shared
 * JSON objects in place, and mostly reply with deep copies or with newly built objects.
 */
package com.evrinex.stubs;

import static com.evrinex.stubs.StubBackend.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tasks, programs, submissions, report review and report pages (seed key "tasks").
 *
 * State: programs, tags, user tasks (UserTaskEntity JSON, each owned by a user id, its units in
 * unit_configs with their unit_results), report pages, signed uploads and saved files.
 * A submitted report unit waits for review ("in_review") when its unit has review_required,
 * otherwise it is approved at once; a manager approves or rejects results of other users; a
 * rejected result may be retried while retry attempts are left. A task starts only when available
 * and completes only when in progress with every required unit approved.
 */
final class TasksRoutes {

    private final StubBackend backend;
    private final List<JsonObject> programs = new ArrayList<>();
    private final List<JsonObject> tags = new ArrayList<>();
    private final List<JsonObject> userTasks = new ArrayList<>();
    private final List<JsonObject> reportPages = new ArrayList<>();
    private final Map<String, JsonObject> signedUploads = new LinkedHashMap<>();
    private final Map<String, JsonObject> files = new LinkedHashMap<>();
    private long nextResultId = 1000;
    private long nextRecordId = 1;
    private long nextFileId = 1;

    TasksRoutes(StubBackend backend, JsonObject seed) {
        this.backend = backend;
        JsonObject tasks = seed.has("tasks") ? seed.getAsJsonObject("tasks") : new JsonObject();
        copyInto(tasks, "programs", programs);
        copyInto(tasks, "tags", tags);
        copyInto(tasks, "user_tasks", userTasks);
        copyInto(tasks, "report_pages", reportPages);
        for (JsonObject task : userTasks) {
            for (JsonObject unit : units(task)) {
                for (JsonElement result : array(unit, "unit_results")) {
                    nextResultId = Math.max(nextResultId, result.getAsJsonObject().get("id").getAsLong() + 1);
                }
            }
        }

        backend.route("GET", "api/tags/for-tasks", this::getTags);
        backend.route("GET", "api/user_task/me/grouped", this::getGrouped);
        backend.route("GET", "api/me/tasks_models", this::getTaskModels);
        backend.route("GET", "api/me/history_tasks", this::getHistory);
        backend.route("GET", "api/users/me/user_tasks", this::getUserTasksByTaskId);
        backend.route("GET", "api/users/{user_task_id}/suggested", this::getSuggested);
        backend.route("GET", "api/user_tasks/{id}", this::getUserTask);
        backend.route("PUT", "api/user_tasks/{id}/start", this::startUserTask);
        backend.route("PUT", "api/user_tasks/{id}/complete", this::completeUserTask);

        backend.route("POST", "api/unit_results/submit", r -> createResult(r, false));
        backend.route("POST", "api/unit_results/save_draft", r -> createResult(r, true));
        backend.route("POST", "api/unit_results/external_link", r -> createResult(r, true));
        backend.route("PUT", "api/unit_results/{id}/save_draft", r -> updateDraft(r));
        backend.route("PUT", "api/unit_results/{id}/external_link", r -> updateDraft(r));
        backend.route("PUT", "api/unit_results/{id}/submit", this::submitDraft);
        backend.route("PUT", "api/unit_results/{id}/retry", this::retryResult);
        backend.route("GET", "api/unit_results/reviewable", this::getReviewable);
        backend.route("PUT", "api/unit_results/{id}/approve", this::approveResult);
        backend.route("PUT", "api/unit_results/{id}/reject", this::rejectResult);

        backend.route("GET", "api/s3/post_signed/{type}", this::postSigned);
        backend.publicRoute("POST", "s3-upload/{file_id}", this::upload);
        backend.route("POST", "api/s3/file/save", this::saveFile);

        backend.route("GET", "api/users/me/task_programs", this::getPrograms);
        backend.route("GET", "api/task_programs/{id}", this::getProgram);
        backend.route("GET", "api/users/{user_id}/dashboard/submissions/{program_id}", this::getSubmissions);
        backend.route("GET", "api/submission_item/{id}", this::getSubmissionDetails);

        backend.route("GET", "api/reports-page/{id}", this::getReportPageById);
        backend.route("GET", "api/reports-page/slug/{slug}", this::getReportPageBySlug);
    }

    // ---------------------------------------------------------------------------------------------
    // Tasks

    private StubBackend.Reply getTags(StubBackend.Request request) {
        return StubBackend.Reply.ok(StubBackend.collection(request, new ArrayList<>(tags), tags.size()));
    }

    private StubBackend.Reply getGrouped(StubBackend.Request request) {
        boolean hideInactive = "true".equals(request.query("hide-inactive"));
        String community = request.query("communities[]");
        List<JsonElement> groups = new ArrayList<>();
        for (JsonObject program : programs) {
            long programId = program.get("id").getAsLong();
            JsonArray combined = new JsonArray();
            int left = 0, active = 0, completed = 0;
            for (JsonObject task : myTasks(request)) {
                if (programId(task) != programId || !inCommunity(task, community)) continue;
                String status = string(task, "status");
                if ("completed".equals(status)) completed++;
                else left++;
                if ("available".equals(status) || "in_progress".equals(status)) active++;
                if (!"completed".equals(status) && !"failed".equals(status)) combined.add(combinedTask(task));
            }
            if (hideInactive && active == 0) continue;
            if (combined.size() == 0 && completed == 0) continue;
            JsonObject group = StubBackend.resource("/api/user_task_groups/" + programId, "UserTaskGroup");
            group.addProperty("id", programId);
            group.add("program", program.deepCopy());
            group.add("combined_tasks", combined);
            group.addProperty("user_task_left_count", left);
            group.addProperty("active_tasks_count", active);
            group.addProperty("completed_tasks_count", completed);
            groups.add(group);
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, groups, groups.size()));
    }

    /** Task models: filtered by status[], braraNia[], tag[], featured, community and locked. */
    private StubBackend.Reply getTaskModels(StubBackend.Request request) {
        List<String> statuses = request.queryAll("status[]");
        List<String> programIds = request.queryAll("braraNia[]");
        List<String> tagIds = request.queryAll("tag[]");
        boolean featuredOnly = "true".equals(request.query("featured"));
        String community = request.query("community");
        String locked = request.query("locked");
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject task : myTasks(request)) {
            if (!statuses.isEmpty() && !statuses.contains(string(task, "status"))) continue;
            if (!programIds.isEmpty() && !programIds.contains(String.valueOf(programId(task)))) continue;
            if (!tagIds.isEmpty() && !hasAnyTag(task, tagIds)) continue;
            if (featuredOnly && !bool(task, "featured")) continue;
            if (!inCommunity(task, community)) continue;
            if (locked != null && Boolean.parseBoolean(locked) != "locked".equals(string(task, "status"))) continue;
            items.add(combinedTask(task));
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 10));
    }

    /** Finished tasks (completed or failed), newest update first; hideArchived drops archived tasks. */
    private StubBackend.Reply getHistory(StubBackend.Request request) {
        List<String> statuses = request.queryAll("status[]");
        List<String> programIds = request.queryAll("braraNia[]");
        List<String> tagIds = request.queryAll("tag[]");
        boolean hideArchived = "true".equals(request.query("hideArchived"));
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject task : myTasks(request)) {
            String status = string(task, "status");
            if (!"completed".equals(status) && !"failed".equals(status)) continue;
            if (!statuses.isEmpty() && !statuses.contains(status)) continue;
            if (!programIds.isEmpty() && !programIds.contains(String.valueOf(programId(task)))) continue;
            if (!tagIds.isEmpty() && !hasAnyTag(task, tagIds)) continue;
            if (hideArchived && bool(task, "archived")) continue;
            matches.add(task);
        }
        matches.sort((a, b) -> String.valueOf(string(b, "updated_at")).compareTo(String.valueOf(string(a, "updated_at"))));
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject task : matches) items.add(combinedTask(task));
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 10));
    }

    private StubBackend.Reply getUserTasksByTaskId(StubBackend.Request request) {
        List<String> statuses = request.queryAll("status[]");
        String taskId = request.query("task.id");
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject task : myTasks(request)) {
            if (taskId != null && !taskId.equals(String.valueOf(task.getAsJsonObject("task").get("id").getAsLong()))) continue;
            if (!statuses.isEmpty() && !statuses.contains(string(task, "status"))) continue;
            items.add(task.deepCopy());
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 10));
    }

    /** Other available tasks of the same program as the given user task. */
    private StubBackend.Reply getSuggested(StubBackend.Request request) {
        JsonObject task = findTask(request, request.param("user_task_id"));
        if (task == null) return StubBackend.Reply.error(404, "Not Found");
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject other : myTasks(request)) {
            if (other != task && programId(other) == programId(task) && "available".equals(string(other, "status"))) {
                items.add(combinedTask(other));
            }
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 10));
    }

    private StubBackend.Reply getUserTask(StubBackend.Request request) {
        JsonObject task = findTask(request, request.param("id"));
        return task == null ? StubBackend.Reply.error(404, "Not Found") : StubBackend.Reply.ok(task.deepCopy());
    }

    private StubBackend.Reply startUserTask(StubBackend.Request request) {
        JsonObject task = findTask(request, request.param("id"));
        if (task == null) return StubBackend.Reply.error(404, "Not Found");
        if (!"available".equals(string(task, "status"))) {
            return StubBackend.Reply.error(400, "The task cannot be started from status " + string(task, "status") + ".");
        }
        setStatus(task, "in_progress", "complete", "stop");
        return StubBackend.Reply.ok(task.deepCopy());
    }

    private StubBackend.Reply completeUserTask(StubBackend.Request request) {
        JsonObject task = findTask(request, request.param("id"));
        if (task == null) return StubBackend.Reply.error(404, "Not Found");
        if (!"in_progress".equals(string(task, "status"))) {
            return StubBackend.Reply.error(400, "Only a task in progress can be completed.");
        }
        int points = 0;
        for (JsonObject unit : units(task)) {
            JsonObject approved = null;
            for (JsonElement result : array(unit, "unit_results")) {
                if ("approved".equals(string(result.getAsJsonObject(), "status"))) approved = result.getAsJsonObject();
            }
            if (approved == null && bool(unit, "is_required")) {
                return StubBackend.Reply.error(400, "The unit \"" + string(unit, "title") + "\" is not completed.");
            }
            if (approved != null) points += approved.get("points").getAsInt();
        }
        task.addProperty("points_awarded", points);
        task.addProperty("scores", points);
        task.addProperty("finished", true);
        setStatus(task, "completed");
        return StubBackend.Reply.ok(task.deepCopy());
    }

    // ---------------------------------------------------------------------------------------------
    // Unit results

    private StubBackend.Reply createResult(StubBackend.Request request, boolean draft) {
        JsonObject body = request.json();
        String userTaskId = lastSegment(string(body, "user_task"));
        String unitId = lastSegment(string(body, "unit_config"));
        JsonObject task = findTask(request, userTaskId);
        if (task == null) return StubBackend.Reply.error(404, "The user task " + string(body, "user_task") + " does not exist.");
        JsonObject unit = findUnit(task, unitId);
        if (unit == null) return StubBackend.Reply.error(400, "The unit " + string(body, "unit_config") + " is not part of this task.");
        if (!"in_progress".equals(string(task, "status"))) return StubBackend.Reply.error(400, "Start the task first.");
        if (!body.has("data") || !body.get("data").isJsonObject()) return StubBackend.Reply.error(400, "data: This value should not be blank.");
        int max = unit.has("max_results_count") ? unit.get("max_results_count").getAsInt() : 0;
        if (max > 0 && array(unit, "unit_results").size() >= max) {
            return StubBackend.Reply.error(400, "No more results can be sent for this unit.");
        }
        JsonObject result = new JsonObject();
        long id = nextResultId++;
        result.addProperty("@id", "/api/unit_results/" + id);
        result.addProperty("@type", "UnitResult");
        result.addProperty("id", id);
        result.addProperty("user_task", string(task, "@id"));
        result.add("data", body.get("data").deepCopy());
        result.addProperty("retry_attempts_left", unit.has("allowed_attempts_count") ? unit.get("allowed_attempts_count").getAsInt() : 0);
        result.addProperty("created_at", now());
        result.addProperty("updated_at", now());
        if (draft) setResultStatus(result, unit, "draft");
        else settle(result, unit);
        if (!unit.has("unit_results") || unit.get("unit_results").isJsonNull()) unit.add("unit_results", new JsonArray());
        unit.getAsJsonArray("unit_results").add(result);
        touch(task);
        return StubBackend.Reply.json(201, withUnit(result, unit));
    }

    private StubBackend.Reply updateDraft(StubBackend.Request request) {
        Found found = findResult(request, request.param("id"), true);
        if (found == null) return StubBackend.Reply.error(404, "Not Found");
        if (!"draft".equals(string(found.result, "status"))) return StubBackend.Reply.error(400, "Only a draft can be changed.");
        JsonObject body = request.json();
        if (body.has("data") && body.get("data").isJsonObject()) found.result.add("data", body.get("data").deepCopy());
        found.result.addProperty("updated_at", now());
        return StubBackend.Reply.ok(withUnit(found.result, found.unit));
    }

    private StubBackend.Reply submitDraft(StubBackend.Request request) {
        Found found = findResult(request, request.param("id"), true);
        if (found == null) return StubBackend.Reply.error(404, "Not Found");
        if (!"draft".equals(string(found.result, "status"))) return StubBackend.Reply.error(400, "Only a draft can be submitted.");
        JsonObject body = request.json();
        if (body.has("data") && body.get("data").isJsonObject()) found.result.add("data", body.get("data").deepCopy());
        found.result.addProperty("updated_at", now());
        settle(found.result, found.unit);
        return StubBackend.Reply.ok(withUnit(found.result, found.unit));
    }

    private StubBackend.Reply retryResult(StubBackend.Request request) {
        Found found = findResult(request, request.param("id"), true);
        if (found == null) return StubBackend.Reply.error(404, "Not Found");
        if (!"rejected".equals(string(found.result, "status"))) return StubBackend.Reply.error(400, "Only a rejected result can be retried.");
        int left = found.result.get("retry_attempts_left").getAsInt();
        if (left <= 0) return StubBackend.Reply.error(400, "No retry attempts are left.");
        JsonObject body = request.json();
        if (body.has("data") && body.get("data").isJsonObject()) found.result.add("data", body.get("data").deepCopy());
        found.result.addProperty("retry_attempts_left", left - 1);
        found.result.remove("reject_reason");
        found.result.addProperty("updated_at", now());
        settle(found.result, found.unit);
        return StubBackend.Reply.ok(withUnit(found.result, found.unit));
    }

    /** Results of other users waiting for review, as ReportReviewEntity. */
    private StubBackend.Reply getReviewable(StubBackend.Request request) {
        long me = request.user().get("id").getAsLong();
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject task : userTasks) {
            if (ownerId(task) == me) continue;
            for (JsonObject unit : units(task)) {
                for (JsonElement element : array(unit, "unit_results")) {
                    JsonObject result = element.getAsJsonObject();
                    if ("in_review".equals(string(result, "status"))) items.add(review(task, unit, result));
                }
            }
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 10));
    }

    private StubBackend.Reply approveResult(StubBackend.Request request) {
        Found found = findResult(request, request.param("id"), false);
        if (found == null) return StubBackend.Reply.error(404, "Not Found");
        if (ownerId(found.task) == request.user().get("id").getAsLong()) return StubBackend.Reply.error(403, "You cannot review your own report.");
        if (!"in_review".equals(string(found.result, "status"))) return StubBackend.Reply.error(400, "This report is not waiting for review.");
        found.result.addProperty("points", found.unit.has("scores") ? found.unit.get("scores").getAsInt() : 0);
        setResultStatus(found.result, found.unit, "approved");
        found.result.addProperty("updated_at", now());
        return StubBackend.Reply.ok(withUnit(found.result, found.unit));
    }

    private StubBackend.Reply rejectResult(StubBackend.Request request) {
        Found found = findResult(request, request.param("id"), false);
        if (found == null) return StubBackend.Reply.error(404, "Not Found");
        if (ownerId(found.task) == request.user().get("id").getAsLong()) return StubBackend.Reply.error(403, "You cannot review your own report.");
        if (!"in_review".equals(string(found.result, "status"))) return StubBackend.Reply.error(400, "This report is not waiting for review.");
        String reason = string(request.json(), "reject_reason");
        if (reason == null || reason.trim().isEmpty()) return StubBackend.Reply.error(400, "reject_reason: This value should not be blank.");
        found.result.addProperty("reject_reason", reason);
        found.result.addProperty("points", 0);
        setResultStatus(found.result, found.unit, "rejected");
        found.result.addProperty("updated_at", now());
        return StubBackend.Reply.ok(withUnit(found.result, found.unit));
    }

    // ---------------------------------------------------------------------------------------------
    // Uploads: sign, post the file to the signed form action, save

    private StubBackend.Reply postSigned(StubBackend.Request request) {
        String type = request.param("type");
        String filename = request.query("filename");
        if (filename == null || filename.isEmpty()) return StubBackend.Reply.error(400, "filename: This value should not be blank.");
        String fileId = "f" + (nextFileId++);
        String key = type + "/" + fileId + "/" + filename;
        JsonObject signed = new JsonObject();
        JsonObject form = new JsonObject();
        form.addProperty("action", backend.getBaseUrl() + "s3-upload/" + fileId);
        form.addProperty("method", "POST");
        form.addProperty("enctype", "multipart/form-data");
        signed.add("formAttributes", form);
        JsonObject inputs = new JsonObject();
        inputs.addProperty("key", key);
        inputs.addProperty("acl", "private");
        signed.add("formInputs", inputs);
        signed.addProperty("fileId", fileId);
        signed.addProperty("s3Path", "uploads/" + key);
        signed.addProperty("dbPath", key);
        signed.addProperty("s3Key", key);
        signed.addProperty("s3Filename", filename);
        JsonObject state = new JsonObject();
        state.addProperty("uploaded", false);
        state.addProperty("filename", filename);
        state.addProperty("key", key);
        signedUploads.put(fileId, state);
        return StubBackend.Reply.ok(signed);
    }

    /** The signed form action: accepts the multipart post for a signed file id once. */
    private StubBackend.Reply upload(StubBackend.Request request) {
        JsonObject state = signedUploads.get(request.param("file_id"));
        if (state == null) return StubBackend.Reply.error(403, "The upload is not signed.");
        if (state.get("uploaded").getAsBoolean()) return StubBackend.Reply.error(409, "The file was uploaded already.");
        state.addProperty("uploaded", true);
        return StubBackend.Reply.empty();
    }

    private StubBackend.Reply saveFile(StubBackend.Request request) {
        JsonObject body = request.json();
        String fileId = string(body, "fileId");
        JsonObject state = fileId == null ? null : signedUploads.get(fileId);
        if (state == null) return StubBackend.Reply.error(400, "fileId: unknown file.");
        if (!state.get("uploaded").getAsBoolean()) return StubBackend.Reply.error(400, "The file has not been uploaded.");
        if (!string(state, "key").equals(string(body, "path"))) return StubBackend.Reply.error(400, "path: does not match the signed upload.");
        JsonObject file = StubBackend.resource("/api/files/" + fileId, "File");
        file.addProperty("id", fileId);
        file.addProperty("original_name", string(state, "filename"));
        file.addProperty("mime_type", string(body, "mimeType"));
        file.addProperty("size", body.has("size") ? body.get("size").getAsLong() : 0);
        file.addProperty("url", backend.getBaseUrl() + "uploads/" + string(state, "key"));
        file.addProperty("storage", "s3");
        file.addProperty("path", string(state, "key"));
        file.add("author", AccessRoutes.userView(request.user()));
        file.addProperty("created_at", now());
        files.put(fileId, file);
        return StubBackend.Reply.json(201, file.deepCopy());
    }

    // ---------------------------------------------------------------------------------------------
    // Programs and submissions

    private StubBackend.Reply getPrograms(StubBackend.Request request) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject program : programs) {
            for (JsonObject task : myTasks(request)) {
                if (programId(task) == program.get("id").getAsLong()) {
                    items.add(program.deepCopy());
                    break;
                }
            }
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, items, items.size()));
    }

    private StubBackend.Reply getProgram(StubBackend.Request request) {
        for (JsonObject program : programs) {
            if (program.get("id").getAsString().equals(request.param("id"))) return StubBackend.Reply.ok(program.deepCopy());
        }
        return StubBackend.Reply.error(404, "Not Found");
    }

    /**
     * A submission is a user's task of the program that has results; filtered by status[] and by
     * date_from/date_to (yyyy-MM-dd, on the last update), paged by page.
     */
    private StubBackend.Reply getSubmissions(StubBackend.Request request) {
        String userParam = request.param("user_id");
        long userId = "me".equals(userParam) ? request.user().get("id").getAsLong() : Long.parseLong(userParam);
        long programId = Long.parseLong(request.param("program_id"));
        List<String> statuses = request.queryAll("status[]");
        String from = request.query("date_from");
        String to = request.query("date_to");
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject task : userTasks) {
            if (ownerId(task) != userId || programId(task) != programId) continue;
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject unit : units(task)) {
                for (JsonElement result : array(unit, "unit_results")) {
                    counts.merge(string(result.getAsJsonObject(), "status"), 1, Integer::sum);
                }
            }
            if (counts.isEmpty()) continue;
            if (!statuses.isEmpty() && !statuses.contains(string(task, "status"))) continue;
            String day = String.valueOf(string(task, "updated_at"));
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if (from != null && !from.isEmpty() && day.compareTo(from) < 0) continue;
            if (to != null && !to.isEmpty() && day.compareTo(to) > 0) continue;
            JsonObject submission = StubBackend.resource("/api/submission_item/" + task.get("id").getAsLong(), "Submission");
            submission.addProperty("id", task.get("id").getAsLong());
            submission.add("user", task.get("user").deepCopy());
            submission.addProperty("status", string(task, "status"));
            submission.add("task", task.get("task").deepCopy());
            submission.addProperty("task_program_title", string(programOf(task), "title"));
            submission.addProperty("community_title", string(task, "community_title"));
            submission.addProperty("last_updated_date", string(task, "updated_at"));
            submission.addProperty("available_for_you", true);
            JsonObject results = new JsonObject();
            counts.forEach(results::addProperty);
            submission.add("unit_results", results);
            items.add(submission);
        }
        return StubBackend.Reply.ok(StubBackend.collection(request, items, 10));
    }

    private StubBackend.Reply getSubmissionDetails(StubBackend.Request request) {
        JsonObject task = null;
        for (JsonObject candidate : userTasks) {
            if (candidate.get("id").getAsString().equals(request.param("id"))) task = candidate;
        }
        if (task == null) return StubBackend.Reply.error(404, "Not Found");
        JsonObject details = StubBackend.resource("/api/submission_item/" + task.get("id").getAsLong(), "SubmissionItem");
        details.addProperty("id", task.get("id").getAsLong());
        JsonArray results = new JsonArray();
        for (JsonObject unit : units(task)) {
            for (JsonElement result : array(unit, "unit_results")) results.add(withUnit(result.getAsJsonObject(), unit));
        }
        details.add("unit_results", results);
        details.add("history_records", array(task, "history_records").deepCopy());
        details.add("user", task.get("user").deepCopy());
        return StubBackend.Reply.ok(details);
    }

    // ---------------------------------------------------------------------------------------------
    // Report pages

    private StubBackend.Reply getReportPageById(StubBackend.Request request) {
        for (JsonObject page : reportPages) {
            if (page.get("id").getAsString().equals(request.param("id"))) return StubBackend.Reply.ok(page.deepCopy());
        }
        return StubBackend.Reply.error(404, "Not Found");
    }

    private StubBackend.Reply getReportPageBySlug(StubBackend.Request request) {
        for (JsonObject page : reportPages) {
            if (request.param("slug").equals(string(page, "slug"))) return StubBackend.Reply.ok(page.deepCopy());
        }
        return StubBackend.Reply.error(404, "Not Found");
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers

    private static final class Found {
        JsonObject task;
        JsonObject unit;
        JsonObject result;
    }

    private List<JsonObject> myTasks(StubBackend.Request request) {
        long me = request.user().get("id").getAsLong();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject task : userTasks) if (ownerId(task) == me) mine.add(task);
        return mine;
    }

    /** A user task (any user's) by id, a copy; null when unknown. */
    synchronized JsonObject userTask(long id) {
        for (JsonObject task : userTasks) if (task.get("id").getAsLong() == id) return task.deepCopy();
        return null;
    }

    /** A saved file by id, a copy; null when unknown. */
    synchronized JsonObject savedFile(String id) {
        JsonObject file = files.get(id);
        return file == null ? null : file.deepCopy();
    }

    private JsonObject findTask(StubBackend.Request request, String id) {
        if (id == null) return null;
        for (JsonObject task : myTasks(request)) if (task.get("id").getAsString().equals(id)) return task;
        return null;
    }

    private static JsonObject findUnit(JsonObject task, String unitId) {
        for (JsonObject unit : units(task)) if (unit.get("id").getAsString().equals(unitId)) return unit;
        return null;
    }

    /** A result by id; own results only, or any user's when reviewing. */
    private Found findResult(StubBackend.Request request, String id, boolean ownOnly) {
        long me = request.user().get("id").getAsLong();
        for (JsonObject task : userTasks) {
            if (ownOnly && ownerId(task) != me) continue;
            for (JsonObject unit : units(task)) {
                for (JsonElement element : array(unit, "unit_results")) {
                    if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                        Found found = new Found();
                        found.task = task;
                        found.unit = unit;
                        found.result = element.getAsJsonObject();
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /** A submitted result waits for review when its unit asks for it; otherwise it is approved. */
    private static void settle(JsonObject result, JsonObject unit) {
        if (bool(unit, "review_required")) {
            result.addProperty("points", 0);
            setResultStatus(result, unit, "in_review");
        } else {
            result.addProperty("points", unit.has("scores") ? unit.get("scores").getAsInt() : 0);
            setResultStatus(result, unit, "approved");
        }
    }

    private static void setResultStatus(JsonObject result, JsonObject unit, String status) {
        result.addProperty("status", status);
        JsonArray transitions = new JsonArray();
        if ("draft".equals(status)) {
            transitions.add("save_draft");
            transitions.add("submit");
        } else if ("in_review".equals(status)) {
            transitions.add("approve");
            transitions.add("reject");
        } else if ("rejected".equals(status) && result.get("retry_attempts_left").getAsInt() > 0) {
            transitions.add("retry");
        }
        result.add("@workflow_transitions", transitions);
        result.addProperty("editable", "draft".equals(status));
    }

    private static JsonObject withUnit(JsonObject result, JsonObject unit) {
        JsonObject copy = result.deepCopy();
        JsonObject unitCopy = unit.deepCopy();
        unitCopy.remove("unit_results");
        copy.add("unit_config", unitCopy);
        return copy;
    }

    private JsonObject review(JsonObject task, JsonObject unit, JsonObject result) {
        JsonObject review = StubBackend.resource(string(result, "@id"), "UnitResult");
        review.addProperty("id", result.get("id").getAsLong());
        review.add("user_task", task.deepCopy());
        JsonObject unitCopy = unit.deepCopy();
        unitCopy.remove("unit_results");
        review.add("unit_config", unitCopy);
        review.add("data", result.get("data").deepCopy());
        review.add("user", task.get("user").deepCopy());
        review.addProperty("status", string(result, "status"));
        review.addProperty("points", result.get("points").getAsInt());
        review.addProperty("editable", false);
        review.add("@workflow_transitions", result.get("@workflow_transitions").deepCopy());
        review.addProperty("updated_at", string(result, "updated_at"));
        return review;
    }

    private static void setStatus(JsonObject task, String status, String... transitions) {
        task.addProperty("status", status);
        JsonArray list = new JsonArray();
        for (String transition : transitions) list.add(transition);
        task.add("@workflow_transitions", list);
        touch(task);
        if (!task.has("history_records")) task.add("history_records", new JsonArray());
        JsonObject record = new JsonObject();
        record.addProperty("id", task.getAsJsonArray("history_records").size() + 1);
        record.addProperty("status", status);
        record.addProperty("createdAt", now());
        task.getAsJsonArray("history_records").add(record);
    }

    private static void touch(JsonObject task) {
        task.addProperty("updated_at", now());
        task.addProperty("last_updated_date", now());
    }

    private JsonObject programOf(JsonObject task) {
        for (JsonObject program : programs) if (program.get("id").getAsLong() == programId(task)) return program;
        return new JsonObject();
    }

    private static JsonObject combinedTask(JsonObject task) {
        JsonObject combined = StubBackend.resource("/api/tasks_models/" + task.get("id").getAsLong(), "CombinedTask");
        combined.addProperty("id", task.get("id").getAsLong());
        combined.add("item", task.deepCopy());
        return combined;
    }

    private static List<JsonObject> units(JsonObject task) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement unit : array(task, "unit_configs")) list.add(unit.getAsJsonObject());
        return list;
    }

    private static long programId(JsonObject task) {
        JsonElement program = task.get("task_program");
        return program == null || program.isJsonNull() ? -1 : program.getAsJsonObject().get("id").getAsLong();
    }

    private static long ownerId(JsonObject task) {
        return task.getAsJsonObject("user").get("id").getAsLong();
    }

    private static boolean inCommunity(JsonObject task, String community) {
        if (community == null || community.isEmpty()) return true;
        for (JsonElement id : array(task, "communities")) if (id.getAsString().equals(community)) return true;
        return false;
    }

    private boolean hasAnyTag(JsonObject task, List<String> tagIds) {
        for (JsonElement tagIri : array(task, "tags")) {
            if (tagIds.contains(lastSegment(tagIri.getAsString()))) return true;
        }
        return false;
    }

    private static String lastSegment(String iri) {
        if (iri == null) return null;
        return iri.substring(iri.lastIndexOf('/') + 1);
    }

    private static void copyInto(JsonObject source, String name, List<JsonObject> target) {
        for (JsonElement element : array(source, name)) target.add(element.getAsJsonObject().deepCopy());
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? new JsonArray() : value.getAsJsonArray();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean bool(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }
}
