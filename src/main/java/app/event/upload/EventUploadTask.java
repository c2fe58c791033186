/*
 * Holds one batch of event records and bundle parameters to upload, and turns them into payloads.
 * The constructor fixes the payload type from what was passed in. getPayloads builds the payload
 * list once and caches it, so later changes to the list or bundle show up in neither.
 */
package app.event.upload;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import data.event.model.EventRecord;

public class EventUploadTask implements UploadTask {
    public Bundle bundle;
    public final List<EventRecord> events;
    public ArrayList<Payload> payloads;
    public byte payloadType = 0;
    public int requestCount;
    public String taskName;

    public EventUploadTask(List<EventRecord> list, Bundle bundle, String str, int i) {
        boolean hasBundle = false;
        this.events = list;
        this.bundle = bundle;
        this.taskName = str;
        this.requestCount = i;
        boolean hasEvents = list != null && !list.isEmpty();
        Bundle params = this.bundle;
        if (params != null && !params.isEmpty()) {
            hasBundle = true;
        }
        // 1 when there are events, 2 when only bundle parameters are present, 0 when empty.
        if (hasEvents || hasBundle) {
            this.payloadType = !hasEvents ? (byte) 2 : (byte) 1;
        }
    }

    @Override
    public String getTaskName() {
        return this.taskName;
    }

    @Override
    public void prepare() {
    }

    @Override
    public List<Payload> getPayloads() {
        // The list is built on the first call, and every later call returns that same list object.
        if (this.payloads == null) {
            this.payloads = new ArrayList<>();
            if (!(this.events == null || this.events.isEmpty())) {
                // Events are grouped by getMN. A HashMap accepts a null key, so records whose
                // getMN is null share one group. For getMN values a, b, a the result is two
                // payloads: a with two records and b with one, each keeping the records' original
                // order.
                Map<String, List<EventRecord>> groups = new HashMap<>();
                for (EventRecord event : this.events) {
                    String eventName = event.getMN();
                    List<EventRecord> group = groups.get(eventName);
                    if (group == null) {
                        group = new ArrayList<>();
                        groups.put(eventName, group);
                    }
                    group.add(event);
                }
                // HashMap iteration order is unspecified, so the named payloads are not in order
                // of first appearance.
                for (Map.Entry<String, List<EventRecord>> entry : groups.entrySet()) {
                    this.payloads.add(new NamedEventPayload(entry.getKey(), entry.getValue()));
                }
            }
            Bundle params = this.bundle;
            if (!(params == null || params.isEmpty())) {
                // When present, the bundle payload always comes after every named payload.
                this.payloads.add(new BundleParams(this.bundle));
            }
        }
        return this.payloads;
    }

    @Override
    public boolean isRetryable() {
        // Every task of this type reports itself as retryable.
        return true;
    }

    @Override
    public byte getPayloadType() {
        return this.payloadType;
    }

    @Override
    public int getRequestCount() {
        return this.requestCount;
    }
}
