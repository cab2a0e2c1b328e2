package bn.bjt.apps;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import bn.bjt.apps.utils.Utils;

/**
 * Plays the video whose id comes in DescActivity.KEY_VIDEO_ID, in a WebView on its embed page.
 * Leaving with back sets Utils.isFromBack, so that DescActivity shows an interstitial.
 */
public class YouTubeActivity extends Activity {
    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(EMBED_URL + getIntent().getStringExtra(DescActivity.KEY_VIDEO_ID));
    }

    @Override
    public void onBackPressed() {
        Utils.isFromBack = true;
        super.onBackPressed();
    }
}
