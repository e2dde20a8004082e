/*
 * Exercises the launcher screen: its page and ad banner, each menu button's target screen and
 * analytics log, the rate and share buttons, the exit dialog on back, and that building and
 * destroying a screen leaves no new timer threads. AppStart.launch resolves the MAIN/LAUNCHER
 * activity from the package manager, so the first test also pins which class that is.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import br.com.dratara.bibliasagradaevangelicabrevangelica.Menus.MainBuscaActivity;
import br.com.dratara.bibliasagradaevangelicabrevangelica.Menus.MainDicionarioActivity;
import br.com.dratara.bibliasagradaevangelicabrevangelica.Menus.MainNewActivity;
import br.com.dratara.bibliasagradaevangelicabrevangelica.Menus.MainOldActivity;
import br.com.dratara.bibliasagradaevangelicabrevangelica.Menus.MainPlanoActivity;
import br.com.dratara.bibliasagradaevangelicabrevangelica.categorias.CatActivity;
import br.com.dratara.bibliasagradaevangelicabrevangelica.quotesapi.CatActivityAPI;
import br.com.dratara.bibliasagradaevangelicabrevangelica.quotesapi.QuoteDetailsActivity;

import com.google.android.gms.ads.AdView;

import game.JogoActvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void launcherShowsItsPageAndBanner() throws Exception {
        Activity start = AppStart.launch();

        assertTrue(start instanceof MainActivityStart);
        WebView page = start.findViewById(R.id.wv);
        assertEquals("file:///android_asset/www/telainicial.html", shadowOf(page).getLastLoadedUrl());
        // Opening and closing the asset throws if the loaded page is not packaged.
        start.getAssets().open("www/telainicial.html").close();
        FrameLayout banner = start.findViewById(R.id.ad_view_container);
        // The banner is expected as child 0 of the container view.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void eachMenuButtonLogsAndOpensItsScreen() throws Exception {
        Activity start = AppStart.launch();
        // buttons and screens are parallel arrays: button i must start screens[i], so both arrays
        // change together.
        int[] buttons = {R.id.antigo, R.id.novo, R.id.devocional, R.id.plano, R.id.radios, R.id.versiculos,
                R.id.dicionario, R.id.pesquisa, R.id.pedidos, R.id.temasapi, R.id.temasbanco, R.id.politica, R.id.btnGame};
        Class<?>[] screens = {MainOldActivity.class, MainNewActivity.class, ActivityDevocional.class,
                MainPlanoActivity.class, MainActivityRadio.class, MainVersiculosActivity.class,
                MainDicionarioActivity.class, MainBuscaActivity.class, MainPedidoActivity.class, CatActivityAPI.class,
                CatActivity.class, MainPoliticaActivity.class, JogoActvity.class};

        for (int i = 0; i < buttons.length; i++) {
            // Counts the log lines under the FirebaseAnalytics tag before the tap; each tap must
            // add exactly one, for example taking the count from 3 to 4.
            int events = ShadowLog.getLogsForTag("FirebaseAnalytics").size();
            start.findViewById(buttons[i]).performClick();

            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent started by its own tap.
            Intent next = shadowOf(start).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Declared in the manifest, or this throws.
            start.getPackageManager().getActivityInfo(next.getComponent(), 0);
            assertEquals(events + 1, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
        }
    }

    /**
     * Timer threads are picked out by the "Timer-" prefix that java.util.Timer gives the threads
     * it names itself.
     */
    private static Set<Thread> timerThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    @Test
    public void leavingAScreenStopsItsNetworkCheck() throws Exception {
        // Every media source gets 100 ms of media info, so screens that play sounds while starting
        // do not fail in ShadowMediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Class<?>[] screens = {MainActivityStart.class, MainBibliaActivity.class, MainNewActivity.class,
                MainDicionarioActivity.class, MainPoliticaActivity.class, MainPedidoActivity.class,
                QuoteDetailsActivity.class, JogoActvity.class};
        for (Class<?> screen : screens) {
            Set<Thread> running = timerThreads();
            // Each screen is built and taken through its whole lifecycle up to destroy, with no
            // button tap.
            Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().pause().stop().destroy();
            // Timers may end on another thread, so this polls until the current Timer threads are
            // a subset of those seen before. A thread left running by the screen keeps the check
            // false until idleUntil asserts, after 250 tries of 20 ms, about 5 s.
            AppStart.idleUntil(() -> running.containsAll(timerThreads()));
        }
    }

    @Test
    public void rateWithoutAStoreShowsAToast() throws Exception {
        // With checkActivities on, starting an activity that nothing can handle throws, as on a
        // device without a store. The screen is expected to show this toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity start = AppStart.launch();

        start.findViewById(R.id.btnAvalia).performClick();

        assertEquals("Google Play Services não está instalado neste aparelho", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensAChooserWithTheAppText() throws Exception {
        Activity start = AppStart.launch();

        start.findViewById(R.id.btnShare).performClick();

        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the intent to share in EXTRA_INTENT, so the shared text is read from
        // there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Baixe você também o app da Bíblia"));
    }

    @Test
    public void backShowsTheExitDialog() throws Exception {
        Activity start = AppStart.launch();

        start.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_dialog_radio).performClick();
        Intent home = shadowOf(start).getNextStartedActivity();
        // The dialog's other button is expected to send the user to the home screen.
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        // Confirm only closes the dialog: after idling, the dialog is hidden and the start screen
        // is not finishing.
        exit.findViewById(R.id.btn_dialog_confirmar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(start.isFinishing());
    }
}
