/*
 * Supplies launch properties to the React host activity from the starting intent, and rebroadcasts
 * later intents. onCreate must store the props before the superclass starts the app, because
 * getLaunchOptions returns that stored bundle. Both paths go through getPropsFromIntent. It starts
 * from the base properties and adds a url key only when intentIsEmpty finds the deep-link host or
 * usable extras. getBundleFromIntent builds that url from the link or from the extras.
 */
package com.rennotra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.library.utilities.AppUtils;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

public class MainActivityDelegate extends ReactActivityDelegate {
    private Activity mActivity;
    private Bundle mInitialProps = null;
    private static final String TAG = "MAIN_ACTIVITY";

    public MainActivityDelegate(Activity activity, String mainComponentName) {
        super(activity, mainComponentName);
        mActivity = activity;
    }

    @Override
    protected ReactRootView createRootView() {
        // Uses the gesture-handler root view class instead of the default ReactRootView.
        return new RNGestureHandlerEnabledRootView(mActivity);
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        Log.d(TAG, "new intent received");
        // Only intents with a deep link or usable extras are broadcast; the superclass still
        // receives every intent.
        if (!intentIsEmpty(intent)) {
            Bundle data = getPropsFromIntent(intent);
            Log.d(TAG, "new intent received props: " + data.toString());

            Intent sendIntent = new Intent();
            sendIntent.setAction("com.rennotra.newsmemory.onnewintent");
            sendIntent.putExtra("data", data);
            mActivity.sendBroadcast(sendIntent);
        }
        return  super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mInitialProps = getPropsFromIntent(mActivity.getIntent());
        Log.d(TAG, "on create props: " + mInitialProps.toString());
        super.onCreate(savedInstanceState);
    }

    /**
     * An intent counts as non-empty if its data host matches the deep-link host. Failing that, its
     * extras must hold a non-empty path, or both a non-empty machine and a non-empty pSetup. A
     * null intent is empty.
     */
    private boolean intentIsEmpty(Intent intent) {
        boolean result = true;

        if (intent != null) {
            Uri url = intent.getData();
            if (url != null && ("samplepaper.example").equals(url.getHost())) {
                result = false;
            } else if (intent.getExtras() != null) {
                Bundle data = intent.getExtras();

                if (
                        ( data.containsKey("path") && !data.getString("path").isEmpty() ) ||
                                ( data.containsKey("machine") && !data.getString("machine", "").isEmpty() && data.containsKey("pSetup") && !data.getString("pSetup", "").isEmpty() )
                ) {
                    result = false;
                }
            }
        }
        Log.d(TAG, "intent is empty: " + result);
        return result;
    }

    private Bundle getPropsFromIntent(Intent intent) {
        Bundle props = AppUtils.initBaseAppProps(mActivity);

        // Keys from the intent overwrite base keys of the same name; here that is only url.
        if (!intentIsEmpty(intent)) {
            props.putAll(getBundleFromIntent(intent));
        }
        return props;
    }

    private Bundle getBundleFromIntent(Intent intent) {
        Bundle props = new Bundle();

        if (intent != null) {
            Uri data = intent.getData();

            if (data != null && ("samplepaper.example").equals(data.getHost())) {
                props.putString("url", data.toString());
            } else if (intent.getExtras() != null && intent.getExtras().size() > 0) {
                Bundle extras = intent.getExtras();
                String path = extras.getString("path", "load");
                StringBuilder url = new StringBuilder("com." + "newsmemory" + "://" + path + "/?");

                for (String key : extras.keySet()) {
                    url.append(key);
                    url.append("=");
                    url.append(Uri.encode(String.valueOf(extras.get(key))));
                    url.append("&");
                }

                props.putString("url", url.toString());

                if (("1").equals(extras.getString("isStartedFromAnotherApp", "0"))) {
                }
            }
        }
        return props;
    }

    @Override
    protected Bundle getLaunchOptions() {
        // This is null if it is called before onCreate stores the props.
        return mInitialProps;
    }
}
