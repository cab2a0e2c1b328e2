/*
 * Drives the app's screens under Robolectric and checks what the user sees: the launcher's lesson
 * list, search filtering, opening a lesson's details, the offline check, the embedded player and
 * the way back through the interstitial. Each test builds its activities with Robolectric and
 * idles the main looper before reading views. It reads started intents through shadows instead of
 * switching screens. A fresh Picasso singleton goes in before every test, so image loads are
 * recorded in requestedImages and never reach the network. Utils.isFromBack is static and so
 * outlives a single test.
 */
package bn.bjt.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import bn.bjt.apps.utils.Utils;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** Every image that Picasso is asked for; nothing is downloaded. */
    private final List<Uri> requestedImages = new ArrayList<>();

    /** Gives each test a new Picasso singleton that records what is asked for and never fetches. */
    @Before
    public void offlinePicasso() throws Exception {
        // Picasso.setSingletonInstance throws when a singleton already exists, so the private
        // static field is cleared by reflection first; without this, setup would fail from the
        // second test on.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Picasso.setSingletonInstance(new Picasso.Builder(context)
                .requestTransformer(request -> {
                    // Each request's URI is recorded and the request passes on unchanged, which
                    // lets tests check which thumbnails a screen asked for.
                    requestedImages.add(request.uri);
                    return request;
                })
                .downloader(new Downloader() {
                    @Override
                    public Response load(Uri uri, int networkPolicy) throws IOException {
                        // Every download fails, so no test depends on the network or waits on it.
                        throw new IOException("no network in tests");
                    }

                    @Override
                    public void shutdown() {
                    }
                })
                .build());
    }

    @Test
    public void launcherListsFortyLessons() throws Exception {
        // The launcher activity is looked up through the package manager rather than named, so
        // this test also checks which activity the manifest launches.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        RecyclerView list = rows(main);

        assertEquals(40, list.getAdapter().getItemCount());
        assertRow(list.getChildAt(0), "6:41", "Beginner JavaScript Tutorial - 1 - Introduction to JavaScript");
        // The row's thumbnail is asked of Picasso as the video's default.jpg URL, and the
        // transformer records it even though the download then fails.
        assertTrue(requestedImages.contains(Uri.parse("http://img.youtube.com/vi/yQaAGmHNn9s/default.jpg")));
    }

    @Test
    public void searchFiltersOnDurationOrNameAndClearingShowsAll() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = rows(main);

        // Matching ignores case: "LOOP" is expected to find three lessons whose names contain
        // "Loop", with lesson 19 shown first.
        search(main, "LOOP");
        assertEquals(3, list.getAdapter().getItemCount());
        assertRow(list.getChildAt(0), "5:35", "Beginner JavaScript Tutorial - 19 - for Loop");

        // "5:3" matches durations, not names, and gives four rows; the loop checks only the
        // children laid out on screen, whose tv_title holds the duration.
        search(main, "5:3");
        assertEquals(4, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().contains("5:3"));
        }

        // An empty query brings back all 40 lessons.
        search(main, "");
        assertEquals(40, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingFilteredRowOpensItsDetails() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        search(main, "while");
        // The first filtered row must open the lesson at that filtered position, lesson 20, not
        // the first lesson of the full list.
        rows(main).getChildAt(0).performClick();

        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DescActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("QPFW_0blw9w", details.getStringExtra(DescActivity.KEY_VIDEO_ID));
        assertEquals("http://img.youtube.com/vi/QPFW_0blw9w/default.jpg", details.getStringExtra(DescActivity.KEY_THUMB));

        DescActivity desc = Robolectric.buildActivity(DescActivity.class, details).setup().get();
        assertEquals("Beginner JavaScript Tutorial - 20 - while Loop", text(desc, R.id.title_textView));
        // The description is whatever the tap put in KEY_VIDEO_DESC, so it is compared with that
        // extra rather than with a fixed string.
        assertEquals(details.getStringExtra(DescActivity.KEY_VIDEO_DESC), text(desc, R.id.desc_textView));
    }

    @Test
    public void offlineTapOpensNothingAndAsksForConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Network state is changed after setup, since only the tap checks connectivity; a null
        // active network means offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        rows(main).getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Please check internet connection.", ShadowToast.getTextOfLatestToast());

        // A network that is there but not connected counts as offline too.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        // isConnected() is false for this network, so Utils.isConnectingToInternet gives false and
        // no activity starts.
        rows(main).getChildAt(1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void playAndFrameOpenThePlayerOnTheEmbedPage() {
        DescActivity desc = Robolectric.buildActivity(DescActivity.class, lesson("Coxgr66EwRk")).setup().get();
        Intent player = null;
        // Both the play button and the description frame must start YouTubeActivity with the same
        // id; player keeps the intent from the last click for the next step.
        for (int clicked : new int[]{R.id.play, R.id.desc_frame}) {
            desc.findViewById(clicked).performClick();
            player = shadowOf(desc).getNextStartedActivity();
            assertEquals(YouTubeActivity.class.getName(), player.getComponent().getClassName());
            assertEquals("Coxgr66EwRk", player.getStringExtra(DescActivity.KEY_VIDEO_ID));
        }

        YouTubeActivity youTube = Robolectric.buildActivity(YouTubeActivity.class, player).setup().get();
        // YouTubeActivity hands its WebView straight to setContentView, so it is the only child of
        // the content frame.
        WebView webView = (WebView) ((ViewGroup) youTube.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The loaded URL is EMBED_URL followed by the id.
        assertEquals("https://www.youtube.com/embed/Coxgr66EwRk", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backFromPlayerClosesDetailsOnceTheInterstitialFails() {
        ActivityController<DescActivity> desc = Robolectric.buildActivity(DescActivity.class, lesson("Coxgr66EwRk")).setup();
        // Resuming while Utils.isFromBack is clear must keep the details screen open.
        desc.pause().resume();
        assertFalse(desc.get().isFinishing());

        desc.pause().stop();
        ActivityController<YouTubeActivity> player = Robolectric.buildActivity(YouTubeActivity.class,
                new Intent().putExtra(DescActivity.KEY_VIDEO_ID, "Coxgr66EwRk")).setup();
        // Back from the player sets the static flag before finishing, and that flag is the only
        // link between the two activities.
        player.get().onBackPressed();
        assertTrue(Utils.isFromBack);
        assertTrue(player.get().isFinishing());

        // Resuming with the flag set makes DescActivity load an interstitial. The InterstitialAd
        // here reports every load as failed through its listener, and the test expects the details
        // screen to be finishing after that.
        desc.restart().start().resume();
        assertTrue(desc.get().isFinishing());
    }

    private static Intent lesson(String videoId) {
        // Carries the four extras DescActivity reads; the thumbnail URL follows the same pattern
        // as the list rows.
        return new Intent(RuntimeEnvironment.getApplication(), DescActivity.class)
                .putExtra(DescActivity.KEY_VIDEO_ID, videoId)
                .putExtra(DescActivity.KEY_VIDEO_NAME, "name")
                .putExtra(DescActivity.KEY_VIDEO_DESC, "desc")
                .putExtra(DescActivity.KEY_THUMB, "http://img.youtube.com/vi/" + videoId + "/default.jpg");
    }

    private static RecyclerView rows(Activity main) {
        // Idling the main looper runs posted work such as RecyclerView layout, so the rows exist
        // as children when read.
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) main.findViewById(R.id.recycler_view);
    }

    /** Types into the action bar's SearchView, as the user does. */
    private static void search(Activity main, String query) {
        shadowOf(Looper.getMainLooper()).idle();
        // Submit is false, so only the text-change path fires, as when typing. The looper is idled
        // before, so the menu's SearchView exists, and after, so the filtered list is laid out.
        find(main.getWindow().getDecorView(), SearchView.class).setQuery(query, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search of the view tree, starting with the given view itself, that returns
        // the first view of the type, or null when none matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void assertRow(View row, String duration, String name) {
        // tv_title holds the duration and tv_desc the lesson name.
        assertEquals(duration, ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
