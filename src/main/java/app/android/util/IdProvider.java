/*
 * Decides whether a tracking-limit flag is set, first from two settings lookups through
 * SettingsHelper and then, when a provider is available, from rows read through a ContentResolver.
 * queryRecords builds a selection string from four key/value pairs with buildSelection, resolves
 * the provider URI through SettingsHelper and turns each cursor row into a ProviderRecord.
 * isTrackingLimited then scans those records in two passes, each matching a different name.
 */
package app.android.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Pair;
import app.bridge.Strings;

import java.util.ArrayList;
import java.util.List;

public class IdProvider {
    // Results are discarded; only the decoder calls are made
    static {
        Strings.get("");
        Strings.get("");
        Strings.get("");
        Strings.get("");
        Strings.get("");
        Strings.get("");
        Strings.get("");
        Strings.get("");
        Strings.get("");
        Strings.get("");
    }

    /**
     * One row from the provider query, kept as its name and integer status.
     */
    public static class ProviderRecord {
        public String name;
        public int status;

        public ProviderRecord(String name, int status, int extraValue) {
            this.name = name;
            this.status = status;
        }
    }

    /**
     * The first setting check wins outright; with no provider the second setting alone decides.
     */
    public static boolean isTrackingLimited(Context context) {
        if (SettingsHelper.ReflectiveInfo.isSet(context, Strings.get(""), false)){
            return true;
        }

        if (!SettingsHelper.isProviderAvailable(context)) {
            return SettingsHelper.ReflectiveInfo.isSet(context, Strings.get(""), false);
        }

        // In the first pass the first record with the matching name decides the result, even when
        // its status is not 1. The second pass runs only when no record had that name, and returns
        // true if any record with the other name has status 1.
        List<ProviderRecord> records = queryRecords(context);

        for (ProviderRecord r : records) {
            if (r.name.equals(Strings.get(""))) {
                return r.status == 1;
            }
        }
        for (ProviderRecord r : records) {
            if (r.name.equals(Strings.get("")) && r.status == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * For each pair, fixed fragments are placed around the key and the value, with a separator
     * fragment between pairs but not after the last. With four pairs the separator is appended
     * three times; an empty list gives "".
     */
    public static String buildSelection(List<Pair<String, String>> pairs) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < pairs.size(); i++) {
            sb.append(Strings.get(""));
            sb.append(Strings.get(""));
            sb.append(Strings.get(""));
            sb.append(Strings.get(""));
            sb.append(pairs.get(i).first);
            sb.append(Strings.get(""));
            sb.append(Strings.get(""));
            sb.append(Strings.get(""));
            sb.append(Strings.get(""));
            sb.append(Strings.get(""));
            sb.append(pairs.get(i).second);
            sb.append(Strings.get(""));
            sb.append(Strings.get(""));
            if (i + 1 < pairs.size()) {
                sb.append(Strings.get(""));
            }
        }
        return sb.toString();
    }

    public static List<ProviderRecord> queryRecords(Context context) {

        List<Pair<String, String>> selectConditions = new ArrayList<Pair<String, String>>(6);

        selectConditions.add(new Pair<String, String>(Strings.get(""), Strings.get("")));
        selectConditions.add(new Pair<String, String>(Strings.get(""), Strings.get("")));
        selectConditions.add(new Pair<String, String>(Strings.get(""), Strings.get("")));
        selectConditions.add(new Pair<String, String>(Strings.get(""), Strings.get("")));

        String selection = buildSelection(selectConditions);
        Uri queryUri = Uri.parse(SettingsHelper.getProviderUriString(context, Strings.get("")));
        List<ProviderRecord> records = new ArrayList<ProviderRecord>(4);
        // The selection is sent with null projection, selection arguments and sort order, so every
        // column comes back in the provider's default order.
        Cursor cursor = context.getContentResolver().query(queryUri, null, selection, null, null);
        // A null cursor leaves the list empty; the cursor is closed only after every row is read.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    records.add(new ProviderRecord(cursor.getString(cursor.getColumnIndex(Strings.get(""))),
                            cursor.getInt(cursor.getColumnIndex(Strings.get(""))),
                            cursor.getInt(cursor.getColumnIndex(Strings.get(""))))
                    );
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return records;
    }
}
