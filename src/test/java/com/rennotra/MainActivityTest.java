/*
 * Checks, under Robolectric, the initial props that MainActivity hands its React root view for
 * different launch intents, and the broadcast it sends on a later intent. Each test builds the
 * activity through setup, which runs it to the resumed state. It then reads the Bundle that the
 * stub root view kept from startReactApplication. A launcher start gives fixed setup values, the
 * package id, the screen density and a Kindle flag. A link to the site or certain extras also add
 * a url key.
 */
package com.rennotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String LINK = "https://samplepaper.example/edition/today";

    /**
     * The activity's content view holds the root view as its first child, so this cast throws if
     * the delegate sets some other view.
     */
    private static ReactRootView rootView(MainActivity activity) {
        return (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static Bundle props(Intent intent) {
        return rootView(Robolectric.buildActivity(MainActivity.class, intent).setup().get()).getAppProperties();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void launcherStartGivesBaseProps() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertTrue(rootView(activity) instanceof RNGestureHandlerEnabledRootView);
        Bundle props = rootView(activity).getAppProperties();
        assertEquals("samplepaper_rn_3314", props.getString("pSetup"));
        assertEquals("Sample Paper", props.getString("appName"));
        assertEquals(activity.getPackageName(), props.getString("androidAppId"));
        // The xhdpi qualifier gives a densityDpi of 320, stored as a double.
        assertEquals(320.0, props.getDouble("densityDPI"), 0);
        assertFalse(props.getBoolean("isKindle"));
        assertFalse(props.containsKey("url"));
    }

    @Test
    public void linkToTheSiteGivesUrl() {
        assertEquals(LINK, props(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).getString("url"));
        assertFalse(props(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/x"))).containsKey("url"));
    }

    @Test
    public void extrasGiveUrl() {
        String url = props(new Intent().putExtra("path", "edition").putExtra("id", "7 &=?")).getString("url");
        // Each value is URL-encoded, so the space becomes %20 and &, = and ? become %26, %3D and
        // %3F, and each pair ends with &.
        assertTrue(url, url.startsWith("com.newsmemory://edition/?") && url.contains("path=edition&") && url.contains("id=7%20%26%3D%3F&"));
        url = props(new Intent().putExtra("machine", "m").putExtra("pSetup", "p")).getString("url");
        assertTrue(url, url.startsWith("com.newsmemory://load/?") && url.contains("machine=m&") && url.contains("pSetup=p&"));
        // An empty extra counts as absent, so no url is built.
        assertFalse(props(new Intent().putExtra("path", "")).containsKey("url"));
    }

    @Test
    public void newIntentBroadcastsItsProps() {
        var controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        var sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // A plain intent with no link or extras sends nothing.
        controller.newIntent(new Intent());
        assertTrue(sent.isEmpty());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));
        assertEquals(1, sent.size());
        assertEquals("com.rennotra.newsmemory.onnewintent", sent.get(0).getAction());
        assertEquals(LINK, sent.get(0).getBundleExtra("data").getString("url"));
    }

    @Test
    public void amazonDeviceIsKindle() {
        ShadowBuild.setManufacturer("Amazon");
        assertTrue(props(new Intent()).getBoolean("isKindle"));
        // Reset clears the manufacturer, so the next check rests on the model alone.
        ShadowBuild.reset();
        ShadowBuild.setModel("KF123");
        assertTrue(props(new Intent()).getBoolean("isKindle"));
    }
}
