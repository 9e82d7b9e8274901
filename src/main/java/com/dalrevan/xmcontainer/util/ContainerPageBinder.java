/*
 * Tracks which of a fixed pool of container activities holds which web page, so pages can be
 * reopened, brought forward or restarted by id. Bindings live in a private SharedPreferences file
 * keyed by activity class name, with the page id as value; an empty value marks a class as in use
 * but unbound. init must run before the other methods, since they read the static prefs.
 * startPageWithOptions picks the first class with no entry, optionally binds it and launches it;
 * recordActivity and unbindActivity mark classes taken and free again, and findActivityClass maps
 * a page id back to a class.
 */
package com.dalrevan.xmcontainer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalrevan.xmcontainer.XMContainer;
import com.dalrevan.xmcontainer.XMContainerActivity;
import com.dalrevan.xmcontainer.base.CloseReceiverActivity;
import com.dalrevan.xmcontainer.util.containers.Container0;
import com.dalrevan.xmcontainer.util.containers.Container1;
import com.dalrevan.xmcontainer.util.containers.Container10;
import com.dalrevan.xmcontainer.util.containers.Container11;
import com.dalrevan.xmcontainer.util.containers.Container12;
import com.dalrevan.xmcontainer.util.containers.Container13;
import com.dalrevan.xmcontainer.util.containers.Container14;
import com.dalrevan.xmcontainer.util.containers.Container15;
import com.dalrevan.xmcontainer.util.containers.Container16;
import com.dalrevan.xmcontainer.util.containers.Container17;
import com.dalrevan.xmcontainer.util.containers.Container18;
import com.dalrevan.xmcontainer.util.containers.Container19;
import com.dalrevan.xmcontainer.util.containers.Container2;
import com.dalrevan.xmcontainer.util.containers.Container20;
import com.dalrevan.xmcontainer.util.containers.Container21;
import com.dalrevan.xmcontainer.util.containers.Container22;
import com.dalrevan.xmcontainer.util.containers.Container23;
import com.dalrevan.xmcontainer.util.containers.Container24;
import com.dalrevan.xmcontainer.util.containers.Container25;
import com.dalrevan.xmcontainer.util.containers.Container26;
import com.dalrevan.xmcontainer.util.containers.Container27;
import com.dalrevan.xmcontainer.util.containers.Container28;
import com.dalrevan.xmcontainer.util.containers.Container29;
import com.dalrevan.xmcontainer.util.containers.Container3;
import com.dalrevan.xmcontainer.util.containers.Container30;
import com.dalrevan.xmcontainer.util.containers.Container31;
import com.dalrevan.xmcontainer.util.containers.Container32;
import com.dalrevan.xmcontainer.util.containers.Container33;
import com.dalrevan.xmcontainer.util.containers.Container34;
import com.dalrevan.xmcontainer.util.containers.Container35;
import com.dalrevan.xmcontainer.util.containers.Container36;
import com.dalrevan.xmcontainer.util.containers.Container37;
import com.dalrevan.xmcontainer.util.containers.Container38;
import com.dalrevan.xmcontainer.util.containers.Container39;
import com.dalrevan.xmcontainer.util.containers.Container4;
import com.dalrevan.xmcontainer.util.containers.Container40;
import com.dalrevan.xmcontainer.util.containers.Container41;
import com.dalrevan.xmcontainer.util.containers.Container42;
import com.dalrevan.xmcontainer.util.containers.Container43;
import com.dalrevan.xmcontainer.util.containers.Container44;
import com.dalrevan.xmcontainer.util.containers.Container45;
import com.dalrevan.xmcontainer.util.containers.Container46;
import com.dalrevan.xmcontainer.util.containers.Container47;
import com.dalrevan.xmcontainer.util.containers.Container48;
import com.dalrevan.xmcontainer.util.containers.Container49;
import com.dalrevan.xmcontainer.util.containers.Container5;
import com.dalrevan.xmcontainer.util.containers.Container50;
import com.dalrevan.xmcontainer.util.containers.Container51;
import com.dalrevan.xmcontainer.util.containers.Container52;
import com.dalrevan.xmcontainer.util.containers.Container53;
import com.dalrevan.xmcontainer.util.containers.Container54;
import com.dalrevan.xmcontainer.util.containers.Container55;
import com.dalrevan.xmcontainer.util.containers.Container56;
import com.dalrevan.xmcontainer.util.containers.Container57;
import com.dalrevan.xmcontainer.util.containers.Container58;
import com.dalrevan.xmcontainer.util.containers.Container59;
import com.dalrevan.xmcontainer.util.containers.Container6;
import com.dalrevan.xmcontainer.util.containers.Container60;
import com.dalrevan.xmcontainer.util.containers.Container61;
import com.dalrevan.xmcontainer.util.containers.Container62;
import com.dalrevan.xmcontainer.util.containers.Container63;
import com.dalrevan.xmcontainer.util.containers.Container64;
import com.dalrevan.xmcontainer.util.containers.Container65;
import com.dalrevan.xmcontainer.util.containers.Container66;
import com.dalrevan.xmcontainer.util.containers.Container67;
import com.dalrevan.xmcontainer.util.containers.Container68;
import com.dalrevan.xmcontainer.util.containers.Container69;
import com.dalrevan.xmcontainer.util.containers.Container7;
import com.dalrevan.xmcontainer.util.containers.Container70;
import com.dalrevan.xmcontainer.util.containers.Container71;
import com.dalrevan.xmcontainer.util.containers.Container72;
import com.dalrevan.xmcontainer.util.containers.Container73;
import com.dalrevan.xmcontainer.util.containers.Container74;
import com.dalrevan.xmcontainer.util.containers.Container75;
import com.dalrevan.xmcontainer.util.containers.Container76;
import com.dalrevan.xmcontainer.util.containers.Container77;
import com.dalrevan.xmcontainer.util.containers.Container78;
import com.dalrevan.xmcontainer.util.containers.Container79;
import com.dalrevan.xmcontainer.util.containers.Container8;
import com.dalrevan.xmcontainer.util.containers.Container80;
import com.dalrevan.xmcontainer.util.containers.Container81;
import com.dalrevan.xmcontainer.util.containers.Container82;
import com.dalrevan.xmcontainer.util.containers.Container83;
import com.dalrevan.xmcontainer.util.containers.Container84;
import com.dalrevan.xmcontainer.util.containers.Container85;
import com.dalrevan.xmcontainer.util.containers.Container86;
import com.dalrevan.xmcontainer.util.containers.Container87;
import com.dalrevan.xmcontainer.util.containers.Container88;
import com.dalrevan.xmcontainer.util.containers.Container89;
import com.dalrevan.xmcontainer.util.containers.Container9;
import com.dalrevan.xmcontainer.util.containers.Container90;
import com.dalrevan.xmcontainer.util.containers.Container91;
import com.dalrevan.xmcontainer.util.containers.Container92;
import com.dalrevan.xmcontainer.util.containers.Container93;
import com.dalrevan.xmcontainer.util.containers.Container94;
import com.dalrevan.xmcontainer.util.containers.Container95;
import com.dalrevan.xmcontainer.util.containers.Container96;
import com.dalrevan.xmcontainer.util.containers.Container97;
import com.dalrevan.xmcontainer.util.containers.Container98;
import com.dalrevan.xmcontainer.util.containers.Container99;

import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Binds container activity classes to page ids, stored in shared preferences.
 */
public class ContainerPageBinder {
    // class name --> bind page id
    private static SharedPreferences prefs;

    /**
     * Pool of launchable container classes; LinkedHashSet keeps insertion order, so
     * pickAvailableActivity always tries Container0 first, then Container1, and so on. Only
     * classes in this set can be bound by bindPageId or reserved by the second branch of
     * recordActivity.
     */
    private static LinkedHashSet<Class<? extends Activity>> containerActivities = new LinkedHashSet<>();
    static{
        // The order of these adds sets the search order in pickAvailableActivity, and adding a
        // class here is what makes it eligible for binding.
        containerActivities.add(Container0.class);
        containerActivities.add(Container1.class);
        containerActivities.add(Container2.class);
        containerActivities.add(Container3.class);
        containerActivities.add(Container4.class);
        containerActivities.add(Container5.class);
        containerActivities.add(Container6.class);
        containerActivities.add(Container7.class);
        containerActivities.add(Container8.class);
        containerActivities.add(Container9.class);
        containerActivities.add(Container10.class);
        containerActivities.add(Container11.class);
        containerActivities.add(Container12.class);
        containerActivities.add(Container13.class);
        containerActivities.add(Container14.class);
        containerActivities.add(Container15.class);
        containerActivities.add(Container16.class);
        containerActivities.add(Container17.class);
        containerActivities.add(Container18.class);
        containerActivities.add(Container19.class);
        containerActivities.add(Container20.class);
        containerActivities.add(Container21.class);
        containerActivities.add(Container22.class);
        containerActivities.add(Container23.class);
        containerActivities.add(Container24.class);
        containerActivities.add(Container25.class);
        containerActivities.add(Container26.class);
        containerActivities.add(Container27.class);
        containerActivities.add(Container28.class);
        containerActivities.add(Container29.class);
        containerActivities.add(Container30.class);
        containerActivities.add(Container31.class);
        containerActivities.add(Container32.class);
        containerActivities.add(Container33.class);
        containerActivities.add(Container34.class);
        containerActivities.add(Container35.class);
        containerActivities.add(Container36.class);
        containerActivities.add(Container37.class);
        containerActivities.add(Container38.class);
        containerActivities.add(Container39.class);
        containerActivities.add(Container40.class);
        containerActivities.add(Container41.class);
        containerActivities.add(Container42.class);
        containerActivities.add(Container43.class);
        containerActivities.add(Container44.class);
        containerActivities.add(Container45.class);
        containerActivities.add(Container46.class);
        containerActivities.add(Container47.class);
        containerActivities.add(Container48.class);
        containerActivities.add(Container49.class);
        containerActivities.add(Container50.class);
        containerActivities.add(Container51.class);
        containerActivities.add(Container52.class);
        containerActivities.add(Container53.class);
        containerActivities.add(Container54.class);
        containerActivities.add(Container55.class);
        containerActivities.add(Container56.class);
        containerActivities.add(Container57.class);
        containerActivities.add(Container58.class);
        containerActivities.add(Container59.class);
        containerActivities.add(Container60.class);
        containerActivities.add(Container61.class);
        containerActivities.add(Container62.class);
        containerActivities.add(Container63.class);
        containerActivities.add(Container64.class);
        containerActivities.add(Container65.class);
        containerActivities.add(Container66.class);
        containerActivities.add(Container67.class);
        containerActivities.add(Container68.class);
        containerActivities.add(Container69.class);
        containerActivities.add(Container70.class);
        containerActivities.add(Container71.class);
        containerActivities.add(Container72.class);
        containerActivities.add(Container73.class);
        containerActivities.add(Container74.class);
        containerActivities.add(Container75.class);
        containerActivities.add(Container76.class);
        containerActivities.add(Container77.class);
        containerActivities.add(Container78.class);
        containerActivities.add(Container79.class);
        containerActivities.add(Container80.class);
        containerActivities.add(Container81.class);
        containerActivities.add(Container82.class);
        containerActivities.add(Container83.class);
        containerActivities.add(Container84.class);
        containerActivities.add(Container85.class);
        containerActivities.add(Container86.class);
        containerActivities.add(Container87.class);
        containerActivities.add(Container88.class);
        containerActivities.add(Container89.class);
        containerActivities.add(Container90.class);
        containerActivities.add(Container91.class);
        containerActivities.add(Container92.class);
        containerActivities.add(Container93.class);
        containerActivities.add(Container94.class);
        containerActivities.add(Container95.class);
        containerActivities.add(Container96.class);
        containerActivities.add(Container97.class);
        containerActivities.add(Container98.class);
        containerActivities.add(Container99.class);
    }

    /**
     * Reverse lookup from page id to class: scans every stored entry and loads the class named by
     * the first key whose value equals pageId. getAll gives no guaranteed order, so if two classes
     * hold the same id either may be returned. For example, with {Container3=cart}, "cart" loads
     * Container3. Returns null for a null id, an id no entry holds, or a key Class.forName can't
     * load.
     */
    @Nullable
    private static Class<? extends Activity> findActivityClass(String pageId) {
        if(pageId==null) return null;
        // "root" is resolved directly, without reading prefs.
        if(pageId.equals("root")) return XMContainer.getActivityClass();
        try {
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                if(pageId.equals(entry.getValue())){
                    String className = entry.getKey();
                    // Keys are written with Class.getName, which gives the fully qualified form
                    // Class.forName expects.
                    return (Class<? extends Activity>) Class.forName(className);
                }
            }
        } catch (Exception e) {
            // Failures are logged and fall through to null, so callers such as startBoundPage
            // simply start nothing.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Marks a started activity's class as in use. When the root container starts, all bindings are
     * wiped and only the root's own entry is written, so any earlier container state is forgotten.
     */
    public static void recordActivity(Activity activity) {
        Class activityClass = activity.getClass();
        if(activityClass == null) return;
        // The clear and the put are two separate apply calls queued in order, so the root entry is
        // written after the clear and survives it.
        if(activityClass.equals(XMContainer.getActivityClass())){
            // clear all recorded
            prefs.edit().clear().apply();
            // record root container activity
            prefs.edit().putString(XMContainer.getActivityClass().getName(), "").apply();
        }
        // An empty value reserves the class, because pickAvailableActivity skips any class that
        // has a key whatever its value. An existing entry is left alone so a page id bound before
        // the activity started is not overwritten with an empty string.
        if(containerActivities.contains(activityClass)){
            if(!prefs.contains(activityClass.getName())){
                prefs.edit().putString(activityClass.getName(), "").apply();
            }
        }
    }

    /**
     * A null activity is ignored, and classes outside the container pool are ignored by
     * bindPageId.
     */
    public static void bindActivityPage(Activity activity, String pageId) {
        if(activity == null) return;
        Class activityClass = activity.getClass();
        bindPageId(activityClass, pageId);
    }

    /**
     * Must be called before the other methods; until then prefs is null, and calls that read or
     * write it throw NullPointerException, except findActivityClass, which catches it and returns
     * null.
     */
    public static void init(Context context){
        prefs = context.getSharedPreferences("bindPageId", Context.MODE_PRIVATE);
    }


    /**
     * Opens url with no title and no page ids.
     */
    public static void startPage(Context context, String url){
        // With every option null, no existing page is brought forward, nothing is bound and the
        // title extra is null.
        startPageWithOptions(context, url, null, null, null, null);
    }

    /**
     * Optionally surfaces an existing page first, then always launches a new container for url.
     * restartPageId wins over boundPageId, so only one of them is acted on. The new activity is
     * started after that, so it lands above the surfaced page in the task.
     */
    public static void startPageWithOptions(Context context, String url, String title, String pageId, String restartPageId, String boundPageId){
        if(!TextUtils.isEmpty(restartPageId)){
            restartBoundPage(context, restartPageId);
        }else if(!TextUtils.isEmpty(boundPageId)){
            startBoundPage(context, boundPageId);
        }
        // If every pool class already has an entry this returns XMContainerActivity, which
        // bindPageId will not bind because it is not in the pool.
        Class activityClass = pickAvailableActivity();
        if(!TextUtils.isEmpty(pageId)) {
            // Binding before startActivity lets findActivityClass find this page by id at once,
            // before the activity has been created.
            bindPageId(activityClass, pageId);
        }
        // The page address and heading travel as the extra_url and title extras.
        context.startActivity(new Intent(context, activityClass)
                .putExtra("extra_url", url)
                .putExtra("title", title)
        );
    }

    /**
     * Overwrites any earlier id for the class, so a class holds at most one page id; ids are not
     * checked for uniqueness across classes. A null pageId makes putString remove the key, which
     * frees the class.
     */
    public static void bindPageId(Class<? extends Activity> activityClass, String pageId) {
        if(activityClass != null && containerActivities.contains(activityClass)){
            prefs.edit().putString(activityClass.getName(), pageId).apply();
        }
    }

    /**
     * True while the root class has any entry, including the empty one written by recordActivity.
     */
    public static boolean hasRootBinding() {
        return prefs.contains(XMContainer.getActivityClass().getName());
    }

    /**
     * Returns the first pool class, in insertion order, that has no entry in prefs. Example: with
     * {Container0=, Container1=home}, Container2 is returned. The second loop returns a class only
     * when its stored string reads as null; failing both, XMContainerActivity is the fallback.
     */
    private static Class<? extends Activity> pickAvailableActivity() {
        for (Class<? extends Activity> clazz : containerActivities) {
            if(!prefs.contains(clazz.getName()))
                return clazz;
        }
        for (Class<? extends Activity> clazz : containerActivities) {
            String pageId = prefs.getString(clazz.getName(), null);
            if(pageId==null){
                return clazz;
            }
        }
        return XMContainerActivity.class;
    }

    public static void unbindActivity(Activity activity) {
        //TODO Multiple activities point to same activityClass,
        // when one activity destroy, may remove binding of another activity
        Class activityClass = activity.getClass();
        // Removing the key returns the class to the pool that pickAvailableActivity draws from.
        prefs.edit().remove(activityClass.getName()).apply();
    }

    /**
     * Brings the activity bound to pageId to the front; an id with no binding, or one whose class
     * fails to load, starts nothing.
     */
    public static void startBoundPage(Context context, String pageId) {
        Class activityClass = findActivityClass(pageId);
        if(activityClass != null) {
            context.startActivity(new Intent(context, activityClass).setFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP | // reuse the present instance
                    Intent.FLAG_ACTIVITY_CLEAR_TOP // finish activities above it in the task
            ));
        }
    }

    /**
     * Surfaces the bound page first, then hands its class to CloseReceiverActivity.closeActivity;
     * nothing happens when the id is unbound. startBoundPage repeats the same lookup.
     */
    public static void restartBoundPage(Context context, String pageId) {
        Class activityClass = findActivityClass(pageId);
        if(activityClass != null) {
            startBoundPage(context, pageId);
            CloseReceiverActivity.closeActivity(context, activityClass);
        }
    }


}
