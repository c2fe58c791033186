package app.download.track;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A segmented track (an HLS playlist): the segments it lists, in order, each fetched on its own.
 */
public class TrackCodec {
    public final List<Segment> segments = new ArrayList<>();

    public static class Segment {
        public final String url;
        public String path;

        public Segment(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /** The segments of a playlist's text; relative entries resolve against the playlist's address. */
    public static TrackCodec parse(String text, String baseUrl) {
        TrackCodec track = new TrackCodec();
        for (String line : text.split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            try {
                track.segments.add(new Segment(baseUrl == null ? line : new URL(new URL(baseUrl), line).toString()));
            } catch (MalformedURLException e) {
                track.segments.add(new Segment(line));
            }
        }
        return track;
    }
}
