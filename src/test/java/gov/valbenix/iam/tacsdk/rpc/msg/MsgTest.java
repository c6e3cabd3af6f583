/*
 * Checks Msg's rules without a server. isOk accepts five codes, validate passes on those codes,
 * and every other code makes validate throw an ApiException of a code-specific type carrying the
 * envelope's message. The msg helper builds a bare envelope for each case.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountLockedException;
import unnamed.ApiException;
import unnamed.CertNotBoundException;
import unnamed.NotFoundException;
import unnamed.SessionExpiredException;
import unnamed.TacRxHelper;
import unnamed.TokenInvalidException;

/** The envelope's rules: which codes succeed and which exception each failure raises. */
@RunWith(RobolectricTestRunner.class)
public class MsgTest {

    static Msg<Void> msg(String code, String text) {
        Msg<Void> m = new Msg<>();
        m.setCode(code);
        m.setMsg(text);
        return m;
    }

    @Test
    public void successCodesPassAndOthersFail() throws ApiException {
        // Each of these codes must pass both isOk and validate, which would throw and fail the
        // test otherwise.
        for (String code : new String[]{"0", "200", "70000", "80000", "90000"}) {
            assertTrue(msg(code, "").isOk());
            msg(code, "").validate();
        }
        // A missing code counts as failure, as does 80011, a code near the success codes.
        assertFalse(msg(null, "").isOk());
        assertFalse(msg("80011", "").isOk());
    }

    @Test
    public void failureCodesMapToTheirExceptions() {
        // The Robolectric application is put in TacRxHelper before any failing validate runs.
        TacRxHelper.application = RuntimeEnvironment.getApplication();
        // 90079 and 80089 both map to AccountLockedException, and 400 to the plain ApiException.
        Object[][] cases = {{"90099", SessionExpiredException.class}, {"90079", AccountLockedException.class},
                {"80089", AccountLockedException.class}, {"90012", CertNotBoundException.class},
                {"90404", NotFoundException.class}, {"70024", TokenInvalidException.class}, {"400", ApiException.class}};
        for (Object[] c : cases) {
            try {
                msg((String) c[0], "失败").validate();
                fail((String) c[0]);
            } catch (ApiException e) {
                // getClass is compared exactly, so a subclass of the expected exception would fail
                // the case.
                assertEquals(c[1], e.getClass());
                assertEquals("失败", e.getMessage());
            }
        }
        try {
            msg("400", "").validate();
            fail();
        } catch (ApiException e) {
            // When the envelope's text is empty, the exception carries the SDK's unknown-error
            // message instead.
            assertEquals("未知错误", e.getMessage());
        }
    }
}
