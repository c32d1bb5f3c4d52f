/*
 * Plays the uni-app runtime around ContainerModule under Robolectric. A page activity is bound to
 * the module, and a running process for the requested slot is planted before open. Any slot
 * activity that open starts is then built from its intent to report its process, URL, title and
 * WebView data directory suffix. Fake WebView profiles are written next, clearData runs, and the
 * WebView files left behind are printed.
 */
package com.zalmedor.containerbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewFactory;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.UniSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;

/**
 * Does the uni-app runtime's part: binds ContainerModule to a page Activity and calls open and
 * clearData with the options given as -Dopen='{…}' and -DclearData='{…}'.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerExample {

    @Test
    public void run() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ContainerModule module = new ContainerModule();
        // Set before any module call, binding the module to this page.
        module.mUniSDKInstance = new UniSDKInstance(page);

        JSONObject open = JSON.parseObject(System.getProperty("open",
                "{\"containerId\":\"shop-01\",\"url\":\"https://example.com/\",\"name\":\"Shop\",\"slot\":7}"));
        // A process left over from an earlier launch of this slot, as the system would list it.
        ActivityManager.RunningAppProcessInfo stale = new ActivityManager.RunningAppProcessInfo(
                page.getPackageName() + ":dk_wv" + open.getIntValue("slot"), 4321, null);
        // The shadow now lists just this one entry: pid 4321, named <package>:dk_wv7 for the
        // default slot.
        shadowOf((ActivityManager) page.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(stale));
        module.open(open, result -> System.out.println("open -> " + result));
        // ShadowProcess records kills by pid, so this shows whether open asked for this process to
        // be killed.
        System.out.println("stale process " + stale.processName + " killed: " + ShadowProcess.wasKilled(4321));

        Intent started = shadowOf(page).getNextStartedActivity();
        // Null when open started no activity; the slot part is then skipped and clearData still
        // runs.
        if (started != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> slotClass = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            // Robolectric does not launch started activities itself, so the class named in the
            // intent is built with that intent, which runs BrowserActivityBase.onCreate on its
            // extras.
            Activity slot = Robolectric.buildActivity(slotClass, started).setup().get();
            // BrowserActivityBase makes the WebView the whole content view, so it is child 0 here.
            WebView webView = (WebView) ((ViewGroup) slot.findViewById(android.R.id.content)).getChildAt(0);
            System.out.println("started " + slotClass.getName()
                    + "\n  process: " + page.getPackageManager().getActivityInfo(started.getComponent(), 0).processName
                    + "\n  url: " + shadowOf(webView).getLastLoadedUrl()
                    + "\n  title: " + slot.getTitle()
                    + "\n  data directory suffix: " + ReflectionHelpers.callStaticMethod(WebViewFactory.class, "getDataDirectorySuffix"));
        }

        JSONObject clear = JSON.parseObject(System.getProperty("clearData",
                "{\"containerId\":\"shop-01\",\"slot\":7}"));
        File dataDir = new File(page.getApplicationInfo().dataDir);
        File cacheDir = page.getCacheDir();
        // The profiles the WebView engine would have written for this container and for another.
        for (String suffix : new String[]{ContainerModule.sanitizeSuffix(clear.getString("containerId")), "dk_other"}) {
            for (String entry : new String[]{"Default/Cookies", "Default/Local Storage/leveldb/000003.log",
                    "Default/IndexedDB/site.leveldb", "Default/Cache/data_0", "Default/Code Cache/js/index",
                    "Default/Preferences"}) {
                touch(new File(dataDir, "app_webview_" + suffix + "/" + entry));
            }
            touch(new File(cacheDir, "WebView_" + suffix + "/index"));
        }
        module.clearData(clear, result -> System.out.println("clearData -> " + result));
        System.out.println("left:");
        list(dataDir, dataDir);
    }

    private static void touch(File file) throws Exception {
        // createNewFile returns false without error when the file already exists, so a rerun does
        // not fail.
        file.getParentFile().mkdirs();
        file.createNewFile();
    }

    /** Prints each file left under a WebView folder, relative to dataDir (cacheDir is inside). */
    private static void list(File root, File file) {
        // listFiles gives null for a plain file, so files and empty folders both count as leaves
        // and are printed.
        File[] children = file.listFiles();
        if (children == null || children.length == 0) {
            if (file.getPath().toLowerCase().contains("webview")) {
                System.out.println("  " + root.toPath().relativize(file.toPath()));
            }
            return;
        }
        java.util.Arrays.sort(children);
        for (File child : children) {
            list(root, child);
        }
    }
}
