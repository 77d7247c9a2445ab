/*
 * Stand-in for the app's backend, which cannot be had here. The commands are written from what
 * the app's callers send and read back; every answer is computed from the data file and the
 * request. Users who sign up and votes cast stay in memory.
 */
package mixtapeserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The data and the commands of the stand-in. {@link #run(String)} takes a decrypted request
 * {"cmd":..., "params":[{...}]} and gives back the reply JSON.
 */
class MixTapeCommands {

    static class Data {
        List<User> users = new ArrayList<>();
        List<Artist> artists = new ArrayList<>();
        List<Mixtape> mixtapes = new ArrayList<>();
        List<Track> tracks = new ArrayList<>();
        List<Rating> ratings = new ArrayList<>();
    }

    static class User {
        int user_id;
        String username;
        String email;
        String password;
    }

    static class Artist {
        int artist_id;
        String name;
        String picture;
        boolean independent;
    }

    static class Mixtape {
        int id;
        String name;
        int artist_id;
        String picture;
        String date_added;
    }

    static class Track {
        int id;
        int mixtape_id;
        String name;
        String file;
        int length;
    }

    static class Rating {
        int user_id;
        int mixtape_id;
        int points;
    }

    private final Data data;
    /** mixtape id to (user id to points). */
    private final Map<Integer, Map<String, Integer>> ratings = new LinkedHashMap<>();

    private MixTapeCommands(Data data) {
        this.data = data;
        for (Mixtape mixtape : data.mixtapes) {
            ratings.put(mixtape.id, new LinkedHashMap<String, Integer>());
        }
        for (Rating rating : data.ratings) {
            ratings.get(rating.mixtape_id).put(String.valueOf(rating.user_id), rating.points);
        }
    }

    static MixTapeCommands load(String path) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return new MixTapeCommands(new Gson().fromJson(reader, Data.class));
        }
    }

    synchronized String run(String request) {
        JsonObject json = new JsonParser().parse(request).getAsJsonObject();
        String cmd = json.get("cmd").getAsString();
        JsonArray paramList = json.has("params") ? json.getAsJsonArray("params") : new JsonArray();
        JsonObject p = paramList.size() > 0 ? paramList.get(0).getAsJsonObject() : new JsonObject();
        JsonObject reply;
        switch (cmd) {
            case "login":
                reply = login(param(p, "username"), param(p, "password"));
                break;
            case "fblogin":
                reply = fbLogin(param(p, "email"));
                break;
            case "signup":
                reply = signUp(param(p, "username"), param(p, "email"), param(p, "password"));
                break;
            case "forgotpassword":
                reply = forgotPassword(param(p, "email"));
                break;
            case "homepage":
                reply = homepage();
                break;
            case "recently_added":
                reply = page(recentlyAdded(), "recently_added", p);
                break;
            case "top_voted":
                reply = page(topVoted(), "top_voted", p);
                break;
            case "voter_choice":
                reply = page(byAverage(data.mixtapes), "voter_list", p);
                break;
            case "independent_voter_choice":
                reply = page(independentChoice(), "independent_voter_list", p);
                break;
            case "artists_mixtape":
                reply = page(artistsMixtapes(param(p, "artist_id")), "albums_list", p);
                break;
            case "mixtape_music_list":
                reply = musicList(param(p, "mixtapeid"), p);
                break;
            case "rate":
                reply = rate(param(p, "user_id"), param(p, "album_id"), param(p, "points"));
                break;
            case "search_artist":
                reply = searchArtist(param(p, "text"), p);
                break;
            case "search_mixtape":
                reply = searchMixtape(param(p, "text"), p);
                break;
            default:
                reply = status("0", "Unknown command: " + cmd);
        }
        return reply.toString();
    }

    // Accounts

    private JsonObject login(String username, String password) {
        for (User user : data.users) {
            if (user.username.equals(username) && user.password.equals(password)) {
                return account(user, "Login successful");
            }
        }
        return status("0", "Invalid username or password");
    }

    private JsonObject fbLogin(String email) {
        User user = userByEmail(email);
        if (user == null) {
            return status("0", "No account uses this email");
        }
        return account(user, "Login successful");
    }

    private JsonObject signUp(String username, String email, String password) {
        for (User user : data.users) {
            if (user.username.equalsIgnoreCase(username)) {
                return status("0", "This username is already taken");
            }
        }
        if (userByEmail(email) != null) {
            return status("0", "This email is already registered");
        }
        User user = new User();
        for (User other : data.users) {
            user.user_id = Math.max(user.user_id, other.user_id);
        }
        user.user_id++;
        user.username = username;
        user.email = email;
        user.password = password;
        data.users.add(user);
        return account(user, "Sign up successful");
    }

    private JsonObject forgotPassword(String email) {
        if (userByEmail(email) == null) {
            return status("0", "No account uses this email");
        }
        return status("1", "Password reset instructions were sent to " + email);
    }

    private User userByEmail(String email) {
        for (User user : data.users) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject account(User user, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("user_id", String.valueOf(user.user_id));
        response.addProperty("username", user.username);
        response.addProperty("email", user.email);
        return success(message, response);
    }

    // Mixtape lists

    private JsonObject homepage() {
        JsonObject response = new JsonObject();
        response.add("recently_added", cards(recentlyAdded(), 0, 10));
        response.add("top_voted", cards(topVoted(), 0, 10));
        response.add("voter_list", cards(byAverage(data.mixtapes), 0, 10));
        response.add("independent_voter_list", cards(independentChoice(), 0, 10));
        return success("Success", response);
    }

    private List<Mixtape> recentlyAdded() {
        List<Mixtape> list = new ArrayList<>(data.mixtapes);
        list.sort(Comparator.comparing((Mixtape m) -> m.date_added).thenComparingInt(m -> m.id).reversed());
        return list;
    }

    private List<Mixtape> topVoted() {
        List<Mixtape> list = new ArrayList<>(data.mixtapes);
        list.sort(Comparator.comparingInt((Mixtape m) -> -votes(m.id)).thenComparingInt(m -> m.id));
        return list;
    }

    private List<Mixtape> byAverage(List<Mixtape> mixtapes) {
        List<Mixtape> list = new ArrayList<>(mixtapes);
        list.sort(Comparator.comparingDouble((Mixtape m) -> -average(m.id))
                .thenComparingInt(m -> -votes(m.id)).thenComparingInt(m -> m.id));
        return list;
    }

    private List<Mixtape> independentChoice() {
        List<Mixtape> list = new ArrayList<>();
        for (Mixtape mixtape : data.mixtapes) {
            if (artist(mixtape.artist_id).independent) {
                list.add(mixtape);
            }
        }
        return byAverage(list);
    }

    private List<Mixtape> artistsMixtapes(String artistId) {
        List<Mixtape> list = new ArrayList<>();
        for (Mixtape mixtape : recentlyAdded()) {
            if (String.valueOf(mixtape.artist_id).equals(artistId)) {
                list.add(mixtape);
            }
        }
        return list;
    }

    /** {"status","message","response":{"total_count":N,"<key>":[cards of the page]}}. */
    private JsonObject page(List<Mixtape> list, String key, JsonObject p) {
        JsonObject response = new JsonObject();
        response.addProperty("total_count", list.size());
        response.add(key, cards(list, number(p, "offset", 0), number(p, "limit", 10)));
        return success("Success", response);
    }

    private JsonArray cards(List<Mixtape> list, int offset, int limit) {
        JsonArray array = new JsonArray();
        for (Mixtape mixtape : slice(list, offset, limit)) {
            JsonObject card = new JsonObject();
            card.addProperty("mixtapeid", String.valueOf(mixtape.id));
            card.addProperty("name", mixtape.name);
            card.addProperty("artist_name", artist(mixtape.artist_id).name);
            card.addProperty("picture", mixtape.picture);
            card.addProperty("average_rating", average(mixtape.id));
            array.add(card);
        }
        return array;
    }

    // One mixtape

    private JsonObject musicList(String mixtapeId, JsonObject p) {
        Mixtape mixtape = mixtape(mixtapeId);
        if (mixtape == null) {
            return status("0", "Unknown mixtape");
        }
        List<Track> tracks = new ArrayList<>();
        int totalLength = 0;
        for (Track track : data.tracks) {
            if (track.mixtape_id == mixtape.id) {
                tracks.add(track);
                totalLength += track.length;
            }
        }
        JsonArray albums = new JsonArray();
        for (Track track : slice(tracks, number(p, "offset", 0), number(p, "limit", 100))) {
            JsonObject album = new JsonObject();
            album.addProperty("trackid", String.valueOf(track.id));
            album.addProperty("album_id", String.valueOf(track.mixtape_id));
            album.addProperty("name", track.name);
            album.addProperty("length", track.length);
            album.addProperty("filename", track.file);
            albums.add(album);
        }
        JsonObject response = new JsonObject();
        response.addProperty("vote", String.valueOf(votes(mixtape.id)));
        response.addProperty("average_rating", average(mixtape.id));
        response.addProperty("total_count", tracks.size());
        response.addProperty("total_length", totalLength);
        response.add("albums_list", albums);
        return success("Success", response);
    }

    private JsonObject rate(String userId, String mixtapeId, String points) {
        User user = null;
        for (User candidate : data.users) {
            if (String.valueOf(candidate.user_id).equals(userId)) {
                user = candidate;
            }
        }
        if (user == null) {
            return status("0", "Please log in to vote");
        }
        Mixtape mixtape = mixtape(mixtapeId);
        if (mixtape == null) {
            return status("0", "Unknown mixtape");
        }
        int value;
        try {
            value = Integer.parseInt(points);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value < 1 || value > 5) {
            return status("0", "Please choose from 1 to 5 stars");
        }
        ratings.get(mixtape.id).put(userId, value);
        JsonObject response = new JsonObject();
        response.addProperty("vote", String.valueOf(votes(mixtape.id)));
        response.addProperty("average_rating", average(mixtape.id));
        return success("Thanks for your vote", response);
    }

    // Search

    private JsonObject searchArtist(String text, JsonObject p) {
        String needle = text.toLowerCase(Locale.US);
        List<Artist> found = new ArrayList<>();
        for (Artist artist : data.artists) {
            if (artist.name.toLowerCase(Locale.US).contains(needle)) {
                found.add(artist);
            }
        }
        JsonArray array = new JsonArray();
        for (Artist artist : slice(found, number(p, "offset", 0), number(p, "limit", 100))) {
            JsonObject card = new JsonObject();
            card.addProperty("artist_id", String.valueOf(artist.artist_id));
            card.addProperty("artist_name", artist.name);
            card.addProperty("picture", artist.picture);
            array.add(card);
        }
        JsonObject response = new JsonObject();
        response.add("artist_list", array);
        return success("Success", response);
    }

    private JsonObject searchMixtape(String text, JsonObject p) {
        String needle = text.toLowerCase(Locale.US);
        List<Mixtape> found = new ArrayList<>();
        for (Mixtape mixtape : data.mixtapes) {
            if (mixtape.name.toLowerCase(Locale.US).contains(needle)) {
                found.add(mixtape);
            }
        }
        JsonObject response = new JsonObject();
        response.add("mixtape_list", cards(found, number(p, "offset", 0), number(p, "limit", 100)));
        return success("Success", response);
    }

    // Helpers

    private int votes(int mixtapeId) {
        return ratings.get(mixtapeId).size();
    }

    /** The mean of the mixtape's points, to one decimal; 0 with no votes. */
    private float average(int mixtapeId) {
        Map<String, Integer> points = ratings.get(mixtapeId);
        if (points.isEmpty()) {
            return 0f;
        }
        int sum = 0;
        for (int value : points.values()) {
            sum += value;
        }
        return Math.round(sum * 10f / points.size()) / 10f;
    }

    private Artist artist(int artistId) {
        for (Artist artist : data.artists) {
            if (artist.artist_id == artistId) {
                return artist;
            }
        }
        return null;
    }

    private Mixtape mixtape(String mixtapeId) {
        for (Mixtape mixtape : data.mixtapes) {
            if (String.valueOf(mixtape.id).equals(mixtapeId)) {
                return mixtape;
            }
        }
        return null;
    }

    private static <T> List<T> slice(List<T> list, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), list.size());
        int to = Math.min(from + Math.max(limit, 0), list.size());
        return list.subList(from, to);
    }

    private static String param(JsonObject p, String key) {
        JsonElement value = p.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(JsonObject p, String key, int fallback) {
        try {
            return Integer.parseInt(param(p, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** {"status":"1","message":...,"response":{...}}. */
    private static JsonObject success(String message, JsonObject response) {
        JsonObject reply = status("1", message);
        reply.add("response", response);
        return reply;
    }

    private static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }
}
