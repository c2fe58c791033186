/*
 * Wraps one list row for an adapter that picks a view by item type: an integer type plus an
 * optional task record, task progress, string triple and item info, any of which may be null.
 * Equality, hash and text form cover all five fields, so two rows with the same type and equal
 * payloads compare equal.
 */
package app.multiitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.bridge.Strings;
import app.task.db.TaskProgress;
import app.task.db.TaskRecord;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MultiItemNode implements MultiItemEntity {
    public final int itemType;
    public final TaskRecord header;
    public final TaskProgress progress;
    public final StringTriple footer;
    public final ItemInfo info;

    public MultiItemNode(int itemType, 
                        TaskRecord header, 
                        TaskProgress progress, 
                        StringTriple footer, 
                        ItemInfo info) {
        this.itemType = itemType;
        this.header = header;
        this.progress = progress;
        this.footer = footer;
        this.info = info;
    }

    /**
     * Bits of mask blank out arguments: 2 clears header, 4 progress, 8 footer and 16 info. Bit 1
     * is not read, so itemType is always kept, and marker is ignored; with mask 6, header and
     * progress become null while footer and info pass through.
     */
    public MultiItemNode(int itemType, 
                        TaskRecord header, 
                        TaskProgress progress, 
                        StringTriple footer, 
                        ItemInfo info, 
                        int mask, 
                        DefaultConstructorMarker marker) {
        this(itemType, 
            (mask & 2) != 0 ? null : header, 
            (mask & 4) != 0 ? null : progress, 
            (mask & 8) != 0 ? null : footer, 
            (mask & 16) != 0 ? null : info);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MultiItemNode)) return false;
        
        MultiItemNode otherNode = (MultiItemNode) other;
        // Intrinsics.areEqual treats two nulls as equal, so rows missing the same payloads still
        // match.
        return this.getItemType() == otherNode.getItemType() &&
               Intrinsics.areEqual(this.header, otherNode.header) &&
               Intrinsics.areEqual(this.progress, otherNode.progress) &&
               Intrinsics.areEqual(this.footer, otherNode.footer) &&
               Intrinsics.areEqual(this.info, otherNode.info);
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    @Override
    public int hashCode() {
        int code = getItemType();
        // A null payload contributes 0 before the next multiply by 31, which keeps the hash
        // defined when fields are absent.
        code = code * 31 + (header != null ? header.hashCode() : 0);
        code = code * 31 + (progress != null ? progress.hashCode() : 0);
        code = code * 31 + (footer != null ? footer.hashCode() : 0);
        code = code * 31 + (info != null ? info.hashCode() : 0);
        return code;
    }

    @Override
    public String toString() {
        return Strings.decode("")
                + getItemType()
                + Strings.decode("")
                + header
                + Strings.decode("")
                + progress
                + Strings.decode("")
                + footer
                + Strings.decode("")
                + info
                + ")";
    }

    public final StringTriple getFooter() {
        return this.footer;
    }

    public final ItemInfo getInfo() {
        return this.info;
    }

    /**
     * Returns the header field.
     */
    public final TaskRecord getRecord() {
        return this.header;
    }
}
