/*
 * Holds the two download icon drawable ids as constants.
 */
package app.download;

public final class ResourceIds {
    public final static int iconIdSecondary = R.drawable.ic_play_download_g;
    public final static int iconIdPrimary = R.drawable.ic_play_download;

}
