/*
 * Shows one video's name, description and thumbnail, received as intent extras, under a banner ad.
 * Tapping the frame or the play button opens YouTubeActivity with the video id. An interstitial ad
 * is requested in onResume only while the shared flag Utils.isFromBack is true, and onCreate
 * resets that flag to false. Once loaded, the ad is shown, and both closing it and a failed load
 * finish this activity.
 */
package bn.bjt1.apps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bn.bjt.apps.R;
import bn.bjt.apps.YouTubeActivity;
import bn.bjt.apps.utils.Utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

public class DescActivity extends Activity {
    private TextView nameTextView;
    private TextView descTextView;
    /**
     * Extra keys that MainActivity fills when an item is tapped. KEY_VIDEO_ID is also sent on to
     * YouTubeActivity.
     */
    public static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";
    public static final String KEY_VIDEO_NAME = "KEY_VIDEO_NAME";
    public static final String KEY_VIDEO_DESC = "KEY_VIDEO_DESC";
    public static final String KEY_THUMB = "KEY_THUMB";
    private String mVideoId;
    private String mVideoName;
    private String thumb;
    private String desc;
    private ImageView mImageView;
    private FrameLayout mFrameLayout;
    private InterstitialAd mInterstitialAd;
    private static final long GAME_LENGTH_MILLISECONDS = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);

        Utils.isFromBack = false;

        final Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // The other extras are read only when the id key is present. Otherwise every field
            // stays null and the text views show nothing.
            if(extras.containsKey(KEY_VIDEO_ID)) {
                mVideoId = extras.getString(KEY_VIDEO_ID);
                mVideoName = extras.getString(KEY_VIDEO_NAME);
                desc = extras.getString(KEY_VIDEO_DESC);
                thumb = extras.getString(KEY_THUMB);
            }
        }

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        nameTextView = (TextView) findViewById(R.id.title_textView);
        descTextView = (TextView) findViewById(R.id.desc_textView);
        mImageView = (ImageView) findViewById(R.id.imageView);
        mFrameLayout = (FrameLayout) findViewById(R.id.desc_frame);

        nameTextView.setText(mVideoName);
        descTextView.setText(desc);

        Picasso.with(this).load(thumb).error(R.drawable.ic_launcher).placeholder(R.drawable.ic_launcher).into(mImageView);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Both dismissing the ad and failing to load it call finish(). Once a load is requested,
        // the screen closes after either outcome.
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
                // Shows the ad as soon as it arrives; showInterstitial checks isLoaded again
                // before calling show().
                showInterstitial();
            }
        });

        // The frame and the play button start the same player screen and pass only the video id.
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
        // Only requests the ad here; it is displayed later in onAdLoaded.
        if(Utils.isFromBack) {
            AdRequest adRequest = new AdRequest.Builder().build();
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

    private void showInterstitial() {
        if(mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }
}
