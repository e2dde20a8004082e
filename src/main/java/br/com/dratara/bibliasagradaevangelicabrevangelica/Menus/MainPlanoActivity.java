package br.com.dratara.bibliasagradaevangelicabrevangelica.Menus;

import br.com.dratara.bibliasagradaevangelicabrevangelica.WebPageActivity;

/**
 * Shows the Bible reading plan page.
 */
public class MainPlanoActivity extends WebPageActivity {

    @Override
    protected String page() {
        return "plano.html";
    }
}
