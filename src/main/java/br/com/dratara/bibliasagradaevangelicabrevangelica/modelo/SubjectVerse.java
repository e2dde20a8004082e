/*
 * Immutable reference row that keeps chapter, verse and book as strings, plus the subject name.
 * CatActivity parses the three numbers to ints before looking the verse up.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.modelo;

/**
 * A verse reference tagged with a subject, from the selecionados table.
 */
public class SubjectVerse {

    private final String capitulo;
    private final String versiculo;
    private final String livro;
    private final String subject;

    public SubjectVerse(int id, String capitulo, String versiculo, String livro, String subject) {
        this.capitulo = capitulo;
        this.versiculo = versiculo;
        this.livro = livro;
        this.subject = subject;
    }

    public String getCapitulo() {
        return capitulo;
    }

    public String getVersiculo() {
        return versiculo;
    }

    public String getLivro() {
        return livro;
    }

    public String getSubject() {
        return subject;
    }
}
