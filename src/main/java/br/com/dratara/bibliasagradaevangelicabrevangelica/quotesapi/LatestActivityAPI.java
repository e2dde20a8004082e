/*
 * Shows the quotes of one category. The title comes from the cat_name extra, and cat_id goes into
 * the request path, so 12 gives "quotes?cat_id=12". The fetched list builds the adapter and the
 * search filter, and onResume refreshes the rows whenever the screen comes back.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.quotesapi;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dratara.bibliasagradaevangelicabrevangelica.R;
import br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.quotesapi.Quotes;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The quotes of the category CategoryAdapter passes (extras cat_id and cat_name), searchable.
 */
public class LatestActivityAPI extends AppCompatActivity {

    /**
     * This is null until the quotes arrive. onResume checks it because the screen can resume
     * before the load ends.
     */
    private QuoteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temas_api);

        ((TextView) findViewById(R.id.titulo)).setText(getIntent().getStringExtra("cat_name"));

        final RecyclerView lista = findViewById(R.id.lista);
        lista.setLayoutManager(new LinearLayoutManager(this));
        // A missing cat_id extra falls back to 0, which gives "quotes?cat_id=0".
        QuotesApi.load(this, "quotes?cat_id=" + getIntent().getIntExtra("cat_id", 0), new TypeToken<ArrayList<Quotes>>() {
        }.getType(), new QuotesApi.Callback<Quotes>() {
            @Override
            public void onLoaded(List<Quotes> quotes) {
                // The adapter is assigned on the main thread inside the callback, so onResume sees
                // it once it is set.
                adapter = new QuoteAdapter(quotes, LatestActivityAPI.this);
                lista.setAdapter(adapter);
                QuotesApi.bindSearch(findViewById(R.id.busca), adapter);
            }
        });
    }

    /**
     * Binds the rows again on return, so a favourite changed on the details screen shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
