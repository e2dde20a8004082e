/*
 * Supplies livros/antigo.html, a path one folder below www/, to WebPageActivity for loading.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.Menus;

import br.com.dratara.bibliasagradaevangelicabrevangelica.WebPageActivity;

/**
 * Shows the Old Testament page.
 */
public class MainOldActivity extends WebPageActivity {

    @Override
    protected String page() {
        return "livros/antigo.html";
    }
}
