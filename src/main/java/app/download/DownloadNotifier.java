/*
 * Reports download-related events through AppUtils.notifyResult and shows the download's system
 * notifications. Each send method puts its arguments into a Bundle under keys from Strings.decode.
 * It then hands the Bundle to sendBundle or straight to notifyResult, and most paths drop it when
 * the context is null or PercentageGate.isInBucket declines the percentage from
 * BaseActivity.getPercentage. An id list kept in PrefsStore links the events: sendTimedEvent adds
 * an id, sendMemberEvent sends only for ids on that list, and the counted, detailed, member and
 * rated senders remove the id after sending. The notify methods share one low-importance channel
 * and reuse a single notification per notifyId from start to finish.
 */
package app.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.bridge.Strings;
import app.info.AppUtils;
import app.android.util.PercentageGate;

import java.util.ArrayList;
import java.util.List;

public class DownloadNotifier {
    /**
     * Has no null check of its own; sendBundle drops the event when the context is null or the
     * percentage gate declines.
     */
    public static void sendEvent(Context context, long id, String countryCode, String events) {
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), String.valueOf(id));
        bundle.putString(Strings.decode(""), Strings.decode(""));
        bundle.putString(Strings.decode(""), countryCode);
        bundle.putString(Strings.decode(""), events);
        sendBundle(context, bundle);
    }

    public static void sendTag(String sendTag) {
        // A null or empty tag sends nothing. This path needs no Context, so it also skips the null
        // and percentage checks the other senders apply.
        if (TextUtils.isEmpty(sendTag)) return;

        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), Strings.decode(""));
        bundle.putString(Strings.decode(""), sendTag);

        // sendReport, sendMessage and sendFourFields pass this same code; sendBundle passes
        // 67240821 instead.
        AppUtils.notifyResult(Strings.decode(""), 67247477, bundle);
    }

    // Sums the last three separated fields as seconds, minutes and hours.
    public static int parseDuration(String duration) {
        // A null or empty string gives 0, and callers treat 0 as no duration and leave that key
        // out of the Bundle.
        if (TextUtils.isEmpty(duration)) return 0;

        int totalInSeconds = 0;
        // A field that is not an integer throws inside the loop and is caught here. The sum keeps
        // what was read before it from the end, so a valid last field of 30 followed by a bad
        // middle field returns 30.
        try {
            String[] parts = duration.split(Strings.decode(""));
            // The loop starts one past the last index, but that index matches no branch, so
            // nothing is read out of range. Fields before the last three are ignored. For fields
            // 1, 2, 3 the result is 3 + 2*60 + 1*3600 = 3723, and a single field 45 gives 45.
            for (int i = parts.length; i >= 0; i--) {
                if (i == parts.length - 1) {
                    totalInSeconds += Integer.valueOf(parts[i]);
                } else if (i == parts.length - 2) {
                    totalInSeconds += Integer.valueOf(parts[i]) * 60;
                } else if (i == parts.length - 3) {
                    totalInSeconds += Integer.valueOf(parts[i]) * 60 * 60;
                }
            }
        } catch (Throwable ignored) {
        }

        return totalInSeconds;
    }

    public static void sendReport(Context context, int memberId, String title, String nickName, String countryCode, String install) {
        if (context == null) return;

        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), Strings.decode(""));
        bundle.putString(Strings.decode(""), String.valueOf(memberId));
        bundle.putString(Strings.decode(""), nickName);
        bundle.putString(Strings.decode(""), countryCode);
        bundle.putString(Strings.decode(""), title);
        bundle.putString(Strings.decode(""), install);
        // The Bundle is built before the gate check; when the gate declines, nothing is sent.
        if (!PercentageGate.isInBucket(context, BaseActivity.getPercentage(context))) return;

        AppUtils.notifyResult(Strings.decode(""), 67247477, bundle);
    }

    public static void sendCounted(Context context, long id, int views, String countryCode, String events) {
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), String.valueOf(id));
        bundle.putString(Strings.decode(""), Strings.decode(""));
        bundle.putString(Strings.decode(""), String.valueOf(views));
        bundle.putString(Strings.decode(""), countryCode);
        bundle.putString(Strings.decode(""), events);
        sendBundle(context, bundle);
        // Removes the id after sending. If the id is not on the list, the stored list is rewritten
        // unchanged.
        updateIdList(context, id, false);
    }

    public static void sendDetailed(Context context, long id, int viewCount, String epsOrPClips, String countryCode, String duration, long size, long h, int views, String events, int from) {
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), String.valueOf(id));
        bundle.putString(Strings.decode(""), String.valueOf(viewCount));
        bundle.putString(Strings.decode(""), Strings.decode(""));
        bundle.putString(Strings.decode(""), epsOrPClips);
        bundle.putString(Strings.decode(""), countryCode);
        bundle.putString(Strings.decode(""), duration);
        bundle.putLong(Strings.decode(""), size);
        bundle.putInt(Strings.decode(""), from);
        // The seconds value here is parsed from events, while duration is stored unparsed above.
        int durationInt = parseDuration(events);
        if (durationInt > 0) {
            bundle.putString(Strings.decode(""), String.valueOf(durationInt));
        }
        // h is included for every viewCount except exactly 200.
        if (viewCount != 200) {
            bundle.putLong(Strings.decode(""), h);
        }
        // views equal to 1 selects the first decoded value; any other number selects the second.
        bundle.putString(Strings.decode(""), views == 1 ? Strings.decode("") : Strings.decode(""));
        sendBundle(context, bundle);
        updateIdList(context, id, false);
    }

    public static void sendMemberEvent(Context context, long id, String countryCode, long memberId, long templateId, double w, int h, int views, String events, String position, int s, String duration) {
        // Sends nothing unless the id is on the stored list, which means sendTimedEvent added it
        // and no later sender has removed it yet.
        if (!containsId(context, id)) return;
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), String.valueOf(id));
        bundle.putString(Strings.decode(""), Strings.decode(""));
        bundle.putString(Strings.decode(""), countryCode);
        bundle.putLong(Strings.decode(""), memberId);
        bundle.putLong(Strings.decode(""), templateId);
        bundle.putString(Strings.decode(""), String.valueOf(views));
        bundle.putDouble(Strings.decode(""), w);
        bundle.putInt(Strings.decode(""), h);
        bundle.putString(Strings.decode(""), events);
        bundle.putString(Strings.decode(""), position);
        int durationInt = parseDuration(duration);
        if (durationInt > 0) {
            bundle.putString(Strings.decode(""), String.valueOf(durationInt));
        }
        // s equal to 1 selects the first decoded value; any other number selects the second.
        bundle.putString(Strings.decode(""), s == 1 ? Strings.decode("") : Strings.decode(""));
        sendBundle(context, bundle);
        updateIdList(context, id, false);
    }

    /**
     * Mirrors sendMemberEvent but skips the containsId check, and views only selects the flag
     * value instead of also being stored as a field.
     */
    public static void sendRatedEvent(Context context, long id, String countryCode, long memberId, long templateId, double w, int h, int views, String events, String position, String duration) {
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), String.valueOf(id));
        bundle.putString(Strings.decode(""), Strings.decode(""));
        bundle.putString(Strings.decode(""), countryCode);
        bundle.putLong(Strings.decode(""), memberId);
        bundle.putLong(Strings.decode(""), templateId);
        bundle.putDouble(Strings.decode(""), w);
        bundle.putInt(Strings.decode(""), h);
        bundle.putString(Strings.decode(""), events);
        bundle.putString(Strings.decode(""), position);
        int durationInt = parseDuration(duration);
        if (durationInt > 0) {
            bundle.putString(Strings.decode(""), String.valueOf(durationInt));
        }
        bundle.putString(Strings.decode(""), views == 1 ? Strings.decode("") : Strings.decode(""));
        sendBundle(context, bundle);
        updateIdList(context, id, false);
    }

    public static void sendSimpleEvent(Context context, long id, String countryCode, String events) {
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), String.valueOf(id));
        bundle.putString(Strings.decode(""), Strings.decode(""));
        bundle.putString(Strings.decode(""), countryCode);
        bundle.putString(Strings.decode(""), events);
        sendBundle(context, bundle);
    }

    public static void sendStatusEvent(Context context, long id, String countryCode, String status, long memberId, int s, String views, int games) {
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), String.valueOf(id));
        bundle.putString(Strings.decode(""), Strings.decode(""));
        bundle.putString(Strings.decode(""), countryCode);
        bundle.putString(Strings.decode(""), status);
        bundle.putLong(Strings.decode(""), memberId);
        bundle.putInt(Strings.decode(""), games);
        // The views argument is parsed as the duration; this sender leaves the id list untouched.
        int durationInt = parseDuration(views);
        if (durationInt > 0) {
            bundle.putString(Strings.decode(""), String.valueOf(durationInt));
        }
        bundle.putString(Strings.decode(""), s == 1 ? Strings.decode("") : Strings.decode(""));
        sendBundle(context, bundle);
    }

    public static void sendTimedEvent(Context context, long id, String countryCode, String events, String template, int s, long memberId, String duration) {
        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), String.valueOf(id));
        bundle.putString(Strings.decode(""), Strings.decode(""));
        bundle.putString(Strings.decode(""), countryCode);
        bundle.putString(Strings.decode(""), events);
        bundle.putString(Strings.decode(""), template);
        bundle.putLong(Strings.decode(""), memberId);
        int durationInt = parseDuration(duration);
        if (durationInt > 0) {
            bundle.putString(Strings.decode(""), String.valueOf(durationInt));
        }
        bundle.putString(Strings.decode(""), s == 1 ? Strings.decode("") : Strings.decode(""));
        sendBundle(context, bundle);
        // This is the only sender that adds to the id list, and sendMemberEvent relies on that
        // earlier addition.
        updateIdList(context, id, true);
    }

    // Adds the id to, or removes it from, the separated id list kept in preferences.
    public static void updateIdList(Context context, long id, boolean add) {
        // The list is stored as ids, each followed by the decoded separator; a missing key reads
        // as empty and gives an empty list.
        String id_list = PrefsStore.getString(context, Strings.decode(""), "");
        List<Long> idList = new ArrayList<>();
        if (!TextUtils.isEmpty(id_list)) {
            String[] ids = id_list.split(Strings.decode(""));
            if (ids != null) {
                for (int i = 0; i < ids.length; i++) {
                    if (!TextUtils.isEmpty(ids[i])) {
                        // A piece that is not a number makes parseLong throw
                        // NumberFormatException, which leaves this method uncaught and leaves the
                        // stored list unchanged.
                        idList.add(Long.parseLong(ids[i]));
                    }
                }
            }
        }
        if (add) {
            // Adding does not check for duplicates. An id added twice is stored twice, and one
            // removal drops only the first copy, so containsId still returns true.
            idList.add(id);
        } else {
            // Because id is a long, this calls remove(Object) with a boxed Long. It removes by
            // value, not by index.
            idList.remove(id);
        }
        String updatedList = "";
        for (int i = 0; i < idList.size(); i++) {
            // Appends the separator after every id; an empty list writes an empty string.
            updatedList += idList.get(i) + Strings.decode("");
        }
        PrefsStore.putString(context, Strings.decode(""), updatedList);
    }

    public static void sendBundle(Context context, Bundle bundle) {
        if (context == null) return;

        // Shared gate for every event routed through this method. Events it declines are dropped,
        // not queued.
        if (!PercentageGate.isInBucket(context, BaseActivity.getPercentage(context))) return;

        AppUtils.notifyResult(Strings.decode(""), 67240821, bundle);
    }

    public static void sendMessage(Context context, String message) {
        if (context == null) return;

        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), Strings.decode(""));
        bundle.putString(Strings.decode(""), message);
        // As in sendReport, the Bundle is already built when the gate is checked.
        if (!PercentageGate.isInBucket(context, BaseActivity.getPercentage(context))) return;

        AppUtils.notifyResult(Strings.decode(""), 67247477, bundle);
    }

    public static void sendFourFields(Context context, String one, String two, String three, String four) {
        if (context == null) return;

        Bundle bundle = new Bundle();
        bundle.putString(Strings.decode(""), Strings.decode(""));
        bundle.putString(Strings.decode(""), one);
        bundle.putString(Strings.decode(""), two);
        bundle.putString(Strings.decode(""), three);
        bundle.putString(Strings.decode(""), four);
        if (!PercentageGate.isInBucket(context, BaseActivity.getPercentage(context))) return;

        AppUtils.notifyResult(Strings.decode(""), 67247477, bundle);
    }

    /**
     * Parses the same stored format as updateIdList, so a malformed entry throws here too.
     */
    public static boolean containsId(Context context, long id) {
        String id_list = PrefsStore.getString(context, Strings.decode(""), "");
        List<Long> idList = new ArrayList<>();
        if (!TextUtils.isEmpty(id_list)) {
            String[] ids = id_list.split(Strings.decode(""));
            if (ids != null) {
                for (int i = 0; i < ids.length; i++) {
                    if (!TextUtils.isEmpty(ids[i])) {
                        idList.add(Long.parseLong(ids[i]));
                    }
                }
            }
        }
        return idList.contains(id);
    }

    public static void notifyStarted(Context context, String title, String url, int notifyId) {
        // This and the four-argument overload both pass total -1, which selects the indeterminate
        // bar.
        notifyProgress(context, title, url, notifyId, 0, -1);
    }

    public static void notifyProgress(Context context, String title, String url, int notifyId) {
        notifyProgress(context, title, url, notifyId, 0, -1);
    }

    // Posts the download's ongoing notification: its progress, or a running bar while the length is unknown.
    public static void notifyProgress(Context context, String title, String url, int notifyId, long done, long total) {
        Notification.Builder builder = builder(context, title, ResourceIds.iconIdPrimary)
                .setContentText(url)
                .setOngoing(true);
        // A known length shows a percentage, for example done 512 of total 2048 gives 512*100/2048
        // = 25. A total of zero or less shows the running bar, which also avoids dividing by zero.
        if (total > 0) {
            builder.setProgress(100, (int) (done * 100 / total), false);
        } else {
            builder.setProgress(100, 0, true);
        }
        // Posting again with the same notifyId replaces the earlier notification instead of adding
        // a new one.
        manager(context).notify(notifyId, builder.build());
    }

    public static void notifyFinished(Context context, String title, int notifyId, boolean success) {
        // Unlike the progress notification, this one is not ongoing, and it is removed when
        // tapped.
        Notification.Builder builder = builder(context, title, ResourceIds.iconIdSecondary)
                .setContentText(context.getString(success ? R.string.download_done : R.string.download_failed))
                .setAutoCancel(true);
        // On failure no progress bar is set, so only the title and the failure text remain.
        if (success) {
            builder.setProgress(100, 100, false);
        }
        manager(context).notify(notifyId, builder.build());
    }

    public static Notification.Builder builder(Context context, String title, int icon) {
        // The channel is created on every call. Recreating an existing channel id leaves its
        // importance as first set. NotificationChannel and this Builder constructor require API
        // level 26.
        NotificationChannel channel = new NotificationChannel("download",
                context.getString(R.string.download_channel), NotificationManager.IMPORTANCE_LOW);
        manager(context).createNotificationChannel(channel);
        return new Notification.Builder(context, "download")
                .setSmallIcon(icon)
                .setContentTitle(title);
    }

    public static NotificationManager manager(Context context) {
        // The cast relies on NOTIFICATION_SERVICE returning a NotificationManager.
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
