/*
 * Serves a small byte array from a local HttpServer and drives
 * ICocosBridgeHandle.sDownloadApkByProgressRate against it, then checks the completion status, the
 * progress calls, the saved file's bytes and the install Intent. setUp registers a FileProvider
 * entry on the shadow package manager so a content Uri can be made for the app's own authority.
 * The test sleeps and idles the main looper in turn, so work posted back to the main thread runs
 * while the download proceeds.
 */
package com.syvetor.business.download.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.R;
import com.syvetor.business.cocos.bridge_interface.ICocosBridgeHandle;
import com.syvetor.business.fileprovider.VipGiftFileProvider;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ServiceRouter;
import wendu.dsbridge.CompletionHandler;

/** The page's downloadApkByProgressRate: the APK is fetched into the download folder and the installer is offered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // this job only, without the app start
public class ApkDownloadTest {
    /**
     * Not a real package: only its bytes are compared, and the install Intent is inspected without
     * anything being installed.
     */
    private static final byte[] APK = "not really an apk, but bytes to carry".getBytes(StandardCharsets.UTF_8);

    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which the test reads back through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            // The length is sent up front so the client gets a fixed-length body, and the exchange
            // is closed after the single write.
            exchange.sendResponseHeaders(200, APK.length);
            exchange.getResponseBody().write(APK);
            exchange.close();
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        // Lets code under test that asks ServiceRouter for the application receive this one.
        ServiceRouter.getInstance().setAppDelegate(() -> app);
        // the manifest's provider: authority is the package name plus the (hidden, so empty) suffix
        ProviderInfo provider = new ProviderInfo();
        provider.authority = app.getPackageName();
        provider.packageName = app.getPackageName();
        provider.name = VipGiftFileProvider.class.getName();
        provider.metaData = new Bundle();
        // Points the provider at the app's path XML, which lists the folders it may share;
        // FileProvider cannot make a content Uri without that metadata.
        provider.metaData.putInt("android.support.FILE_PROVIDER_PATHS", R.xml.vipgift_file_paths);
        shadowOf(app.getPackageManager()).addOrUpdateProvider(provider);
    }

    @After
    public void tearDown() {
        // Stops with no delay so the port is freed as soon as the test ends.
        server.stop(0);
    }

    @Test
    public void apkIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
        // One-element arrays let the anonymous handler store values that the test thread then
        // reads.
        String[] result = new String[1];
        int[] progressCalls = new int[1];
        // url, name and folder all sit under the same hidden (empty) key
        ICocosBridgeHandle.sDownloadApkByProgressRate(new JSONObject().put("", url), new CompletionHandler() {
            @Override
            public void complete(String retValue) {
                result[0] = retValue;
            }

            @Override
            public void complete() {
            }

            @Override
            public void setProgressData(String value) {
                progressCalls[0]++;
            }
        });
        // At most 500 rounds of 10 ms, about five seconds, ending as soon as the completion
        // handler has stored a result.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull("download did not finish", result[0]);
        assertEquals(2, new JSONObject(result[0]).getInt("")); // 2 = done
        assertEquals(true, progressCalls[0] >= 2); // start and at least one progress step
        // Expects the file in the folder and under the name that ApkFileHelper derives from the
        // URL.
        File apk = new File(ApkFileHelper.getCacheFile(url), ApkFileHelper.buildTempName(url));
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));

        // Robolectric records started activities without launching them, so the installer offer is
        // read back as the next started Intent.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull("installer not offered", install);
        assertEquals("content", install.getData().getScheme());
        // The authority is the bare package name, matching the provider that setUp registered.
        assertEquals(app.getPackageName(), install.getData().getAuthority());
    }
}
