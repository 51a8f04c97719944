package com.braravik.wnwifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does GroMore's part for the custom adapters that GroMore loads by class name, with Robolectric as
 * the host: loads a family's entry class, inits it, loads each ad type with a slot id, shows the ad
 * object on an activity, taps its ad and closes it, and prints the events GroMore gets back. Not a
 * test: run it with {@code mvn -B test -Dtest=AdapterExample -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {

    @Test
    public void gdt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GroMore gdt = new GroMore("a.b.c.d.e.f.gng.GngFunction", "GDT");
        gdt.init(activity);
        String[] names = {"banner", "native self-render", "full-screen video", "interstitial", "native express",
                "reward video", "splash"};
        // 20001-20007 in that order; 20002 (draw) loads self-render, 20005 (native) express.
        for (int type = 20001; type <= 20007; type++) {
            Object ad = gdt.load(type, names[type - 20001], "gdt-slot-" + type, type == 20005, activity);
            GroMore.show(ad, activity);
            tapAndClose(activity);
        }
        // A blank slot id: the adapter's no-fill error.
        gdt.load(20004, "interstitial", "", false, activity);
    }

    @Test
    public void baidu() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GroMore baidu = new GroMore("a.b.c.d.e.f.bdu.BduFunction", "Baidu");
        baidu.init(activity);
        // The banner (20001) as one feed ad and as an express (smart-optimised) ad, then the native feed (20005).
        GroMore.show(baidu.load(20001, "feed banner", "baidu-slot-20001", false, activity), activity);
        tapAndClose(activity);
        GroMore.show(baidu.load(20001, "express banner", "baidu-slot-20001e", true, activity), activity);
        tapAndClose(activity);
        Object nativeAd = baidu.load(20005, "native feed", "baidu-slot-20005", false, activity);
        SparseArray<Object> info = ((Bridge) nativeAd).values().sparseArray();
        System.out.println("Baidu native feed: info title " + info.get(8045) + ", button " + info.get(8061) + ", eCPM " + info.get(8016));
        GroMore.show(nativeAd, activity);
        tapAndClose(activity);
        // A blank slot id: the adapter's no-fill error.
        baidu.load(20001, "feed banner", "", false, activity);
    }

    @Test
    public void kuaishou() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No Kuaishou init class is named anywhere (10000 gives null), so there is no init to call.
        GroMore kuaishou = new GroMore("a.b.c.d.e.f.kou.KouFunction", "Kuaishou");
        int[] types = {20002, 20004, 20005, 20007};
        String[] names = {"draw", "interstitial", "native", "splash"};
        // Kuaishou slot ids are numbers.
        for (int i = 0; i < types.length; i++) {
            GroMore.show(kuaishou.load(types[i], names[i], "4000" + types[i], false, activity), activity);
            tapAndClose(activity);
        }
        // A blank slot id: the adapter's no-fill error.
        kuaishou.load(20004, "interstitial", "", false, activity);
    }

    /** Taps the shown placeholder ad, then its close corner. */
    static void tapAndClose(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        View ad = find(decor, "广告");
        if (ad != null) ((View) ad.getParent()).performClick();
        GroMore.idle();
        View close = find(decor, "×");
        if (close != null) close.performClick();
        GroMore.idle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * GroMore's side of one adapter family: the factory that the entry class gives (9000), and the
     * callbacks GroMore hands it, which note and print every event they get back.
     */
    static final class GroMore {
        final Function<SparseArray<Object>, Object> factory;
        final String family;
        final List<String> events = new ArrayList<>();
        String adType;
        Object adObject;

        GroMore(String entryClass, String family) throws Exception {
            this.family = family;
            Function<SparseArray<Object>, Object> entry =
                    (Function<SparseArray<Object>, Object>) Class.forName(entryClass).getDeclaredConstructor().newInstance();
            factory = (Function<SparseArray<Object>, Object>) entry.apply(call(9000));
        }

        static SparseArray<Object> call(int id) {
            SparseArray<Object> args = new SparseArray<>();
            args.put(-99999987, id);
            args.put(-99999985, Object.class);
            return args;
        }

        static Object apply(Object target, SparseArray<Object> args) {
            return ((Function<SparseArray<Object>, Object>) target).apply(args);
        }

        static void idle() {
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** The init class (10000) gets 8240 with the context and the init values (callback under 8011). */
        void init(Context context) {
            adType = "init";
            SparseArray<Object> values = new SparseArray<>();
            values.put(8011, callback());
            SparseArray<Object> init = call(8240);
            init.put(8009, context);
            init.put(8424, values);
            apply(factory.apply(call(10000)), init);
            idle();
        }

        /**
         * The loader of type gets 8241 with the context and the slot values (8007 slot id, 8033
         * express, 8011 load callback, ad count 1); returns the ad object that the adapter announced.
         */
        Object load(int type, String name, String slotId, boolean express, Context context) {
            adType = name;
            adObject = null;
            SparseArray<Object> basic = new SparseArray<>();
            basic.put(13, 1);
            SparseArray<Object> slot = new SparseArray<>();
            slot.put(8011, callback());
            slot.put(8007, slotId);
            slot.put(8033, express);
            slot.put(8089, basic);
            SparseArray<Object> load = call(8241);
            load.put(8009, context);
            load.put(8424, slot);
            apply(factory.apply(call(type)), load);
            idle();
            return adObject;
        }

        /** A view ad (6081) goes into the activity; any other is shown with 8159 (activity 20033, container 8067). */
        static void show(Object ad, Activity activity) {
            if (ad == null) return;
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.removeAllViews();
            Object view = apply(ad, call(6081));
            if (view instanceof View) {
                content.addView((View) view);
            } else {
                FrameLayout container = new FrameLayout(activity);
                content.addView(container, -1, -1);
                SparseArray<Object> show = call(8159);
                show.put(20033, activity);
                show.put(8067, container);
                apply(ad, show);
            }
            idle();
        }

        /**
         * One callback for the loader, the init class or an ad: it answers GroMore's queries (a new
         * ad callback for 8127, client bidding, no adm or bid) and notes every event.
         */
        Function<SparseArray<Object>, Object> callback() {
            return args -> {
                int id = (Integer) args.get(-99999987);
                switch (id) {
                    case 8127:
                        return callback();
                    case 8110:
                        return true;
                    case 8136: case 8141: case 8210:
                        return false;
                    case 8137: case 8143: case 8226: case 6069:
                        return null;
                    case 8128:
                        adObject = args.get(8035);
                        return null;
                    default:
                        note(id, args);
                        return null;
                }
            };
        }

        void note(int id, SparseArray<Object> args) {
            String event;
            switch (id) {
                case 8122: event = "init success"; break;
                case 8123: event = "init failure"; break;
                case 8107: event = "load success"; break;
                case 8108: event = "load failure " + args.get(8014) + " " + args.get(8015); break;
                case 1008: case 8230: event = "show"; break;
                case 1009: case 8115: event = "click"; break;
                case 1011: case 1014: case 8116: event = "close"; break;
                case 8111: event = "eCPM " + args.get(8016); break;
                case 8270: event = "init time, status " + args.get(8557); break;
                case 8112: event = "cached"; break;
                case 8209: event = "material type " + args.get(8060); break;
                case 1015: event = "opened"; break;
                case 8118: event = "video complete"; break;
                case 8212: event = "dialog button " + args.get(8095); break;
                default: event = "event " + id;
            }
            events.add(event);
            System.out.println(family + " " + adType + ": " + event);
        }
    }
}
