/*
 * Runs the quotes screens against a local HTTP server that serves stub theme data; the server
 * starts once for the class and stops after it. The screens load their data off the main thread,
 * so every wait goes through AppStart.idleUntil, which sleeps and idles the main looper until a
 * condition holds. openQuotesOf chains the steps: open the categories screen, filter it by search
 * text, tap the one remaining category and start its quotes screen.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.quotesapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dratara.bibliasagradaevangelicabrevangelica.AppStart;
import br.com.dratara.bibliasagradaevangelicabrevangelica.R;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

import quotesserver.QuotesApiServer;

@RunWith(RobolectricTestRunner.class)
public class QuotesApiScreensTest {

    /**
     * Shared by all tests in the class; unreachableApiShowsANotice stops the server and assigns a
     * new one here.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startApi() throws Exception {
        // The stub path is relative, so it resolves against the working directory the tests run
        // in.
        server = QuotesApiServer.start(QuotesApiServer.PORT, Paths.get("stubs/quotes-api/temas.json"));
    }

    @AfterClass
    public static void stopApi() {
        server.stop(0);
    }

    /**
     * The list has no adapter until its data arrives, so a non-null adapter marks the first load.
     */
    private static RecyclerView loadedList(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.lista);
        AppStart.idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so this works
     * only for shown positions such as 0.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps the first row of the category named, after narrowing the list by a search. */
    private static ActivityController<LatestActivityAPI> openQuotesOf(String search) throws Exception {
        CatActivityAPI categories = AppStart.<CatActivityAPI>open(R.id.temasapi);
        RecyclerView list = loadedList(categories);
        ((EditText) categories.findViewById(R.id.busca)).setText(search);
        // Waits until exactly one category remains; a search that matches none or several
        // categories runs idleUntil out and fails.
        AppStart.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // One more idle lets the list lay out the filtered row before its view holder is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_cat).performClick();
        // startNext builds and sets up the activity that the card tap asked to start.
        return AppStart.startNext(categories);
    }

    @Test
    public void categoriesAreListedAndSearchNarrowsThem() throws Exception {
        RecyclerView list = loadedList(AppStart.<CatActivityAPI>open(R.id.temasapi));
        // The stub is expected to yield four categories, with "Amor de Deus" in the first row.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Amor de Deus", rowText(list, 0, R.id.cat_name));

        // The search "esper" should leave only "Esperança", whose title and three quotes the next
        // screen must show.
        ActivityController<LatestActivityAPI> quotes = openQuotesOf("esper");

        assertEquals("Esperança", ((TextView) quotes.get().findViewById(R.id.titulo)).getText().toString());
        RecyclerView quoteList = loadedList(quotes.get());
        assertEquals(3, quoteList.getAdapter().getItemCount());
        assertEquals("A esperança em Deus não decepciona.", rowText(quoteList, 0, R.id.quote_content));
    }

    @Test
    public void unreachableApiShowsANotice() throws Exception {
        // Stopping the server makes the load fail; the finally block starts a new server so later
        // tests in the class still reach one.
        server.stop(0);
        try {
            AppStart.<CatActivityAPI>open(R.id.temasapi);
            AppStart.idleUntil(() -> "Não foi possível carregar os temas.".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            startApi();
        }
    }

    @Test
    public void quoteDetailsFavouriteCopyAndEmail() throws Exception {
        // With checkActivities on, the email intent throws when no app handles it, which leads to
        // the "Gmail não instalado." toast checked at the end.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ActivityController<LatestActivityAPI> quotes = openQuotesOf("fé");
        RecyclerView list = loadedList(quotes.get());
        String quote = rowText(list, 0, R.id.quote_content);
        // A quote that is not a favourite shows "Gostei"; after it is favourited, and the list
        // screen is paused, resumed and idled, it must show "Favorito".
        assertEquals("Gostei", rowText(list, 0, R.id.tv_like));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_quote).performClick();
        QuoteDetailsActivity details = AppStart.<QuoteDetailsActivity>startNext(quotes.get()).get();
        assertEquals(quote, ((TextView) details.findViewById(R.id.quote_content_full)).getText().toString());
        // Favourites are read from the same preferences file the screen writes, under the key
        // "content".
        SharedPreferences favourites = details.getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE);

        details.findViewById(R.id.fav).performClick();
        assertTrue(favourites.getString("content", "").contains(quote));
        quotes.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Favorito", rowText(list, 0, R.id.tv_like));

        // A second tap on the same button must remove the quote from the stored favourites.
        details.findViewById(R.id.fav).performClick();
        assertFalse(favourites.getString("content", "").contains(quote));

        details.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must be the quote, a blank line, then text starting with "Download ".
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith(quote + "\n\nDownload "));

        details.findViewById(R.id.email).performClick();
        assertEquals("Gmail não instalado.", ShadowToast.getTextOfLatestToast());
    }
}
