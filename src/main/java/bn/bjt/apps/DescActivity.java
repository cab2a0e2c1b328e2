/*
 * Shows one video's title, description and thumbnail from the launching intent's extras under a
 * banner ad, and opens YouTubeActivity with the video id when the thumbnail frame or play button
 * is tapped. An interstitial ad is loaded only in onResume, and only while Utils.isFromBack is
 * true. Once that ad loads it is shown at once, and closing it or a failed load finishes this
 * activity. onCreate clears Utils.isFromBack first, so the onResume that directly follows creation
 * does not load one.
 */
package bn.bjt.apps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bn.bjt.apps.utils.Utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

public class DescActivity extends Activity {
    public static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";
    public static final String KEY_VIDEO_NAME = "KEY_VIDEO_NAME";
    public static final String KEY_VIDEO_DESC = "KEY_VIDEO_DESC";
    public static final String KEY_THUMB = "KEY_THUMB";
    private static final long GAME_LENGTH_MILLISECONDS = 3000;
    private TextView nameTextView;
    private TextView descTextView;
    private String mVideoId;
    private ImageView mImageView;
    private FrameLayout mFrameLayout;
    private String mVideoName;
    private String desc;
    private String thumb;
    /**
     * Created in onCreate before any onResume runs, so onResume can call loadAd on it without a
     * null check.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        Utils.isFromBack = false;
        Bundle arguments = getIntent().getExtras();
        // Without KEY_VIDEO_ID none of the four extras is read, so every field stays null and the
        // views and the YouTubeActivity intent receive null.
        if (arguments != null && arguments.containsKey(KEY_VIDEO_ID)) {
            mVideoId = arguments.getString(KEY_VIDEO_ID);
            mVideoName = arguments.getString(KEY_VIDEO_NAME);
            desc = arguments.getString(KEY_VIDEO_DESC);
            thumb = arguments.getString(KEY_THUMB);
        }
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        nameTextView = (TextView) findViewById(R.id.title_textView);
        descTextView = (TextView) findViewById(R.id.desc_textView);
        mImageView = (ImageView) findViewById(R.id.imageView);
        mFrameLayout = (FrameLayout) findViewById(R.id.desc_frame);
        nameTextView.setText(mVideoName);
        descTextView.setText(desc);
        // Picasso shows the launcher icon while the thumbnail URL loads and keeps it there if
        // loading fails.
        Picasso.with(this).load(thumb)
                .error(R.drawable.ic_launcher)
                .placeholder(R.drawable.ic_launcher)
                .into(mImageView);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
// Interstitial ad unit id created for the app.

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                finish();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                showInterstitial();
            }
        });

        // Tapping the frame and tapping the play button do the same thing: start YouTubeActivity
        // carrying only the video id, not the name, description or thumbnail.
        mFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent actIntent = new Intent(DescActivity.this, YouTubeActivity.class);
                actIntent.putExtra(KEY_VIDEO_ID, mVideoId);
                startActivity(actIntent);
            }
        });
        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent actIntent = new Intent(DescActivity.this, YouTubeActivity.class);
                actIntent.putExtra(KEY_VIDEO_ID, mVideoId);
                startActivity(actIntent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Utils.isFromBack) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The isLoaded check guards show(), even though the only caller is onAdLoaded.
     */
    private void showInterstitial() {
// Show the ad if it's ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
