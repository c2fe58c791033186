/*
 * Stores lists of EventRecord and EntryRecord in the app's private files directory as
 * Java-serialized arrays, and folds several such files into one. Reads use up the file: readEvents
 * and readEntries deserialize the whole array and then delete the file, and a file over 2 MB is
 * deleted unread with an error report. Writes append by reading, and so deleting, the current
 * file, adding the new records and rewriting the whole array. The merge, compact and sweep methods
 * list the directory, use hasOtherFile as a gate, read every file whose name contains the decoded
 * token, and write the combined list under a name built from KeyPrefixProvider.getPrefix().
 */
package app.device2;

import android.content.Context;

import app.info.AppUtils;
import app.tracking.core.report.EventReporter;
import app.bridge.Strings;
import data.record.model.EntryRecord;
import data.event.model.EventRecord;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 上报事件本地存储类
 */
public class EventStore {

    /**
     * 读取事件内存储文件
     *
     * @param saveKey 存储文件名
     * @return 返回事件内存储文件
     */
    public static List<EventRecord> readEvents(String saveKey) {

        Context context = AppUtils.getContext();
        ObjectInputStream ois = null;
        List<EventRecord> dataInfos = new ArrayList<EventRecord>();

        try {
            // The size check uses a path built from getFilesDir(), a decoded string and saveKey,
            // while the open and delete use saveKey alone through the Context; fileSize gives 0
            // for a path that is missing, so that case goes to the else branch.
            File cacheTestFile = new File(context.getFilesDir() + Strings.decode("") + saveKey);
            long Filesize = fileSize(cacheTestFile);
            // The limit is 2 * 1024 * 1024 = 2,097,152 bytes, and a file of exactly that size is
            // still read; a larger file is deleted without being read, so its events are lost and
            // only error code 31 is reported.
            if (Filesize > 2 * 1024 * 1024) {
                //存储文件超过2MB时删除该文件
                //并上报一个事件
                EventReporter.reportError(31);
                context.deleteFile(saveKey);
            } else {
                // If nothing is stored under saveKey, openFileInput throws FileNotFoundException,
                // which is caught below, and the empty list is returned.
                ois = new ObjectInputStream(context.openFileInput(saveKey));
                // writeEvents stores exactly this shape: one EventRecord[] object.
                EventRecord[] events = (EventRecord[]) ois.readObject();
                // Arrays.asList gives a fixed-size list backed by the array, and writeEvents
                // copies it into an ArrayList before adding to it.
                dataInfos = Arrays.asList(events);
                //读取完毕后,删除文件
                context.deleteFile(saveKey);
            }
        } catch (FileNotFoundException e) {

        } catch (ClassNotFoundException e) {

        } catch (IOException e) {

        } finally {
            // ois stays null on the oversized path and when the open fails, so there is nothing to
            // close.
            if (null != ois) {
                try {
                    ois.close();
                } catch (IOException e) {

                }
            }
        }


        // The list is empty when the file is missing, too large or unreadable, and callers cannot
        // tell these cases apart from an empty store.
        return dataInfos;
    }

    /**
     * 聚合内存储实体文件
     */
    public static void mergeEventFiles() {
        Context context = AppUtils.getContext();
        File stateDir = new File(context.getFilesDir() + "");
        List<EntryRecord> finalEvents = new ArrayList<EntryRecord>();
        // list() can return null, and hasOtherFile returns false for null, so the loop never
        // indexes a null array.
        String[] names = stateDir.list();
        if (hasOtherFile(names, Strings.decode(""))) {

            for (int i = 0; i < names.length; i++) {
                if (names[i] != null && names[i].contains(Strings.decode(""))) {
                    // Works on EntryRecord files; each readEntries call deletes the file it read,
                    // so those records live only in finalEvents until the write below.
                    List<EntryRecord> events = readEntries(names[i]);

                    finalEvents.addAll(events);


                }
            }
            // writeEntries writes nothing when finalEvents is empty, and it first reads and
            // appends any file already stored under the target name.
            writeEntries(finalEvents, KeyPrefixProvider.getPrefix() + Strings.decode("") + Strings.decode(""));
        }
    }

    /**
     * 存储事件到内存中指定存储文件
     *
     * @param dataInfos 存储的事件集合
     * @param saveKey   存储文件名
     * @return 是否成功写入
     */
    public static boolean writeEvents(List<EventRecord> dataInfos, String saveKey) {

        Context context = AppUtils.getContext();
        // Null or empty input returns false and leaves the stored file as it was.
        if (dataInfos == null || dataInfos.size() <= 0) {
            return false;
        }

        ObjectOutputStream oos = null;
        try {

            List<EventRecord> oldEvents = new ArrayList<EventRecord>();
            // readEvents deletes the current file, so from here until writeObject finishes the
            // earlier records exist only in this list. Example: 3 stored records plus 2 new ones
            // are rewritten as 5, the old ones first.
            oldEvents.addAll(readEvents(saveKey));

            oldEvents.addAll(dataInfos);

            // Mode 0 is Context.MODE_PRIVATE, which replaces any existing file instead of
            // appending to it.
            oos = new ObjectOutputStream(
                    new BufferedOutputStream(context.openFileOutput(saveKey, 0)));
            EventRecord[] datas = new EventRecord[oldEvents.size()];
            oldEvents.toArray(datas);
            // The finally block still runs after the return below and closes the stream, which
            // flushes the BufferedOutputStream.
            oos.writeObject(datas);

            return true;
        } catch (Exception e) {

        } finally {
            if (null != oos) {
                try {
                    oos.close();
                } catch (Exception e) {

                }
            }
        }
        // Reached only when an exception was thrown before the return inside the try.
        return false;
    }

    /**
     * 聚合本地存储的事件
     */
    public static void compactEventFiles() {
        Context context = AppUtils.getContext();
        File stateDir = new File(context.getFilesDir() + "");
        List<EventRecord> finalEvents = new ArrayList<EventRecord>();
        String[] names = stateDir.list();

        if (hasOtherFile(names, Strings.decode(""))) {

            for (int i = 0; i < names.length; i++) {
                if (names[i] != null && names[i].contains(Strings.decode(""))) {
                    // Each matching file is read and deleted in turn; its records are kept only in
                    // finalEvents.
                    List<EventRecord> events = readEvents(names[i]);
                    finalEvents.addAll(events);
                }
            }

            // The whole combined list is written at once; if it is empty, writeEvents returns
            // false and creates no file.
            writeEvents(finalEvents, KeyPrefixProvider.getPrefix() + Strings.decode("") + Strings.decode(""));
        }
    }

    /**
     * 读取文件大小
     *
     * @param file 文件数据
     * @return 文件大小，不存在或不是文件时为0
     */
    public static long fileSize(File file) {
        // Missing paths and directories both give 0, which the readers treat as under the size
        // limit.
        return file.exists() && file.isFile() ? file.length() : 0L;
    }

    /**
     * 读取实体事件文件
     *
     * @param saveKey 存储文件名
     * @return 实体
     */
    public static List<EntryRecord> readEntries(String saveKey) {
        Context context = AppUtils.getContext();

        ObjectInputStream ois = null;
        List<EntryRecord> dataInfos = new ArrayList<EntryRecord>();

        try {
            File cacheTestFile = new File(context.getFilesDir() + Strings.decode("") + saveKey);
            long Filesize = fileSize(cacheTestFile);
            if (Filesize > 2 * 1024 * 1024) {
                //存储文件超过2MB时删除该文件
                //并上报一个事件
                EventReporter.reportError(30);
                context.deleteFile(saveKey);
            } else {
                ois = new ObjectInputStream(context.openFileInput(saveKey));
                // catch (Exception) below also catches cast failures, so anything but an
                // EntryRecord[] results in an empty list.
                EntryRecord[] events = (EntryRecord[]) ois.readObject();
                dataInfos = Arrays.asList(events);
                //读取完毕后,删除文件
                context.deleteFile(saveKey);
            }
        } catch (Exception e) {

        } finally {
            if (null != ois) {
                try {
                    ois.close();
                } catch (IOException e) {

                    // Only a failure to close is printed; failures while reading are dropped
                    // without a trace.
                    e.printStackTrace();
                }
            }
        }
        return dataInfos;
    }

    /**
     * 聚合内里存储实体文件
     */
    public static void mergeEntryFiles() {
        Context context = AppUtils.getContext();
        File stateDir = new File(context.getFilesDir() + "");
        List<EntryRecord> finalEvents = new ArrayList<EntryRecord>();
        String[] names = stateDir.list();
        if (hasOtherFile(names, Strings.decode(""))) {
            for (int i = 0; i < names.length; i++) {
                if (names[i] != null && names[i].contains(Strings.decode(""))) {
                    // Same flow as mergeEventFiles: each matching file is read, deleted and
                    // gathered into one list.
                    List<EntryRecord> events = readEntries(names[i]);
                    finalEvents.addAll(events);
                }
            }
            // The gathered entries are written once, after the loop, under the prefixed name.
            writeEntries(finalEvents, KeyPrefixProvider.getPrefix() + Strings.decode("") + Strings.decode(""));
        }
    }

    /**
     * 存储实体到内存中指定存储文件
     *
     * @param dataInfos 实体数据
     * @param saveKey 存储文件名
     * @return 存储结果
     */
    public static boolean writeEntries(List<EntryRecord> dataInfos, String saveKey) {

        Context context = AppUtils.getContext();
        boolean flag = false;
        // Null or empty input returns false without touching the stored file.
        if (dataInfos == null || dataInfos.size() <= 0) {
            return false;
        }

        ObjectOutputStream oos = null;

        try {
            List<EntryRecord> oldentries = new ArrayList<EntryRecord>();

            // The stored entries are read, and their file deleted, before the new ones are added,
            // so the old records come first in the rewritten array.
            oldentries.addAll(readEntries(saveKey));
            oldentries.addAll(dataInfos);

            oos = new ObjectOutputStream(
                    new BufferedOutputStream(context.openFileOutput(saveKey, 0)));

            EntryRecord[] datas = new EntryRecord[oldentries.size()];
            oldentries.toArray(datas);
            oos.writeObject(datas);
            // flag turns true only after writeObject returns; the close in finally flushes the
            // buffer and its failure is ignored.
            flag = true;
        } catch (Exception e) {

        } finally {
            if (null != oos) {
                try {
                    oos.close();
                } catch (Exception e) {

                }

            }
        }

        return flag;
    }

    /**
     * 检测是否有其他本地存储文件
     * @param fileNames 文件名列表
     * @param token 文件名中包含的标识
     * @return 是否有其他事件文件
     */
    public static boolean hasOtherFile(String[] fileNames, String token) {
        // A null listing counts as no other file.
        if (fileNames != null) {
            for (int i = 0; i < fileNames.length; i++) {
                final String fileName = fileNames[i];
                // Example with prefix "p" and token "t": a listing of just "pt" returns false,
                // while "xt" or "ptz" returns true.
                if (fileName.contains(token) && !fileName.equals(KeyPrefixProvider.getPrefix() + token)) {
                    // 发现有其他可合并的文件
                    return true;
                }
            }
        }
        // Also reached for an empty array.
        return false;
    }

    /**
     * 聚合本地存储的事件文件
     */
    public static void sweepEventFiles() {
        Context context = AppUtils.getContext();
        File stateDir = new File(context.getFilesDir() + "");
        List<EventRecord> finalEvents = new ArrayList<EventRecord>();
        String[] names = stateDir.list();
        if (hasOtherFile(names, Strings.decode(""))) {

            for (int i = 0; i < names.length; i++) {
                if (names[i] != null && names[i].contains(Strings.decode(""))) {
                    // Same steps as compactEventFiles: every matching file is read into the list
                    // and deleted.
                    List<EventRecord> events = readEvents(names[i]);
                    finalEvents.addAll(events);
                }
            }

            // One write with the combined events; nothing is written if the list is empty.
            writeEvents(finalEvents, KeyPrefixProvider.getPrefix() + Strings.decode("") + Strings.decode(""));
        }

    }
}
