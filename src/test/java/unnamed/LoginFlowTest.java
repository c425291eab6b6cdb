package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.util.Base64;

import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.SpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in through the account service: neither WeChat nor Alipay is installed here, so both answer with a
 * failure; and the Alipay answer of the server (a packed auth string) is unpacked and handed to the Alipay SDK,
 * whose answer (no Alipay: not authorised) is read as a failure. The channel the launch saves leaves the token as it is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginFlowTest {
    private Activity activity;
    private AccountServiceImpl accountService;
    private final List<String> answers = new ArrayList<>();

    private final AlipayAuthCallback alipayCallback = new AlipayAuthCallback() {
        @Override
        public void onSuccess(AlipayAuthBean bean) {
            answers.add("success " + bean.aliUserId);
        }

        @Override
        public void onFailure(String message) {
            answers.add("failure");
        }

        @Override
        public void onCancel() {
            answers.add("cancel");
        }
    };

    @Before
    public void setUp() {
        ServiceRouter.getInstance().setAppDelegate(RuntimeEnvironment::getApplication);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        accountService = new AccountServiceImpl();
        accountService.init(activity);
    }

    @Test
    public void weixinLoginAnswersNoApp() {
        accountService.login(activity, new ServiceCallback() {
            @Override
            public void onSuccess(ServiceResult result) {
                answers.add("success");
            }

            @Override
            public void onFailure(String message) {
                answers.add("failure");
            }
        });
        assertEquals("[failure]", answers.toString());
    }

    @Test
    public void savingTheChannelKeepsTheToken() {
        SpUtils settings = SpUtils.getSettingsPrefs(activity);
        settings.putString("", "token"); // the token's key is hidden (empty)
        settings.commit();
        accountService.saveChannel("channel");
        assertEquals("token", accountService.getToken());
    }

    @Test
    public void alipayAuthorizeAnswersNoApp() {
        accountService.authorizeAlipay(activity, alipayCallback);
        assertEquals("[failure]", answers.toString());
        // the web page's bind listens for the result and the error
        accountService.authorizeAlipay(activity, new AlipayAuthCallback() {
            @Override
            public void onError(String message) {
                answers.add("error");
            }
        });
        assertEquals("[failure, error]", answers.toString());
    }

    @Test
    public void alipayAuthResultIsUnpackedAndTheSdkAnswerRead() throws Exception {
        // the server's answer, as the main service's request hands it over (keys are hidden: empty)
        byte[] packed = LzCodec.compress("apiname=com.alipay.account.auth&app_id=1".getBytes(StandardCharsets.UTF_8), 3);
        JSONObject data = new JSONObject().put("", Base64.encodeToString(packed, Base64.NO_WRAP));
        Method onAnswer = AlipayLogin.class.getDeclaredMethod("handleAuthResult", AlipayAuthCallback.class, Activity.class, JSONObject.class);
        onAnswer.setAccessible(true);

        onAnswer.invoke(null, alipayCallback, activity, new JSONObject().put("", data));
        assertEquals("[failure]", answers.toString());

        // an answer without an auth string
        onAnswer.invoke(null, alipayCallback, activity, new JSONObject().put("", new JSONObject()));
        assertEquals("[failure, failure]", answers.toString());
    }
}
