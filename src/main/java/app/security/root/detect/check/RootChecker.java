/*
 * Decides whether the device looks rooted by running independent probes that isRooted joins with a
 * short-circuiting OR, so the first probe returning true ends the run. Probes look up package
 * names through the PackageManager, test for files in a list of directories, run commands and scan
 * their output line by line, and inspect Build.TAGS. The Context is the only shared state, and
 * only the package lookups use it; the other probes can be called in any order.
 */
package app.security.root.detect.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;

import app.internal.reflect.util.bridge.Log2;
import app.internal.reflect.util.bridge.NativePaths;
import app.bridge.Strings;

public class RootChecker {
    /**
     * When null, every package lookup reports false instead of throwing.
     */
    public final Context context;

    public RootChecker(Context context) {
        this.context = context;
    }

    public final boolean hasRootApps() {
        return hasRootPackages(null);
    }

    /**
     * Looks up NativePaths.knownNames followed by any caller-supplied names; a null or empty array
     * adds nothing.
     */
    public final boolean hasRootAppsIn(String[] packages) {
        List<String> apps = new ArrayList<>();
        apps.addAll(Arrays.asList(NativePaths.knownNames));

        if (packages != null && packages.length > 0) {
            apps.addAll(Arrays.asList(packages));
        }

        return hasAnyPackageInstalled(apps);
    }

    /**
     * Counts as found only if the command prints at least one line; a failure to start or read the
     * process is caught as a Throwable and gives false, and finally destroys the child either way.
     */
    public final boolean hasSuExecutable() {
        // try executing commands
        Process process = null;
        boolean found = false;
        try {
            process = Runtime.getRuntime().exec(new String[]{Strings.decode(""), NativePaths.suBinary});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) found = true;
        } catch (Throwable e) {
            // command did not run
        } finally {
            if (process != null) process.destroy();
        }

        return found;
    }

    public final boolean hasDefaultRootApps() {
        return hasRootAppsIn(null);
    }

    public final boolean hasSuspiciousBuildTags() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains(Strings.decode(""));
    }

    /**
     * Checks every search directory without stopping at the first hit, so each location holding
     * the file is logged; the result is true if any one exists.
     */
    public final boolean hasRootFileNamed(String fileName) {
        boolean result = false;

        for (String dir : NativePaths.searchDirs()) { // look in dir for filename.
            String path = dir + fileName;
            if (new File(dir, fileName).exists()) {
                Log2.trace(path + Strings.decode(""));
                result = true;
            }
        }

        return result;
    }

    /**
     * A package counts as installed when getPackageInfo returns without NameNotFoundException; the
     * whole list is scanned so each hit is logged, and other runtime exceptions propagate to the
     * caller.
     */
    public final boolean hasAnyPackageInstalled(List<String> packageNames) {
        boolean result = false;

        if (context == null) return false;

        PackageManager pm = context.getPackageManager();
        for (String packageName : packageNames) {

            try {
                // see if the app is installed. if not, it fails below.
                pm.getPackageInfo(packageName, 0);
                Log2.trace(packageName + Strings.decode(""));
                result = true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        return result;
    }

    public final boolean hasRootPackages(String[] packages) {
        // Copied into an ArrayList because Arrays.asList is fixed-size and addAll on it would
        // throw.
        List<String> pkgs = new ArrayList<>(Arrays.asList(NativePaths.extraDirs));
        if (packages != null && packages.length > 0) {
            pkgs.addAll(Arrays.asList(packages));
        }

        return hasAnyPackageInstalled(pkgs);
    }

    /**
     * Only the first Scanner token is split into lines; empty output makes next throw
     * NoSuchElementException, which, like an IOException from exec, yields null.
     */
    public final String[] readCheckupLines() {
        try {
            Process process = Runtime.getRuntime().exec(Strings.decode(""));
            InputStream is = process.getInputStream();
            if (is == null) return null;

            Scanner s = new Scanner(is).useDelimiter(Strings.decode(""));
            return s.next().split("\n");
        } catch (IOException | NoSuchElementException ex) {
            Log2.trace(ex);
        }
        return null;
    }

    public final boolean hasRootMarkerFile() {
        return hasRootFileNamed(Strings.decode(""));
    }

    public final String[] readColumnLines() {
        try {
            Process process = Runtime.getRuntime().exec(Strings.decode(""));
            InputStream is = process.getInputStream();
            if (is == null) return null;

            Scanner s = new Scanner(is).useDelimiter(Strings.decode(""));
            return s.next().split("\n");
        } catch (IOException | NoSuchElementException ex) {
            Log2.trace(ex);
            return null;
        }
    }

    /**
     * Flags a line that contains a map key and also the access string built around that key's
     * value; all lines and keys are still scanned after a match so each one is logged.
     */
    public final boolean hasCheckupMatch() {
        Map<String, String> checkup = new HashMap<>();
        checkup.put(Strings.decode(""), Strings.decode(""));
        checkup.put(Strings.decode(""), Strings.decode(""));

        boolean result = false;

        String[] lines = readCheckupLines();
        if (lines == null) return false;

        for (String fullLine : lines) {
            for (String key : checkup.keySet()) {
                if (fullLine.contains(key)) {
                    String targetIn = checkup.get(key);
                    String fullAccess = Strings.decode("") + targetIn + Strings.decode("");

                    if (fullLine.contains(fullAccess)) {
                        Log2.debug(key + Strings.decode("") + fullAccess + Strings.decode(""));
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Stops at the first true; an unchecked exception from any probe skips the rest and the method
     * returns false.
     */
    public boolean isRooted() {
        try {
            return hasRootApps()
                    || hasDefaultRootApps()
                    || hasRootFileNamed(NativePaths.suBinary)
                    || hasCheckupMatch()
                    || hasFlaggedMountOption()
                    || hasSuspiciousBuildTags()
                    || hasSuExecutable()
                    || hasRootMarkerFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final boolean hasFlaggedMountOption() {
        String[] lines = readColumnLines();
        if (lines == null) return false;

        boolean result = false;
        int sdk = android.os.Build.VERSION.SDK_INT;
        for (String line : lines) {
            String[] args = line.split(" ");
            // Skips lines too short for the indexes used below: at SDK M or lower 4 columns are
            // needed (indexes 1 and 3), above M 6 (indexes 2 and 5). For example, a six-column
            // line on SDK 24 takes args[2] as mountPoint and args[5] as options. split(" ") does
            // not merge runs of spaces, so doubled spaces add empty columns.
            if ((sdk <= android.os.Build.VERSION_CODES.M && args.length < 4)
                    || (sdk > android.os.Build.VERSION_CODES.M && args.length < 6)) {
                // If we don't have enough options per line, skip this and log it
                Log2.trace(Strings.decode("") + line);
                continue;
            }

            String mountPoint;
            String options;
            if (sdk > android.os.Build.VERSION_CODES.M) {
                // Above Marshmallow the columns differ
                mountPoint = args[2];
                options = args[5];
            } else {
                mountPoint = args[1];
                options = args[3];
            }

            for (String path : NativePaths.watchedMountPoints) {
                if (mountPoint.equalsIgnoreCase(path)) {
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                        // Above M two substrings are stripped from the options column before it is
                        // split into single options.
                        options = options.replace(Strings.decode(""), "").replace(Strings.decode(""), "");
                    }

                    for (String opt : options.split(Strings.decode(""))) {
                        if (opt.equalsIgnoreCase(Strings.decode(""))) {
                            Log2.debug(path + Strings.decode("") + line);
                            result = true;
                            // Leaves only the option loop; other watched paths and lines are still
                            // checked.
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }
}
