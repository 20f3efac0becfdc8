/*
 * Exercises HttpRequestUtils.request against the test backend, one request type per test. A helper
 * sends a request with an Answer listener and polls until a success or an error arrives. Each test
 * then checks the parsed data from getData, the backend's record of the call, and the thread the
 * listener ran on. Login goes out as a JSON POST with no Authorization header; after loginSucceed
 * stores the token, a later request sends it as a Bearer header. An error reply leaves the raw
 * body in getData, and a closed local port gives NO_NETWORK.
 */
package evdaren.xiangbaoche.com.xyjframe.data.net;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;

import api.request.AirportsRequest;
import api.request.HomeRequest;
import api.request.LoginRequest;
import api.request.PickupOrderRequest;
import api.request.SendCaptchaRequest;
import api.request.UserInfoRequest;
import backend.Call;
import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.data.bean.AriportsObject;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.bean.User;
import evdaren.xiangbaoche.com.data.bean.UserBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.hostbean.PickupOrderCreation;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HttpRequestUtilsTest extends BackendTest {

    /** Keeps what a request's listener was told, and on which thread. */
    static class Answer implements DataRequestListener {
        BaseDataRequest succeeded;
        ExceptionInfo error;
        boolean onMain;

        @Override
        public void onDataRequestSucceed(BaseDataRequest request) {
            succeeded = request;
            // The thread check runs inside the callback, so it shows where HttpRequestUtils
            // delivered the result, not where the request was made.
            onMain = onMainThread();
        }

        @Override
        public void onDataRequestError(ExceptionInfo exception, BaseDataRequest request) {
            error = exception;
            onMain = onMainThread();
        }

        @Override
        public void onDataRequestCancel(BaseDataRequest request) {
        }

        /**
         * It becomes true as soon as either the success or the error callback has run.
         */
        boolean done() {
            return succeeded != null || error != null;
        }
    }

    /**
     * The application context is handed to each request and to HttpRequestUtils.request.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The call returns only once the answer holds a success or an error, so callers can assert on
     * it at once.
     */
    private Answer send(BaseDataRequest request) {
        Answer answer = new Answer();
        HttpRequestUtils.request(context, request, answer);
        waitFor(answer::done);
        return answer;
    }

    @Test
    public void postGoesOutAsJsonAndItsReplyIsParsedOnTheMainThread() {
        LoginRequest request = new LoginRequest(context, "86", "13800000001", "123456");
        Answer answer = send(request);

        assertNull(answer.error);
        assertTrue(answer.onMain);
        UserBean bean = request.getData();
        assertEquals("小明", bean.user.nickName);
        // A non-empty token is what loggedInRequestCarriesTheBearerToken later expects in the
        // Authorization header.
        assertFalse(bean.authinfo.token.isEmpty());
        Call call = backend.lastCall("/ucenter/login");
        assertEquals("POST", call.method);
        // A leading brace shows the body is a JSON object rather than form fields, while param
        // still reads mobile out of it.
        assertTrue(call.body.startsWith("{"));
        assertEquals("13800000001", call.param("mobile"));
        // No login has been stored in this test, so the request carries no token.
        assertNull(call.header("Authorization"));
    }

    @Test
    public void wholeBodyParserReadsTheEnvelope() {
        SendCaptchaRequest request = new SendCaptchaRequest(context, "86", "13900000009", 3, 0);
        send(request);

        assertTrue(((RequesMessage) request.getData()).success);
        assertNotNull(backend.store.lastCode("86", "13900000009"));
    }

    @Test
    public void loggedInRequestCarriesTheBearerToken() {
        LoginRequest login = new LoginRequest(context, "86", "13800000001", "123456");
        send(login);
        // loginSucceed stores the returned user and token, so the UserInfoRequest sent next adds
        // the token as a Bearer header.
        UserEntity.getUser().loginSucceed(context, login.getData());

        UserInfoRequest request = new UserInfoRequest(context);
        send(request);

        assertEquals("10001", ((User) request.getData()).userId);
        assertEquals("Bearer " + login.getData().authinfo.token,
                backend.lastCall("/ucenter/userinfo").header("Authorization"));
    }

    @Test
    public void replyWithAnotherCodeReachesTheErrorWithItsRawBody() {
        LoginRequest request = new LoginRequest(context, "86", "13800000001", "wrong");
        Answer answer = send(request);

        // An error state other than NO_NETWORK shows the server did answer; the wrong password
        // gives an error reply, whose raw body stays in getData.
        assertNotEquals(HttpRequestUtils.NO_NETWORK, answer.error.errorState);
        assertTrue(answer.onMain);
        assertTrue(String.valueOf(request.getData()).contains("\"desc\":\"手机号或密码错误\""));
    }

    @Test
    public void getSendsItsParametersInTheQuery() {
        AirportsRequest request = new AirportsRequest(context);
        send(request);

        Call call = backend.lastCall("/basicdata/v1.0/p/airports/spell");
        assertEquals("GET", call.method);
        // For a GET the parameter travels in the query string as type=1.
        assertEquals("type=1", call.query);
        ArrayList<AriportsObject> groups = request.getData();
        // The reply is parsed into groups keyed by initial letter, each holding its airports; the
        // first group is B.
        assertEquals("B", groups.get(0).initial);
        assertEquals("北京首都国际机场", groups.get(0).list.get(0).name);
    }

    @Test
    public void jsonBodyRequestSendsItsBody() {
        PickupOrderCreation creation = new PickupOrderCreation();
        creation.flightNumber = "MU5101";
        send(new PickupOrderRequest(context, creation));

        // The body must match JsonUtils.toJson of the same object, so the request serialises it
        // with the same rules.
        assertEquals(JsonUtils.toJson(creation), backend.lastCall("/ocenter/v1.0/c/order/pickUp").body);
    }

    @Test
    public void unreachableServerGivesNoNetwork() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the system, and closing the socket at the end of
        // the block leaves nothing listening there, so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // apiHost is static, so every request made after this line goes to the closed port.
        AppConfig.apiHost = "http://127.0.0.1:" + closedPort;

        Answer answer = send(new HomeRequest(context));

        assertEquals(HttpRequestUtils.NO_NETWORK, answer.error.errorState);
        assertTrue(answer.onMain);
    }
}
