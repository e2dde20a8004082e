package game.modelo;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The quiz in play: its questions, the lives left and the right and wrong answers of the round.
 */
public class QuizState {

    private final Context context;
    private final int totalQuestions;
    private List<PerguntaJson> questions = new ArrayList<>();
    private int nextIndex;
    private int lives;
    private int correctCount;
    private int wrongCount;

    private QuizState(Context context, int firstQuestion, int lives, int totalQuestions) {
        this.context = context;
        this.nextIndex = firstQuestion;
        this.lives = lives;
        this.totalQuestions = totalQuestions;
    }

    /**
     * @param firstQuestion  index of the first question asked
     * @param level          the quiz's level; the quiz has one
     * @param lives          the lives a new player starts with
     * @param totalQuestions the answers that make a round
     */
    public static QuizState create(Context context, int firstQuestion, int level, int lives, int totalQuestions) {
        return new QuizState(context, firstQuestion, lives, totalQuestions);
    }

    public void loadQuestions() {
        try (Reader reader = new InputStreamReader(context.getAssets().open("perguntas.json"), StandardCharsets.UTF_8)) {
            questions = new Gson().fromJson(reader, new TypeToken<List<PerguntaJson>>() {
            }.getType());
        } catch (IOException e) {
            Log.e("QuizState", "Perguntas não carregadas: " + e.getMessage());
        }
    }

    /**
     * The questions come in the asset's order and start over after the last one.
     */
    public PerguntaJson nextQuestion() {
        PerguntaJson question = questions.get(nextIndex % questions.size());
        nextIndex++;
        return question;
    }

    public int getLives() {
        return lives;
    }

    public void setLives(int lives) {
        this.lives = lives;
    }

    public void removeLives(int count) {
        lives -= count;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    /**
     * The game is over when no life is left.
     */
    public boolean isGameOver() {
        return lives == 0;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }
}
