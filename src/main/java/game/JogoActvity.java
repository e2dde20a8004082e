/*
 * A ten-question quiz screen whose life count is kept in SharedPreferences between launches.
 * onCreate builds the state, views, sound players and listeners, and all three answer buttons
 * route to onAnswerClicked. That handler scores the tap, plays a sound, and either binds the next
 * question from QuizState or ends the round through finishQuiz and the result dialog. Wrong
 * answers spend lives through loseLives; at zero the buttons are disabled, a restore deadline is
 * stored and LifeRestoreTask counts down to a refill of 30, which restoreLivesIfDue also applies
 * or resumes on start. A Timer polls the active network every three seconds and quits the app when
 * it sees a VPN transport.
 */
package game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import br.com.dratara.bibliasagradaevangelicabrevangelica.R;
import br.com.dratara.bibliasagradaevangelicabrevangelica.RemoteConfigHelper;
import br.com.dratara.bibliasagradaevangelicabrevangelica.adController.AdConfig;
import br.com.dratara.bibliasagradaevangelicabrevangelica.adController.AdController;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import game.modelo.PerguntaJson;
import game.modelo.QuizState;

import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class JogoActvity extends AppCompatActivity {

    /**
     * Each answer button carries the current PerguntaJson as its tag, set in bindQuestion and read
     * back in onAnswerClicked.
     */
    private Button answerButton1;
    private Button answerButton2;
    private Button answerButton3;
    private LinearLayout questionLayout;
    private TextView questionText;
    private TextView livesText;
    /**
     * Holds the countdown text written by LifeRestoreTask; it is cleared whenever lives come back
     * or the deadline is gone.
     */
    private TextView timerText;
    private TextView questionCounter;
    /**
     * A single heart icon: updateLives shows it full for 1 to 30 lives and outlined at 0.
     */
    private ImageView lifeIcon;


    /**
     * Static; onCreate makes the answer and result players each time and onDestroy releases
     * them.
     */
    public static MediaPlayer backgroundPlayer;
    public static MediaPlayer correctAnswerPlayer;
    public static MediaPlayer wrongAnswerPlayer;
    public static MediaPlayer resultPlayer;
    private FirebaseAnalytics analytics;
    /**
     * Anchor view for snackbars, looked up in onCreate before any answer listener is attached.
     */
    private View rootView;
    private Snackbar snackbar;
    /**
     * Each call replaces the stored snackbar with a new long-duration one.
     */
    private void showSnackbar(String text) {
        snackbar = Snackbar.make(rootView, text, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Shared by every handler for the correct and wrong counts, the lives and the supply of
     * questions.
     */
    private QuizState quizState;
    /**
     * Built by showIntroDialog; its close button dismisses it.
     */
    private AlertDialog introDialog;
    /**
     * Rebuilt on every finishQuiz so it shows the current counts, and made non-cancelable there.
     */
    private AlertDialog resultDialog;

    /**
     * Default preferences holding TOTAL_VIDAS, the RESTAURA_VIDA_1H deadline in epoch
     * milliseconds, and PERGUNTAR_VIDEO_PREMIADO.
     */
    private SharedPreferences prefs;
    /**
     * At most one countdown is kept here; cancelRestoreTask runs before each new task is assigned.
     */
    private LifeRestoreTask restoreTask;
    /**
     * Drives the three-second network poll started in onCreate and cancelled in onDestroy.
     */
    private Timer timer;

    private void onAnswerClicked(View view) {
        // Taps do nothing once the game is over with no lives left; loseLives also makes the
        // buttons unclickable at zero.
        if (quizState.isGameOver() && quizState.getLives() == 0) {
            return;
        }

        // Only the three answer buttons get this listener, so the view is always a Button tagged
        // with the current question.
        Button button = (Button) view;
        PerguntaJson pergunta = (PerguntaJson) button.getTag();
        // The button's label is compared with the correct answer by exact string equality.
        String userAnswer = button.getText().toString();

        if (isCorrectAnswer(pergunta, userAnswer)) {
            // onStop releases and nulls a player that was playing, so it is made again here.
            if (correctAnswerPlayer == null) {
                createCorrectAnswerPlayer();
            }
            correctAnswerPlayer.start();
            quizState.setCorrectCount(quizState.getCorrectCount() + 1);
            
            // Ten answered questions end a round; for example 7 right and 3 wrong reach 10 here.
            if (quizState.getCorrectCount() + quizState.getWrongCount() == 10) {
                finishQuiz();
            } else {
                // Animação para esconder layout atual.
                Animation anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.righttoleft);
                // showNextQuestion runs between the two animations, so the layout already holds
                // the new question when the left-to-right animation starts.
                anim1.setDuration(600);
                questionLayout.startAnimation(anim1);

                showNextQuestion();

                //Animação para mostrar novo layout
                Animation anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lefttoright);
                anim2.setDuration(600);
                questionLayout.startAnimation(anim2);
            }
        } else {
            if (wrongAnswerPlayer == null) {
                createWrongAnswerPlayer();
            }
            wrongAnswerPlayer.start();
            // The snackbar shows the correct answer text before the next question replaces the
            // buttons.
            showSnackbar("Você errou a resposta certa era: \n" + pergunta.getCorrectAnswer());
            // Computed before loseLives counts the miss, so it shows the question just answered;
            // for example 2 right and 1 wrong gives 4. showNextQuestion overwrites it unless lives
            // run out.
            int questionNumber = quizState.getCorrectCount() + quizState.getWrongCount() + 1;
            questionCounter.setText("Pergunta " + questionNumber + "/10");
            // loseLives also increments the wrong count and saves the lives; at zero it starts the
            // countdown and shows the results.
            loseLives(1); // tira vida

            // With no lives left no new question is bound; loseLives has already made the buttons
            // unclickable. A wrong tenth answer ends the round, as a right one does.
            if (quizState.getLives() > 0) {
                if (quizState.getCorrectCount() + quizState.getWrongCount() == 10) {
                    finishQuiz();
                } else {
                    showNextQuestion();
                }
            }
        }
    }

    /**
     * cancel(false) does not interrupt the sleeping background thread; the loop sees isCancelled
     * on its next pass, and a cancelled AsyncTask calls onCancelled rather than onPostExecute. A
     * null task is skipped.
     */
    private void cancelRestoreTask() {
        if (restoreTask != null) {
            if (!restoreTask.isCancelled())
                restoreTask.cancel(false);
        }
    }

    /**
     * Acts on the stored deadline, which reads as 0 when absent. A passed deadline refills to 30
     * lives, restarts the round and re-enables the buttons; no deadline clears the countdown text;
     * a future deadline restarts the countdown with the time left.
     */
    private void restoreLivesIfDue() {
        long dateVida = prefs.getLong("RESTAURA_VIDA_1H", 0);
        long currentTime = System.currentTimeMillis();
        // A negative difference means the deadline has passed; for example a deadline 1,000 ms ago
        // gives -1,000.
        long dif = dateVida - currentTime;
        if (dif < 0 && dateVida != 0) {
            // recupera vidas
            timerText.setText("");
            Drawable lifeFull = ContextCompat.getDrawable(this, R.drawable.ic_action_favorite);
            // Removing the deadline makes later calls take the dateVida == 0 branch.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("TOTAL_VIDAS", quizState.getLives());
            editor.remove("RESTAURA_VIDA_1H");
            editor.apply();
            lifeIcon.setImageDrawable(lifeFull);
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
            anim.setDuration(4000);
            lifeIcon.startAnimation(anim);

            // The round restarts from question 1, so the counter reads "Pergunta 1/10".
            quizState.setCorrectCount(0);
            quizState.setWrongCount(0);
            int questionNumber = quizState.getCorrectCount() + quizState.getWrongCount() + 1;
            questionCounter.setText("Pergunta " + questionNumber + "/10");
            // Sets lives to 30 and redraws the icon and the count text.
            updateLives(30);
            showNextQuestion();
            answerButton1.setClickable(true);
            answerButton2.setClickable(true);
            answerButton3.setClickable(true);

            cancelRestoreTask();
        } else {
            if (dateVida == 0) {
                // reseta o timer
                timerText.setText("");
                cancelRestoreTask();
            } else if (dateVida > currentTime) {
                // Time left is read back through calendar MINUTE and SECOND fields, in UTC so the
                // zone's offset is not added. Only those two fields reach the task.
                GregorianCalendar gregVida = (GregorianCalendar) GregorianCalendar.getInstance();
                gregVida.setTimeInMillis(dateVida);
                cancelRestoreTask();
                restoreTask = new LifeRestoreTask();
                // gregTime holds the current time until it is overwritten with the remaining
                // milliseconds.
                GregorianCalendar gregTime = (GregorianCalendar) GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"));
                gregTime.setTimeInMillis(gregVida.getTimeInMillis() - gregTime.getTimeInMillis());
                // e.g. 90,000 ms left passes (1, 30), which the task counts as 90 seconds.
                restoreTask.execute(gregTime.get(GregorianCalendar.MINUTE), gregTime.get(GregorianCalendar.SECOND));
            }
        }
    }

    /**
     * Called from the Timer thread every three seconds, not from the UI thread. On API 23 and
     * above it checks the capabilities of the active network, and only the VPN case acts: it logs
     * a "usou_vpn" analytics event with an empty bundle and ends the app.
     */
    private void checkVpnConnection() {
        analytics = FirebaseAnalytics.getInstance(this);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            // getActiveNetwork needs API 23, so older versions take the NetworkInfo branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);

                // With no active network the capabilities are null and nothing happens.
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        Bundle bundle = new Bundle();
                        analytics.logEvent("usou_vpn", bundle);

                        // Desconecte o aplicativo
                        finishAffinity();
                        // System.exit ends the process right away, without waiting for the
                        // finishing activities.
                        System.exit(0);

                    } else if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                    }
                }
            } else {
                // Para versões mais antigas do Android
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    networkInfo.isConnected();
                }
            }
        }
    }

    /**
     * Stores the new count in quizState and redraws. Every value from 1 to 30 shows the full heart
     * and 0 shows the outlined one, while values outside 0–30 leave the icon unchanged. The count
     * text is always updated; for example updateLives(30) shows a full heart and "30".
     */
    private void updateLives(int lives) {
        quizState.setLives(lives);

        Drawable lifeBroken = ContextCompat.getDrawable(this, R.drawable.ic_action_favorite_contorno);
        Drawable lifeFull = ContextCompat.getDrawable(this, R.drawable.ic_action_favorite);

        if (quizState.getLives() == 30) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 29) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 28) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 27) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 26) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 25) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 24) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 23) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 22) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 21) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 20) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 19) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 18) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 17) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 16) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 15) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 14) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 13) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 12) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 11) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 10) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 9) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 8) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 7) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 6) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 5) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 4) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 3) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 2) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 1) {
            lifeIcon.setImageDrawable(lifeFull);
        } else if (quizState.getLives() == 0) {
            lifeIcon.setImageDrawable(lifeBroken);
        }

        livesText.setText("" + quizState.getLives());
    }


    /**
     * MediaPlayer.create returns a prepared player, so start can be called directly. Each create
     * method stores a non-looping player at half volume in its static field, both from onCreate
     * and lazily after onStop has nulled it.
     */
    private void createCorrectAnswerPlayer() {
        correctAnswerPlayer = MediaPlayer.create(this, R.raw.respostacerta);
        correctAnswerPlayer.setLooping(false);
        correctAnswerPlayer.setVolume(0.5f, 0.5f);
    }

    private void createWrongAnswerPlayer() {
        wrongAnswerPlayer = MediaPlayer.create(this, R.raw.respostaerrada);
        wrongAnswerPlayer.setLooping(false);
        wrongAnswerPlayer.setVolume(0.5f, 0.5f);
    }

    private void createResultPlayer() {
        resultPlayer = MediaPlayer.create(this, R.raw.gameresult2);
        resultPlayer.setLooping(false);
        resultPlayer.setVolume(0.5f, 0.5f);
    }

    /**
     * Must run after setContentView, since these ids are looked up in the jogo layout.
     */
    private void bindViews()  {
        questionLayout = findViewById(R.id.linearLayoutPergunta);
        answerButton1 = findViewById(R.id.btnResposta1);
        answerButton2 = findViewById(R.id.btnResposta2);
        answerButton3 = findViewById(R.id.btnResposta3);
        livesText = findViewById(R.id.txtVidaAtual);
        timerText = findViewById(R.id.txtMensagemTempo);
        questionCounter = findViewById(R.id.txtQuantidadePergunta);
        questionText = findViewById(R.id.txtPergunta);
        lifeIcon = findViewById(R.id.vida1);
    }

    /**
     * Builds the dialog without showing it, inflating its layout with no parent.
     */
    private void showIntroDialog(String titulo, String mensagem) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_jogo, null);

        TextView txtTitulo = view.findViewById(R.id.textViewTituloErro);
        txtTitulo.setText(titulo);

        TextView txtMensagem = view.findViewById(R.id.textViewMensagem);
        txtMensagem.setText(mensagem);

        CheckBox checkBox = view.findViewById(R.id.checkboxAviso);
        // Each toggle is saved at once with apply.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("PERGUNTAR_VIDEO_PREMIADO", isChecked);
            editor.apply();
        });

        Button btnVoltar = view.findViewById(R.id.btn_fechar_erro);
        btnVoltar.setOnClickListener((v) -> {
            introDialog.dismiss();

        });

        Button btnContinuar = view.findViewById(R.id.btn_confirmar);
        btnContinuar.setOnClickListener((v) -> {
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        introDialog = builder.create();

    }

    /**
     * Fills the result layout with the counts, the percentage ring and its text, and wires the
     * close and continue buttons.
     */
    private void showResultDialog(String titulo, String mensagem, int percentualAcertos) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_jogo_result, null);

        TextView txtTitulo = view.findViewById(R.id.textViewTituloErro);
        txtTitulo.setText(titulo);
        TextView txtMensagem = view.findViewById(R.id.textViewMensagem);
        txtMensagem.setText(mensagem);

        TextView txtTotalAcertos = view.findViewById(R.id.txtTotalAcertos);
        TextView txtTotalErros = view.findViewById(R.id.txtTotalErros);
        txtTotalAcertos.setText(String.valueOf(quizState.getCorrectCount()));
        txtTotalErros.setText(String.valueOf(quizState.getWrongCount()));


        // This is the activity's findViewById, so the card made visible belongs to the game
        // layout, not the dialog.
        if(quizState.getLives() == 0) {
            findViewById(R.id.cardViewBotaoPremiado).setVisibility(View.VISIBLE);
        }

        Button btnVoltar = view.findViewById(R.id.btn_fechar_erro);
        btnVoltar.setOnClickListener((v) -> {
            resultDialog.dismiss();
        });

        Button btnContinuar = view.findViewById(R.id.btn_confirmar);

        if (quizState.getWrongCount() == 30) {
            btnContinuar.setText("Ganhe tentativas");
        } else {
            btnContinuar.setText("Continuar Jogando");
        }
        // Continue starts a new round: both counts go to 0, the counter shows question 1, a
        // question is bound and the buttons become clickable. Lives are left as they are.
        btnContinuar.setOnClickListener((v) -> {
            quizState.setCorrectCount(0);
            quizState.setWrongCount(0);
            int questionNumber = quizState.getCorrectCount() + quizState.getWrongCount() + 1;
            questionCounter.setText("Pergunta " + questionNumber + "/10");
            showNextQuestion();
            answerButton1.setClickable(true);
            answerButton2.setClickable(true);
            answerButton3.setClickable(true);
            resultDialog.dismiss();
        });

        // The same percentage drives the ring and the label; for example 7 of 10 gives 70 and
        // "70%".
        CircularProgressBar circularProgressBar = view.findViewById(R.id.circularProgressBar);
        circularProgressBar.setProgress(percentualAcertos);

        TextView txtPerc = view.findViewById(R.id.txtResult);
        txtPerc.setText(percentualAcertos + "%");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        resultDialog = builder.create();
        // Neither an outside touch nor the back key closes the dialog; only its two buttons do.
        resultDialog.setCanceledOnTouchOutside(false);
        resultDialog.setCancelable(false);
    }

    /**
     * Computes the score, logs LEVEL_END and POST_SCORE analytics events, then plays the result
     * sound and shows a freshly built result dialog.
     */
    private void finishQuiz() {
        int totalQuestoes = quizState.getCorrectCount() + quizState.getWrongCount();
        int acertos = quizState.getCorrectCount();
        // Integer division truncates, so 2 of 3 gives 66. Both callers count at least one answer
        // first, so the divisor is never zero.
        int percentualAcertos = (acertos * 100) / totalQuestoes;

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.LEVEL_NAME, "quiz");
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.LEVEL_END, bundle);

        Bundle bundleScore = new Bundle();
        bundleScore.putLong(FirebaseAnalytics.Param.SCORE, percentualAcertos);
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.POST_SCORE, bundleScore);
        showResultDialog("Resultado", "Sua média de acertos foi", percentualAcertos);

        // If onStop released and nulled the player, it is recreated before it plays.
        if (resultPlayer == null) {
            createResultPlayer();
        }
        resultPlayer.start();

        // The dialog appears after the result sound has started.
        resultDialog.show();
    }


    /**
     * The counter is the answered count plus one; for example 4 right and 2 wrong shows "Pergunta
     * 7/10" before the next question is bound.
     */
    public void showNextQuestion()
    {
        int questionNumber = quizState.getCorrectCount() + quizState.getWrongCount() + 1;
        questionCounter.setText("Pergunta " + questionNumber + "/10");
        PerguntaJson pergunta = quizState.nextQuestion();
        bindQuestion(pergunta);
    }

    /**
     * Needs at least three answers. Indexes 0–2 map to buttons 1–3.
     */
    void bindQuestion(PerguntaJson pergunta) {
        questionText.setText(pergunta.getQuestionText());
        // Each button's tag holds the whole question, so the click handler can check the correct
        // answer without other state.
        answerButton1.setTag(pergunta);
        answerButton1.setText(pergunta.getAnswers().get(0));
        answerButton2.setTag(pergunta);
        answerButton2.setText(pergunta.getAnswers().get(1));
        answerButton3.setTag(pergunta);
        answerButton3.setText(pergunta.getAnswers().get(2));
    }

    /**
     * Case-sensitive exact match; equals is called on the correct answer, so a null one throws
     * NullPointerException.
     */
    boolean isCorrectAnswer(PerguntaJson pergunta, String userAnswer) {
        String correctAnswer = pergunta.getCorrectAnswer();

        if (correctAnswer.equals(userAnswer)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Made on the thread that builds the activity, the main thread, so posted runnables run on the
     * UI thread.
     */
    public Handler handler = new Handler();

    /**
     * Stops the countdown on leaving; the deadline stays in preferences, so restoreLivesIfDue
     * resumes it on the next visit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelRestoreTask();
        finish();
    }

    /**
     * Order matters: layout, then players, preferences and views, then quiz state, deadline
     * handling, the first question, lives and listeners.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jogo);
        analytics = FirebaseAnalytics.getInstance(this);

        // No initial delay and a 3,000 ms period; the task runs on the Timer's own thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Execute o método a cada 3 segundos
                checkVpnConnection();
            }
        }, 0, 3000);


        AdController adController = new AdController(
                this,
                RemoteConfigHelper.getSdkVersion()
        );

        AdConfig adConfig = new AdConfig(
                "ca-app-pub-0000000000000000/0000000000",
                "YOUR_AD_UNIT_ID",
                ""
        );

        // Shows a banner inside ad_view_container using the config built above.
        adController.showBanner(findViewById(R.id.ad_view_container), adConfig, true);


        rootView = findViewById(R.id.coordinator_layout);
        // The players exist before any answer can be clicked.
        createCorrectAnswerPlayer();
        createWrongAnswerPlayer();
        createResultPlayer();

        // prefs must be set before the intro checkbox and restoreLivesIfDue use it.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        bindViews();

        quizState = QuizState.create(this,0 , 1, 30, 10);

        // Questions are loaded before the first nextQuestion call below.
        quizState.loadQuestions();
        showIntroDialog("Ganhe + Tentativas", "Assista o vídeo para ganhar 30 tentativas!");
        // Refills, resumes or clears the countdown from the stored deadline before the first
        // question is bound.
        restoreLivesIfDue();

        bindQuestion(quizState.nextQuestion());

        // Falls back to 30 when no lives are stored yet, as on a first launch.
        int vidas = prefs.getInt("TOTAL_VIDAS", 30);
        updateLives(vidas);
        int questionNumber = quizState.getCorrectCount() + 1;
        questionCounter.setText("Pergunta " + questionNumber + "/" + quizState.getTotalQuestions());

        // All three buttons share onAnswerClicked, which reads the tapped button's tag and label.
        answerButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAnswerClicked(view);
            }
        });

        answerButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAnswerClicked(view);
            }
        });

        answerButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAnswerClicked(view);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The network check and the countdown stop with the screen; a new one restarts the
        // countdown from the stored deadline. The static players are released and made again.
        timer.cancel();
        cancelRestoreTask();
        // The null checks are needed because onStop may already have released and nulled a player.
        for (MediaPlayer player : new MediaPlayer[]{correctAnswerPlayer, wrongAnswerPlayer, resultPlayer}) {
            if (player != null) {
                player.release();
            }
        }
        // Nulling the fields keeps later code from touching released players; onCreate and the
        // lazy checks make new ones.
        correctAnswerPlayer = wrongAnswerPlayer = resultPlayer = null;
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Only players that are playing at this moment are released and nulled; idle ones are kept
        // for reuse.
        if (backgroundPlayer != null) {
            if (backgroundPlayer.isPlaying()) {
                backgroundPlayer.release();
                backgroundPlayer = null;
            }
        }
        if (correctAnswerPlayer != null) {
            if (correctAnswerPlayer.isPlaying()) {
                correctAnswerPlayer.release();
                correctAnswerPlayer = null;
            }
        }
        if (wrongAnswerPlayer != null) {
            if (wrongAnswerPlayer.isPlaying()) {
                wrongAnswerPlayer.release();
                wrongAnswerPlayer = null;
            }
        }
        if (resultPlayer != null) {
            if (resultPlayer.isPlaying()) {
                resultPlayer.release();
                resultPlayer = null;
            }
        }
        super.onStop();
    }

    /**
     * Takes lives away, counts one wrong answer, saves the lives and shakes the icon. It returns
     * true if there were lives at entry, and false with no change otherwise. When lives reach zero
     * it shows the reward card, disables the buttons, stores a deadline one minute ahead, starts
     * the countdown and shows the results.
     */
    public boolean loseLives(int lives) {
        if (quizState.getLives() > 0) {
            // apaga a vida e troca o icone
            Drawable lifeBroken = ContextCompat.getDrawable(this, R.drawable.ic_action_favorite_contorno);
            // The only caller passes 1, so a count of 1 here means this miss takes the last life.
            if (quizState.getLives() == 1) {
                lifeIcon.setImageDrawable(lifeBroken);
            }
            quizState.removeLives(lives);
            quizState.setWrongCount(quizState.getWrongCount() + 1);
            livesText.setText(String.valueOf(quizState.getLives()));
            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tremer);
            anim.setDuration(2000);
            lifeIcon.startAnimation(anim);

            // Saved at once so a relaunch reads the reduced count from TOTAL_VIDAS.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("TOTAL_VIDAS", quizState.getLives());
            editor.apply();

            if (quizState.getLives() == 0) {
                findViewById(R.id.cardViewBotaoPremiado).setVisibility(View.VISIBLE);
                // desabilita o click dos botoes e habilita novamente apos recuperar todas as vidas.
                answerButton1.setClickable(false);
                answerButton2.setClickable(false);
                answerButton3.setClickable(false);

                Animation anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tremer);
                anim2.setDuration(3000);

                // The deadline is now plus one minute, in epoch milliseconds.
                GregorianCalendar gregVidas = (GregorianCalendar) GregorianCalendar.getInstance();
                gregVidas.add(GregorianCalendar.MINUTE, 1);
                SharedPreferences.Editor editor2 = prefs.edit();
                editor2.putLong("RESTAURA_VIDA_1H", gregVidas.getTimeInMillis());
                editor2.apply();

                // apply updates the in-memory preferences at once, so this read returns the
                // deadline just stored.
                long dateVida = prefs.getLong("RESTAURA_VIDA_1H", 0);
                GregorianCalendar gregVida = (GregorianCalendar) GregorianCalendar.getInstance();
                gregVida.setTimeInMillis(dateVida);
                cancelRestoreTask();
                restoreTask = new LifeRestoreTask();
                GregorianCalendar gregTime = (GregorianCalendar) GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"));
                // About 60,000 ms minus elapsed time, read in UTC, e.g. 59,998 ms gives (0, 59), a
                // 59-second countdown.
                gregTime.setTimeInMillis(gregVida.getTimeInMillis() - gregTime.getTimeInMillis());
                restoreTask.execute(gregTime.get(GregorianCalendar.MINUTE), gregTime.get(GregorianCalendar.SECOND));
                findViewById(R.id.cardViewBotaoPremiado).setVisibility(View.VISIBLE);
                // The wrong count already includes this miss, so finishQuiz never divides by zero.
                finishQuiz();
            }

            return true;
        }
        return false;
    }

    /**
     * Counts down the given minutes and seconds one second at a time on a background thread and
     * publishes the seconds left. On success it saves 30 lives, clears the deadline, restarts the
     * round, re-enables the buttons and hides the reward card. Each new task is started only after
     * cancelRestoreTask.
     */
    private class LifeRestoreTask extends AsyncTask<Integer, String, Boolean> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            final int min = params[0];
            final int seg = params[1];
            // For example (1, 30) gives 90 seconds.
            final int total = (min * 60) + seg; // total em segundos

            // Cancellation is checked once per second, before each sleep.
            for (int v = 0; v < total; v++) {
                if (isCancelled()) {
                    return false;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Publishes the seconds left before this tick, so a total of 90 publishes 90, 89
                // and so on down to 1; zero is never published.
                publishProgress(String.valueOf(total - v));
            }
            // True only when the loop finishes without being cancelled.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // onPostExecute runs on the main thread; the posted runnable applies its last view
            // changes on a later pass of the main loop.
            if (success) {
                // The refill is saved and the deadline cleared, as restoreLivesIfDue does.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("TOTAL_VIDAS", 30);
                editor.remove("RESTAURA_VIDA_1H");
                editor.apply();
                // reseta o quiz
                quizState.setCorrectCount(0);
                quizState.setWrongCount(0);
                updateLives(30);
                showNextQuestion();
                answerButton1.setClickable(true);
                answerButton2.setClickable(true);
                answerButton3.setClickable(true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.cardViewBotaoPremiado).setVisibility(View.INVISIBLE);
                        timerText.setText("");
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        timerText.setText("");
                        findViewById(R.id.cardViewBotaoPremiado).setVisibility(View.INVISIBLE);
                    }
                });
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Seconds become milliseconds; for example "65" gives 65,000.
            Integer timer = (Integer.valueOf(values[0]) * 1000);
            // Read in UTC so MINUTE and SECOND give the duration with no zone offset; 65,000 ms
            // gives minute 1 and second 5.
            GregorianCalendar gregRestante = (GregorianCalendar) GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"));
            gregRestante.setTimeInMillis(timer);
            Integer sec = gregRestante.get(GregorianCalendar.SECOND);
            // Seconds are zero-padded and minutes are not, e.g. 65 s reads "1:05".
            String txtSec = (String.valueOf(sec).length() < 2 ? "0" + sec : String.valueOf(sec));

            final String minseg = "Aguarde enquanto carregamos mais vidas em: " + gregRestante.get(GregorianCalendar.MINUTE) + ":" + txtSec;

            // This runs on the main thread already; the post only defers the text update to a
            // later pass.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    timerText.setText(minseg);
                }
            });
        }
    }

}
