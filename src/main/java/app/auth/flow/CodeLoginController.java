/*
 * Sends a verification-code request for a number read from the extras bundle and reports its
 * progress to the listener. All of the work happens in init, because execute is empty. The
 * request's onStart maps to onPreLogin. onError maps to onPrepareFinish and then onLoginFailed.
 * onSuccess saves the record and then calls onPrepareFinish and onLoginSuccess.
 */
package app.auth.flow;

import android.os.Bundle;
import app.bridge.Strings;
import app.cache.login.BaseStep;
import app.cache.login.ContextHolder;
import app.cache.login.LoginListener;
import app.client.http.request.callback.Callback2;
import app.net.model.DbRecord;

/**
 * 预登录，在-准备-这一步已经完成
 */
public class CodeLoginController extends BaseStep {

    static {
        Strings.value("");
    }

    public CodeLoginController(ContextHolder context, int type) {
        super(context, type);
    }

    public static ContextHolder gsonHolder(CodeLoginController controller) {
        return controller.context;
    }

    public static int typeOf(CodeLoginController controller) {
        return controller.type;
    }

    @Override
    public void init(Bundle extras, final LoginListener listener) {
        if (listener != null) listener.onPrePrepare(type);
        // Without extras, preparation ends at once: no request is sent and neither login callback
        // fires.
        if (extras == null) {
            if (listener != null) listener.onPrepareFinish();
            return;
        }
        String preNumber = extras.getString(Strings.value(""));
        RequestSender requestSender = new RequestSender(context.getContext());
        // The fixed 9 is passed here instead of this step's own type.
        requestSender.sendCode(preNumber, 9, new Callback2<DbRecord>() {
            @Override
            public void onStart() {
                if(listener!=null){
                    listener.onPreLogin(typeOf(CodeLoginController.this));
                }
            }

            @Override
            public void onError(int errno, String reason) {
                if(listener!=null){
                    listener.onPrepareFinish();
                    listener.onLoginFailed(errno,reason);
                }

            }

            @Override
            public void onSuccess(DbRecord dbRecord) {
                // The save runs before the listener check, so the record is stored even when no
                // listener was given.
                dbRecord.save(gsonHolder(CodeLoginController.this).getContext(), true);
                if(listener!=null){
                    listener.onPrepareFinish();
                    listener.onLoginSuccess(dbRecord);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Left empty because init already sends the request and drives every callback.
     */
    @Override
    public void execute(LoginListener listener) {

    }
}
