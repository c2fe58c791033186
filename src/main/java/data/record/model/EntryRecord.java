package data.record.model;

import java.io.Serializable;

/** An entry of the entry files that {@code EventStore} merges; it carries nothing that is read. */
public class EntryRecord implements Serializable {
    private static final long serialVersionUID = 1L;
}
