/*
 * Robolectric tests of the app's anonymous login against a local server. A real reply stores an
 * id, a reply with a non-zero code logs an error and stores nothing, and an id already stored is
 * kept. Each test points the login at its server through the LoginUrl config value, calls
 * app().loginAnonymously, then polls the main looper for the posted result.
 */
package com.alreza.countmoney.cn;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import lib.game.main.app.net.user.UserManager;
import loginserver.LoginServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import vendor.adsdk.commons.config.ConfigStore;
import vendor.adsdk.commons.values.ConfigValues;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AnonymousLoginTest extends AppTestBase {
    static void awaitMain(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds of 50 ms, about 5 seconds. Each round idles the main looper so
        // that callbacks posted by the worker thread can run. A timeout just returns and leaves
        // the assertions to fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idleMain();
        }
    }

    @Test
    public void storesTheIdTheServerGives() throws Exception {
        // Calls app() first so that the lazily loaded application exists and has run onCreate
        // before the server starts and the request is made.
        app();
        LoginServer.start(URI.create(ConfigValues.getString("Application", "LoginUrl")).getPort());
        app().loginAnonymously();
        awaitMain(() -> !UserManager.getInstance().getUserId().isEmpty());
        assertEquals(36, UserManager.getInstance().getUserId().length());
    }

    @Test
    public void nonZeroCodeIsReportedAndStoresNothing() throws Exception {
        app();
        // Port 0 lets the OS pick a free port; the handler answers every path with code 3 and the
        // message "banned".
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"code\":3,\"message\":\"banned\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        // Rewrites LoginUrl in the live config so that the next login request goes to this server.
        ConfigStore.config.getJSONObject("Application")
                .put("LoginUrl", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/login");
        app().loginAnonymously();
        // Waits until anything is logged under AppLog, then checks that the expected line is among
        // those lines.
        awaitMain(() -> !logs("AppLog").isEmpty());
        refusing.stop(0);
        assertTrue(logs("AppLog").contains("AnonymousLoginBean is not equals IHttpConstant.CODE_OK!!!"));
        assertEquals("", UserManager.getInstance().getUserId());
    }

    @Test
    public void storedIdSkipsTheRequest() throws Exception {
        app();
        LoginServer.start(URI.create(ConfigValues.getString("Application", "LoginUrl")).getPort());
        UserManager.getInstance().setUserId("stored-user");
        app().loginAnonymously();
        // The condition is never met, so this always waits the full 5 seconds, long enough for any
        // request to finish and overwrite the id.
        awaitMain(() -> false);
        assertEquals("stored-user", UserManager.getInstance().getUserId());
    }
}
