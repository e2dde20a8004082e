/*
 * Holds a quote's text, readable through its getter, and an unexposed cid.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.quotesapi;

public class Quotes {

    private String cid;

    private String quote;

    public String getQuote() {
        return quote;
    }
}
