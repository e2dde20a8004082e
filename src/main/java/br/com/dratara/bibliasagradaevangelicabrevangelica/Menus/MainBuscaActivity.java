/*
 * Supplies busca.html to WebPageActivity, which loads it from the assets' www folder and handles
 * back.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.Menus;

import br.com.dratara.bibliasagradaevangelicabrevangelica.WebPageActivity;

/**
 * Shows the verse search page.
 */
public class MainBuscaActivity extends WebPageActivity {

    @Override
    protected String page() {
        return "busca.html";
    }
}
