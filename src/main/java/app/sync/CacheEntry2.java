package app.sync;

import java.util.List;

/**
 * One experiment the server assigned, as a row of "exp" keeps it: its id (fid), group (lid) and
 * version (vid), the config keys it covers (cfg), its end time (et) and whether it was started (wo).
 * Two entries are the same experiment when id, group and version agree.
 */
public final class CacheEntry2 {
    private final String fid;
    private final String group;
    private final String version;
    private final List<String> cfg;
    private final long et;
    private final boolean wo;

    public CacheEntry2(String fid, String group, String version, List<String> cfg, long et, boolean wo) {
        this.fid = fid;
        this.group = group;
        this.version = version;
        this.cfg = cfg;
        this.et = et;
        this.wo = wo;
    }

    public String getFid() {
        return fid;
    }

    public String getGroup() {
        return group;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getCfg() {
        return cfg;
    }

    public long getEt() {
        return et;
    }

    public boolean getWo() {
        return wo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheEntry2)) {
            return false;
        }
        CacheEntry2 other = (CacheEntry2) o;
        return java.util.Objects.equals(fid, other.fid)
                && java.util.Objects.equals(group, other.group)
                && java.util.Objects.equals(version, other.version);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(fid, group, version);
    }
}
