/*
 * Builds a fixed list of tutorial videos from four parallel arrays and shows it in a vertical
 * RecyclerView through MyRecyclerAdapter, under a banner ad. A SearchView in the options menu
 * forwards every text change to the adapter's filterList, so the list narrows as the user types.
 * Tapping an item calls back into onItemClick. When a connection is present, onItemClick starts
 * DescActivity with the item's id, name, description and thumbnail URL as extras; otherwise it
 * shows a toast.
 */
package bn.bjt.apps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import bn.bjt.apps.adapters.MyRecyclerAdapter;
import bn.bjt.apps.beans.VideoItem;
import bn.bjt.apps.interfaces.ItemClickListener;
import bn.bjt.apps.utils.Utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, ItemClickListener {
    /**
     * Hosts the vertical list; its layout manager and adapter are set once in onCreate.
     */
    private RecyclerView mRecyclerView;
    /**
     * Created in onCreate and reused by onQueryTextChange; the options menu, and so the
     * SearchView, is built after onCreate, so the adapter is set by the time text changes arrive.
     */
    private MyRecyclerAdapter adapter;
    /**
     * title, videoId, videoName and desc are parallel: index i of each describes the same video.
     * All four hold 40 entries. The list loop runs to title.length, so if any other array is
     * shorter it throws ArrayIndexOutOfBoundsException. Entries here are m:ss strings.
     */
    private String[] title = {"6:41", "5:07", "6:42", "6:26", "4:29", "6:29", "4:37", "4:50", "5:33", "6:07",
            "4:41", "5:51", "3:57", "7:23", "6:15", "5:32", "7:17", "8:01", "5:35",
            "5:35", "5:21", "7:35", "7:56", "8:37", "9:22", "5:26", "8:53", "6:12", "6:43",
            "5:21", "5:57", "4:45", "7:48", "4:58", "4:00", "6:22", "8:44", "7:43", "7:13", "6:12"};
    /**
     * Video ids, parallel to title; each one is inserted into the thumbnail URL and, on tap, sent
     * to DescActivity as KEY_VIDEO_ID.
     */
    private String[] videoId = {"yQaAGmHNn9s", "yUyJ1gcaraM", "og4Zku5VVl0", "sY8qiSaAi9g", "QLpghQ2MMfs",
            "5nuqALOHN1M", "7i1f23AVsn4", "BgtdojEoWFI", "AdQcd3sKGC8", "95mIis5M-gU",
            "waF2Isf-phQ", "ZH5qZB0UucQ", "VfBr32W-hRA", "5gjr15aWp24", "FKyrQYkihGw",
            "ebjo8_u82mI", "aQf-zeuHijU", "NXMu5ljw9kc", "Coxgr66EwRk", "QPFW_0blw9w", "7Eb7D_IOaog",
            "9rvB27xXO_I", "OleFcGMPZKI", "mgwiCUpuCxA", "6xLcSTDeB7A", "0TL5SRttIs0", "6lQEtgFnZTY",
            "nEvBcwlpkBQ", "CSL9A8j5cAY", "PE5A0jLIxBg", "rhnqA9kmFRE", "Yl6PSgHPHF0", "n6pCS-w1M3o",
            "UH5QPYMFlIM", "uTCyLN3iKeA", "F30jLIqGQpo", "Xhqvh52VsIo", "IzkAi2QMp7Y", "VvB4gDYhcgo", "RzVURjrIFxo"};
    /**
     * Display names, parallel to title; passed on as KEY_VIDEO_NAME and shown as the title text in
     * DescActivity.
     */
    String[] videoName = {"Beginner JavaScript Tutorial - 1 - Introduction to JavaScript",
            "Beginner JavaScript Tutorial - 2 - Comments and Statements",
            "Beginner JavaScript Tutorial - 3 - Variables",
            "Beginner JavaScript Tutorial - 4 - Different Types of Variables",
            "Beginner JavaScript Tutorial - 5 - Using Variables with Strings",
            "Beginner JavaScript Tutorial - 6 - Functions",
            "Beginner JavaScript Tutorial - 7 - Using Parameters with Functions",
            "Beginner JavaScript Tutorial - 8 - Functions with Multiple Parameters",
            "Beginner JavaScript Tutorial - 9 - The return Statement",
            "Beginner JavaScript Tutorial - 10 - Calling a Function From Another Function",
            "Beginner JavaScript Tutorial - 11 - Global & Local Variables",
            "Beginner JavaScript Tutorial - 12 - Math Operators",
            "Beginner JavaScript Tutorial - 13 - Assignment Operators",
            "Beginner JavaScript Tutorial - 14 - if Statement",
            "Beginner JavaScript Tutorial - 15 - if/else Statement",
            "Beginner JavaScript Tutorial - 16 - Nesting and Fridays!",
            "Beginner JavaScript Tutorial - 17 - Complex Conditions",
            "Beginner JavaScript Tutorial - 18 - switch",
            "Beginner JavaScript Tutorial - 19 - for Loop",
            "Beginner JavaScript Tutorial - 20 - while Loop",
            "Beginner JavaScript Tutorial - 21 - do while",
            "Beginner JavaScript Tutorial - 22 - Event Handlers",
            "Beginner JavaScript Tutorial - 23 - onMouseOver & onLoad",
            "Beginner JavaScript Tutorial - 24 - Objects",
            "Beginner JavaScript Tutorial - 25 - Creating Our Own Objects",
            "Beginner JavaScript Tutorial - 26 - Object Initializers",
            "Beginner JavaScript Tutorial - 27 - Adding Methods to Our Objects",
            "Beginner JavaScript Tutorial - 28 - Arrays",
            "Beginner JavaScript Tutorial - 29 - Other Ways to Create Arrays",
            "Beginner JavaScript Tutorial - 30 - Array Properties and Methods",
            "Beginner JavaScript Tutorial - 31 - join and pop",
            "Beginner JavaScript Tutorial - 32 - reverse, push, sort",
            "Beginner JavaScript Tutorial - 33 - Add Array Elements Using a Loop",
            "Beginner JavaScript Tutorial - 34 - Cool Technique to Print Array Elements",
            "Beginner JavaScript Tutorial - 35 - Associative Arrays",
            "Beginner JavaScript Tutorial - 36 - Math Objects",
            "Beginner JavaScript Tutorial - 37 - Date Objects",
            "Beginner JavaScript Tutorial - 38 - Accessing Forms",
            "Beginner JavaScript Tutorial - 39 - Accessing Form Elements",
            "Beginner JavaScript Tutorial - 40 - Simple Form Validation"};

    /**
     * Descriptions, parallel to title; each entry matches videoName at the same index, so
     * DescActivity shows the same text as both name and description.
     */
    String[] desc = {"Beginner JavaScript Tutorial - 1 - Introduction to JavaScript",
            "Beginner JavaScript Tutorial - 2 - Comments and Statements",
            "Beginner JavaScript Tutorial - 3 - Variables",
            "Beginner JavaScript Tutorial - 4 - Different Types of Variables",
            "Beginner JavaScript Tutorial - 5 - Using Variables with Strings",
            "Beginner JavaScript Tutorial - 6 - Functions",
            "Beginner JavaScript Tutorial - 7 - Using Parameters with Functions",
            "Beginner JavaScript Tutorial - 8 - Functions with Multiple Parameters",
            "Beginner JavaScript Tutorial - 9 - The return Statement",
            "Beginner JavaScript Tutorial - 10 - Calling a Function From Another Function",
            "Beginner JavaScript Tutorial - 11 - Global & Local Variables",
            "Beginner JavaScript Tutorial - 12 - Math Operators",
            "Beginner JavaScript Tutorial - 13 - Assignment Operators",
            "Beginner JavaScript Tutorial - 14 - if Statement",
            "Beginner JavaScript Tutorial - 15 - if/else Statement",
            "Beginner JavaScript Tutorial - 16 - Nesting and Fridays!",
            "Beginner JavaScript Tutorial - 17 - Complex Conditions",
            "Beginner JavaScript Tutorial - 18 - switch",
            "Beginner JavaScript Tutorial - 19 - for Loop",
            "Beginner JavaScript Tutorial - 20 - while Loop",
            "Beginner JavaScript Tutorial - 21 - do while",
            "Beginner JavaScript Tutorial - 22 - Event Handlers",
            "Beginner JavaScript Tutorial - 23 - onMouseOver & onLoad",
            "Beginner JavaScript Tutorial - 24 - Objects",
            "Beginner JavaScript Tutorial - 25 - Creating Our Own Objects",
            "Beginner JavaScript Tutorial - 26 - Object Initializers",
            "Beginner JavaScript Tutorial - 27 - Adding Methods to Our Objects",
            "Beginner JavaScript Tutorial - 28 - Arrays",
            "Beginner JavaScript Tutorial - 29 - Other Ways to Create Arrays",
            "Beginner JavaScript Tutorial - 30 - Array Properties and Methods",
            "Beginner JavaScript Tutorial - 31 - join and pop",
            "Beginner JavaScript Tutorial - 32 - reverse, push, sort",
            "Beginner JavaScript Tutorial - 33 - Add Array Elements Using a Loop",
            "Beginner JavaScript Tutorial - 34 - Cool Technique to Print Array Elements",
            "Beginner JavaScript Tutorial - 35 - Associative Arrays",
            "Beginner JavaScript Tutorial - 36 - Math Objects",
            "Beginner JavaScript Tutorial - 37 - Date Objects",
            "Beginner JavaScript Tutorial - 38 - Accessing Forms",
            "Beginner JavaScript Tutorial - 39 - Accessing Form Elements",
            "Beginner JavaScript Tutorial - 40 - Simple Form Validation"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The banner is requested once per creation, using a default request built with no extra
        // options.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // LinearLayoutManager with its default vertical orientation stacks one row per video.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The list is rebuilt from the arrays on every onCreate, including when the activity is
        // recreated.
        ArrayList<VideoItem> list = new ArrayList<>();
        // The loop is bounded by title.length and indexes the other three arrays with the same i.
        // For i = 0 it creates an item from "6:41", "yQaAGmHNn9s", the first name, a thumbnail URL
        // made by inserting that id into the fixed default.jpg path, and the first description.
        for (int i = 0; i < title.length; i++) {
            list.add(new VideoItem(title[i], videoId[i], videoName[i], "http://img.youtube.com/vi/" + videoId[i] + "/default.jpg", desc[i]));
        }

        // Passing this twice gives the adapter both a Context and the ItemClickListener, so row
        // taps arrive at onItemClick below.
        adapter = new MyRecyclerAdapter(this, list, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflating menu_main adds the search item; its action view is cast to the support
        // SearchView, and this activity becomes its query listener.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning true stops further handling of the search item's click; every other item falls
        // through to the superclass.
        if (id == R.id.action_search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each keystroke re-filters the adapter with the full current query, which is an empty
        // string once the field is cleared.
        adapter.filterList(newText);
        // Returning false lets the SearchView also apply its default behaviour for text changes.
        return false;
    }

    @Override
    public void onItemClick(VideoItem item, int position) {
        // The detail screen loads ads and a remote thumbnail, so it opens only when Utils reports
        // a connection.
        if (Utils.isConnectingToInternet(this)) {
            Intent actIntent = new Intent(MainActivity.this, DescActivity.class);
            // These four keys are the ones DescActivity reads; it reads the others only when
            // KEY_VIDEO_ID is present, so leaving that one out leaves all its fields null.
            actIntent.putExtra(DescActivity.KEY_VIDEO_ID, item.getVideoId());
            actIntent.putExtra(DescActivity.KEY_VIDEO_NAME, item.getvName());
            actIntent.putExtra(DescActivity.KEY_VIDEO_DESC, item.getDesc());
            actIntent.putExtra(DescActivity.KEY_THUMB, item.getThumbUrl());
            startActivity(actIntent);
        } else {
            // When offline nothing is started; the user sees only this toast and stays on the
            // list.
            Utils.showToast(this, "Please check internet connection.");
        }
    }
}
