// Stand-in for React Native's ReactRootView: keeps the props the JavaScript app would get.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    private Bundle mAppProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(String moduleName, Bundle initialProperties) {
        mAppProperties = initialProperties;
    }

    public Bundle getAppProperties() {
        return mAppProperties;
    }
}
