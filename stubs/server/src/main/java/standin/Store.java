/*
 * Part of the stand-in for the app's servers: its data (from data/news.json) and what clients
 * post to it: comments, likes, votes, subscriptions and reports.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
final class Store {
    final List<Map<String, Object>> channels;
    final List<Map<String, Object>> articles;
    final Map<String, Object> albums;
    final List<Map<String, Object>> publishers;
    final Map<String, Object> liveblogs;
    final Map<String, Object> matches;
    final List<Map<String, Object>> cities;

    final Map<String, List<Map<String, Object>>> comments = new LinkedHashMap<>();
    final Map<String, int[]> votes = new LinkedHashMap<>();
    /**
     * Votes are kept for each article but not for each user, so every client shares one vote per
     * article: a second client's vote replaces the first one's in vote, and votes reports that
     * shared vote as everyone's own state.
     */
    final Map<String, Integer> userVotes = new LinkedHashMap<>();
    final Set<String> subscriptions = new LinkedHashSet<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    private long nextComment = 1;

    Store() throws IOException {
        Map<String, Object> data = (Map<String, Object>) Json.parse(resource("data/news.json"));
        channels = (List<Map<String, Object>>) data.get("channels");
        articles = (List<Map<String, Object>>) data.get("articles");
        albums = (Map<String, Object>) data.get("albums");
        publishers = (List<Map<String, Object>>) data.get("publishers");
        liveblogs = (Map<String, Object>) data.get("liveblogs");
        matches = (Map<String, Object>) data.get("matches");
        cities = (List<Map<String, Object>>) data.get("cities");
        // Comments that an article starts with, newest first; "top" marks a pinned one.
        Map<String, Object> seeded = (Map<String, Object>) data.getOrDefault("comments", Map.of());
        for (Map.Entry<String, Object> entry : seeded.entrySet()) {
            List<Map<String, Object>> list = (List<Map<String, Object>>) entry.getValue();
            for (int i = list.size() - 1; i >= 0; i--) {
                addComment(entry.getKey(), (String) list.get(i).get("cn"), (String) list.get(i).get("nickname"), null)
                        .putAll(list.get(i));
            }
        }
    }

    static String resource(String name) throws IOException {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("missing " + name);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /**
     * The articles of a channel (by its id or scenario parameter); all of them for a channel
     * that has none of its own, such as the top channel, and for any other value.
     */
    synchronized List<Map<String, Object>> feed(String channel) {
        List<Map<String, Object>> list = new ArrayList<>();
        boolean known = articles.stream().anyMatch(a -> channel.equalsIgnoreCase((String) a.get("channel")));
        for (Map<String, Object> article : articles) {
            if (!known || channel.equalsIgnoreCase((String) article.get("channel"))) {
                list.add(withCounts(article));
            }
        }
        return list;
    }

    synchronized Map<String, Object> article(String contentId) {
        for (Map<String, Object> article : articles) {
            if (article.get("contentid").equals(contentId)) {
                return withCounts(article);
            }
        }
        // The pictures of an album are content of their own.
        for (Object pictures : albums.values()) {
            for (Map<String, Object> picture : (List<Map<String, Object>>) pictures) {
                if (picture.get("contentid").equals(contentId)) {
                    return picture;
                }
            }
        }
        return null;
    }

    /** The article with the vote and comment counts that clients changed. */
    private Map<String, Object> withCounts(Map<String, Object> article) {
        Map<String, Object> copy = new LinkedHashMap<>(article);
        String id = (String) article.get("contentid");
        int[] vote = votes.get(id);
        if (vote != null) {
            copy.put("likecount", String.valueOf(Long.parseLong((String) article.get("likecount")) + vote[0]));
            copy.put("dislikecount", String.valueOf(Long.parseLong((String) article.get("dislikecount")) + vote[1]));
        }
        copy.put("commentcount", String.valueOf(comments.getOrDefault(id, List.of()).size()));
        return copy;
    }

    synchronized Map<String, Object> addComment(String resId, String text, String nickname, String replyTo) {
        Map<String, Object> comment = new LinkedHashMap<>();
        long now = System.currentTimeMillis() / 1000;
        comment.put("cid", "c" + nextComment++);
        comment.put("rid", replyTo == null ? "" : replyTo);
        // Every comment is stored as posted by the same anonymous openid with an empty avatar,
        // whoever sends it; only the nickname is taken from the request.
        comment.put("openid", "anonymous");
        comment.put("cn", text);
        comment.put("st", String.valueOf(now));
        comment.put("mst", String.valueOf(now));
        comment.put("nickname", nickname == null || nickname.isEmpty() ? "Anonymous" : nickname);
        comment.put("avatar", "");
        comment.put("like_count", "0");
        comment.put("have_liked", "0");
        comment.put("cnt", 0);
        comment.put("level_total", 0);
        comment.put("status", 0);
        comments.computeIfAbsent(resId, k -> new ArrayList<>()).add(0, comment);
        return comment;
    }

    /** An editor's new entry on a live blog, which comes first from then on. */
    synchronized boolean postEntry(String blogId, String title, String summary) {
        List<Map<String, Object>> entries = (List<Map<String, Object>>) liveblogs.get(blogId);
        if (entries == null) {
            return false;
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("contentid", blogId + "_" + (entries.size() + 1));
        entry.put("ctype", "0x01");
        entry.put("title", title);
        entry.put("summary", summary);
        entry.put("pubtime", String.valueOf(System.currentTimeMillis() / 1000));
        entry.put("action", "0x01");
        entries.add(0, entry);
        return true;
    }

    synchronized List<Map<String, Object>> comments(String resId) {
        return new ArrayList<>(comments.getOrDefault(resId, List.of()));
    }

    /** A like (1) or its withdrawal (2) on one comment. */
    synchronized boolean like(String commentId, int op) {
        for (List<Map<String, Object>> list : comments.values()) {
            for (Map<String, Object> comment : list) {
                if (comment.get("cid").equals(commentId)) {
                    long count = Long.parseLong((String) comment.get("like_count")) + (op == 1 ? 1 : -1);
                    comment.put("like_count", String.valueOf(Math.max(0, count)));
                    comment.put("have_liked", op == 1 ? "1" : "0");
                    return true;
                }
            }
        }
        return false;
    }

    /** The user's vote on an article: 1 up, 2 down (any other value withdraws it). */
    synchronized void vote(String resId, int op) {
        int[] counts = votes.computeIfAbsent(resId, k -> new int[2]);
        Integer before = userVotes.get(resId);
        if (before != null) {
            counts[before == 1 ? 0 : 1]--;
        }
        if (op == 1 || op == 2) {
            counts[op == 1 ? 0 : 1]++;
            userVotes.put(resId, op);
        } else {
            userVotes.remove(resId);
        }
    }

    synchronized Map<String, Object> votes(String resId) {
        Map<String, Object> article = article(resId);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("resid", resId);
        record.put("up", article == null ? "0" : article.get("likecount"));
        record.put("down", article == null ? "0" : article.get("dislikecount"));
        Integer mine = userVotes.get(resId);
        record.put("state", mine == null ? "0" : mine == 1 ? "1" : "-1");
        return record;
    }

    synchronized void record(String kind, Map<String, String> fields) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("kind", kind);
        entry.put("time", System.currentTimeMillis());
        entry.put("fields", new LinkedHashMap<>(fields));
        reports.add(entry);
    }
}
