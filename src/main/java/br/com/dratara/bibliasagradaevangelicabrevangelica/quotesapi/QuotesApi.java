package br.com.dratara.bibliasagradaevangelicabrevangelica.quotesapi;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.Toast;

import br.com.dratara.bibliasagradaevangelicabrevangelica.R;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads the quotes API, whose address is the string resource quotes_api_url, for the two list
 * screens of the API themes.
 */
class QuotesApi {

    interface Callback<T> {
        void onLoaded(List<T> items);
    }

    /**
     * Fetches path off the main thread and hands the list to the callback on the main thread;
     * when the API can't be reached, a short notice is shown instead.
     */
    static <T> void load(final Activity activity, String path, final Type listType, final Callback<T> callback) {
        final String url = activity.getString(R.string.quotes_api_url) + path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<T> items = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        items = new Gson().fromJson(reader, listType);
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException | JsonParseException e) {
                    Log.e("QuotesApi", url + ": " + e);
                }
                final List<T> result = items;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            Toast.makeText(activity, "Não foi possível carregar os temas.", Toast.LENGTH_LONG).show();
                        } else {
                            callback.onLoaded(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Filters the adapter with each change of the search field.
     */
    static void bindSearch(EditText search, final Filterable adapter) {
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
