// Stand-in for the app's backend (no real server exists for its *.example hosts): a small in-memory
// HTTP server on this machine, built on the JDK's HttpServer. It keeps accounts, OTPs and session
// tokens, seeded from stubs/data/seed.json, and answers the calls of the app's ApiService from that
// state. OTPs are printed to its own log instead of being texted.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.Collections;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {
    /** One account. */
    static final class Account {
        final long id;
        final String mobile;
        String name;
        String password;
        String city;
        String state;
        String bio;
        String followers;
        String categories;
        String gender = "";
        String email = "";
        String contactNumber;
        /** Professional details: the talent manager's key and the chosen talents' and categories' keys. */
        String talentManager = "";
        List<String> talents = new ArrayList<>();
        List<String> categoryKeys = new ArrayList<>();
        /** The user's profile link on each social platform, by the platform's name. */
        final Map<String, String> links = new LinkedHashMap<>();
        /** Bank details and KYC images, by the field names the app uses. */
        final Map<String, String> bank = new LinkedHashMap<>();
        /** The profile photo's path under /uploads/, once one is sent. */
        String photo;
        /** The id of the Facebook account the user logs in to Facebook with, if the seed gives one. */
        String facebookId;

        Account(long id, String mobile, String name) {
            this.id = id;
            this.mobile = mobile;
            this.name = name;
        }
    }

    /** One work video a creator posted for a campaign. */
    static final class Post {
        final long id;
        final Account author;
        final String videoUrl;
        final String description;
        long likes;
        long comments;
        long views;
        String month;
        /** The campaign the work is for, and for a work URL its platform ("" for none). */
        String campaignId = "";
        String platformId = "";
        String workUrl = "";
        /** Where an uploaded video stands: 216 waiting for approval, 218 approved. */
        int status = 216;

        Post(long id, Account author, String videoUrl, String description) {
            this.id = id;
            this.author = author;
            this.videoUrl = videoUrl;
            this.description = description;
        }
    }

    /** The clip beside the seed file that stands for each seeded post's video. */
    static final String SEED_CLIP = "seed-clip.mp4";

    /** Feed and leaderboard pages hold this many entries. */
    static final int PAGE_SIZE = 10;

    private final List<Post> posts = new CopyOnWriteArrayList<>();
    private final Map<String, Account> accountsByMobile = new ConcurrentHashMap<>();
    private final Map<Long, Account> accountsById = new ConcurrentHashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    /** Campaigns as the seed gives them, with their criteria and questionnaire, by id. */
    private final Map<String, JsonObject> campaigns = new LinkedHashMap<>();
    /** Notifications and feedback as the seed gives them, each naming its user's mobile. */
    private final List<JsonObject> notifications = new CopyOnWriteArrayList<>();
    private final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    /** The S3 stand-in's objects by key. */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** Each post's distribution link, under "creator id:task id", made when first asked for. */
    private final Map<String, String> distributionLinks = new ConcurrentHashMap<>();
    /** Registered device tokens, with the user each is tied to (0 for none). */
    private final Map<String, Long> deviceTokens = new ConcurrentHashMap<>();
    /** Each application's answers, under "account id:campaign id". */
    private final Map<String, Map<String, String>> applications = new ConcurrentHashMap<>();
    /** The states as the seed gives them, each with its cities; the profile's lists to choose from. */
    private final JsonArray states;
    private final JsonObject lists = new JsonObject();
    private final SecureRandom random = new SecureRandom();
    private final PrintStream log;
    /** Facebook's login and Graph, for social connect. */
    private final FacebookGraph facebook;
    private long nextId = 1001;
    private long nextPostId = 1;
    private HttpServer server;

    public BackendServer(Path seed, PrintStream log) throws IOException {
        this.log = log;
        facebook = new FacebookGraph(log);
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            Account account = newAccount(user.get("mobile").getAsString(), user.get("name").getAsString());
            account.password = user.get("password").getAsString();
            account.city = user.get("city").getAsString();
            account.state = user.get("state").getAsString();
            account.bio = user.get("bio").getAsString();
            account.followers = user.get("followers").getAsString();
            account.categories = user.get("categories").getAsString();
            if (user.has("facebook")) {
                facebook.addUser(user.getAsJsonObject("facebook"));
                account.facebookId = user.getAsJsonObject("facebook").get("id").getAsString();
            }
        }
        states = data.getAsJsonArray("states");
        for (String list : new String[] {"talents", "categories", "incubators"}) {
            lists.add(list, data.getAsJsonArray(list));
        }
        for (JsonElement element : data.getAsJsonArray("campaigns")) {
            campaigns.put(element.getAsJsonObject().get("id").getAsString(), element.getAsJsonObject());
        }
        data.getAsJsonArray("notifications").forEach(element -> notifications.add(element.getAsJsonObject()));
        data.getAsJsonArray("feedback").forEach(element -> feedback.add(element.getAsJsonObject()));
        for (JsonElement element : data.getAsJsonArray("applications")) {
            JsonObject application = element.getAsJsonObject();
            applications.put(accountsByMobile.get(application.get("mobile").getAsString()).id + ":" + application.get("campaign_id").getAsString(), new LinkedHashMap<>());
        }
        for (JsonElement element : data.getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject();
            Account author = accountsByMobile.get(post.get("mobile").getAsString());
            Post added = new Post(nextPostId++, author, post.get("video").getAsString(), post.get("description").getAsString());
            added.likes = post.get("likes").getAsLong();
            added.comments = post.get("comments").getAsLong();
            added.views = post.get("views").getAsLong();
            added.month = post.get("month").getAsString();
            if (post.has("campaign_id")) {
                added.campaignId = post.get("campaign_id").getAsString();
                added.status = post.get("status").getAsInt();
            }
            posts.add(added);
            // As the video pipeline does, the seeded video's MP4 copy is in the S3 store, under the key its address names.
            String key = java.net.URI.create(added.videoUrl).getPath().substring(1);
            objects.put(key, Files.readAllBytes(seed.resolveSibling(SEED_CLIP)));
            log.println("backend: S3 holds " + key + " (" + objects.get(key).length + " bytes)");
        }
    }

    /** The campaigns, newest first; has_approve is "0" once the asking user has applied. */
    private JsonObject campaignList(Account account) {
        JsonArray items = new JsonArray();
        List<JsonObject> newestFirst = new ArrayList<>(campaigns.values());
        java.util.Collections.reverse(newestFirst);
        for (JsonObject campaign : newestFirst) {
            JsonObject item = campaign.deepCopy();
            item.remove("criteria");
            item.remove("formdata");
            item.addProperty("task_id", campaign.get("id").getAsString());
            if (applications.containsKey(account.id + ":" + campaign.get("id").getAsString())) {
                item.addProperty("has_approve", "0");
            }
            items.add(item);
        }
        JsonObject reply = status(200, "Campaigns");
        reply.add("data", items);
        return reply;
    }

    /** The user's payouts, one a post at a rupee for every hundred views (as the leaderboard counts), and their total. */
    private JsonObject earnings(Account account) {
        JsonArray items = new JsonArray();
        long total = 0;
        for (Post post : posts) {
            if (post.author != account || !post.workUrl.isEmpty()) {
                continue;
            }
            total += post.views / 100;
            JsonObject item = new JsonObject();
            item.addProperty("id", post.id);
            item.addProperty("monthName", post.month);
            item.addProperty("payment_status", "Paid");
            item.addProperty("amount", String.valueOf(post.views / 100));
            item.addProperty("comment", post.description);
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_earnings", String.valueOf(total));
        data.add("earningData", items);
        JsonObject reply = status(200, "Earnings");
        reply.add("data", data);
        return reply;
    }

    /** A creator's public profile: engagement is likes and comments per hundred views of their posts; campaigns are those applied to. */
    private JsonObject profile(Account creator) {
        long views = 0;
        long reactions = 0;
        for (Post post : posts) {
            if (post.author == creator) {
                views += post.views;
                reactions += post.likes + post.comments;
            }
        }
        JsonArray applied = new JsonArray();
        for (JsonObject campaign : campaigns.values()) {
            if (applications.containsKey(creator.id + ":" + campaign.get("id").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("id", campaign.get("id"));
                item.add("image", campaign.get("image"));
                item.add("title", campaign.get("title"));
                applied.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", creator.name);
        data.addProperty("city", creator.city);
        data.addProperty("state", creator.state);
        data.addProperty("followers", creator.followers);
        data.addProperty("categories", creator.categories);
        data.addProperty("eng_score", views == 0 ? "0" : String.valueOf(reactions * 100.0 / views));
        data.add("campaigns", applied);
        JsonObject reply = status(200, "Profile");
        reply.add("data", data);
        return reply;
    }

    /** The entries of a list that belong to the user, newest first. */
    private static JsonObject ownedBy(Account account, List<JsonObject> entries, String message) {
        JsonArray items = new JsonArray();
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).get("mobile").getAsString().equals(account.mobile)) {
                items.add(entries.get(i));
            }
        }
        JsonObject reply = status(200, message);
        reply.add("data", items);
        return reply;
    }

    /** A campaign's criteria and its questionnaire. */
    private static JsonObject applyForm(JsonObject campaign) {
        JsonObject data = new JsonObject();
        data.add("campaign_criteria", campaign.get("criteria"));
        data.add("formdata", campaign.get("formdata"));
        JsonObject reply = status(200, "Apply form");
        reply.add("data", data);
        return reply;
    }

    /** Keeps the user's answers as the campaign's application; a required question left empty is refused. */
    private JsonObject apply(Account account, JsonObject campaign, Map<String, String> answers) {
        for (JsonElement question : campaign.getAsJsonArray("formdata")) {
            JsonObject q = question.getAsJsonObject();
            String answer = answers.getOrDefault("formdata[" + q.get("type").getAsString() + "][" + q.get("id").getAsInt() + "]", "");
            if (q.get("req").getAsInt() == 1 && (answer.isEmpty() || answer.equals("[]"))) {
                return status(400, "Please answer: " + q.get("label").getAsString());
            }
        }
        applications.put(account.id + ":" + campaign.get("id").getAsString(), new LinkedHashMap<>(answers));
        log.println("backend: " + account.name + " applied to " + campaign.get("title").getAsString() + " with " + answers);
        return status(200, "Applied");
    }

    /** The campaigns the user applied to or already has work in, which work can be added to. */
    private JsonArray taskList(Account account) {
        JsonArray items = new JsonArray();
        for (JsonObject campaign : campaigns.values()) {
            String campaignId = campaign.get("id").getAsString();
            if (applications.containsKey(account.id + ":" + campaignId)
                    || posts.stream().anyMatch(post -> post.author == account && post.campaignId.equals(campaignId))) {
                JsonObject item = new JsonObject();
                item.add("id", campaign.get("id"));
                item.add("title", campaign.get("id"));
                item.add("name", campaign.get("title"));
                items.add(item);
            }
        }
        return items;
    }

    /** The platforms of every campaign's criteria, once each. */
    private JsonArray platforms() {
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        for (JsonObject campaign : campaigns.values()) {
            for (JsonElement criterion : campaign.getAsJsonArray("criteria")) {
                JsonObject platform = new JsonObject();
                platform.add("id", criterion.getAsJsonObject().get("platform_id"));
                platform.add("name", criterion.getAsJsonObject().get("platform"));
                byId.put(platform.get("id").getAsString(), platform);
            }
        }
        JsonArray items = new JsonArray();
        byId.values().forEach(items::add);
        return items;
    }

    /** Where the user's work for a campaign stands: its platforms with the URL given for each, and its uploaded videos. */
    private JsonObject campaignWork(Account account, JsonObject campaign) {
        String campaignId = campaign.get("id").getAsString();
        JsonArray platforms = new JsonArray();
        for (JsonElement element : campaign.getAsJsonArray("criteria")) {
            JsonObject criterion = element.getAsJsonObject();
            JsonObject platform = new JsonObject();
            platform.add("platform_id", criterion.get("platform_id"));
            platform.add("platform", criterion.get("platform"));
            platform.addProperty("required", criterion.get("required").getAsString());
            platform.add("is_primary", criterion.get("is_primary"));
            for (Post post : posts) {
                if (post.author == account && post.campaignId.equals(campaignId) && post.platformId.equals(criterion.get("platform_id").getAsString())) {
                    platform.addProperty("work_url", post.workUrl);
                }
            }
            platforms.add(platform);
        }
        JsonArray uploads = new JsonArray();
        for (Post post : posts) {
            if (post.author == account && post.campaignId.equals(campaignId) && post.workUrl.isEmpty()) {
                JsonObject upload = new JsonObject();
                upload.addProperty("campaign_work_id", post.id);
                upload.addProperty("status", post.status);
                upload.addProperty("video_url", post.videoUrl);
                uploads.add(upload);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", campaignId);
        data.add("title", campaign.get("title"));
        data.add("platforms", platforms);
        data.add("uploads", uploads);
        JsonObject reply = status(200, "Campaign work");
        reply.add("data", data);
        return reply;
    }

    /** The user's own posts, newest first, a page at a time. */
    private JsonObject myWork(Account account, Map<String, String> query) {
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        List<Post> own = new ArrayList<>();
        for (Post post : posts) {
            if (post.author == account) {
                own.add(0, post);
            }
        }
        JsonArray items = new JsonArray();
        for (Post post : own.subList(Math.min((page - 1) * PAGE_SIZE, own.size()), Math.min(page * PAGE_SIZE, own.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(post.id));
            item.addProperty("task_id", String.valueOf(post.id));
            item.addProperty("user_id", String.valueOf(account.id));
            item.addProperty("name", account.name);
            item.addProperty("catagories", account.categories);
            item.addProperty("description", post.description);
            if (post.workUrl.isEmpty()) {
                item.addProperty("video_url", post.videoUrl);
            } else {
                item.addProperty("url", post.workUrl);
                item.addProperty("platform", platformName(post.platformId));
            }
            items.add(item);
        }
        JsonObject reply = status(200, "My work");
        reply.add("data", items);
        return reply;
    }

    private String platformName(String platformId) {
        for (JsonElement platform : platforms()) {
            if (platform.getAsJsonObject().get("id").getAsString().equals(platformId)) {
                return platform.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** Keeps a work video's URL (type video) or a platform's work URL as the user's post for a campaign. */
    private JsonObject addWork(Account account, Map<String, String> form) {
        String url = form.getOrDefault("url", "");
        String campaignId = form.getOrDefault("task_id", "");
        if (url.isEmpty() || !campaigns.containsKey(campaignId)) {
            return status(400, "A work URL and its campaign are required");
        }
        boolean video = "video".equals(form.get("type"));
        Post post = new Post(nextPostId++, account, video ? url : "", form.getOrDefault("description", ""));
        post.campaignId = campaignId;
        if (!video) {
            post.platformId = form.getOrDefault("platform", "");
            post.workUrl = url;
            posts.removeIf(old -> old.author == account && old.campaignId.equals(campaignId) && old.platformId.equals(post.platformId));
        }
        post.month = java.time.LocalDate.now().getMonth().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH)
                + " " + java.time.LocalDate.now().getYear();
        posts.add(post);
        log.println("backend: " + account.name + " added work to campaign " + campaignId + ": " + url);
        if (video) {
            processVideo(url);
        }
        return status(212, "Work added");
    }

    /**
     * The user's numbers for each campaign they posted work for: totals of their videos' views, likes
     * and comments, a point a month on the campaign's platform, and their rank among the campaign's
     * creators by views.
     */
    private JsonObject performance(Account account) {
        JsonArray items = new JsonArray();
        for (JsonObject campaign : campaigns.values()) {
            String campaignId = campaign.get("id").getAsString();
            Map<Account, Long> viewsByCreator = new LinkedHashMap<>();
            Map<String, long[]> byDate = new java.util.TreeMap<>();
            long[] totals = new long[3];
            for (Post post : posts) {
                if (!post.campaignId.equals(campaignId) || !post.workUrl.isEmpty()) {
                    continue;
                }
                viewsByCreator.merge(post.author, post.views, Long::sum);
                if (post.author == account) {
                    long[] point = byDate.computeIfAbsent(monthDate(post.month), date -> new long[3]);
                    long[] counts = {post.views, post.likes, post.comments};
                    for (int i = 0; i < 3; i++) {
                        point[i] += counts[i];
                        totals[i] += counts[i];
                    }
                }
            }
            if (byDate.isEmpty()) {
                continue;
            }
            long rank = 1 + viewsByCreator.values().stream().filter(views -> views > viewsByCreator.get(account)).count();
            JsonObject item = new JsonObject();
            item.addProperty("campaign_id", campaignId);
            item.add("campaign_name", campaign.get("title"));
            item.addProperty("rank", String.valueOf(rank));
            String[] names = {"video_views", "video_likes", "video_comments"};
            for (int i = 0; i < 3; i++) {
                item.addProperty("total_" + names[i], String.valueOf(totals[i]));
                JsonArray points = new JsonArray();
                for (Map.Entry<String, long[]> entry : byDate.entrySet()) {
                    JsonObject platform = new JsonObject();
                    platform.add("name", campaign.get("platform"));
                    platform.addProperty("count", String.valueOf(entry.getValue()[i]));
                    JsonArray platformData = new JsonArray();
                    platformData.add(platform);
                    JsonObject point = new JsonObject();
                    point.addProperty("date", entry.getKey());
                    point.add("platform_data", platformData);
                    points.add(point);
                }
                item.add(names[i], points);
            }
            items.add(item);
        }
        JsonObject reply = status(212, "Performance");
        reply.add("data", items);
        return reply;
    }

    /** "October 2026" as the month's first day, 2026-10-01. */
    private static String monthDate(String month) {
        return java.time.YearMonth.parse(month, java.time.format.DateTimeFormatter.ofPattern("MMMM yyyy", java.util.Locale.ENGLISH)).atDay(1).toString();
    }

    /**
     * As the video pipeline does once an upload lands: the uploaded object (media-vod/input/KEY) of a
     * posted HLS address (.../HLS/KEY/KEY.m3u8) gets its MP4 copy, vod-bucket/MP4/KEY.mp4, which
     * sharing downloads.
     */
    private void processVideo(String url) {
        String[] parts = url.split("/");
        String key = parts[parts.length - 1].replaceAll("\\.m3u8$", "");
        byte[] upload = objects.get("media-vod/input/" + key);
        if (upload != null) {
            objects.put("vod-bucket/MP4/" + key + ".mp4", upload);
            log.println("backend: S3 holds vod-bucket/MP4/" + key + ".mp4 (" + upload.length + " bytes)");
        }
    }

    /** The distribution link of a creator's post (its task id), the same one each time it is asked for. */
    private JsonObject distributionLink(Map<String, String> form) {
        String creator = form.getOrDefault("creater_user_id", "");
        String task = form.getOrDefault("task_id", "");
        if (posts.stream().noneMatch(post -> String.valueOf(post.author.id).equals(creator) && String.valueOf(post.id).equals(task))) {
            return status(404, "No such post");
        }
        String link = distributionLinks.computeIfAbsent(creator + ":" + task,
                key -> "https://links.sample.example/" + Long.toString(random.nextLong() & Long.MAX_VALUE, 36));
        log.println("backend: post " + task + " of creator " + creator + " is shared as " + link);
        JsonArray links = new JsonArray();
        links.add(link);
        JsonObject reply = status(212, "Distribution link");
        reply.add("data", links);
        return reply;
    }

    /** Deletes one of the user's own posts. */
    private JsonObject deleteWork(Account account, String postId) {
        boolean deleted = posts.removeIf(post -> post.author == account && String.valueOf(post.id).equals(postId));
        if (deleted) {
            log.println("backend: " + account.name + " deleted post " + postId);
        }
        return deleted ? status(212, "Work deleted") : status(404, "No such work");
    }

    /** Key and label of each choice. */
    private static JsonArray choices(JsonArray entries) {
        JsonArray items = new JsonArray();
        for (JsonElement entry : entries) {
            JsonObject item = new JsonObject();
            item.add("key", entry.getAsJsonObject().get("key"));
            item.add("label", entry.getAsJsonObject().get("label"));
            items.add(item);
        }
        return items;
    }

    /** The cities of a state, given the state's key or the key of one of its cities. */
    private JsonArray cities(String key) {
        for (JsonElement state : states) {
            JsonArray cities = state.getAsJsonObject().getAsJsonArray("cities");
            if (state.getAsJsonObject().get("key").getAsString().equals(key) || lookup(cities, "key", key, "label") != null) {
                return choices(cities);
            }
        }
        return new JsonArray();
    }

    /** The wanted field of the entry whose field matches the value, or null. */
    private static String lookup(JsonArray entries, String field, String value, String wanted) {
        for (JsonElement entry : entries) {
            JsonObject item = entry.getAsJsonObject();
            if (item.get(field).getAsString().equals(value)) {
                return item.get(wanted).getAsString();
            }
        }
        return null;
    }

    private JsonArray allCities() {
        JsonArray all = new JsonArray();
        states.forEach(state -> all.addAll(state.getAsJsonObject().getAsJsonArray("cities")));
        return all;
    }

    /** The user's personal details, with the state and city as their keys. */
    private JsonObject personalDetail(Account account) {
        JsonObject data = new JsonObject();
        data.addProperty("name", account.name);
        data.addProperty("bio", account.bio);
        data.addProperty("gender", account.gender);
        data.addProperty("mobile_number", account.contactNumber == null ? account.mobile : account.contactNumber);
        data.addProperty("email", account.email);
        data.addProperty("state", lookup(states, "label", account.state, "key"));
        data.addProperty("city", lookup(allCities(), "label", account.city, "key"));
        data.addProperty("image_url", account.photo);
        JsonObject reply = status(210, "Personal details");
        reply.add("data", data);
        return reply;
    }

    /** Saves the personal details; a name is required and a state or city must be one the lists hold. */
    private JsonObject savePersonalDetail(Account account, Map<String, String> form) {
        String state = form.containsKey("state") ? lookup(states, "key", form.get("state"), "label") : account.state;
        String city = form.containsKey("city") ? lookup(allCities(), "key", form.get("city"), "label") : account.city;
        if (form.getOrDefault("name", "").isBlank() || state == null || city == null) {
            return status(400, "Please give your name, state and city");
        }
        account.name = form.get("name");
        account.bio = form.getOrDefault("bio", account.bio);
        account.gender = form.getOrDefault("gender", account.gender);
        account.email = form.getOrDefault("email", account.email);
        account.contactNumber = form.getOrDefault("mobile_number", account.contactNumber);
        account.state = state;
        account.city = city;
        log.println("backend: " + account.name + " saved personal details " + form);
        return status(210, "Personal details saved");
    }

    /** The social platforms a profile links to, with their ids. */
    private static final String[] SOCIAL = {"facebook", "helo", "instagram", "sharechat", "tiktok", "vigo", "youtube"};

    /** The user's profile link on each social platform (empty when none), with the platform's id. */
    private JsonObject platformLinks(Account account) {
        JsonObject data = new JsonObject();
        for (int i = 0; i < SOCIAL.length; i++) {
            JsonObject link = new JsonObject();
            link.addProperty("id", i + 1);
            link.addProperty("url", account.links.getOrDefault(SOCIAL[i], ""));
            data.add(SOCIAL[i], link);
        }
        JsonObject reply = status(210, "Platform links");
        reply.add("data", data);
        return reply;
    }

    /** Saves the links sent as platform[id]; an unknown platform id is refused. */
    private JsonObject savePlatformLinks(Account account, Map<String, String> form) {
        Map<String, String> links = new LinkedHashMap<>();
        for (Map.Entry<String, String> field : form.entrySet()) {
            String id = field.getKey().replaceAll("^platform\\[(.*)\\]$", "$1");
            if (!id.matches("[1-7]")) {
                return status(400, "No such platform: " + field.getKey());
            }
            links.put(SOCIAL[Integer.parseInt(id) - 1], field.getValue());
        }
        account.links.putAll(links);
        log.println("backend: " + account.name + " saved profile links " + links);
        return status(210, "Profile links saved");
    }

    private JsonObject professionalDetail(Account account) {
        JsonObject data = new JsonObject();
        data.addProperty("talent_manager", account.talentManager);
        data.add("selected_talents", new Gson().toJsonTree(account.talents));
        data.add("selected_categories", new Gson().toJsonTree(account.categoryKeys));
        JsonObject reply = status(210, "Professional details");
        reply.add("data", data);
        return reply;
    }

    /** Saves the professional details; each chosen key ("[1, 3]") must be one of its list's. */
    private JsonObject saveProfessionalDetail(Account account, Map<String, String> form) {
        List<String> talents = keys(form.get("selected_talents"));
        List<String> categories = keys(form.get("selected_categories"));
        String manager = form.getOrDefault("talent_manager", account.talentManager);
        boolean known = talents.stream().allMatch(key -> lookup(lists.getAsJsonArray("talents"), "key", key, "name") != null)
                && categories.stream().allMatch(key -> lookup(lists.getAsJsonArray("categories"), "key", key, "name") != null)
                && (manager.isEmpty() || lookup(lists.getAsJsonArray("incubators"), "key", manager, "name") != null);
        if (!known) {
            return status(400, "Please choose from the lists");
        }
        account.talents = talents;
        account.categoryKeys = categories;
        account.talentManager = manager;
        List<String> names = new ArrayList<>();
        categories.forEach(key -> names.add(lookup(lists.getAsJsonArray("categories"), "key", key, "name")));
        account.categories = String.join(", ", names);
        log.println("backend: " + account.name + " saved professional details " + form);
        return status(210, "Professional details saved");
    }

    /** The keys of "[1, 3]" (none for a missing or empty list). */
    private static List<String> keys(String list) {
        List<String> keys = new ArrayList<>();
        if (list != null) {
            for (String key : list.replaceAll("[\\[\\]\\s]", "").split(",")) {
                if (!key.isEmpty()) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }


    /** Keeps the photo sent as the multipart part "file" under /uploads/ and answers with its address. */
    private JsonObject uploadPhoto(Account account, HttpExchange exchange) {
        byte[] photo = multipart(exchange).get("file");
        if (photo == null) {
            return status(400, "A photo is required");
        }
        account.photo = keepImage(account, "profile", photo);
        JsonObject data = new JsonObject();
        data.addProperty("image", account.photo);
        JsonObject reply = status(210, "Photo updated");
        reply.add("data", data);
        return reply;
    }

    /**
     * Keeps a KYC image (the multipart part "type" names it: aadhar, cheque or pan) as that bank detail's image.
     * The PAN upload alone sends an empty type, so an image with one is the PAN's.
     */
    private JsonObject uploadBankImage(Account account, HttpExchange exchange) {
        Map<String, byte[]> parts = multipart(exchange);
        String kind = parts.containsKey("type") ? new String(parts.get("type"), StandardCharsets.UTF_8) : "";
        if (parts.containsKey("type") && kind.isEmpty()) {
            kind = "pan";
        }
        if (!parts.containsKey("file") || !kind.matches("aadhar|cheque|pan")) {
            return status(400, "An aadhar, cheque or pan image is required");
        }
        String url = keepImage(account, kind, parts.get("file"));
        account.bank.put(kind + "_image", url);
        JsonObject data = new JsonObject();
        data.addProperty("file", url);
        JsonObject reply = status(210, "Image saved");
        reply.add("data", data);
        return reply;
    }

    /** The user's bank details and KYC images. */
    private JsonObject bankDetail(Account account) {
        JsonObject data = new JsonObject();
        account.bank.forEach(data::addProperty);
        data.addProperty("is_bank_detail_approved", "0");
        JsonObject reply = status(210, "Bank details");
        reply.add("data", data);
        return reply;
    }

    /** Checks of the bank details, each with the message its refusal gives. */
    private static final String[][] BANK_CHECKS = {
            {"beneficiary_name", ".*\\S.*", "Please give the account holder's name"},
            {"account_number", "\\d{9,18}", "The account number has 9 to 18 digits"},
            {"ifsc_code", "[A-Z]{4}0[A-Z0-9]{6}", "The IFSC code is four letters, a 0 and six letters or digits"},
            {"pan_number", "[A-Z]{5}\\d{4}[A-Z]", "The PAN number is five letters, four digits and a letter"},
            {"aadhar_number", "\\d{12}", "The Aadhar number has 12 digits"},
    };

    /** Saves the bank details once each checked field is right. */
    private JsonObject saveBankDetail(Account account, Map<String, String> form) {
        for (String[] check : BANK_CHECKS) {
            if (!form.getOrDefault(check[0], "").matches(check[1])) {
                return status(400, check[2]);
            }
        }
        for (String field : new String[] {"beneficiary_name", "account_number", "ifsc_code", "bank_name", "bank_address", "pan_number", "aadhar_number"}) {
            account.bank.put(field, form.getOrDefault(field, ""));
        }
        log.println("backend: " + account.name + " saved bank details " + form);
        return status(210, "Bank details saved");
    }

    /** The parts of a multipart body by name (none when the body is not multipart). */
    private static Map<String, byte[]> multipart(HttpExchange exchange) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = (byte[]) exchange.getAttribute("body");
        if (type == null || !type.contains("boundary=") || body == null) {
            return parts;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        java.util.regex.Pattern name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher matcher = name.matcher(part.substring(0, Math.max(headersEnd, 0)));
            if (headersEnd >= 0 && matcher.find()) {
                parts.put(matcher.group(1), part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    /** Keeps an image under /uploads/ and gives its address. */
    private String keepImage(Account account, String kind, byte[] image) {
        String path = "/uploads/" + account.id + "-" + kind + "-" + System.currentTimeMillis() + ".jpg";
        objects.put(path, image);
        log.println("backend: " + account.name + "'s " + kind + " image is " + path + " (" + image.length + " bytes)");
        return "https://media.example" + path;
    }

    /** The seed file under stubs/data, found from the working directory. */
    public static Path defaultSeed() {
        return Paths.get("stubs", "data", "seed.json").toAbsolutePath();
    }

    /** Starts on a free port of the loopback address and hands back the base URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.createContext("/s3/", this::s3);
        server.createContext("/uploads/", this::s3);
        server.createContext("/graph/", facebook::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Facebook's login dialog (its address as the SDK opens it) accepted by the app user's Facebook
     * account: the address the dialog then sends the user to, carrying the access token.
     */
    public String facebookLogin(long appUserId, String dialogUrl) {
        Account account = accountsById.get(appUserId);
        if (account == null || account.facebookId == null) {
            throw new IllegalArgumentException("user " + appUserId + " has no Facebook account");
        }
        return facebook.login(account.facebookId, dialogUrl);
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private synchronized Account newAccount(String mobile, String name) {
        Account account = new Account(nextId++, mobile, name);
        accountsByMobile.put(mobile, account);
        accountsById.put(account.id, account);
        return account;
    }

    /** The last segments of the path, after the base path of whichever client called. */
    private static String route(String path) {
        for (String base : new String[] {"/api/v1/", "/api/v2/", "/registration/", "/profile/", "/task/"}) {
            int at = path.indexOf(base);
            if (at >= 0) {
                String rest = path.substring(at + base.length());
                return base.equals("/profile/") ? "profile/" + rest : rest;
            }
        }
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /** The S3 stand-in: objects PUT and GET by key (the path after /s3/); an unknown key is 404. */
    private void s3(HttpExchange exchange) throws IOException {
        // Uploaded images are kept the same way, under their /uploads/ path.
        String path = exchange.getRequestURI().getPath();
        String key = path.startsWith("/s3/") ? path.substring("/s3/".length()) : path;
        if (exchange.getRequestMethod().equals("PUT")) {
            try (InputStream in = exchange.getRequestBody()) {
                objects.put(key, in.readAllBytes());
            }
            log.println("backend: S3 holds " + key + " (" + objects.get(key).length + " bytes)");
            // This PUT reply carries no ETag header, which S3 sends with each PUT.
            exchange.sendResponseHeaders(200, -1);
        } else if (objects.containsKey(key)) {
            exchange.sendResponseHeaders(200, objects.get(key).length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(objects.get(key));
            }
        } else {
            // An unknown key gets a bare 404 with no body, where S3 adds an XML error naming
            // NoSuchKey.
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonElement reply;
        try {
            String route = route(exchange.getRequestURI().getPath());
            Map<String, String> form = parseForm(exchange);
            reply = answer(exchange.getRequestMethod(), route, exchange, form);
        } catch (RuntimeException e) {
            reply = status(500, "Server error: " + e.getMessage());
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String method, String route, HttpExchange exchange, Map<String, String> form) {
        switch (method + " " + route) {
            case "POST login":
                return login(form);
            case "POST create_otp":
                return createOtp(form);
            case "POST register":
                return register(form);
            case "GET activity_public":
                return publicFeed(form);
            default:
                break;
        }
        if (method.equals("GET") && route.startsWith("leaderboardearn/")) {
            return leaderboard(Integer.parseInt(route.substring("leaderboardearn/".length())));
        }
        if (method.equals("POST") && route.equals("device_token")) {
            // A device registers for pushes signed in or not; a signed-in one is tied to its user.
            Account owner = session(exchange);
            deviceTokens.put(form.getOrDefault("device_token", ""), owner == null ? 0L : owner.id);
            return status(212, "Device token saved");
        }
        if (method.equals("POST") && route.equals("logout")) {
            // Logging out ends the token whether or not it still stood: an expired session logs out too.
            tokens.remove(exchange.getRequestHeaders().getFirst("authorization"));
            return status(208, "Logged out");
        }
        Account account = session(exchange);
        if (account == null) {
            return status(401, "Your session has expired. Please log in again.");
        }
        if (method.equals("GET") && route.startsWith("user/") && accountsById.containsKey(Long.parseLong(route.substring("user/".length())))) {
            return profile(accountsById.get(Long.parseLong(route.substring("user/".length()))));
        }
        if (route.startsWith("applyform/") && campaigns.containsKey(route.substring("applyform/".length()))) {
            JsonObject campaign = campaigns.get(route.substring("applyform/".length()));
            return method.equals("GET") ? applyForm(campaign) : apply(account, campaign, form);
        }
        if (route.startsWith("campaign/") && campaigns.containsKey(route.substring("campaign/".length()))) {
            return campaignWork(account, campaigns.get(route.substring("campaign/".length())));
        }
        if (method.equals("DELETE") && route.startsWith("mywork/")) {
            return deleteWork(account, route.substring("mywork/".length()));
        }
        if (method.equals("POST") && route.equals("profile/upload_profile_pic")) {
            return uploadPhoto(account, exchange);
        }
        if (method.equals("POST") && route.equals("profile/upload_bank_detail")) {
            return uploadBankImage(account, exchange);
        }
        if (method.equals("GET") && route.startsWith("get_cities/")) {
            return cities(route.substring("get_cities/".length()));
        }
        switch (method + " " + route) {
            case "GET get_talent":
                return lists.getAsJsonArray("talents");
            case "GET get_categories":
                return lists.getAsJsonArray("categories");
            case "GET get_incubators":
                return lists.getAsJsonArray("incubators");
            case "GET profile/professional_detail":
                return professionalDetail(account);
            case "POST profile/professional_detail":
                return saveProfessionalDetail(account, form);
            case "GET get_states":
                return choices(states);
            case "GET profile/bank_detail":
                return bankDetail(account);
            case "POST profile/bank_detail":
                return saveBankDetail(account, form);
            case "GET profile/personal_detail":
                return personalDetail(account);
            case "POST profile/personal_detail":
                return savePersonalDetail(account, form);
            case "GET taskList":
                return taskList(account);
            case "GET profile/sel_platforms":
                return platforms();
            case "GET user_performance_chart":
                return performance(account);
            case "GET mywork":
                return myWork(account, form);
            case "POST mywork":
                return addWork(account, form);
            case "GET notifications":
                return ownedBy(account, notifications, "Notifications");
            case "GET feedbacks":
                return ownedBy(account, feedback, "Feedback");
            case "GET activity":
                return publicFeed(form);
            case "GET earnings":
                return earnings(account);
            case "GET campaign_list":
                return campaignList(account);
            case "GET profile/platform_link":
                return platformLinks(account);
            case "POST profile/platform_link":
                return savePlatformLinks(account, form);
            case "POST profile/password":
                return changePassword(account, form);
            case "POST activity_distribution":
                return distributionLink(form);
            default:
                return status(404, "No such call: " + method + " " + route);
        }
    }

    private JsonObject login(Map<String, String> form) {
        String mobile = form.get("mobile_number");
        String password = form.get("password");
        Account account = mobile == null ? null : accountsByMobile.get(mobile);
        boolean passwordMatches = account != null && password != null && password.equals(account.password);
        boolean otpMatches = password != null && password.equals(otps.get(mobile));
        if (account == null || !(passwordMatches || otpMatches)) {
            return status(401, "Invalid mobile number or password");
        }
        if (otpMatches) {
            otps.remove(mobile);
        }
        JsonObject reply = status(200, "Logged in");
        reply.add("data", userWithToken(account));
        return reply;
    }

    private JsonObject createOtp(Map<String, String> form) {
        String mobile = form.get("mobile_number");
        String type = form.get("type");
        if (mobile == null || mobile.isEmpty()) {
            return status(400, "Mobile number is required");
        }
        boolean known = accountsByMobile.containsKey(mobile);
        if ("register".equals(type) && known) {
            return status(409, "This mobile number already has an account. Please log in.");
        }
        if (!"register".equals(type) && !known) {
            return status(404, "No account has this mobile number. Please sign up.");
        }
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(mobile, otp);
        log.println("backend: OTP for " + mobile + " is " + otp);
        JsonObject reply = status(206, "OTP sent");
        JsonObject data = new JsonObject();
        data.addProperty("mobile_number", mobile);
        reply.add("data", data);
        return reply;
    }

    private JsonObject register(Map<String, String> form) {
        String mobile = form.get("mobile_number");
        String otp = form.get("otp");
        if (mobile == null || otp == null || !otp.equals(otps.get(mobile))) {
            return status(401, "The OTP is not right");
        }
        if (accountsByMobile.containsKey(mobile)) {
            return status(409, "This mobile number already has an account. Please log in.");
        }
        otps.remove(mobile);
        Account account = newAccount(mobile, form.getOrDefault("name", ""));
        JsonObject reply = status(200, "Registered");
        reply.add("data", userWithToken(account));
        return reply;
    }

    private JsonObject changePassword(Account account, Map<String, String> form) {
        String password = form.get("password");
        if (password == null || password.length() < 6) {
            return status(400, "The password needs at least 6 characters");
        }
        if (account.password != null) {
            // A changed password ends every session signed in with the old one.
            tokens.values().removeIf(id -> id == account.id);
        }
        account.password = password;
        return status(210, "Password set");
    }

    /** The newest posts first, a page at a time (page 1 is the first). */
    private JsonObject publicFeed(Map<String, String> query) {
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        List<Post> newestFirst = new ArrayList<>(posts);
        // A work URL points at another platform's post: the feed plays videos only.
        newestFirst.removeIf(post -> !post.workUrl.isEmpty());
        Collections.reverse(newestFirst);
        JsonArray items = new JsonArray();
        for (Post post : newestFirst.subList(Math.min((page - 1) * PAGE_SIZE, newestFirst.size()),
                Math.min(page * PAGE_SIZE, newestFirst.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("campaign_works_id", String.valueOf(post.id));
            item.addProperty("task_id", String.valueOf(post.id));
            item.addProperty("user_id", String.valueOf(post.author.id));
            item.addProperty("name", post.author.name);
            item.addProperty("video_url", post.videoUrl);
            item.addProperty("video_description", post.description);
            item.addProperty("total_likes", String.valueOf(post.likes));
            item.addProperty("total_comments", String.valueOf(post.comments));
            item.addProperty("total_views", String.valueOf(post.views));
            items.add(item);
        }
        JsonObject reply = status(200, "Activity");
        reply.add("data", items);
        return reply;
    }

    /** Creators ranked by what their posts earned: one rupee for every hundred views. */
    private JsonObject leaderboard(int page) {
        Map<Account, Long> earnings = new LinkedHashMap<>();
        for (Post post : posts) {
            earnings.merge(post.author, post.views / 100, Long::sum);
        }
        List<Map.Entry<Account, Long>> ranked = new ArrayList<>(earnings.entrySet());
        ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray items = new JsonArray();
        int from = Math.min((Math.max(1, page) - 1) * PAGE_SIZE, ranked.size());
        for (Map.Entry<Account, Long> entry : ranked.subList(from, Math.min(from + PAGE_SIZE, ranked.size()))) {
            JsonObject item = new JsonObject();
            item.addProperty("user_id", String.valueOf(entry.getKey().id));
            item.addProperty("name", entry.getKey().name);
            item.addProperty("city_name", entry.getKey().city);
            item.addProperty("category", entry.getKey().categories);
            item.addProperty("earning", String.valueOf(entry.getValue()));
            items.add(item);
        }
        JsonObject reply = status(200, "Leaderboard");
        reply.add("data", items);
        return reply;
    }

    private JsonObject userWithToken(Account account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account.id);
        JsonObject user = new JsonObject();
        user.addProperty("access_token", token);
        user.addProperty("id", account.id);
        user.addProperty("name", account.name);
        user.addProperty("bio", account.bio);
        return user;
    }

    /** The account whose token the request carries, or null for a revoked or unknown one. */
    private Account session(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("authorization");
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : accountsById.get(id);
    }

    static JsonObject status(int code, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        return reply;
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            decode(query, form);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readAllBytes();
            exchange.setAttribute("body", body);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8), form);
            }
        }
        return form;
    }

    private static void decode(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }
}
