package com.evvodor.lb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvodor.lb.http.api.NewLoginApi;
import com.evvodor.lb.http.api.SendPhoneMessageApi;
import com.evvodor.lb.http.model.HttpData;
import com.evvodor.lb.http.model.UserModel;
import com.evvodor.lb.im.common.ConnectCallBack;
import com.evvodor.lb.im.common.IMManager;
import com.evvodor.lb.ui.activity.HomeActivity;
import com.evvodor.lb.ui.activity.ImageSelectActivity;
import com.evvodor.lb.ui.activity.SplashActivity;
import com.evvodor.lb.ui.activity.UserInfoActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.ResponseClass;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import standin.server.StandInServer;
import storage.SpUtils;

/**
 * The base of the app's tests: the stand-in server on a free port with the app pointed at it,
 * a real sign-in against it, the start from the launcher, and waiting for replies that come in on
 * other threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** A 1 x 1 PNG as a data URL, the form in which the app uploads pictures. */
    protected static final String PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    protected StandInServer server;
    private boolean galleryReady;

    @Before
    public void startServer() {
        // Port 0 lets the server take any free port, so no two runs clash. The app reads its
        // address from lb.host, which is set before the app's first request.
        server = new StandInServer(0);
        server.start();
        System.setProperty("lb.host", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so the next test, which starts its own server on another port, never reaches
        // this one's address.
        System.clearProperty("lb.host");
        System.clearProperty("lb.channel");
        // Bugly's crash handler is process-wide: a request of this test's screens still running must
        // not end the JVM that runs the next test (each test stands for a fresh app process).
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /**
     * Signs the user of this number in as the sign-in screens do: the consent stored, an SMS code
     * asked for and given back, then the token and the user stored and IM connected.
     */
    protected NewLoginApi.Userinfo signIn(String mobile) throws Throwable {
        // Consent is stored first, as the sign-in screens do. AppApplicationTest shows the
        // application starts IM and the device id only once it is set.
        SpUtils.INSTANCE.put("USER_CONSENT_AGREEMENT", true);
        // The code is asked for first so that the server has one to hand back for this number just
        // below.
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(new SendPhoneMessageApi().setMobile(mobile))
                .execute(new ResponseClass<HttpData<SendPhoneMessageApi.Bean>>() {});
        // execute runs on this thread and returns the parsed reply, so nothing needs waiting for
        // here.
        HttpData<NewLoginApi.Bean> login = EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(new NewLoginApi().setMobile(mobile).setCode(server.smsCode(mobile)))
                .execute(new ResponseClass<HttpData<NewLoginApi.Bean>>() {});
        NewLoginApi.Userinfo user = login.getData().getUserinfo();
        SpUtils.INSTANCE.putString("yilutx-token", user.getToken());
        // Cleared first so nothing of a user signed in earlier in this JVM stays in the model.
        UserModel.getInstance().clearUserInfo();
        UserModel.getInstance().setUserInfo(user);
        IMManager.getInstance().init(RuntimeEnvironment.getApplication());
        IMManager.getInstance().connect(user.getRytoken(), 5, new ConnectCallBack() {
            @Override
            public void onTokenExpired() {}

            @Override
            public void onConnectFinished() {}

            @Override
            public void onConnectError(RongIMClient.ConnectionErrorCode errorCode) {
                // A refused token fails the sign-in at once. The other outcomes are left to the
                // test to check.
                throw new AssertionError("IM refused the token: " + errorCode);
            }

            @Override
            public void onConnectTimeout() {}

            @Override
            public void onSuccess(String userId) {}
        });
        return user;
    }

    /** Signs in a user who has set up a profile (the stand-in server's user of that number). */
    protected NewLoginApi.Userinfo signInUser(String mobile, String nickname) throws Throwable {
        server.addUser(mobile, nickname, 1);
        return signIn(mobile);
    }

    /** Starts the launcher and follows it to the screen it opens, which must be of that class. */
    protected <T extends Activity> T launch(Class<T> expected) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return next(splash, expected);
    }

    /** Opens the screen the activity (or the app) started last, which must be of that class. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        // The launcher may start its next screen from itself or from the application, so both
        // queues are watched. The choice can wait on a reply from another thread.
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the queue, so a later call only sees newer
        // starts. waitFor has just made sure one of the two queues holds one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built from the started intent itself, so the screen gets its extras.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Puts an image into the device's gallery (a MediaStore provider that lists the files given)
     * and lets the app read it; returns its file.
     */
    protected File addGalleryImage(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // Any small picture that decodes will do: 8 x 8 px, solid blue.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Setting the provider up runs its onCreate, which empties FILES. So it is done once per
        // test, before the file is added.
        if (!galleryReady) {
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
            galleryReady = true;
        }
        Gallery.FILES.add(file.getPath());
        // Granted so the app's permission check for reading images passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        return file;
    }

    /**
     * Whether the reply names that many pictures the server keeps (its image URLs), each of whose
     * bytes decode as an image.
     */
    protected void assertPictures(int count, Object reply) throws IOException {
        Matcher url = Pattern.compile(Pattern.quote(server.baseUrl()) + "img/[0-9]+\\.png").matcher(String.valueOf(reply));
        // A set, so a URL named twice in the reply counts once. Insertion order is kept for the
        // loop below.
        Set<String> urls = new LinkedHashSet<>();
        while (url.find()) {
            urls.add(url.group());
        }
        assertEquals(String.valueOf(reply), count, urls.size());
        for (String each : urls) {
            try (InputStream in = new URL(each).openStream()) {
                // ImageIO.read returns null for bytes that no image reader recognises.
                assertNotNull("not a picture: " + each, ImageIO.read(in));
            }
        }
    }

    /** In the image picker the screen opened, ticks the first image and hands it back. */
    protected void pickFirstImage(Activity from) {
        ImageSelectActivity picker = next(from, ImageSelectActivity.class);
        RecyclerView list = view(picker, R.id.rv_image_select_list);
        click(row(list, 0));
        // Hands the ticked image back, which sets the picker's result.
        picker.onRightClick(list);
        // The picker's result is delivered to the caller by hand, together with the intent that
        // started the picker.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The gallery: the files tests put in, newest first. */
    public static final class Gallery extends ContentProvider {
        static final List<String> FILES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // FILES is static and shared by every test in the JVM. It is emptied whenever the
            // provider is created, so one test's images never show in another.
            FILES.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            // Walked backwards so the file added last comes first. Projection, selection and order
            // are ignored, and only the DATA column is given.
            for (int i = FILES.size() - 1; i >= 0; i--) {
                cursor.addRow(new Object[] {FILES.get(i)});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Calls an API path on the server as the signed-in user; returns the reply JSON. */
    protected String ask(String path, Map<String, ?> params) {
        // Sent with the token stored at sign-in, so the request runs as that user.
        return server.request(SpUtils.INSTANCE.getString("yilutx-token"), path, params);
    }

    /** Opens the user's profile from the activity, once it shows the user. */
    protected UserInfoActivity profile(Activity from, int uid) {
        UserInfoActivity.start(from, 0, uid);
        UserInfoActivity profile = next(from, UserInfoActivity.class);
        // The id field stays empty until the profile's reply has arrived.
        waitFor("the profile", () -> ((TextView) view(profile, R.id.tv_info_id)).length() > 0);
        return profile;
    }

    /** Whether nothing more was started from there. */
    protected void assertNothingStarted(Activity from) {
        // Idles first so that a start already posted to the main looper is counted.
        idle();
        assertEquals(null, shadowOf(from).getNextStartedActivity());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        // performClick returns false when no click listener ran.
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    protected static <V extends View> V view(Activity activity, int id) {
        V view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }

    /**
     * Runs the main looper, its clock going on by 50 ms a turn, until the condition holds (replies
     * arrive on other threads), at most 10 s.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The limit is real time. Meanwhile idleFor moves the looper's own clock 50 ms a turn, so
        // delayed main-thread work falls due long before 10 s of wall time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Checked after idling, so a reply posted from another thread has been handled first.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // Gives the network threads real time to deliver before the next turn.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the home bar's item at that position; the tab's fragment of that class, on screen. */
    protected static <F> F openTab(HomeActivity home, int position, Class<F> tab) {
        RecyclerView bar = view(home, R.id.rv_home_navigation);
        click(bar.findViewHolderForAdapterPosition(position).itemView);
        return shownFragment(home, tab);
    }

    /** The list's row at that position, the list laid out on a 1080 x 1920 screen. */
    protected static View row(RecyclerView list, int position) {
        // A RecyclerView makes rows only when laid out. A fixed 1080 x 1920 layout makes sure the
        // row exists before it is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Once the list is still, pulls it down to refresh; waits until the refresh has ended. */
    protected static void refreshed(SmartRefreshLayout layout) {
        // autoRefresh refuses unless the layout is idle, so any running refresh or load must end
        // first.
        waitFor("the list still", () -> layout.getState() == RefreshState.None);
        assertTrue("refresh", layout.autoRefresh());
        waitFor("the refresh to end", () -> layout.getState() == RefreshState.None);
    }

    /** Uncaught exceptions of the app's other threads from now on (each would end the app). */
    protected static List<Throwable> crashes() {
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Replaces the process-wide handler until stopServer resets it. The list allows concurrent
        // adds, since the handler runs on the crashing thread while the test reads.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        return crashes;
    }

    /** Points the app at a port where nothing listens (the network fails) or back at the server. */
    protected void networkFails(boolean fails) {
        System.setProperty("lb.host", fails ? "http://127.0.0.1:1/" : server.baseUrl());
    }

    /** The latest toast's text, or null. */
    protected static String toast() {
        CharSequence text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** The fragment activity's fragment of that class that is on screen (resumed), or null. */
    protected static <F> F shownFragment(FragmentActivity activity, Class<F> type) {
        // Only a resumed fragment counts, so tabs kept alive off screen are passed over. The first
        // match wins.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
