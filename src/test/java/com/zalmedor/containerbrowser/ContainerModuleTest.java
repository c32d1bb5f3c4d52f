/*
 * Drives ContainerModule's open and clearData under Robolectric against a plain host Activity,
 * capturing each callback result as a JSONObject. open is expected to start a numbered
 * ContainerSlotActivity whose WebView uses a per-container data directory suffix. clearData is
 * expected to delete only that container's WebView folders, matched by the exact suffix and chosen
 * by the clearSiteData and clearCache flags. The tests also pin the failure message for each bad
 * argument and the rule for killing a leftover process of the same slot.
 */
package com.zalmedor.containerbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewFactory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.UniSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContainerModuleTest {
    private Activity page;
    private ContainerModule module;
    private File dataDir;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(Activity.class).setup().get();
        module = new ContainerModule();
        // open and clearData take their Context from this instance;
        // badArgumentsFailWithTheirMessages sets it to null to reach the no-context failure.
        module.mUniSDKInstance = new UniSDKInstance(page);
        // Files made by touch land under the app's data directory, where the WebView folders named
        // in the clear tests live.
        dataDir = new File(page.getApplicationInfo().dataDir);
    }

    private JSONObject open(String options) {
        // A one-element array lets the lambda store the result; it stays null if the module does
        // not call back before returning.
        JSONObject[] result = new JSONObject[1];
        module.open(JSON.parseObject(options), data -> result[0] = (JSONObject) data);
        return result[0];
    }

    private JSONObject clearData(String options) {
        JSONObject[] result = new JSONObject[1];
        module.clearData(JSON.parseObject(options), data -> result[0] = (JSONObject) data);
        return result[0];
    }

    private File touch(String path) throws Exception {
        File file = new File(dataDir, path);
        // Parent directories are created first, so a deep path such as
        // app_webview_dk_a/Default/Local Storage/leveldb/1.log can be made in one call.
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Test
    public void openStartsTheSlotActivityThatLoadsTheUrlUnderTheContainerSuffix() {
        JSONObject result = open("{containerId:'shop.01',url:'https://example.com/a',name:'Shop',slot:85}");
        // Comparing the whole JSON string also pins the key order code, slot, message.
        assertEquals("{\"code\":0,\"slot\":85,\"message\":\"ok\"}", result.toJSONString());

        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ContainerSlotActivity85.class.getName(), intent.getComponent().getClassName());
        assertEquals("shop.01", intent.getStringExtra("containerId"));
        assertEquals(85, intent.getIntExtra("slot", 0));
        // Building the slot Activity from the started Intent runs its setup, which puts a WebView
        // as the first child of the content view and loads the url.
        Activity slot = Robolectric.buildActivity(ContainerSlotActivity85.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) slot.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/a", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertEquals("Shop", slot.getTitle());
        // The dot in 'shop.01' becomes an underscore and dk_ is prepended, giving the suffix
        // dk_shop_01 that the WebView data folders in the clear tests are named after.
        assertEquals("dk_shop_01", ReflectionHelpers.callStaticMethod(WebViewFactory.class, "getDataDirectorySuffix"));
    }

    @Test
    public void clearDataRemovesOnlyTheContainersFolders() throws Exception {
        touch("app_webview_dk_shop_01/Default/Cookies");
        touch("cache/WebView_dk_shop_01/index");
        File other = touch("app_webview_dk_news/Default/Cookies");
        File otherCache = touch("cache/WebView_dk_news/index");
        File longerId = touch("app_webview_dk_shop_012/Default/Cookies");

        // 'shop-01' maps to the same suffix dk_shop_01 as 'shop.01', so the dash is replaced too.
        JSONObject result = clearData("{containerId:'shop-01',slot:3}");
        assertEquals(0, result.getIntValue("code"));
        // The two deletions are the container's app_webview and cache/WebView folders; dk_shop_012
        // survives, so folder names must match the suffix exactly, not by prefix.
        assertEquals(2, result.getIntValue("deleted"));
        assertFalse(new File(dataDir, "app_webview_dk_shop_01").exists());
        assertFalse(new File(dataDir, "cache/WebView_dk_shop_01").exists());
        assertTrue(other.exists() && otherCache.exists() && longerId.exists());
    }

    @Test
    public void clearDataSiteDataOnlyOrCacheOnly() throws Exception {
        String[] site = {"Default/Cookies", "Default/Local Storage/leveldb/1.log", "Default/IndexedDB/x"};
        String[] cache = {"Default/Cache/data_0", "Default/Code Cache/js/i"};
        for (String path : site) touch("app_webview_dk_a/" + path);
        for (String path : cache) touch("app_webview_dk_a/" + path);
        File prefs = touch("app_webview_dk_a/Default/Preferences");
        File loose = touch("dk_a.lock");
        File cacheEntry = touch("cache/WebView_dk_a/index");
        File longerSite = touch("app_webview_dk_ab/Default/Cookies");
        File longerCache = touch("app_webview_dk_ab/Default/Cache/data_0");

        // With clearCache false only site data goes: the 4 deletions are the three site paths plus
        // the loose dk_a.lock file, while Preferences and the cache/WebView_dk_a entry stay.
        JSONObject result = clearData("{containerId:'a',slot:1,clearCache:false}");
        assertEquals(4, result.getIntValue("deleted"));
        assertFalse(result.getBooleanValue("clearCache"));
        for (String path : site) assertFalse(new File(dataDir, "app_webview_dk_a/" + path).exists());
        for (String path : cache) assertTrue(new File(dataDir, "app_webview_dk_a/" + path).exists());
        assertFalse(loose.exists());
        assertTrue(prefs.exists() && cacheEntry.exists());

        // This call runs after the first, so site data and dk_a.lock are already gone; the 3
        // deletions are the Cache and Code Cache paths plus cache/WebView_dk_a, and the dk_ab
        // folders stay.
        result = clearData("{containerId:'a',slot:1,clearSiteData:false}");
        assertEquals(3, result.getIntValue("deleted"));
        for (String path : cache) assertFalse(new File(dataDir, "app_webview_dk_a/" + path).exists());
        assertTrue(prefs.exists());
        assertFalse(cacheEntry.exists());
        assertTrue(longerSite.exists() && longerCache.exists());
    }

    @Test
    public void clearDataReadsFlagsOfEachType() {
        // "1" is false, 0 is false, a non-zero number and "TRUE" are true, other types keep the default.
        assertFalse(clearData("{containerId:'a',slot:1,clearSiteData:'1'}").getBooleanValue("clearSiteData"));
        assertFalse(clearData("{containerId:'a',slot:1,clearSiteData:0}").getBooleanValue("clearSiteData"));
        // With clearCache off the call can only succeed if clearSiteData reads as true, so a
        // success result confirms the read value.
        assertTrue(clearData("{containerId:'a',slot:1,clearSiteData:2,clearCache:false}").getBooleanValue("clearSiteData"));
        assertTrue(clearData("{containerId:'a',slot:1,clearSiteData:'TRUE',clearCache:false}").getBooleanValue("clearSiteData"));
        assertTrue(clearData("{containerId:'a',slot:1,clearSiteData:[],clearCache:false}").getBooleanValue("clearSiteData"));
        // With both flags read as false nothing is selected, and the call fails with this message
        // instead of reporting flags.
        assertEquals("请选择清理项", clearData("{containerId:'a',slot:1,clearSiteData:false,clearCache:'no'}").getString("message"));
    }

    @Test
    public void badArgumentsFailWithTheirMessages() {
        // A blank containerId counts as empty, and a missing slot fails the same way as 0 or 101.
        String[][] cases = {
                {"{containerId:' ',url:'u',slot:1}", "containerId 不能为空"},
                {"{containerId:'a',url:'',slot:1}", "url 不能为空"},
                {"{containerId:'a',url:'u',slot:0}", "slot 必须在 1-100 之间"},
                {"{containerId:'a',url:'u',slot:101}", "slot 必须在 1-100 之间"},
                {"{containerId:'a',url:'u'}", "slot 必须在 1-100 之间"},
        };
        for (String[] c : cases) {
            JSONObject result = open(c[0]);
            assertEquals(c[0], -1, result.getIntValue("code"));
            assertEquals(c[0], c[1], result.getString("message"));
        }
        assertEquals("containerId 不能为空", clearData("{slot:1}").getString("message"));
        assertEquals("slot 必须在 1-100 之间", clearData("{containerId:'a',slot:101}").getString("message"));
        JSONObject[] none = new JSONObject[1];
        // Null options fail for both methods before any field is read.
        module.open(null, data -> none[0] = (JSONObject) data);
        assertEquals("参数不能为空", none[0].getString("message"));
        module.clearData(null, data -> none[0] = (JSONObject) data);
        assertEquals("参数不能为空", none[0].getString("message"));

        // Slots 1 and 100 are the inclusive bounds, and slot 100 starts ContainerSlotActivity100,
        // so the slot number picks the Activity class.
        assertEquals(0, open("{containerId:'a',url:'u',slot:1}").getIntValue("code"));
        assertEquals(0, open("{containerId:'a',url:'u',slot:100}").getIntValue("code"));
        assertEquals(ContainerSlotActivity100.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        module.mUniSDKInstance = null;
        // With the arguments valid but no SDK instance, both methods fail with the same no-context
        // message.
        assertEquals("无法获取运行上下文", open("{containerId:'a',url:'u',slot:1}").getString("message"));
        assertEquals("无法获取运行上下文", clearData("{containerId:'a',slot:1}").getString("message"));
    }

    @Test
    public void staleSlotProcessKilledOnlyOnExactNameAndNeverOwnPid() {
        String pkg = page.getPackageName();
        // Slot process names are the package, then :dk_wv and the slot number; the third entry
        // shares slot 3's name but carries this process's own pid.
        shadowOf((ActivityManager) page.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo(pkg + ":dk_wv3", 11, null),
                new ActivityManager.RunningAppProcessInfo(pkg + ":dk_wv30", 12, null),
                new ActivityManager.RunningAppProcessInfo(pkg + ":dk_wv3", Process.myPid(), null)));
        open("{containerId:'a',url:'u',slot:3}");
        // Opening slot 3 kills pid 11 only: dk_wv30 would pass a prefix test but not an exact name
        // match, and the own pid is skipped.
        assertTrue(ShadowProcess.wasKilled(11));
        assertFalse(ShadowProcess.wasKilled(12));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
