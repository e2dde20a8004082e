/*
 * Shows one quote passed in the "content" intent extra, with buttons to share, copy, email, send
 * to a single messaging app and toggle it as a favourite, plus a banner ad. Every action rereads
 * the text from quoteIntent, which onCreate sets, so no click can work before onCreate has run.
 * Favourites live in the "PREFERENCES_NAME" preferences under "content" as a JSON array of
 * strings, which toggleFavorite rewrites whole on each change. A Timer started in onCreate checks
 * the active network every 3 seconds and closes the app when that network has a VPN transport;
 * onDestroy cancels it.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.quotesapi;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.dratara.bibliasagradaevangelicabrevangelica.R;
import br.com.dratara.bibliasagradaevangelicabrevangelica.adController.AdConfig;
import br.com.dratara.bibliasagradaevangelicabrevangelica.adController.AdController;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class QuoteDetailsActivity extends AppCompatActivity {

    TextView quoteContent;
    ImageView whatsappButton, emailButton, copyButton, shareButton, favButton;
    RelativeLayout rootLayout;

    /**
     * Null until onCreate stores the launching intent. All button handlers and the favourite
     * methods read the quote text from it.
     */
    Intent quoteIntent = null;

    private AdView adView;
    private FirebaseAnalytics analytics;
    /**
     * Created in onCreate and cancelled in onDestroy, so checks run only while this screen exists.
     */
    private Timer timer;

    /**
     * A single listener serves all five buttons, and the tapped view's id picks the action. An id
     * with no matching case does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.share:
                    shareQuote(quoteIntent.getStringExtra("content"));
                    break;

                case R.id.copy:
                    copyQuote(quoteIntent.getStringExtra("content"));
                    break;

                case R.id.fav:
                    toggleFavorite();
                    break;

                case R.id.email:
                    sendByEmail(quoteIntent.getStringExtra("content"));
                    break;

                case R.id.whatsapp:
                    shareByWhatsapp(quoteIntent.getStringExtra("content"));
                    break;
            }
        }
    };


    /**
     * Uses the same stored list as toggleFavorite and fills the icon when the exact quote text is
     * present.
     */
    private void updateFavoriteIcon() {
        SharedPreferences preferences = getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE);

        String jsonString = preferences.getString("content", null);

        if (jsonString != null) {
            Gson gson = new Gson();
            ArrayList<String> favoriteQuotes = gson.fromJson(jsonString, new TypeToken<ArrayList<String>>() {
            }.getType());

            if (favoriteQuotes.contains(quoteIntent.getStringExtra("content"))) {
                favButton.setImageResource(R.drawable.ic_favorite_filled);
            } else {
                favButton.setImageResource(R.drawable.ic_favorite);
            }
        } else {
            favButton.setImageResource(R.drawable.ic_favorite);
        }
    }

    /**
     * Runs on the Timer's background thread, not the main thread, every time the task fires. It
     * also reassigns analytics on each run.
     */
    private void checkVpnConnection() {
        analytics = FirebaseAnalytics.getInstance(this);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            // API 23 and up inspect the active network's capabilities. On older versions only
            // NetworkInfo is read, and that branch never exits the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());

                // Capabilities are null when there is no active network, and then nothing happens.
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {

                        Bundle params = new Bundle();
                        // Logs a "usou_vpn" event with empty parameters before shutting down.
                        analytics.logEvent("usou_vpn", params);

                        // finishAffinity closes this task's activities, then System.exit ends the
                        // process.
                        finishAffinity();
                        System.exit(0);

                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        // Você está conectado a uma rede celular
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        // Você está conectado a uma rede Wi-Fi
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        // Você está conectado a uma rede Ethernet
                    }
                }
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    // Você está conectado a uma rede (VPN, celular ou Wi-Fi)
                }
            }
        }
    }


    /**
     * Read, change and write back the whole list, in three cases. For example, with ["A"] stored,
     * toggling "B" stores ["A","B"], and toggling "B" again stores ["A"] and shows the outline
     * icon.
     */
    private void toggleFavorite() {
        SharedPreferences preferences = getSharedPreferences("PREFERENCES_NAME", Context.MODE_PRIVATE);
        String jsonString = preferences.getString("content", null);
        String message;
        if (jsonString != null) {
            Gson gson = new Gson();
            ArrayList<String> favoriteQuotes = gson.fromJson(jsonString, new TypeToken<ArrayList<String>>() {
            }.getType());

            if (favoriteQuotes.contains(quoteIntent.getStringExtra("content"))) {
                // remove(Object) drops only the first equal entry. Removing the last favourite
                // stores "[]", which is non-null, so later reads take this branch with an empty
                // list.
                favoriteQuotes.remove(quoteIntent.getStringExtra("content"));
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("content", new Gson().toJson(favoriteQuotes));
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next read already sees the change.
                editor.apply();

                favButton.setImageResource(R.drawable.ic_favorite);
                message = "Favorito Removido";
            } else {

                favoriteQuotes.add(quoteIntent.getStringExtra("content"));
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("content", new Gson().toJson(favoriteQuotes));
                editor.apply();

                favButton.setImageResource(R.drawable.ic_favorite_filled);
                message = "Adicionado aos Favoritos!";
            }
        } else {

            // First favourite ever: no stored string exists, so a new one-element list is written.
            ArrayList<String> newFavoriteQuotes = new ArrayList<>();
            newFavoriteQuotes.add(quoteIntent.getStringExtra("content"));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("content", new Gson().toJson(newFavoriteQuotes));
            editor.apply();

            favButton.setImageResource(R.drawable.ic_favorite_filled);
            message = "Adicionado aos Favoritos!";
        }

        // Anchored to rootLayout, so onCreate must have found that view first. The "Ok" action
        // just dismisses it early.
        final Snackbar snackbar = Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG);
        snackbar.setAction("Ok", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.white));
        snackbar.show();
    }

    private void copyQuote(String quote) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is a fixed text here, not the app name the list adapter uses.
        ClipData clipData = ClipData.newPlainText("Bíblia Sagrada Atualizada e Devocional", quote + "\n\nDownload " + getResources().getString(R.string.app_name) + "\n" + "https://links.example/download" + " \n");
        clipboard.setPrimaryClip(clipData);
        Toast.makeText(this, "Versículo copiado", Toast.LENGTH_SHORT).show();
    }

    private void shareQuote(String quote) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, quote + "\n\nDownload " + getResources().getString(R.string.app_name) + "\n" + "https://links.example/download" + " \n");
        // A chooser titled "Enviar via..." lets any text-capable app receive the quote.
        startActivity(Intent.createChooser(intent, "Enviar via..."));
    }

    private void sendByEmail(String quote) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        // Restricting the intent to one package makes startActivity throw
        // ActivityNotFoundException when that app is absent, and the catch below turns that into a
        // toast.
        intent.setPackage("com.google.android.gm");
        // message/rfc822 asks for a mail composer rather than any text receiver.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, quote + "\n\nDownload " + getResources().getString(R.string.app_name) + "\n" + "https://links.example/download" + " \n");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Gmail não instalado.", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareByWhatsapp(String quote) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp"); // package name do aplicativo
        // The app name and the link are wrapped in asterisks. If the package is missing, the catch
        // below shows a toast instead of crashing.
        intent.putExtra(Intent.EXTRA_TEXT, quote + "\n\nDownload *" + getResources().getString(R.string.app_name) + "*\n* https://links.example/download *\n");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Whatsapp não instalado.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below returns the views.
        setContentView(R.layout.activity_quote_details);

        quoteIntent = getIntent();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);

        quoteContent = findViewById(R.id.quote_content_full);

        Intent intent = getIntent();
        quoteContent.setText(intent.getStringExtra("content"));

        whatsappButton = findViewById(R.id.whatsapp);
        emailButton = findViewById(R.id.email);
        copyButton = findViewById(R.id.copy);
        shareButton = findViewById(R.id.share);
        favButton = findViewById(R.id.fav);

        whatsappButton.setOnClickListener(onClickListener);
        emailButton.setOnClickListener(onClickListener);
        copyButton.setOnClickListener(onClickListener);
        shareButton.setOnClickListener(onClickListener);
        favButton.setOnClickListener(onClickListener);

        rootLayout = findViewById(R.id.relativeLayout);

        // Must come after both quoteIntent and favButton are assigned, since it reads the extra
        // and sets the icon.
        updateFavoriteIcon();

        /*DETECTA SE O USUARIO UTILIZA VPN*/
        timer = new Timer();
        // Delay 0 and period 3000 ms: the first check runs immediately, then every three seconds
        // on the Timer thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkVpnConnection();
            }
        }, 0, 3000);

        analytics = FirebaseAnalytics.getInstance(this);
        // The remote config value "sdk_atual" is passed straight to AdController.
        Long sdkAtual = FirebaseRemoteConfig.getInstance().getLong("sdk_atual");
        AdController adController = new AdController(this, sdkAtual);
        AdConfig adConfig = new AdConfig("YOUR_ADMOB_BANNER_UNIT_ID", "YOUR_SECONDARY_AD_UNIT_ID", "");
        // The banner is placed inside ad_view_container through AdController rather than via the
        // adView field.
        adController.showBanner(findViewById(R.id.ad_view_container), adConfig, true);
    }

    @Override
    protected void onDestroy() {
        // adView is destroyed only if it was set.
        if (adView != null) {
            adView.destroy();
        }
        // The network check stops with the screen.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back behaviour. Returning true reports that the event was
        // handled.
        onBackPressed();
        return true;
    }
}
