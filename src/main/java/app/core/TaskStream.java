package app.core;

import app.pkginfo.AppRecord;

/**
 * Takes the record that a look-up found.
 */
public interface TaskStream {

    void handle(AppRecord record);
}
