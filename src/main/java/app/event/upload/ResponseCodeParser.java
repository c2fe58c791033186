/*
 * Maps an HTTP response to a Boolean result that is true only for status 200, so 201 or 204 count
 * as failure. The body is read to the end and discarded, and a read error is logged without
 * changing the result.
 */
package app.event.upload;

import android.util.Log;

import java.io.IOException;

import okhttp3.Response;

import FormParams.bridge.text.util.Strings;
import app.net.Result;
import app.cache.response.AbstractResponseConverter;

public class ResponseCodeParser extends AbstractResponseConverter<Boolean> {
    @Override
    public Result convert(Response response) {
        boolean successful = response.code() == 200;
        try {
            response.body().string();
        } catch (IOException e) {
            Log.e(Strings.decode(""), Strings.decode(""), e);
        }
        return new Result<>(successful);
    }
}
