/*
 * Lists quotes with a favourite marker and per-row actions to open, copy and share, and filters
 * them by text. Favourites are read from the "PREFERENCES_NAME" preferences under the key
 * "content", as a JSON array of quote strings (the same store QuoteDetailsActivity rewrites), and
 * each bind compares the row's text against it. getFilter replaces filteredQuotes, which
 * getItemCount and onBindViewHolder read, while quotes keeps the full list. Copy and share append
 * the app name and a download link line to the quote text.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.quotesapi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dratara.bibliasagradaevangelicabrevangelica.R;
import br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.quotesapi.Quotes;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.QuoteViewHolder> implements Filterable {

    /**
     * The full list; the filter reads it but never changes it.
     */
    private List<Quotes> quotes;
    /**
     * Starts as the same object as quotes and is swapped wholesale in publishResults.
     */
    private List<Quotes> filteredQuotes;
    /**
     * Used for preferences, clipboard, toasts and starting both the detail screen and the share
     * chooser.
     */
    Context context;

    public QuoteAdapter(List<Quotes> quotes, Context context) {
        this.quotes = quotes;
        this.filteredQuotes = quotes;
        this.context = context;
    }

    /**
     * Reparses the whole stored favourites list on every call. A row counts as favourite only if
     * its text equals a stored string exactly, so "Deus é amor" and "Deus é amor." differ.
     */
    private void updateFavoriteView(String content, ImageView favImage, TextView likeText) {
        SharedPreferences preferences = context.getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE);
        String jsonString = preferences.getString("content", null);

        // No stored string means nothing has been favourited yet, so the outline icon and "Gostei"
        // are shown.
        if (jsonString != null) {
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds a list of String.
            ArrayList<String> favoriteQuotes = gson.fromJson(jsonString, new TypeToken<ArrayList<String>>() {}.getType());

            if (favoriteQuotes.contains(content)) {
                favImage.setImageResource(R.drawable.ic_favorite_filled);
                likeText.setText("Favorito");
            } else {
                favImage.setImageResource(R.drawable.ic_favorite);
                likeText.setText("Gostei");
            }
        } else {
            favImage.setImageResource(R.drawable.ic_favorite);
            likeText.setText("Gostei");
        }
    }

    private void copyQuote(String quote) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the app name. The text is the quote, a blank line, "Download" with the
        // app name, then the link followed by a space and a newline.
        ClipData clipData = ClipData.newPlainText(context.getResources().getString(R.string.app_name), quote + "\n\nDownload " + context.getResources().getString(R.string.app_name) + "\n" + "https://links.example/download" + " \n");
        clipboard.setPrimaryClip(clipData);
        Toast.makeText(context, "Copiado para área e transferência.", Toast.LENGTH_SHORT).show();
    }

    private void shareQuote(String quote) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Unlike the copied text, this version says "Baixar" and has no trailing space or newline.
        intent.putExtra(Intent.EXTRA_TEXT, quote + "\n\nBaixar " + context.getResources().getString(R.string.app_name) + "\n" + "https://links.example/download");

        // Wrapping the intent in a chooser shows the app picker on every share instead of reusing
        // a default.
        Intent chooser = Intent.createChooser(intent, "Compartilhar com");

        context.startActivity(chooser);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Local: this runs off the main thread, and the field changes only in
                // publishResults.
                List<Quotes> filteredQuotes;
                String charString = charSequence.toString();
                // An empty query shows every quote again by reusing the full list.
                if (charString.isEmpty()) {
                    filteredQuotes = quotes;
                } else {
                    List<Quotes> filteredList = new ArrayList<>();
                    // Matching is a case-insensitive substring test on the quote text.
                    for (Quotes quote : quotes) {
                        if (quote.getQuote().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(quote);
                        }
                    }
                    filteredQuotes = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredQuotes;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filteredQuotes = (ArrayList<Quotes>) filterResults.values;
                // Whole-list refresh, because any number of rows may have appeared or vanished.
                QuoteAdapter.this.notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredQuotes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull QuoteViewHolder holder, int position) {
        // final so the three click listeners below can capture this row's quote.
        final Quotes quote = filteredQuotes.get(position);
        // Reapplied on every bind because holders are recycled and would otherwise keep the
        // previous row's icon and label.
        updateFavoriteView(quote.getQuote(), holder.favImage, holder.likeText);

        holder.contentText.setText(quote.getQuote());

        holder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text travels in the "content" extra, the key QuoteDetailsActivity reads.
                Intent intent = new Intent(context, QuoteDetailsActivity.class);
                intent.putExtra("content", quote.getQuote());
                context.startActivity(intent);
            }
        });

        holder.copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyQuote(quote.getQuote());
            }
        });

        //CARREGA VALORES PARA OS CLIQUES
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareQuote(quote.getQuote());
            }
        });
        // ACABA VALORES PARA OS CLIQUES
    }

    @NonNull
    @Override
    public QuoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent here; RecyclerView does that when the row is laid out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_quotes_new, parent, false);
        return new QuoteViewHolder(view);
    }

    /**
     * Holds the row's views looked up once at inflation, including the two action areas for copy
     * and share.
     */
    class QuoteViewHolder extends RecyclerView.ViewHolder {
        TextView contentText, likeText;
        LinearLayout cardLayout;
        ImageView favImage;

        LinearLayout copyLayout, shareLayout;

        QuoteViewHolder(View itemView) {
            super(itemView);

            contentText = itemView.findViewById(R.id.quote_content);

            cardLayout = itemView.findViewById(R.id.card_quote);

            favImage = itemView.findViewById(R.id.fav);

            likeText = itemView.findViewById(R.id.tv_like);

            copyLayout = itemView.findViewById(R.id.ll_copy);
            shareLayout = itemView.findViewById(R.id.ll_share);
        }
    }
}
