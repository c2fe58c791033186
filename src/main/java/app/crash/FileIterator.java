/*
 * Lazily turns cached crash files into report archives. Each next() advances over the given file
 * list and records the file as current, so CacheEntryInfo can read its name. It then replays the
 * file's text as a synthetic Throwable through four crash handlers into a fresh DiskCache and
 * exports the result. The handlers are created once in the constructor and shared across all
 * files, and remove() deletes the file last returned.
 */
package app.crash;

import android.content.Context;

import app.bridge.Strings;
import app.crash.dialog.CrashData;
import app.crashlog.AppCacheManager;
import app.crashlog.CrashReporter;
import app.crashlog.LogUploader;
import app.crashlog.LogcatCollector;
import app.switches.IoUtils;

import java.io.File;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

/**
 * Итератор к файлам кэша.
 */
public class FileIterator implements Iterator {

    public final List files;
    public final Context context;
    public final CrashData crashData;
    public Iterator<File> fileIterator;
    public CrashReporter crashReporter;
    public AppCacheManager cacheManager;
    public LogUploader logUploader;
    public LogcatCollector logcatCollector;
    /**
     * Set by readNext; remove() and CacheEntryInfo both read it, so next() must be called first.
     */
    public File currentFile;

    public FileIterator(List files, Context context, CrashData crashData) {
        this.files = files;
        this.context = context;
        this.crashData = crashData;
        fileIterator = this.files.iterator();
        crashReporter = new CrashReporter(this.context, new CacheEntryInfo(this));
        cacheManager = new AppCacheManager();
        logUploader = new LogUploader(this.context);
        logcatCollector = new LogcatCollector();
    }

    public static File getCurrentFile(FileIterator fileIterator) {
        return fileIterator.currentFile;
    }

    @Override
    public boolean hasNext() {
        return fileIterator.hasNext();
    }

    @Override
    public Object next() {
        return readNext();
    }

    @Override
    public void remove() {
        currentFile.delete();
    }

    /**
     * Читает текстовое содержимое файла и конфигурирует отчёт.
     * @return Содержимое отчёта
     */
    public BytesPair readNext() {
        final File nextFile = fileIterator.next();
        // Set before readEntry so the CacheEntryInfo held by crashReporter sees this file while
        // the handlers run.
        currentFile = nextFile;
        return readEntry(nextFile);
    }

    /**
     * Прочитывает файл с данными об ошибке.
     * @return Содержимое отчёта
     */
    public final BytesPair readEntry(final File file) {

        final String data = IoUtils.CrashStatus.readText(file);
        // Null or empty text yields null instead of a report, so callers of next() must handle
        // null.
        if (data == null || data.length() == 0) {
            return null;
        }

        final DiskCache diskCache = CrashReportFactory.create(context, null);

        // Overrides stack-trace printing to emit the stored text plus a fixed suffix, so any
        // handler that prints the cause records the saved crash.
        final Throwable cause = new Throwable() {
            @Override
            public void printStackTrace(PrintWriter writer) {
                writer.write(data);
                writer.write(Strings.get("Rh1CFS1bBBEtVANTIlYcGjpSSAEpRwcBOB1CeQ=="));
            }
        };

        // Each handler is isolated, so one that throws doesn't stop the others or the export.
        try {
            crashReporter.onCrash(diskCache, null, cause);
        } catch (Throwable ignore) {

        }

        try {
            cacheManager.onCrash(diskCache, null, cause);
        } catch (Throwable ignore) {

        }

        try {
            logUploader.onCrash(diskCache, null, cause);
        } catch (Throwable ignore) {

        }

        try {
            logcatCollector.onCrash(diskCache, null, cause);
        } catch (Throwable ignore) {

        }

        try {
            return diskCache.exportArchive(context);
        } catch (Throwable ignore) {
            return null;
        }
    }
}
