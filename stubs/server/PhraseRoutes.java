package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's paths for the phrase quiz (see {@link StandInServer}): the robot users and the
 * phrase items, both read from the data file {@code phrases.json} beside this class.
 */
final class PhraseRoutes {
    static final String DATA = "stubs/server/phrases.json";

    static void register(StandInServer server) {
        // Up to the asked-for number of users, in a new random order each time.
        server.route("/promotion/random/nickname", (req, s) -> {
            List<Object> users = new ArrayList<>(list(s, "users"));
            Collections.shuffle(users);
            return users.subList(0, Math.min(count(req, users.size()), users.size()));
        });
        // The next page of phrase items, of the asked-for size; after the last item it starts over.
        server.route("/promotion/content", (req, s) -> {
            List<Object> phrases = list(s, "phrases");
            int cursor = s.state.containsKey("phrase.cursor") ? (Integer) s.state.get("phrase.cursor") : 0;
            List<Object> page = new ArrayList<>();
            for (int i = 0, n = Math.min(count(req, 10), phrases.size()); i < n; i++) {
                page.add(phrases.get((cursor + i) % phrases.size()));
            }
            s.state.put("phrase.cursor", (cursor + page.size()) % Math.max(phrases.size(), 1));
            return page;
        });
    }

    /** The number a request asks for: its one numeric field, else the default. */
    static int count(Map<String, Object> req, int def) {
        for (Object value : req.values()) {
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
        }
        return def;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(StandInServer s, String name) throws IOException {
        if (!s.state.containsKey("phrase.data")) {
            try (Reader in = Files.newBufferedReader(data().toPath(), StandardCharsets.UTF_8)) {
                s.state.put("phrase.data", new Gson().fromJson(in, Map.class));
            }
        }
        Object list = ((Map<String, Object>) s.state.get("phrase.data")).get(name);
        return list == null ? Collections.emptyList() : (List<Object>) list;
    }

    /** The data file, from the project's root or from a module folder below it. */
    static File data() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (; dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, DATA);
            if (file.isFile()) {
                return file;
            }
        }
        return new File(DATA);
    }
}
