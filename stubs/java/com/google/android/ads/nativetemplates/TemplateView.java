// Stand-in for Google's native ad templates (nativetemplates, not served here): the place in a
// layout that shows a native ad.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No native ad is ever served here, so there is nothing to lay out.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
