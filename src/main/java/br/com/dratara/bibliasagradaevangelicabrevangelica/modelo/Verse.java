/*
 * Keeps only the text from the verse row's columns; getText is what CatActivity shows under each
 * reference.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.modelo;

/**
 * A verse of the verses table.
 */
public class Verse {

    private final String text;

    public Verse(int id, String version, int testament, int book, int chapter, int verse, String text, String lido) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
