/*
 * Opens www/versiculos.html through WebPageActivity's shared layout and back handling.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

/**
 * Shows the verses page.
 */
public class MainVersiculosActivity extends WebPageActivity {

    @Override
    protected String page() {
        return "versiculos.html";
    }
}
