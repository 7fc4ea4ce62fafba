/*
 * Keeps the user id in preferences and performs the anonymous login request. loginAnonymously
 * reads the URL and device id, posts them from a new background thread, parses the reply with
 * AnonymousLoginBean and returns the result on the main thread. It does not store the returned id;
 * setUserId is a separate call.
 */
package lib.game.main.app.net.user;

import android.os.Handler;
import android.os.Looper;

import com.alreza.countmoney.cn.common.http.api.bean.AnonymousLoginBean;
import com.tormerio.app.framework.HSApplication;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import lib.framework.commons.utils.Preferences;
import lib.game.main.app.data.config.ConfigReader;
import lib.game.main.app.data.session.DeviceInfo;
import lib.game.main.app.net.http.callback.HttpCallback;

import org.json.JSONObject;

public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        // An empty string means no id has been stored yet.
        return Preferences.get(HSApplication.getAppContext()).getString("user.user_id", "");
    }

    public void setUserId(String userId) {
        Preferences.get(HSApplication.getAppContext()).putString("user.user_id", userId);
    }

    /** POSTs the device id off the main thread; the callback runs on the main thread. */
    public void loginAnonymously(final HttpCallback<AnonymousLoginBean> callback) {
        // Both values are read on the calling thread before the worker starts. An empty URL makes
        // the URL constructor throw, which ends in onFailure.
        final String url = ConfigReader.getString("", new String[]{"Application", "LoginUrl"});
        final String deviceId = DeviceInfo.getDeviceId();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Every call starts a new thread, so two overlapping calls run two independent requests.
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    // The body is {"device_id": <installation id>}, encoded as UTF-8.
                    out.write(new JSONObject().put("device_id", deviceId).toString().getBytes(StandardCharsets.UTF_8));
                }
                String body;
                try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                    // The \A delimiter matches only at the start of input, so next returns the
                    // whole response. An empty body throws here and also reaches onFailure.
                    body = in.useDelimiter("\\A").next();
                }
                final AnonymousLoginBean bean = AnonymousLoginBean.fromJson(body);
                // Any reply that parses counts as success whatever its code, so the caller must
                // check getCode; a reply with code 3 still arrives here.
                mainHandler.post(() -> callback.onSuccess(bean));
            } catch (Exception e) {
                // An HTTP error status (400 or above) makes getInputStream throw. That, and every
                // parse error, arrives through onFailure as e.toString().
                mainHandler.post(() -> callback.onFailure(e.toString()));
            }
        }).start();
    }
}
