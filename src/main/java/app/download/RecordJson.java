package app.download;

/**
 * The byte ranges a download is split into, one per worker thread.
 */
public class RecordJson {
    public static class Record {
        /** Index of this range among the download's ranges. */
        public int recordKey;
        /** First byte of the range in the file. */
        public long lastUpdated;
        /** Last byte of the range (inclusive); -1 for "to the end". */
        public long fileLength = -1;
        /** Bytes of the range received so far. */
        public long downloaded;
        /** Segments of a segmented track: next one to fetch, and the last one. */
        public int startIndex;
        public int flagCount;
        /** Network errors in a row. */
        public int errorCode;
        /** Final status of the worker, its last HTTP code and the length the server announced. */
        public int statusCode = 190;
        public int volumeCount;
        public long expiresAt;
    }
}
