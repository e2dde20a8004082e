/*
 * Shows a searchable list of category cards, each with a name and a remote image, and opens
 * LatestActivityAPI for the tapped category. getFilter puts a name-matched sublist into
 * filteredCategories, and getItemCount and onBindViewHolder both read it, so the rows shown are
 * the full list or the last published filter result. When Splash.adsEnabled is set, an
 * interstitial ad is kept loaded in interstitialAd. A card tap shows that ad after starting the
 * next screen, and the shared full-screen callback requests a fresh ad after each click or
 * dismissal.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.quotesapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dratara.bibliasagradaevangelicabrevangelica.R;
import br.com.dratara.bibliasagradaevangelicabrevangelica.Splash;
import br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.quotesapi.Category;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.safedk.android.internal.special.SpecialsBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the Filterable source for a search box, so search and display share the same
 * adapter instance.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> implements Filterable {
    /**
     * Serves three roles: the intent source for card taps, the context for ad loads and the host
     * passed when an ad is shown.
     */
    Activity activity;

    /**
     * The complete list; filtering only reads it, so clearing the query can always fall back to
     * it.
     */
    private List<Category> categories;
    /**
     * Starts as the very same list object as categories and is replaced, never edited, by
     * publishResults.
     */
    private List<Category> filteredCategories;

    /**
     * Null until a load succeeds, and set back to null on load failure or after the ad is
     * dismissed; card taps check it before showing.
     */
    private InterstitialAd interstitialAd;
    /**
     * One callback shared by every ad loaded here, since onAdLoaded attaches this field to each
     * new ad.
     */
    private FullScreenContentCallback fullScreenCallback;

    /**
     * Asynchronous: the request returns at once, and the result arrives later in the callback,
     * which overwrites the interstitialAd field.
     */
    private void loadInterstitialAd(Activity activity) {
        InterstitialAd.load(activity, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                CategoryAdapter.this.interstitialAd = interstitialAd;
                // Attaching the callback is what makes a click or dismissal of this ad trigger the
                // next load.
                CategoryAdapter.this.interstitialAd.setFullScreenContentCallback(fullScreenCallback);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Clearing the field on failure makes card taps skip the ad and only navigate.
                CategoryAdapter.this.interstitialAd = null;
            }
        });
    }

    public CategoryAdapter(List<Category> categories, Activity activity) {
        this.categories = categories;
        this.filteredCategories = categories;

        this.activity = activity;

        // No ad is requested at all when ads are disabled, so interstitialAd stays null and taps
        // never show one.
        if (Splash.adsEnabled) {
            loadInterstitialAd(activity);
        }

        fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Reports the click through Splash.trackClick before asking for a replacement ad.
                Splash.trackClick(activity);

                if (Splash.adsEnabled) {
                    loadInterstitialAd(activity);
                }
                super.onAdClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();

                // A shown interstitial cannot be reused, so the field is cleared and refilled only
                // by the following load.
                interstitialAd = null;

                if (Splash.adsEnabled) {
                    loadInterstitialAd(activity);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
            }
        };
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Local: this runs off the main thread, and the field changes only in
                // publishResults.
                List<Category> filteredCategories;
                String charString = charSequence.toString();
                // An empty query returns the full list itself rather than a copy.
                if (charString.isEmpty()) {
                    filteredCategories = categories;
                } else {
                    List<Category> filteredList = new ArrayList<>();

                    for (Category cat : categories) {

                        // Case-insensitive substring test; for example, the query "paz" keeps a
                        // category named "Paz Interior" and drops "Amor".
                        if (cat.getCategoryName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(cat);
                        }
                    }

                    filteredCategories = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredCategories;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filteredCategories = (ArrayList<Category>) filterResults.values;
                // Refreshes every row, since the filtered list can grow or shrink by any amount.
                CategoryAdapter.this.notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredCategories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // Positions index the filtered list, matching the count getItemCount reports.
        Category category = filteredCategories.get(position);

        holder.title.setText(category.getCategoryName());

        // Both listener callbacks hide the spinner, so it disappears whether the image loads or
        // fails. Returning false leaves Glide to finish its normal handling of the target.
        Glide.with(holder.itemView.getContext())
                .load(category.getCategoryImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.image);

        // The listener captures this row's category, so a recycled holder gets a new listener on
        // each bind.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new screen receives the category's id and name as extras.
                Intent intent = new Intent(activity, LatestActivityAPI.class);
                intent.putExtra("cat_id", category.getCatId());
                intent.putExtra("cat_name", category.getCategoryName());
                view.getContext().startActivity(intent);

                // The next screen is started first, and the ad is shown only if one has loaded.
                // With none loaded, the tap just navigates.
                if (interstitialAd != null) {
                    SpecialsBridge.interstitialAdShow(interstitialAd, activity);
                }
            }
        });
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_category, parent, false);

        return new CategoryViewHolder(view);
    }

    /**
     * Caches the four view lookups once per inflated row, so binding doesn't repeat findViewById.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        CardView card;
        ImageView image;
        ProgressBar progressBar;

        CategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.cat_name);
            card = itemView.findViewById(R.id.card_cat);
            image = itemView.findViewById(R.id.cat_img);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
