package app.patch.loader.callback;

/** A patch on offer: where to fetch it and the md5 it must have. */
public interface PatchInfo {

    String getUrl();

    String getMd5();
}
