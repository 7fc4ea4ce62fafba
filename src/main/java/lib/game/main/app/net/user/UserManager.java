package lib.game.main.app.net.user;

import android.os.Handler;
import android.os.Looper;

import com.alreza.countmoney.cn.common.http.api.bean.AnonymousLoginBean;
import com.tormerio.app.framework.HSApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
        return Preferences.get(HSApplication.getAppContext()).getString("user.user_id", "");
    }

    public void setUserId(String userId) {
        Preferences.get(HSApplication.getAppContext()).putString("user.user_id", userId);
    }

    /**
     * POSTs the device id to the config's login address off the main thread; the callback runs on
     * the main thread.
     */
    public void loginAnonymously(final HttpCallback<AnonymousLoginBean> callback) {
        final String url = ConfigReader.getString("", new String[]{"Application", "LoginUrl"});
        final String deviceId = DeviceInfo.getDeviceId();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(new JSONObject().put("device_id", deviceId).toString().getBytes(StandardCharsets.UTF_8));
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    in.transferTo(body);
                }
                final AnonymousLoginBean bean = AnonymousLoginBean.fromJson(body.toString("UTF-8"));
                mainHandler.post(() -> callback.onSuccess(bean));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onFailure(e.toString()));
            }
        }).start();
    }
}
