package app.login.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.bridge.ApiRegistry;
import app.client.http.request.ApiException;
import app.net.model.DbRecord;
import app.network.params.ResponseParser;

/** Sign-in: the server's answer becomes the signed-in record; an answer without a token is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginResponseParserTest {
    @Test
    public void aSignInAnswerSignsTheUserIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(ResponseParser.isValid(ApiRegistry.getRecord(context)));

        DbRecord record = new LoginResponseParser(context, 11)
                .parse(true, "{\"code\":1,\"message\":\"success\",\"data\":{\"uid\":\"100001\",\"token\":\"t-1\"}}");
        record.save(context, true);

        DbRecord signedIn = ApiRegistry.getRecord(context);
        assertTrue(ResponseParser.isValid(signedIn));
        assertEquals("100001", signedIn.userId);
        assertEquals("t-1", ResponseParser.extractPrimary(signedIn));
    }

    @Test
    public void anAnswerWithoutATokenIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            new LoginResponseParser(context, 11).parse(true, "{\"code\":1,\"data\":{\"uid\":\"100001\"}}");
            fail();
        } catch (ApiException e) {
            assertEquals(-4115, e.getCode());
        }
        assertFalse(ResponseParser.isValid(ApiRegistry.getRecord(context)));
    }
}
