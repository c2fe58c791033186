/*
 * Handles a crash by starting an external process from six arguments and storing its output stream
 * in the report storage. If the process cannot be started, the error is ignored and nothing is
 * stored.
 */
package app.crashlog;

import java.io.InputStream;
import java.util.ArrayList;

import app.crash.core.BaseCrashHandler;
import app.crash.core.CrashReport2;
import app.bridge.Strings;

public class LogcatCollector extends BaseCrashHandler {
    @Override
    public void onCrash(CrashReport2 report, Thread thread, Throwable ex) {
        ArrayList<String> commands = new ArrayList<String>();

        commands.add(Strings.text(""));
        commands.add(Strings.text(""));
        commands.add(Strings.text(""));
        commands.add(Strings.text(""));
        commands.add(Strings.text(""));
        commands.add(Strings.text(""));

        try {
            // Only standard output is captured, and the process's error stream is not read here.
            InputStream is = Runtime.getRuntime().exec(commands.toArray(new String[commands.size()])).getInputStream();
            report.getStorage().putStream(Strings.text(""), is);
        } catch (Throwable t) {
        }
    }
}
