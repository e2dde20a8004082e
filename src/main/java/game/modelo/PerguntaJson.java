package game.modelo;

import java.util.List;

/**
 * One quiz question of assets/perguntas.json: its text, three answers and the right one.
 */
public class PerguntaJson {

    private String pergunta;
    private List<String> respostas;
    private String respostaCorreta;

    public String getQuestionText() {
        return pergunta;
    }

    public List<String> getAnswers() {
        return respostas;
    }

    public String getCorrectAnswer() {
        return respostaCorreta;
    }
}
