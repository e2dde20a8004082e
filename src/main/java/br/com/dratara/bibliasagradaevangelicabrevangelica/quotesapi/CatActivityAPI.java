/*
 * Lists the quotes API categories. QuotesApi fetches "categories" on a worker thread, and only
 * when the list arrives is the adapter built, set on the RecyclerView and tied to the search
 * field. Until then the list is empty; on failure QuotesApi shows a notice and nothing is bound.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.quotesapi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dratara.bibliasagradaevangelicabrevangelica.R;
import br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.quotesapi.Category;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories of the quotes API, searchable; a tap opens the category's quotes.
 */
public class CatActivityAPI extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temas_api);

        final RecyclerView lista = findViewById(R.id.lista);
        lista.setLayoutManager(new LinearLayoutManager(this));
        QuotesApi.load(this, "categories", new TypeToken<ArrayList<Category>>() {
        }.getType(), new QuotesApi.Callback<Category>() {
            @Override
            public void onLoaded(List<Category> categories) {
                CategoryAdapter adapter = new CategoryAdapter(categories, CatActivityAPI.this);
                lista.setAdapter(adapter);
                // Search is wired only after the adapter exists, so typing before the load ends
                // filters nothing.
                QuotesApi.bindSearch(findViewById(R.id.busca), adapter);
            }
        });
    }
}
