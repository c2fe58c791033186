/*
 * Binds feed rows for a BaseMultiItemQuickAdapter list, where each MultiItemNode's item type picks
 * one of three registered layouts and one branch of convert. Type 1 rows show the three strings of
 * the node's footer and send clicks on the action, right and left views to the rightListener and
 * leftListener callbacks. Type 2 rows copy fields of the node's ItemInfo into three text views.
 * Every other type shows the TaskRecord's icon, looks up a TaskProgress in the static TaskStore
 * caches by the record's title, and prints the record's progress with a sign. The callbacks are
 * read only at click time, so they can be set before or after rows are bound.
 */
package app.feed.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;
import app.resources.ids.ResourceIds;
import app.resources.ids.TabResIds;
import app.resources.ids.ViewIds2;
import app.multiitem.ItemInfo;
import app.multiitem.MultiItemNode;
import app.multiitem.StringTriple;
import app.task.db.TaskProgress;
import app.task.db.TaskRecord;
import app.task.db.TaskStore;

public final class ContentMultiAdapter extends BaseMultiItemQuickAdapter<MultiItemNode, BaseViewHolder> {
    /**
     * Read when a leftView in a type 1 row is clicked; while null, the click does nothing.
     */
    public Function0<Unit> leftListener;
    /**
     * Shared by two views: clicks on both rightView and actionView in type 1 rows invoke this
     * callback.
     */
    public Function0<Unit> rightListener;

    /**
     * Passes null as the initial data to the base adapter, so rows come from later data calls;
     * each addItemType maps a value of getItemType() to the layout inflated for it.
     */
    public ContentMultiAdapter() {
        super(null);
        addItemType(2, ResourceIds.layoutForType2);
        addItemType(1, ResourceIds.layoutForType1);
        addItemType(3, ResourceIds.layoutForType3);
    }

    /**
     * The static helpers take the adapter explicitly so the click lambdas in convert can call
     * them. Each one reads the field when the click happens, so replacing the callback later also
     * affects rows that are already bound.
     */
    public static final void notifyRight(ContentMultiAdapter contentMultiAdapter, View view) {
        Intrinsics.checkNotNullParameter(contentMultiAdapter, Strings.orDefault(""));
        Function0<Unit> adCloseCallback = contentMultiAdapter.rightListener;
        if (adCloseCallback != null) {
            adCloseCallback.invoke();
        }
    }

    public static final void notifyLeft(ContentMultiAdapter contentMultiAdapter, View view) {
        Intrinsics.checkNotNullParameter(contentMultiAdapter, Strings.orDefault(""));
        Function0<Unit> adCloseCallback = contentMultiAdapter.leftListener;
        if (adCloseCallback != null) {
            adCloseCallback.invoke();
        }
    }

    /**
     * Does the same as notifyRight, but is wired to actionView instead of rightView.
     */
    public static final void notifyRightAlt(ContentMultiAdapter contentMultiAdapter, View view) {
        Intrinsics.checkNotNullParameter(contentMultiAdapter, Strings.orDefault(""));
        Function0<Unit> adCloseCallback = contentMultiAdapter.rightListener;
        if (adCloseCallback != null) {
            adCloseCallback.invoke();
        }
    }

    public final void setLeftListener(Function0<Unit> adCloseCallback) {
        this.leftListener = adCloseCallback;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MultiItemNode multiItemNode) {
        String orDefault;
        TextView valueTextView;
        Intrinsics.checkNotNullParameter(baseViewHolder, Strings.orDefault(""));
        Intrinsics.checkNotNullParameter(multiItemNode, Strings.orDefault(""));
        int itemType = multiItemNode.getItemType();
        // Types 2 and 3 share the final setText; type 1 is handled after this block and ends at
        // the method's close.
        if (itemType != 1) {
            if (itemType == 2) {
                TextView textView = (TextView) baseViewHolder.getViewOrNull(ViewIds2.labelView);
                if (textView != null) {
                    ItemInfo info = multiItemNode.getInfo();
                    // Here labelView gets the value, contentView the label and valueView the name,
                    // crossing the usual pairing of names.
                    textView.setText(info != null ? info.getValue() : null);
                }
                TextView textView2 = (TextView) baseViewHolder.getViewOrNull(ViewIds2.contentView);
                if (textView2 != null) {
                    ItemInfo info2 = multiItemNode.getInfo();
                    textView2.setText(info2 != null ? info2.getLabel() : null);
                }
                valueTextView = (TextView) baseViewHolder.getViewOrNull(ViewIds2.valueView);
                if (valueTextView == null) {
                    return;
                }
                ItemInfo info3 = multiItemNode.getInfo();
                orDefault = info3 != null ? info3.getName() : null;
                if (orDefault == null) {
                    orDefault = Strings.orDefault("");
                }
            } else {
                ImageView imageView = (ImageView) baseViewHolder.getViewOrNull(ViewIds2.iconView);
                if (imageView != null) {
                    TaskRecord record = multiItemNode.getRecord();
                    // The record's type is passed directly as a drawable resource id, and
                    // TabResIds.defaultIconRes is used when the node has no record.
                    imageView.setImageResource(record != null ? record.getType() : TabResIds.defaultIconRes);
                }
                TaskRecord record2 = multiItemNode.getRecord();
                String cacheKey = record2 != null ? record2.getTitle() : null;
                if (cacheKey == null) {
                    cacheKey = Strings.orDefault("");
                }
                // Look the key up in the task cache first, otherwise in the reward cache
                Map<String, TaskProgress> map = TaskStore.taskCache;
                TaskProgress taskProgress;
                // containsKey is used instead of a null check on get, so a title present in
                // taskCache with a null value still yields null and does not fall through to
                // rewardCache.
                if (map != null && map.containsKey(cacheKey)) {
                    Map<String, TaskProgress> taskCache = TaskStore.taskCache;
                    taskProgress = taskCache == null ? null : taskCache.get(cacheKey);
                } else {
                    Map<String, TaskProgress> rewardCache = TaskStore.rewardCache;
                    taskProgress = rewardCache == null ? null : rewardCache.get(cacheKey);
                }
                TextView textView4 = (TextView) baseViewHolder.getViewOrNull(ViewIds2.contentView);
                if (textView4 != null) {
                    textView4.setText(taskProgress != null ? taskProgress.getTitle() : null);
                }
                valueTextView = (TextView) baseViewHolder.getViewOrNull(ViewIds2.valueView);
                // Returning here skips the shared setText below, so a layout without valueView
                // gets no value text.
                if (valueTextView == null) {
                    return;
                }
                // Only a found TaskProgress of type 0 gives a minus sign; other types and a
                // missing TaskProgress give a plus. For example, progress 2.5 with type 0 shows
                // "-2.5", and with type 1 shows "+2.5".
                if (taskProgress != null && taskProgress.getType() == 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append('-');
                    TaskRecord record3 = multiItemNode.getRecord();
                    sb.append(record3 != null ? Float.valueOf(record3.getProgress()) : null);
                    orDefault = sb.toString();
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append('+');
                    TaskRecord record4 = multiItemNode.getRecord();
                    sb2.append(record4 != null ? Float.valueOf(record4.getProgress()) : null);
                    orDefault = sb2.toString();
                }
            }
            valueTextView.setText(orDefault);
            return;
        }
        // In type 1 rows nameView shows the footer's second string, infoView the first and
        // actionView the third.
        TextView textView6 = (TextView) baseViewHolder.getViewOrNull(ViewIds2.nameView);
        if (textView6 != null) {
            StringTriple footer = multiItemNode.getFooter();
            String second = footer != null ? footer.getSecond() : null;
            if (second == null) {
                second = Strings.orDefault("");
            }
            textView6.setText(second);
        }
        TextView textView7 = (TextView) baseViewHolder.getViewOrNull(ViewIds2.infoView);
        if (textView7 != null) {
            StringTriple footer2 = multiItemNode.getFooter();
            String first = footer2 != null ? footer2.getFirst() : null;
            if (first == null) {
                first = Strings.orDefault("");
            }
            textView7.setText(first);
        }
        TextView textView8 = (TextView) baseViewHolder.getViewOrNull(ViewIds2.actionView);
        if (textView8 != null) {
            StringTriple footer3 = multiItemNode.getFooter();
            String third = footer3 != null ? footer3.getThird() : null;
            if (third == null) {
                third = Strings.orDefault("");
            }
            textView8.setText(third);
            // Listeners are set again on every bind, so a recycled view always calls back through
            // this adapter's current fields.
            textView8.setOnClickListener(view -> notifyRightAlt(this, view));
        }
        TextView textView9 = (TextView) baseViewHolder.getViewOrNull(ViewIds2.rightView);
        if (textView9 != null) {
            textView9.setOnClickListener(view -> notifyRight(this, view));
        }
        TextView textView10 = (TextView) baseViewHolder.getViewOrNull(ViewIds2.leftView);
        if (textView10 != null) {
            textView10.setOnClickListener(view -> notifyLeft(this, view));
        }
    }

    /**
     * Used for both the rightView and actionView clicks. Passing null turns both off.
     */
    public final void setRightListener(Function0<Unit> adCloseCallback) {
        this.rightListener = adCloseCallback;
    }
}
