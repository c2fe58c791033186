/*
 * Describes one unit of upload work: its name, payload type, payloads, request count and whether
 * it may be retried.
 */
package app.event.upload;

import java.util.List;

public interface UploadTask {
    byte getPayloadType();

    List<Payload> getPayloads();

    int getRequestCount();

    String getTaskName();

    boolean isRetryable();

    void prepare();
}
