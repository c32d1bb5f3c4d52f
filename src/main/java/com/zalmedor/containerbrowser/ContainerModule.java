/*
 * Lets a uni-app page open a URL in a native Activity tied to a numbered slot, and clear the web
 * data stored for a container. Each JS entry point wraps an internal method. The internal method
 * checks containerId and a slot from 1 to 100, then finds a Context through reflection. It then
 * kills the slot's process, named package + ":dk_wv" + slot, before it acts. Opening starts
 * ContainerSlotActivityN for slot N. Clearing turns containerId into a "dk_" suffix and deletes
 * entries carrying that suffix under the app data and cache directories. Every outcome goes back
 * through the callback as JSON with code 0 or -1.
 */
package com.zalmedor.containerbrowser;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Pattern;

public class ContainerModule extends UniModule {
    private static final String TAG = "DKContainerModule";
    /**
     * Slots from 1 to MAX_SLOT pass validation. A slot in range whose ContainerSlotActivityN class
     * cannot be loaded still fails later, in activityClassForSlot.
     */
    private static final int MAX_SLOT = 100;
    /**
     * Names deleted when only site data is cleared. deleteTargets matches them by exact name at
     * any depth inside a matching profile directory and removes each match whole.
     */
    private static final String[] SITE_DATA_TARGETS = {
            "Cookies", "Cookies-journal", "Local Storage", "Session Storage", "IndexedDB",
            "WebStorage", "databases", "File System", "Service Worker", "shared_proto_db",
            "Network Persistent State"
    };
    /**
     * Names deleted when only cache is cleared. They are matched the same way as
     * SITE_DATA_TARGETS.
     */
    private static final String[] CACHE_TARGETS = {
            "Cache", "Code Cache", "GPUCache", "DawnGraphiteCache", "DawnWebGPUCache",
            "GrShaderCache", "blob_storage"
    };

    /**
     * Catches Throwable, not just Exception, so errors such as a class that cannot be loaded still
     * reach the JS side as code -1.
     */
    @UniJSMethod(uiThread = true)
    public void open(JSONObject options, UniJSCallback callback) {
        try {
            openInternal(options, callback);
        } catch (Throwable throwable) {
            Log.e(TAG, "Unhandled native module error", throwable);
            // A throwable with no message gets a fixed fallback message, so the callback never
            // carries a null message.
            fail(callback, throwable.getMessage() == null ? "原生插件调用失败" : throwable.getMessage());
        }
    }

    /**
     * Same Throwable guard as open, wrapped around the clearing flow.
     */
    @UniJSMethod(uiThread = true)
    public void clearData(JSONObject options, UniJSCallback callback) {
        try {
            clearDataInternal(options, callback);
        } catch (Throwable throwable) {
            Log.e(TAG, "Unhandled clear data error", throwable);
            fail(callback, throwable.getMessage() == null ? "清理容器数据失败" : throwable.getMessage());
        }
    }

    /**
     * Checks run in this order: options, containerId, url, slot, context. The first failure
     * reports code -1 and returns. The success callback is sent only after startActivity returns
     * without throwing.
     */
    private void openInternal(JSONObject options, UniJSCallback callback) {
        if (options == null) {
            fail(callback, "参数不能为空");
            return;
        }

        String containerId = options.getString("containerId");
        String url = options.getString("url");
        String name = options.getString("name");
        // fastjson's getIntValue gives 0 for a missing key, so a missing slot fails the range
        // check below.
        int slot = options.getIntValue("slot");

        // Whitespace-only ids are rejected here, but the untrimmed value is what goes into the
        // Intent.
        if (containerId == null || containerId.trim().isEmpty()) {
            fail(callback, "containerId 不能为空");
            return;
        }
        if (url == null || url.trim().isEmpty()) {
            fail(callback, "url 不能为空");
            return;
        }
        // For example, slot 0 or 101 gets code -1 with the range in its message.
        if (slot < 1 || slot > MAX_SLOT) {
            fail(callback, "slot 必须在 1-" + MAX_SLOT + " 之间");
            return;
        }

        Context context = getModuleContext();
        if (context == null) {
            fail(callback, "无法获取运行上下文");
            return;
        }

        try {
            // Kill any stale process left over for this slot before relaunching it.
            killExistingSlotProcess(context, slot);

            // activityClassForSlot throws IllegalArgumentException for an unknown class. The catch
            // below turns that into a failure callback.
            Intent intent = new Intent(context, activityClassForSlot(slot));
            intent.putExtra("containerId", containerId);
            intent.putExtra("url", url);
            // A missing name is replaced by a fixed default label.
            intent.putExtra("name", name == null ? "浏览器" : name);
            intent.putExtra("slot", slot);
            // If this slot's Activity is already in the task, the activities above it are finished
            // and it comes to the front.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Starting an Activity from a non-Activity context requires NEW_TASK. An Activity
            // context starts it in its own task instead.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "Failed to open container slot " + slot, e);
            fail(callback, e.getMessage() == null ? "启动容器失败" : e.getMessage());
            return;
        }

        // The success payload is {code: 0, message: "ok", slot}.
        JSONObject result = new JSONObject();
        result.put("code", 0);
        result.put("message", "ok");
        result.put("slot", slot);
        // With a null callback the result is simply dropped.
        if (callback != null) {
            callback.invoke(result);
        }
    }

    /**
     * Loads the class by name, so slot 7 resolves to ContainerSlotActivity7. A name with no
     * matching class becomes IllegalArgumentException, keeping the ClassNotFoundException as its
     * cause.
     */
    private Class<?> activityClassForSlot(int slot) {
        try {
            return Class.forName("com.zalmedor.containerbrowser.ContainerSlotActivity" + slot);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("未找到容器 slot " + slot + " 的原生 Activity", e);
        }
    }

    /**
     * Builds the process name from the package plus ":dk_wv" plus the slot, so slot 3 in package p
     * gives "p:dk_wv3". It kills every listed process with exactly that name. It returns quietly
     * when the service or the process list is null.
     */
    private void killExistingSlotProcess(Context context, int slot) {
        String targetProcessName = context.getPackageName() + ":dk_wv" + slot;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }

        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) {
            return;
        }

        int currentPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo processInfo : appProcesses) {
            // The calling process is skipped even if its name matches, so the caller never kills
            // itself.
            if (processInfo == null || processInfo.pid == currentPid) continue;
            if (targetProcessName.equals(processInfo.processName)) {
                Log.i(TAG, "Killing stale container process: " + targetProcessName
                        + " pid=" + processInfo.pid);
                // killProcess only sends the signal and does not wait, so the target may still be
                // exiting when the caller moves on.
                android.os.Process.killProcess(processInfo.pid);
            }
        }
    }

    /**
     * Runs the same checks as openInternal except url, then reads the two flags. It kills the
     * slot's process before any deletion. The result reports how many entries were deleted and
     * which flags applied.
     */
    private void clearDataInternal(JSONObject options, UniJSCallback callback) {
        if (options == null) {
            fail(callback, "参数不能为空");
            return;
        }

        String containerId = options.getString("containerId");
        int slot = options.getIntValue("slot");

        if (containerId == null || containerId.trim().isEmpty()) {
            fail(callback, "containerId 不能为空");
            return;
        }
        if (slot < 1 || slot > MAX_SLOT) {
            fail(callback, "slot 必须在 1-" + MAX_SLOT + " 之间");
            return;
        }

        Context context = getModuleContext();
        if (context == null) {
            fail(callback, "无法获取运行上下文");
            return;
        }

        // Both flags default to true, so leaving them out clears site data and cache together.
        boolean clearSiteData = readBoolean(options, "clearSiteData", true);
        boolean clearCache = readBoolean(options, "clearCache", true);
        // With both flags false it fails before any process is killed or any file is touched.
        if (!clearSiteData && !clearCache) {
            fail(callback, "请选择清理项");
            return;
        }

        // The slot's process is ended first so it is not running over the files while they are
        // deleted.
        killExistingSlotProcess(context, slot);

        // containerId goes through sanitizeSuffix before matching, so "shop-1" becomes
        // "dk_shop_1".
        int deleted = deleteWebViewData(context, sanitizeSuffix(containerId), clearSiteData, clearCache);
        JSONObject result = new JSONObject();
        result.put("code", 0);
        result.put("message", "ok");
        // The count is of removed top-level or target entries, not of individual files inside
        // them.
        result.put("deleted", deleted);
        result.put("clearSiteData", clearSiteData);
        result.put("clearCache", clearCache);
        if (callback != null) {
            callback.invoke(result);
        }
    }

    /**
     * Tries candidates in order: the module itself, then the mUniSDKInstance field, then the
     * mWXSDKInstance field. Each candidate is used directly if it is a Context, otherwise through
     * its getContext or getActivity method. Returns null when all three fail.
     */
    private Context getModuleContext() {
        Context context = contextFromObject(this);
        if (context != null) {
            return context;
        }

        Object sdkInstance = findFieldValue("mUniSDKInstance");
        context = contextFromObject(sdkInstance);
        if (context != null) {
            return context;
        }

        Object wxSdkInstance = findFieldValue("mWXSDKInstance");
        return contextFromObject(wxSdkInstance);
    }

    /**
     * Walks from the runtime class up through its superclasses. NoSuchFieldException moves up one
     * level. Any other failure logs and returns null. Running past the top of the hierarchy also
     * returns null.
     */
    private Object findFieldValue(String fieldName) {
        Class<?> currentClass = getClass();
        while (currentClass != null) {
            try {
                Field field = currentClass.getDeclaredField(fieldName);
                // Needed because the field may be private or protected in a superclass.
                field.setAccessible(true);
                return field.get(this);
            } catch (NoSuchFieldException ignored) {
                currentClass = currentClass.getSuperclass();
            } catch (Throwable throwable) {
                Log.w(TAG, "Unable to read field " + fieldName, throwable);
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null for a null object. Otherwise tries getContext, then getActivity, and returns
     * the first result that is a Context.
     */
    private Context contextFromObject(Object object) {
        if (object == null) {
            return null;
        }
        if (object instanceof Context) {
            return (Context) object;
        }

        String[] providerMethods = {"getContext", "getActivity"};
        for (String methodName : providerMethods) {
            try {
                // getMethod sees only public methods, inherited ones included. Any failure to find
                // or invoke one is ignored, and the next name is tried.
                java.lang.reflect.Method method = object.getClass().getMethod(methodName);
                Object value = method.invoke(object);
                if (value instanceof Context) {
                    return (Context) value;
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * With both flags set, every matching entry under the data directory is deleted whole. With
     * one flag, only the target names inside matching entries go. The cache directory is cleared
     * whenever clearCache is set, so clearing site data alone leaves it untouched.
     */
    private int deleteWebViewData(Context context, String profileSuffix, boolean clearSiteData, boolean clearCache) {
        int deleted = 0;
        // dataDir may be null, in which case only the cache directory is considered.
        File dataDir = context.getApplicationInfo().dataDir == null
                ? null
                : new File(context.getApplicationInfo().dataDir);
        if (dataDir != null) {
            if (clearSiteData && clearCache) {
                deleted += deleteMatchingChildren(dataDir, profileSuffix);
            } else {
                deleted += deleteSelectedWebViewData(dataDir, profileSuffix, clearSiteData, clearCache);
            }
        }

        File cacheDir = context.getCacheDir();
        if (cacheDir != null && clearCache) {
            deleted += deleteMatchingChildren(cacheDir, profileSuffix);
        }
        return deleted;
    }

    /**
     * Booleans are used as they are. Numbers are true when nonzero, so 0 is false and 2 is true.
     * Strings go through parseBoolean, so only "true" in any case is true and "1" is false. A
     * missing key or any other type gives the default.
     */
    private boolean readBoolean(JSONObject options, String key, boolean defaultValue) {
        if (options == null || !options.containsKey(key)) {
            return defaultValue;
        }
        Object value = options.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        return defaultValue;
    }

    /**
     * Looks at each direct child of the app data directory whose name matches the profile suffix.
     * Directories are searched for the target names. A plain file is deleted whole, counting 1,
     * but only when clearSiteData is set. A directory that cannot be listed gives 0.
     */
    private int deleteSelectedWebViewData(File appDataDir, String profileSuffix, boolean clearSiteData, boolean clearCache) {
        int deleted = 0;
        File[] children = appDataDir.listFiles();
        if (children == null) {
            return 0;
        }

        for (File child : children) {
            String childName = child.getName();
            // A child passes if containsSuffix finds the profile suffix in its name or the name
            // equals "app_webview_" plus the suffix; every other child is skipped.
            if (!containsSuffix(childName, profileSuffix) && !childName.equals("app_webview_" + profileSuffix)) {
                continue;
            }

            if (child.isDirectory()) {
                if (clearSiteData) {
                    deleted += deleteTargets(child, SITE_DATA_TARGETS);
                }
                if (clearCache) {
                    deleted += deleteTargets(child, CACHE_TARGETS);
                }
            } else if (clearSiteData && deleteRecursively(child)) {
                deleted++;
            }
        }
        return deleted;
    }

    /**
     * If the entry's own name is a target, the whole subtree is deleted and counted as 1, or 0
     * when the delete fails. Otherwise the method recurses into directories and sums the counts. A
     * missing entry gives 0.
     */
    private int deleteTargets(File file, String[] targets) {
        if (file == null || !file.exists()) {
            return 0;
        }

        String name = file.getName();
        for (String target : targets) {
            if (name.equals(target)) {
                return deleteRecursively(file) ? 1 : 0;
            }
        }

        if (!file.isDirectory()) {
            return 0;
        }

        int deleted = 0;
        File[] children = file.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            deleted += deleteTargets(child, targets);
        }
        return deleted;
    }

    /**
     * Deletes each matching direct child whole and counts only the deletes that succeed. An
     * unlistable parent gives 0.
     */
    private int deleteMatchingChildren(File parent, String profileSuffix) {
        int deleted = 0;
        File[] children = parent.listFiles();
        if (children == null) return 0;

        for (File child : children) {
            String name = child.getName();
            if (containsSuffix(name, profileSuffix) || name.equals("app_webview_" + profileSuffix)) {
                if (deleteRecursively(child)) {
                    deleted++;
                }
            }
        }
        return deleted;
    }

    /**
     * The suffix must not be followed by a letter, digit or "_", so "dk_a" does not match the
     * entries of "dk_ab" or "dk_a_b".
     */
    private static boolean containsSuffix(String name, String profileSuffix) {
        // A new Pattern is compiled on every call. Quote makes the suffix match literally. find
        // searches anywhere in the name, and only the right side is constrained. So
        // "app_webview_dk_a" and "dk_a.db" match "dk_a", and so does "xdk_a".
        return Pattern.compile(Pattern.quote(profileSuffix) + "(?![A-Za-z0-9_])").matcher(name).find();
    }

    /**
     * Children are removed before their parent because File.delete fails on a non-empty directory.
     * Failures on children are ignored, and the result is that of the final delete only. A missing
     * file returns true.
     */
    private boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) return true;

        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Replaces each character outside [a-zA-Z0-9_] with "_", keeps at most 64 characters, then
     * adds "dk_". For example, "a.b c" becomes "dk_a_b_c", and null becomes "dk_default". "a.b"
     * and "a-b" both map to "dk_a_b".
     */
    static String sanitizeSuffix(String value) {
        String suffix = value == null ? "default" : value.replaceAll("[^a-zA-Z0-9_]", "_");
        if (suffix.length() > 64) {
            suffix = suffix.substring(0, 64);
        }
        return "dk_" + suffix;
    }

    /**
     * The failure payload is {code: -1, message}. With a null callback nothing is sent.
     */
    private void fail(UniJSCallback callback, String message) {
        JSONObject result = new JSONObject();
        result.put("code", -1);
        result.put("message", message);
        if (callback != null) {
            callback.invoke(result);
        }
    }
}
