package app.track.codec;

import android.content.Context;
import android.text.TextUtils;

import app.download.track.TrackCodec;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

/**
 * Tells segmented tracks (HLS playlists) apart and reads them. A saved track is named by its
 * playlist's path, followed by {@code #n} once its first n segments are done.
 */
public final class TrackCodecs {
    public static final TrackCodecs INSTANCE = new TrackCodecs();

    private TrackCodecs() {
    }

    public boolean matches(String mimeType, String path) {
        if (mimeType != null) {
            String type = mimeType.toLowerCase(Locale.ROOT);
            if (type.equals("application/vnd.apple.mpegurl") || type.equals("application/x-mpegurl")
                    || type.equals("audio/mpegurl")) {
                return true;
            }
        }
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".m3u8");
    }

    public TrackCodec parseTrack(String track) {
        File file = new File(pathOf(track));
        if (!file.isFile()) return null;
        try {
            return TrackCodec.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), null);
        } catch (IOException e) {
            return null;
        }
    }

    public int parsePageNumber(String track) {
        int index = track == null ? -1 : track.lastIndexOf('#');
        if (index < 0) return 0;
        try {
            return Integer.parseInt(track.substring(index + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The address of the track's first segment, or null. */
    public String parseName(String track) {
        TrackCodec codec = parseTrack(track);
        return codec == null || codec.segments.isEmpty() ? null : codec.segments.get(0).getUrl();
    }

    /** True when every segment of the track has landed in its file. */
    public boolean verifySegments(Context context, String mimeType, List<TrackCodec.Segment> segments, String url, String extra) {
        if (segments == null || segments.isEmpty()) return false;
        for (TrackCodec.Segment segment : segments) {
            if (TextUtils.isEmpty(segment.path) || !new File(segment.path).isFile()) return false;
        }
        return true;
    }

    public static String pathOf(String track) {
        int index = track.lastIndexOf('#');
        return index < 0 ? track : track.substring(0, index);
    }
}
