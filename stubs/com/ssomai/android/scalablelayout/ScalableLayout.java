// Stand-in for ScalableLayout (com.ssomai.android:scalablelayout, not served by the registries here):
// a container inflated from XML that lays out its children as a FrameLayout does, without scaling them.
package com.ssomai.android.scalablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScalableLayout extends FrameLayout {

    public ScalableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
