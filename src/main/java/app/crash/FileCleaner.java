package app.crash;

import android.content.Context;

import androidx.annotation.NonNull;

import app.bridge.Strings;
import app.crash.dialog.CrashData;
import app.switches.IoUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Обработчик файлов на диске для отчётности об ошибках.
 */
public class FileCleaner {

    /**
     * Максимальное время сохранения файлов.
     */
    public static long maxAge = 432000000L;

    /**
     * Максимальное число файлов
     */
    public static int maxFiles = 10;

    public static Comparator<File> byNumberComparator = new Comparator<File>() {
        @Override
        public int compare(File o1, File o2) {
            return compareFiles(o1, o2);
        }
        private int compareFiles(File o1, File o2) {
            long number1 = parseNumber(IoUtils.CrashStatus.numberText(o1.getName()));
            long number2 = parseNumber(IoUtils.CrashStatus.numberText(o2.getName()));
            return Long.compare(number1, number2);
        }
    };

    /*
    *
    * Очистка кэша в соответствии с настройками.
    *
    */

    /**
     * Очищает кеш ошибок в соответствии с настройками.
     */
    public static void trimCache(Context context) {

        final List<File> files = listCacheFiles(context);

        final long currentTime = System.currentTimeMillis();
        final long outDate = currentTime - maxAge;

        for (File file : files) {
            final long number = parseNumber(IoUtils.CrashStatus.numberText(file.getName()));
            if (number < outDate) {
                file.delete();
            }
        }

        final List<File> stubFiles = listCacheFiles(context);
        final int outNumber = stubFiles.size() + 1 - maxFiles;
        for (int i = 0; i < outNumber; i++) {
            stubFiles.get(i).delete();
        }
    }

    /**
     * Список файлов с ошибками, отсортированный в порядке номеров.
     * <p>
     * На лету создаётся список и возвращается для возможности редактирования.
     */
    @NonNull
    public static List<File> listCacheFiles(Context context) {
        final List<File> files = new ArrayList<>();

        final File[] all = BaseLoader.getCacheRoot(context).listFiles();
        if (all != null) {
            for (File file : all) {
                if (file.isFile() && file.getName().endsWith(Strings.get(""))) {
                    files.add(file);
                }
            }
        }

        Collections.sort(files, byNumberComparator);

        return files;
    }

    /**
     * Создаёт число из имени файла.
     *
     * @return 0 при ошибках.
     */
    public static long parseNumber(final String name) {
        final long NIL = 0;

        if (name == null || name.length() < 5) {
            return NIL;
        }

        try {
            int separatorIndex = name.lastIndexOf('_');
            final String numberText;
            if (name.endsWith(Strings.get(""))) {
                numberText = name.substring(separatorIndex + 1, name.length() - 4);
            } else {
                numberText = name.substring(separatorIndex + 1);
            }
            return Long.parseLong(numberText);
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            return NIL;
        }
    }

    /*
    *
    * Чтение данных из каталага кэша по настройке обработчика.
    */

    /**
     * Возвращает ленивый итератор к записям об ошибках.
     * <p>
     * Читаем только единственный файл именно в методе {@link FileIterator#readNext}.
     */
    public static Iterator<BytesPair> iterateEntries(Context context, CrashData data) {

        final List<File> files = listCacheDirFiles(context);

        return new FileIterator(files, context, data);
    }

    /**
     * Удаляет файлы каталога не в формате ошибок и файл записей.
     */
    public static void clearAll(Context context) {
        final List<File> files = listOtherFiles(context);
        for (File file : files) {
            try {
                IoUtils.CrashStatus.deleteFile(file);
            } catch (IOException ignored) {

            }
        }

        final File recordsFile = BaseLoader.getCacheFile(context, false);
        if (recordsFile.exists()) {
            try {
                IoUtils.CrashStatus.deleteFile(recordsFile);
            } catch (IOException|IllegalArgumentException ignored) {

            }
        }
    }

    /**
     * Пишет буфер файла, старый удаляя.
     */
    public static void writeArchive(Context context, DiskCache diskCache, File listFile) {
        if (diskCache == null) {
            return;
        }

        if (listFile.exists()) {
            listFile.delete();
        }

        try {
            final BytesPair bytes = diskCache.exportArchive(context);
            IoUtils.CrashStatus.writeBytes(bytes.first, listFile);
        } catch (IOException ignored) {

        }
    }

    /*
    *
    * Очистка кэша в соответствии с настройками.
    *
    */

    /**
     * Очищает кеш ошибок в соответствии с настройками.
     */
    public static void trimDirCache(Context context) {

        final List<File> files = listCacheDirFiles(context);

        final long currentTime = System.currentTimeMillis();
        final long outDate = currentTime - maxAge;

        for (File file : files) {
            try {
                final long number = Long.parseLong(IoUtils.CrashStatus.numberText(file.getName())) * 1000;
                if (number < outDate) {
                    file.delete();
                }
            } catch (NumberFormatException e) {
                file.delete();
            }
        }

        final List<File> stubFiles = listCacheDirFiles(context);
        final int outNumber = stubFiles.size() + 1 - maxFiles;
        for (int i = 0; i < outNumber; i++) {
            stubFiles.get(i).delete();
        }
    }

    /*
    *
    * Список файлов каталога.
    *
    */

    /**
     * Список файлов не в формате ошибок.
     */
    public static List<File> listOtherFiles(Context context) {
        final List<File> files = new ArrayList<>();

        final File[] all = BaseLoader.getCacheRoot(context).listFiles();
        if (all != null) {
            for (File file : all) {
                if (!file.isFile() || !file.getName().endsWith(Strings.get(""))) {
                    files.add(file);
                }
            }
        }

        return files;
    }

    /**
     * Список файлов с ошибками, отсортированный в порядке номеров.
     * <p>
     * На лету создаётся список и возвращается для возможности редактирования.
     */
    public static List<File> listCacheDirFiles(Context context) {
        final List<File> files = new ArrayList<>();

        final File dir = BaseLoader.getCacheDirectory(context);
        if (!dir.exists() || !dir.isDirectory()) {
            return files;
        }

        final File[] all = dir.listFiles();
        if (all != null) {
            for (File file : all) {
                if (file.isFile() && file.getName().endsWith(Strings.get(""))) {
                    files.add(file);
                }
            }
        }

        Collections.sort(files, byNumberComparator);

        return files;
    }
}
