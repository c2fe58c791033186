package app.event.upload;

import android.content.Context;

import java.io.IOException;

import app.cache.response.AbstractResponseConverter;
import app.net.Result;
import okhttp3.Response;

/** Reads the server's answer to an upload: code 0 when the server took it. */
public class ResponseHandler extends AbstractResponseConverter<Boolean> {
    public final Context context;
    public final UploadTask task;

    public ResponseHandler(Context context, UploadTask task) {
        this.context = context;
        this.task = task;
    }

    @Override
    public Result<Boolean> convert(Response response) {
        try {
            response.body().string();
        } catch (IOException e) {
            return new Result<>(-1, response.code(), e);
        }
        return response.isSuccessful() ? new Result<>(Boolean.TRUE) : new Result<>(-2, response.code());
    }
}
