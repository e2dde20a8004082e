/*
 * Plays the Bible quiz opened from the start screen's game button. Tests seed the default
 * SharedPreferences with lives under TOTAL_VIDAS and a refill deadline under RESTAURA_VIDA_1H,
 * start the screen through AppStart.openController, answer through the questions tagged on the
 * buttons, and check counters, lives, the result dialog or the countdown. The controller field
 * holds the newest screen so the @After step can tear it down; tests that start a second screen
 * destroy the first one themselves.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import br.com.dratara.bibliasagradaevangelicabrevangelica.AppStart;
import br.com.dratara.bibliasagradaevangelicabrevangelica.R;

import game.modelo.PerguntaJson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class QuizScreenTest {

    /**
     * The three answer buttons; answer searches them for one showing the correct answer, or for
     * one that does not.
     */
    private final int[] answers = {R.id.btnResposta1, R.id.btnResposta2, R.id.btnResposta3};
    private SharedPreferences prefs;

    @Before
    public void registerSounds() {
        Context context = RuntimeEnvironment.getApplication();
        // Each sound the quiz can play is registered with ShadowMediaPlayer under its
        // android.resource URI, so the shadow player has media info for it.
        for (int sound : new int[]{R.raw.respostacerta, R.raw.respostaerrada, R.raw.gameresult2}) {
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        // The screen keeps lives and the refill deadline in these preferences, and the tests seed
        // them before starting the quiz.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private ActivityController<JogoActvity> controller;

    private JogoActvity startQuiz() throws Exception {
        controller = AppStart.openController(R.id.btnGame);
        return controller.get();
    }

    /** Leaving stops the screen's countdown, which would hold up the next screen's. */
    @After
    public void leaveQuiz() {
        controller.pause().stop().destroy();
    }

    /** Taps the right answer of the question shown, or a wrong one, and gives that question. */
    private PerguntaJson answer(JogoActvity quiz, boolean right) {
        for (int id : answers) {
            Button button = quiz.findViewById(id);
            // Each button carries the current question as its tag, so the correct answer comes
            // from the tag and not from known data.
            PerguntaJson question = (PerguntaJson) button.getTag();
            // For right set to true, the first button whose text equals the correct answer is
            // tapped; for false, the first one whose text differs. If no button fits, the
            // AssertionError below ends the test.
            if (question.getCorrectAnswer().equals(button.getText().toString()) == right) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return question;
            }
        }
        throw new AssertionError();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rightAnswerCountsAndShowsTheNextQuestion() throws Exception {
        JogoActvity quiz = startQuiz();
        String first = text(quiz, R.id.txtPergunta);

        answer(quiz, true);

        assertEquals("Pergunta 2/10", text(quiz, R.id.txtQuantidadePergunta));
        assertFalse(first.equals(text(quiz, R.id.txtPergunta)));
        // On fresh preferences, a right answer leaves lives at 30.
        assertEquals("30", text(quiz, R.id.txtVidaAtual));
    }

    @Test
    public void wrongAnswerCostsALifeAndShowsTheRightAnswer() throws Exception {
        JogoActvity quiz = startQuiz();
        PerguntaJson question = answer(quiz, false);

        // A wrong answer takes lives from 30 to 29, both on screen and in TOTAL_VIDAS.
        assertEquals("29", text(quiz, R.id.txtVidaAtual));
        assertEquals(29, prefs.getInt("TOTAL_VIDAS", 0));
        // The snackbar is found through the Material library's snackbar_text id, and its text must
        // end with the correct answer.
        String snackbar = text(quiz, com.google.android.material.R.id.snackbar_text);
        assertTrue(snackbar, snackbar.endsWith(question.getCorrectAnswer()));
    }

    @Test
    public void tenthAnswerOpensTheResultWithThePercentage() throws Exception {
        JogoActvity quiz = startQuiz();
        // Seven right answers and then three wrong ones give 7 of 10, so the expected result is
        // 70%.
        for (int i = 0; i < 7; i++) {
            answer(quiz, true);
        }
        for (int i = 0; i < 3; i++) {
            answer(quiz, false);
        }
        // Right and wrong answers count alike: the tenth, here a wrong one, ends the round.

        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("70%", ((TextView) result.findViewById(R.id.txtResult)).getText().toString());
    }

    @Test
    public void lastLifeLostLocksTheAnswersUntilTheDeadline() throws Exception {
        // Starting with one life, a single wrong answer reaches zero.
        prefs.edit().putInt("TOTAL_VIDAS", 1).apply();
        JogoActvity quiz = startQuiz();

        answer(quiz, false);

        assertEquals("0", text(quiz, R.id.txtVidaAtual));
        // At zero lives every answer button must be unclickable, and the stored deadline must lie
        // in the future.
        for (int id : answers) {
            assertFalse(quiz.findViewById(id).isClickable());
        }
        assertTrue(prefs.getLong("RESTAURA_VIDA_1H", 0) > System.currentTimeMillis());
    }

    private static void assertCountdownOfAMinute(JogoActvity quiz) throws InterruptedException {
        // Polls until the countdown reads from 0:50 to 0:59, or 1:00, so that about one minute
        // remains before more lives.
        AppStart.idleUntil(() -> text(quiz, R.id.txtMensagemTempo)
                .matches("Aguarde enquanto carregamos mais vidas em: (0:5\\d|1:00)"));
    }

    @Test
    public void countdownShowsTheMinuteLeftInAnyZoneAndGoesOnInANewScreen() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The zone is moved 5:45 from GMT and restored in finally; the countdown must still show
        // about a minute.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:45"));
        try {
            prefs.edit().putInt("TOTAL_VIDAS", 1).apply();
            JogoActvity quiz = startQuiz();
            answer(quiz, false);
            assertCountdownOfAMinute(quiz);

            // The new screen must take the same deadline from preferences and show the same
            // minute.
            controller.pause().stop().destroy();
            assertCountdownOfAMinute(startQuiz());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void startAfterTheDeadlineGivesThirtyLivesOnce() throws Exception {
        // Zero lives and a deadline one second in the past: starting the screen must give 30 lives
        // and leave the answers clickable.
        prefs.edit().putInt("TOTAL_VIDAS", 0).putLong("RESTAURA_VIDA_1H", System.currentTimeMillis() - 1000).apply();

        JogoActvity quiz = startQuiz();

        assertEquals("30", text(quiz, R.id.txtVidaAtual));
        assertTrue(quiz.findViewById(R.id.btnResposta1).isClickable());
        answer(quiz, false);
        controller.pause().stop().destroy();
        // After the wrong answer the next screen shows 29, not 30 again, so the refill is given
        // only once.
        assertEquals("29", text(startQuiz(), R.id.txtVidaAtual));
    }

    @Test
    public void countdownEndGivesThirtyLivesOnce() throws Exception {
        // A deadline three seconds away lets the shown countdown end well within idleUntil's limit
        // of about five seconds.
        long deadline = System.currentTimeMillis() + 3000;
        prefs.edit().putInt("TOTAL_VIDAS", 0).putLong("RESTAURA_VIDA_1H", deadline).apply();

        JogoActvity quiz = startQuiz();

        AppStart.idleUntil(() -> "30".equals(text(quiz, R.id.txtVidaAtual)));
        answer(quiz, false);
        controller.pause().stop().destroy();
        // Waiting until the deadline has passed before starting a new screen shows that the new
        // screen does not give the refill again.
        AppStart.idleUntil(() -> System.currentTimeMillis() > deadline);
        assertEquals("29", text(startQuiz(), R.id.txtVidaAtual));
    }

    @Test
    public void soundsPlayAgainAfterTheScreenWasStopped() throws Exception {
        JogoActvity quiz = startQuiz();
        for (int i = 0; i < 10; i++) {
            answer(quiz, true);
        }
        Dialog result = ShadowDialog.getLatestDialog();
        // Stopping releases the players that are playing.
        controller.pause().stop().restart().start().resume();

        // Confirming the result dialog starts a new round, which is then played through ten more
        // right answers.
        result.findViewById(R.id.btn_confirmar).performClick();
        for (int i = 0; i < 10; i++) {
            answer(quiz, true);
        }

        // Both static players must play again after the stop: the correct-answer sound and the
        // result sound.
        assertTrue(JogoActvity.correctAnswerPlayer.isPlaying());
        assertTrue(JogoActvity.resultPlayer.isPlaying());
    }
}
