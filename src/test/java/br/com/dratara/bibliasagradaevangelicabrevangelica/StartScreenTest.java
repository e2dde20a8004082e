package br.com.dratara.bibliasagradaevangelicabrevangelica;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void startScreenShowsItsPage() {
        MainActivityStart activity = Robolectric.setupActivity(MainActivityStart.class);
        shadowOf(Looper.getMainLooper()).idle();
        WebView wv = activity.findViewById(R.id.wv);
        assertEquals("file:///android_asset/www/telainicial.html", shadowOf(wv).getLastLoadedUrl());
    }
}
