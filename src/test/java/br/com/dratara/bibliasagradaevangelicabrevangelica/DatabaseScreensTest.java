/*
 * Drives two screens that show text from the app's bundled data, each reached through a
 * start-screen button via AppStart.open. The devotional test compares today's texts with the
 * current calendar day, so its result depends on the device date. The themes test checks the
 * subject list, then taps the first subject and reads the verse text that the tap fills in.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import br.com.dratara.bibliasagradaevangelicabrevangelica.categorias.CatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DatabaseScreensTest {

    @Test
    public void devotionalShowsTodaysTexts() throws Exception {
        // open launches the start screen, taps the button and returns the activity that the tap
        // started, so the type declared here must match what this button opens.
        ActivityDevocional devotional = AppStart.open(R.id.devocional);

        String reflection = ((TextView) devotional.findViewById(R.id.reflexao)).getText().toString();
        // Each day's reflection opens with its date, e.g. "16 de dezembro.".
        assertTrue(reflection, reflection.startsWith(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + " de "));
        assertFalse(((TextView) devotional.findViewById(R.id.mensagem)).getText().toString().isEmpty());
        assertTrue(((TextView) devotional.findViewById(R.id.oracao)).getText().toString().endsWith("Amém."));
    }

    @Test
    public void themesListSubjectsAndShowTheVersesOfOne() throws Exception {
        CatActivity themes = AppStart.open(R.id.temasbanco);
        ListView subjects = themes.findViewById(R.id.assuntos);

        // Five subjects are expected, with "Amor" first; the tap below uses position 0, so it
        // picks that subject.
        assertEquals(5, subjects.getCount());
        assertEquals("Amor", subjects.getItemAtPosition(0));

        shadowOf(subjects).performItemClick(0);

        // João 3:16 is book 43, chapter 3: its text comes back only with book and chapter in place.
        String verses = ((TextView) themes.findViewById(R.id.versiculos)).getText().toString();
        assertTrue(verses, verses.contains("Livro 43, 3:16\nPorque Deus amou o mundo"));
        assertTrue(verses, verses.contains("Livro 45, 5:8\nMas Deus prova o seu amor"));
    }
}
