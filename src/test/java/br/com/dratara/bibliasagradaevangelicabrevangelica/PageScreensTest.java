/*
 * Checks screens whose content is a local HTML page in a WebView with id wv, back navigation
 * through that page's history, and the link opened from the prayer-requests screen. Each page
 * screen is reached through its start-screen button, except two declared activities that are built
 * directly.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PageScreensTest {

    private static String pageOf(Activity screen) throws Exception {
        String url = shadowOf((WebView) screen.findViewById(R.id.wv)).getLastLoadedUrl();
        screen.getAssets().open(url.substring("file:///android_asset/".length())).close();
        return url;
    }

    @Test
    public void eachPageScreenShowsItsOwnPage() throws Exception {
        // buttons and pages are parallel arrays: button i must load pages[i], so both arrays
        // change together.
        int[] buttons = {R.id.antigo, R.id.novo, R.id.plano, R.id.versiculos, R.id.dicionario, R.id.pesquisa, R.id.politica};
        String[] pages = {"livros/antigo.html", "livros/novo.html", "plano.html", "versiculos.html",
                "livros/dicionario/dic.html", "busca.html", "politica.html"};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals("file:///android_asset/www/" + pages[i], pageOf(AppStart.open(buttons[i])));
        }
        // Nothing in the app starts these two; they are declared screens.
        assertEquals("file:///android_asset/www/index.html", pageOf(Robolectric.setupActivity(MainBibliaActivity.class)));
        assertEquals("file:///android_asset/www/oracao/index.html", pageOf(Robolectric.setupActivity(MainOracaoActivity.class)));
    }

    @Test
    public void backWalksThePageHistoryBeforeLeaving() {
        MainBibliaActivity bible = Robolectric.setupActivity(MainBibliaActivity.class);
        WebView page = bible.findViewById(R.id.wv);
        // The shadow WebView keeps no real history, so the test sets what canGoBack reports. With
        // history, back goes back one page and keeps the screen; without history, back finishes
        // the screen.
        shadowOf(page).setCanGoBack(true);

        bible.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(bible.isFinishing());

        shadowOf(page).setCanGoBack(false);
        bible.onBackPressed();
        assertTrue(bible.isFinishing());
    }

    @Test
    public void requestsButtonOpensTheRequestsPage() throws Exception {
        MainPedidoActivity requests = AppStart.open(R.id.pedidos);
        ArrayList<View> found = new ArrayList<>();
        // The button is found by its visible text, so changing that label breaks this lookup, and
        // get(0) throws if no view matches.
        requests.getWindow().getDecorView().findViewsWithText(found, "Enviar pedido de oração", View.FIND_VIEWS_WITH_TEXT);

        found.get(0).performClick();

        // The tap is expected to start an ACTION_VIEW intent for the requests URL, not a screen
        // inside the app.
        Intent view = shadowOf(requests).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://prayer-requests.example/", view.getDataString());
    }
}
