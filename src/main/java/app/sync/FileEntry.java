package app.sync;

/** A downloaded config file the sync keeps, by its name in the files directory. */
public class FileEntry {
    public String name;
}
