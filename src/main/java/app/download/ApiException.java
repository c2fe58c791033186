package app.download;

/**
 * Watches the download notifications: the highest notification id handed to the foreground service.
 */
public class ApiException {
    public int highest;
}
