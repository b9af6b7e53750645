/*
 * The first element of each step picks what runs. A few names are host actions (activity results,
 * lifecycle, signatures, installs, network, ads), and any other name is a module class whose
 * method gets the remaining elements, with its callbacks supplied here. After every step the main
 * looper and the background pool are drained, and only then are screens, toasts and log entries
 * turned into lines. Modules are created on first use and kept as long as the Activity, so their
 * state carries across runs, and requestCode remembers the last screen so an answer step can
 * return to it.
 */
package uni.UNIFE53BBB;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;
import com.fyber.inneractive.sdk.config.global.s;
import com.fyber.inneractive.sdk.config.z;
import com.fyber.inneractive.sdk.dv.f;
import com.fyber.inneractive.sdk.dv.interstitial.a_2;
import com.fyber.inneractive.sdk.dv.interstitial.b;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.util.l;
import com.google.android.gms.ads.AdRequest;
import com.gui.facebook.FbAppProxy;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The example: plays the uni-app and Weex hosts around the plug-ins, in one Activity on Robolectric.
 * It starts the app as the host does (FbAppProxy.onCreate), then runs the steps of the JSON array
 * -Dcalls in order, and prints what each did: the callbacks' payloads, the events fired, the screens
 * opened, toasts and the log. The README lists the steps:
 * mvn -q test -Dtest=HostExample -Dcalls='[["com.gui.facebook.AndroidUtilModule","logError","hi"]]'
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Every line printed so far; run returns only the part after linesReturned.
     */
    private final List<String> lines = new ArrayList<>();
    /**
     * Modules by class name in creation order, so answer, pause and resume steps reach them in the
     * order they were first used.
     */
    private final Map<String, Object> modules = new LinkedHashMap<>();
    private ActivityController<Activity> controller;
    private Activity activity;
    private UniSDKInstance uniInstance;
    private WXSDKInstance wxInstance;
    /**
     * Request code of the last started screen, -1 until one is seen; answer steps pass it back.
     */
    private int requestCode = -1;
    /**
     * Size of lines at the end of the previous run.
     */
    private int linesReturned;
    /**
     * How many shadow log entries have already been reported, so each entry is printed once.
     */
    private int logsSeen;
    /**
     * Toast count already reported.
     */
    private int toastsSeen;
    /**
     * Built on the first loadAd or showAd step.
     */
    private b adAdapter;

    @Test
    public void example() throws Exception {
        // The steps come from the calls system property; with none given, only the host start
        // runs.
        run(System.getProperty("calls", "[]"));
    }

    /**
     * Runs the steps of calls, a JSON array, and gives the lines printed since the last run.
     */
    public List<String> run(String calls) throws Exception {
        // The first run starts the Activity and the app; later runs reuse them, so modules and
        // their state persist.
        if (activity == null) {
            start();
        }
        for (Object step : JSON.parseArray(calls)) {
            step((JSONArray) step);
            // Settling comes before reporting; otherwise screens, toasts and logs posted
            // asynchronously would show up among a later step's lines.
            settle();
            report();
        }
        List<String> printed = new ArrayList<>(lines.subList(linesReturned, lines.size()));
        linesReturned = lines.size();
        return printed;
    }

    /**
     * The module or component of that class, created on first use as the host creates it.
     */
    public Object module(String className) throws Exception {
        Object module = modules.get(className);
        if (module != null) {
            return module;
        }
        Class<?> type = Class.forName(className);
        // A component is built with its three-argument constructor, with null parent and data, and
        // its host view is added to the Activity content so view checks can find it; any other
        // type needs a public no-argument constructor.
        if (UniComponent.class.isAssignableFrom(type)) {
            UniComponent<?> component = (UniComponent<?>) type
                    .getConstructor(UniSDKInstance.class, AbsVContainer.class, AbsComponentData.class)
                    .newInstance(uniInstance, null, null);
            activity.addContentView(component.getHostView(),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            module = component;
        } else {
            module = type.getConstructor().newInstance();
            // A module that is not a UniModule is cast to WXModule, so any other type throws
            // ClassCastException here.
            if (module instanceof UniModule) {
                ((UniModule) module).mUniSDKInstance = uniInstance;
            } else {
                ((WXModule) module).mWXSDKInstance = wxInstance;
            }
        }
        // The module is cached only after it has been built, so a creation that throws is tried
        // again on the next use.
        modules.put(className, module);
        return module;
    }

    private void start() {
        // As on a device, a file that is not an image decodes to no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // setup() takes the Activity through create, start and resume, so modules see a resumed
        // Activity.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        // Events fired on the instance are printed with their params as JSON sorted by key.
        uniInstance = new UniSDKInstance(activity) {
            @Override
            protected void onEvent(String event, Map<String, Object> params) {
                print("event " + event + " " + json(params));
            }
        };
        wxInstance = new WXSDKInstance(activity);
        // The app start hook runs once, with the Application, before any step.
        new FbAppProxy().onCreate(activity.getApplication());
    }

    private void step(JSONArray step) throws Exception {
        switch (step.getString(0)) {
            case "answer":
                Intent data = new Intent();
                // Numbers become long extras and everything else its string form: {'expires':1}
                // puts a long 1 and {'error':'x'} the string x, so a reader has to ask for a long,
                // not an int.
                JSONObject extras = step.size() > 2 ? step.getJSONObject(2) : new JSONObject();
                for (Map.Entry<String, Object> extra : extras.entrySet()) {
                    Object value = extra.getValue();
                    if (value instanceof Number) {
                        data.putExtra(extra.getKey(), ((Number) value).longValue());
                    } else {
                        data.putExtra(extra.getKey(), String.valueOf(value));
                    }
                }
                // Every module gets the result with the last screen's request code, whichever
                // module opened that screen.
                for (Object module : modules.values()) {
                    if (module instanceof UniModule) {
                        ((UniModule) module).onActivityResult(requestCode, step.getIntValue(1), data);
                    } else if (module instanceof WXModule) {
                        ((WXModule) module).onActivityResult(requestCode, step.getIntValue(1), data);
                    }
                }
                break;
            case "resume":
                // The Activity's lifecycle moves first, then each UniModule is told; WXModules get
                // no pause or resume call.
                controller.resume();
                for (Object module : modules.values()) {
                    if (module instanceof UniModule) {
                        ((UniModule) module).onActivityResume();
                    }
                }
                break;
            case "pause":
                controller.pause();
                for (Object module : modules.values()) {
                    if (module instanceof UniModule) {
                        ((UniModule) module).onActivityPause();
                    }
                }
                break;
            case "sign":
                // Appends one certificate built from the step's hex string and keeps any added
                // earlier, so two sign steps give two certificates.
                PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
                List<Signature> signatures = new ArrayList<>(info.signatures == null ? List.of() : Arrays.asList(info.signatures));
                signatures.add(new Signature(step.getString(1)));
                info.signatures = signatures.toArray(new Signature[0]);
                break;
            case "install":
                PackageInfo installed = new PackageInfo();
                installed.packageName = step.getString(1);
                // Registers a bare package so that installed-package checks find it.
                shadowOf(activity.getPackageManager()).installPackage(installed);
                break;
            case "offline":
                // With no active network info, code that asks for connectivity finds none.
                shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
                break;
            case "loadAd":
                // The spot from the step goes into an InneractiveAdRequest before the load call;
                // each of the two listener overrides prints one ad line.
                adAdapter().a = new InneractiveAdRequest(step.getString(1));
                adAdapter().a(new AdRequest.Builder().build(), new com.fyber.inneractive.sdk.dv.b() {
                    @Override
                    public void d() {
                        print("ad d() loaded");
                    }

                    @Override
                    public void f() {
                        print("ad f() failed");
                    }
                });
                break;
            case "showAd":
                // e() is printed before the show call, so this line reflects the state before the
                // show.
                print("ad e() " + adAdapter().e());
                adAdapter().a(new a_2() {
                    @Override
                    public void v() {
                        print("ad v() shown");
                    }

                    @Override
                    public void i() {
                        print("ad i() dismissed");
                    }
                }, activity);
                break;
            default:
                // Any other first element is a module class name; the second is the method name,
                // and the rest are its arguments.
                call(module(step.getString(0)), step.getString(1), step.subList(2, step.size()));
        }
    }

    /**
     * Plays the ad SDK: it sets its Context and creates the DV interstitial adapter.
     */
    private b adAdapter() {
        if (adAdapter == null) {
            l.a = activity.getApplicationContext();
            adAdapter = new b(new z(), new s(), new f());
        }
        return adAdapter;
    }

    private void call(Object target, String name, List<Object> args) throws Exception {
        // Prefix of every answer this call prints, for example 'GooglePayModule.doPay'.
        String label = target.getClass().getSimpleName() + "." + name;
        for (Method method : target.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Callback parameters are filled here, so a method matches when its non-callback
            // parameter count equals the step's argument count; a method taking (String,
            // UniJSCallback) matches a step with one argument.
            long callbacks = Arrays.stream(types).filter(t -> t == UniJSCallback.class || t == JSCallback.class).count();
            // The first match in getMethods order is used, so overloads with the same name and the
            // same non-callback count are not told apart.
            if (!method.getName().equals(name) || types.length - callbacks != args.size()) {
                continue;
            }
            Object[] values = new Object[types.length];
            Iterator<Object> arg = args.iterator();
            for (int i = 0; i < types.length; i++) {
                if (types[i] == UniJSCallback.class) {
                    // invokeAndKeepAlive prints the same way, so a callback kept alive prints one
                    // line for each answer it gives.
                    values[i] = new UniJSCallback() {
                        @Override
                        public void invoke(Object data) {
                            print(label + " " + json(data));
                        }

                        @Override
                        public void invokeAndKeepAlive(Object data) {
                            invoke(data);
                        }
                    };
                } else if (types[i] == JSCallback.class) {
                    values[i] = (JSCallback) data -> print(label + " " + json(data));
                } else {
                    // fastjson converts each argument to the parameter's type, for example a JSON
                    // object to JSONObject or a number to int.
                    values[i] = TypeUtils.cast(arg.next(), types[i], ParserConfig.getGlobalInstance());
                }
            }
            try {
                method.invoke(target, values);
            } catch (InvocationTargetException e) {
                // An exception thrown by the method becomes a 'threw' line instead of ending the
                // run.
                print(label + " threw " + e.getCause());
            }
            return;
        }
        // Reached when no method matches both the name and the argument count, which fails the
        // run.
        throw new NoSuchMethodException(label + " with " + args.size() + " arguments");
    }

    /**
     * Runs the main looper until the work posted to it and to the background pool is done.
     */
    private void settle() throws InterruptedException {
        // AsyncTask's shared pool is a ThreadPoolExecutor, so its active count and queue show the
        // background work still pending.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep lets background threads progress and post their results; the loop repeats
            // until the pool is idle, and the final idle runs whatever they posted last.
            Thread.sleep(10);
        } while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void report() {
        ShadowActivity.IntentForResult screen;
        // Prints every screen started since the last step, and keeps the request code of the last
        // one for answer steps.
        while ((screen = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            requestCode = screen.requestCode;
            print("screen " + screen.requestCode + " " + screen.intent.toUri(0));
        }
        // Only the latest toast's text is printed, so two toasts in one step give a single line.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            print("toast " + ShadowToast.getTextOfLatestToast());
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsSeen < logs.size(); logsSeen++) {
            // Only INFO and above are printed; lower entries are skipped but still counted as
            // seen.
            if (logs.get(logsSeen).type >= Log.INFO) {
                print("log " + logs.get(logsSeen).tag + ": " + logs.get(logsSeen).msg);
            }
        }
    }

    private static String json(Object data) {
        // Sorted keys make map payloads print in the same order every time.
        return JSON.toJSONString(data, SerializerFeature.MapSortField);
    }

    /**
     * Kept for run's return value and echoed to standard output.
     */
    private void print(String line) {
        lines.add(line);
        System.out.println(line);
    }
}
