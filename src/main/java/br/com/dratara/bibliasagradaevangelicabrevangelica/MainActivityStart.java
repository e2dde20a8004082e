/*
 * Builds the app's start screen: an XWebView that loads a bundled start page, a grid of menu
 * buttons that each open a feature screen, ad banners and interstitials, an exit dialog, a privacy
 * consent form and a rate-the-app prompt, all wired up in onCreate. Most menu taps follow one
 * path: log a Firebase Analytics event through a matching log helper, start the target activity,
 * then ask the shared AdController to show an interstitial. A Timer started in onCreate calls
 * checkVpnConnection every 3000 ms; if the active network carries a VPN transport, the app logs an
 * event and terminates. onDestroy cancels that timer, and onBackPressed relies on setupExitDialog
 * having already built exitDialog.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod.AuthorizedToastMethod;
import br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod.PrivateToastMethod;
import br.com.dratara.bibliasagradaevangelicabrevangelica.JavaMethod.PublicToastMethod;
import br.com.dratara.bibliasagradaevangelicabrevangelica.Menus.MainBuscaActivity;
import br.com.dratara.bibliasagradaevangelicabrevangelica.Menus.MainDicionarioActivity;
import br.com.dratara.bibliasagradaevangelicabrevangelica.Menus.MainNewActivity;
import br.com.dratara.bibliasagradaevangelicabrevangelica.Menus.MainOldActivity;
import br.com.dratara.bibliasagradaevangelicabrevangelica.Menus.MainPlanoActivity;
import br.com.dratara.bibliasagradaevangelicabrevangelica.adController.AdConfig;
import br.com.dratara.bibliasagradaevangelicabrevangelica.adController.AdController;
import br.com.dratara.bibliasagradaevangelicabrevangelica.categorias.CatActivity;
import br.com.dratara.bibliasagradaevangelicabrevangelica.quotesapi.CatActivityAPI;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.facebook.appevents.AppEventsLogger;
import com.privetra.xwebview.XWebView;
import com.privetra.xwebview.xwebview.jsbridge.JsBridgeConfig;

import game.JogoActvity;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * Only onCreate, onBackPressed and onDestroy are lifecycle entry points; every other member is
 * reached from onCreate or from the listeners it installs.
 */
public class MainActivityStart extends AppCompatActivity {

    /**
     * exitDialogBuilder and exitDialog are filled in only by setupExitDialog; until it runs,
     * exitDialog is null and onBackPressed would throw.
     */
    private AlertDialog.Builder exitDialogBuilder = null;
    private AlertDialog exitDialog;
    private FirebaseAnalytics analytics;
    private Timer timer;
    private Button btnAntigo;
    private Button btnNovoTestamento;
    private Button btnDevocional;
    private Button btnPlano;
    private Button btnRadios;
    private Button btnVersiculos;
    private Button btnDicionario;
    private Button btnPesquisa;
    private Button btnPedidos;
    private Button btnTemasAPI;
    private Button btnTemasBanco;
    private Button btnPolitica;
    private Button btnGame;
    private Button btnAvaliar;
    private Button btnShare;
    /**
     * startUrl and urlPattern only steer createJsBridge: a non-empty startUrl wins, and urlPattern
     * is consulted only when startUrl is null or empty.
     */
    private String startUrl;
    private Pattern urlPattern;

    /**
     * Held in a field rather than a local so the form listener, which is created before the form
     * is built, can reach the finished form when it finishes loading.
     */
    ConsentForm consentForm;



    /**
     * Each log helper follows the same shape: one Bundle with two string params, one keyed by the
     * event name and holding eventName, one keyed "telainicio" holding id. The event is then sent
     * under that same name. analytics must already be set, which onCreate does before any button
     * can be tapped.
     */
    private void logOldReading(String eventName, String id) {
        Bundle bundleEventData = new Bundle();
        bundleEventData.putString("ler_antigo", eventName);
        bundleEventData.putString("telainicio", id);
        analytics.logEvent("ler_antigo", bundleEventData);
    }

    private void logSearchReading(String eventName, String id) {
        Bundle bundleEventData = new Bundle();
        bundleEventData.putString("ler_busca", eventName);
        bundleEventData.putString("telainicio", id);
        analytics.logEvent("ler_busca", bundleEventData);
    }

    private void logDevotionalReading(String eventName, String id) {//Ler Devocional
        Bundle bundleEventData = new Bundle();
        bundleEventData.putString("ler_devocional", eventName);
        bundleEventData.putString("telainicio", id);
        analytics.logEvent("ler_devocional", bundleEventData);
    }

    private void logDictionaryReading(String eventName, String id) {//Ler Dicionário
        Bundle bundleEventData = new Bundle();
        bundleEventData.putString("ler_dicionario", eventName);
        bundleEventData.putString("telainicio", id);
        analytics.logEvent("ler_dicionario", bundleEventData);
    }

    private void logNewReading(String eventName, String id) {//Ler Novo
        Bundle bundleEventData = new Bundle();
        bundleEventData.putString("ler_novo", eventName);
        bundleEventData.putString("telainicio", id);
        analytics.logEvent("ler_novo", bundleEventData);
    }

    private void logRequestsReading(String eventName, String id) {//Ler Pedidos de Oração
        Bundle bundleEventData = new Bundle();
        bundleEventData.putString("ler_pedidos", eventName);
        bundleEventData.putString("telainicio", id);
        analytics.logEvent("ler_pedidos", bundleEventData);
    }

    private void logPlanReading(String eventName, String id) {//Ler Plano de leitura da bíblia
        Bundle bundleEventData = new Bundle();
        bundleEventData.putString("ler_plano", eventName);
        bundleEventData.putString("telainicio", id);
        analytics.logEvent("ler_plano", bundleEventData);
    }

    private void logPolicyReading(String eventName, String id) {//Ler Política
        Bundle bundleEventData = new Bundle();
        bundleEventData.putString("ler_politica", eventName);
        bundleEventData.putString("telainicio", id);
        analytics.logEvent("ler_politica", bundleEventData);
    }

    private void logRadiosReading(String eventName, String id) {//Assistir Rádios
        Bundle bundleEventData = new Bundle();
        bundleEventData.putString("ler_radios", eventName);
        bundleEventData.putString("telainicio", id);
        analytics.logEvent("ler_radios", bundleEventData);
    }

    private void logApiThemesReading(String eventName, String id) {//Desbloquear Temas API bíblica
        Bundle bundleEventData = new Bundle();
        bundleEventData.putString("ler_temas_api", eventName);
        bundleEventData.putString("telainicio", id);
        analytics.logEvent("ler_temas_api", bundleEventData);
    }

    private void logBankThemesReading(String eventName, String id) {//Selecione os temas banco interno do app
        Bundle bundleEventData = new Bundle();
        bundleEventData.putString("ler_temas_banco", eventName);
        bundleEventData.putString("telainicio", id);
        analytics.logEvent("ler_temas_banco", bundleEventData);
    }

    private void logVersesReading(String eventName, String id) {//assistir versículos
        Bundle bundleEventData = new Bundle();
        bundleEventData.putString("ler_versiculos", eventName);
        bundleEventData.putString("telainicio", id);
        analytics.logEvent("ler_versiculos", bundleEventData);
    }

    /**
     * Unlike the other menu handlers, the game button calls this after startActivity rather than
     * before it.
     */
    private void logQuizOpened(String eventName, String id) {
        Bundle bundleEventData = new Bundle();
        bundleEventData.putString("quiz_biblico", eventName);
        bundleEventData.putString("telainicio", id);
        analytics.logEvent("quiz_biblico", bundleEventData);
    }

    /**
     * Registers three named toast methods for page script, routes bridge callbacks to a
     * StartActivityJsBridge bound to this activity, and restricts the bridge by a rule or pattern.
     * When startUrl is empty and urlPattern is null, no rule or pattern is added.
     */
    private JsBridgeConfig createJsBridge() {
        JsBridgeConfig config = JsBridgeConfig.create();
        config.putMethod("toast_public", PublicToastMethod.class);
        config.putMethod("toast_private", PrivateToastMethod.class);
        config.putMethod("toast_authorized", AuthorizedToastMethod.class);
        config.setCallback(new StartActivityJsBridge(this));

        if (!TextUtils.isEmpty(startUrl)) {
            config.addRule(startUrl);
        } else if (urlPattern != null) {
            config.addPattern(urlPattern);
        }
        return config;
    }

    /**
     * Runs on the Timer's background thread, not the UI thread. It reassigns analytics on every
     * tick, but getInstance hands back the shared instance for this context.
     */
    private void checkVpnConnection() {
        analytics = FirebaseAnalytics.getInstance(MainActivityStart.this);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (cm == null) {
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // getActiveNetwork and NetworkCapabilities exist from API 23 (M), which is why older
            // devices take the NetworkInfo branch below instead.
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps == null) {
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                //proibir o uso
                Bundle usouvpn = new Bundle();
                // The event carries an empty Bundle, so only its name and count are recorded.
                analytics.logEvent("usou_vpn", usouvpn);
                // finishAffinity closes every activity in this task's affinity, and System.exit(0)
                // then ends the process. The VPN branch and the exit dialog's quit button are the
                // two places that shut the app down this way.
                finishAffinity();
                System.exit(0);
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            }
        } else {
            // On pre-M devices only NetworkInfo is available, and it cannot report a VPN
            // transport, so no shutdown can happen on this path.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.isConnected()) {
                }
            }
        }
    }

    //firebase remote config
    private void fetchRemoteConfig() {
        // Defaults come from the remote_config XML resource, so keys have values even before any
        // fetch succeeds.
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config);
        // Minimum cache age in seconds: a fetch within 3600 s (one hour) of the last successful
        // one is served from the local cache instead of the server.
        long cacheExpiration = 3600;

        // The listener is tied to this activity, so it runs on the main thread after onCreate
        // returns. Values read later in onCreate, such as sdk_atual, therefore come from an
        // earlier activation or the defaults, not from this fetch.
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    // Fetched values stay inactive until activate() is called, so on failure the
                    // previously active values remain in use.
                    mFirebaseRemoteConfig.activate();
                    Log.i(logTag, "Firebase Remote Config Fetched!");
                } else {
                    Log.i(logTag, "Firebase Remote Config Fetched FAILED!");
                }
            }
        });
    }

    private void logShareApp(String eventName, String id) {
        Bundle bundleEventData = new Bundle();
        bundleEventData.putString("share_app", eventName);
        bundleEventData.putString("telainicio", id);
        analytics.logEvent("share_app", bundleEventData);
    }

    private void logRateApp(String eventName, String id) {
        Bundle bundleEventData = new Bundle();
        bundleEventData.putString("avaliou_app", eventName);
        bundleEventData.putString("telainicio", id);
        analytics.logEvent("avaliou_app", bundleEventData);
    }

    /**
     * The back key never closes the screen directly; it always opens the exit dialog, whose
     * buttons decide what happens.
     */
    @Override
    public void onBackPressed() {
        exitDialog.show();
    }

    /**
     * Must run before the first back press, because onBackPressed calls show() on the dialog this
     * builds. It inflates the custom layout, puts a banner in its ad container, and gives its
     * three buttons their actions.
     */
    public void setupExitDialog() {
        exitDialogBuilder = new AlertDialog.Builder(this);
        View dv = LayoutInflater.from(MainActivityStart.this).inflate(R.layout.custom_exit_dialogold, null);
        // The SDK version here comes from RemoteConfigHelper, while onCreate reads sdk_atual
        // straight from FirebaseRemoteConfig, so the two AdControllers are built from separately
        // obtained values.
        final Long SDK_ATUAL = RemoteConfigHelper.getSdkVersion();
        AdController adController = new AdController(MainActivityStart.this, SDK_ATUAL);
        AdConfig adConfig = new AdConfig("ca-app-pub-0000000000000000/0000000000",
                "YOUR_EXIT_BANNER_AD_UNIT_ID", "");
        FrameLayout adContainer = dv.findViewById(R.id.ad_view_container);
        adController.showBanner(adContainer, adConfig, true);

        Button btnFechar = dv.findViewById(R.id.btn_dialog_fechar);
        btnFechar.setText(getResources().getString(R.string.dialog_option_quit));
        Button btnConfirmar = dv.findViewById(R.id.btn_dialog_confirmar);
        Button btnRadio = dv.findViewById(R.id.btn_dialog_radio);
        btnFechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first keeps the dialog from leaking its window before finishAffinity
                // and System.exit(0) close every activity and end the process.
                exitDialog.dismiss();
                finishAffinity();
                System.exit(0);
                
            }
        });
        btnRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Despite the button's name, this sends the user to the launcher home screen with
                // a HOME intent, leaving the app running in the background with the dialog still
                // open.
                final Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
            }
        });
        // Only closes the dialog and returns the user to the start screen.
        btnConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        exitDialogBuilder.setView(dv);
        exitDialog = exitDialogBuilder.create();
        // Tapping outside the dialog or pressing back while it shows just dismisses it, with the
        // same result as the confirm button.
        exitDialog.setCanceledOnTouchOutside(true);
        exitDialog.setCancelable(true);
    }

    /**
     * Although declared after the methods, this is initialised when the object is constructed, so
     * it is ready before fetchRemoteConfig's callback logs with it. getClass() gives the runtime
     * class, so a subclass would log under its own name.
     */
    final String logTag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_start);

        //firebase remote config
        fetchRemoteConfig();

        // Must be set before any log helper runs; the timer's first tick also sets it, but the
        // button handlers rely on this assignment.
        analytics = FirebaseAnalytics.getInstance(this);

        //inicialização dos anúncios
        AdsInitializer adsInitializer = new AdsInitializer(this);
        boolean enableVMOB = false;
        adsInitializer.initialize(enableVMOB);

        //inicializar facebook sdk
        final AppEventsLogger facebookLogger = AppEventsLogger.newLogger(this);

        // The Timer's period is 3000 ms, so the VPN check below runs about 20 times a minute while
        // this activity exists.
        RemoteConfigHelper.initRemoteConfig(this);
        // The first check runs at once (delay 0) and then every 3000 ms, until onDestroy cancels
        // the timer.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //detectar vpn
                checkVpnConnection();
            }
        }, 0, 3000);
        //ADS INICIALIZAÇÃO SDK ATUAL
        final Long SDK_ATUAL = FirebaseRemoteConfig.getInstance().getLong("sdk_atual");
        // This AdController is shared by every menu button below through the final local, so all
        // their interstitials come from one config.
        final AdController adController = new AdController(MainActivityStart.this, SDK_ATUAL);
        String interstitialId = RemoteConfigHelper.getInterstitialButtonsAd();
        String bannerId = RemoteConfigHelper.getInitialBannerId();

        // The interstitial id comes from RemoteConfigHelper, so it can change through remote
        // config without a new build.
        AdConfig adConfig = new AdConfig(interstitialId,
                "YOUR_INTERSTITIAL_AD_UNIT_ID", "");

        adController.setConfig(adConfig);
        AdConfig adConfigBanner = new AdConfig(bannerId,
                "YOUR_BANNER_AD_UNIT_ID", "");
        // Unlike the exit dialog, this banner is shown with false as its last argument.
        FrameLayout adContainer = findViewById(R.id.ad_view_container);
        adController.showBanner(adContainer, adConfigBanner, false);

        //setup dialog
        setupExitDialog();

        final StartActivityMethodBridge methodBridge;

        // The cache mode is set and the bridge and method bridge are registered before loadUrl, so
        // they are in place when the start page's script runs.
        final XWebView xWebView = XWebView.create(findViewById(R.id.wv),this);
        // LOAD_NO_CACHE makes the WebView ignore its cache and load resources fresh on every load.
        xWebView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        xWebView.bindJsBridge(createJsBridge(),new JsBridgeImpl());

        methodBridge = new StartActivityMethodBridge(this);
        xWebView.registerMethod(methodBridge);


        // The start page is bundled with the app under assets/www and loaded from there, not from
        // a remote host.
        xWebView.loadUrl("file:///android_asset/www/telainicial.html");

        //OpenReadingActivity Main Menu
        btnAntigo = findViewById(R.id.antigo);
        // Each menu listener builds its intent, logs the matching analytics event (some also log a
        // Facebook event), starts the screen, and then requests an interstitial, so the ad is
        // requested after the new screen has been launched.
        btnAntigo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent IV = new Intent(MainActivityStart.this, MainOldActivity.class);
                logOldReading("ler_antigo", "telainicio");
                facebookLogger.logEvent("abriualeitura");
                startActivity(IV);
                adController.showInterstitial();
            }
        });
        btnNovoTestamento = findViewById(R.id.novo);
        btnNovoTestamento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent IV = new Intent(MainActivityStart.this, MainNewActivity.class);
                logNewReading("ler_novo", "telainicio");
                facebookLogger.logEvent("abriualeitura");
                startActivity(IV);
                adController.showInterstitial();
            }
        });
        btnDevocional = findViewById(R.id.devocional);
        btnDevocional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent IV = new Intent(MainActivityStart.this, ActivityDevocional.class);
                // The analytics event name is still ler_devocional; only the param value is the
                // string passed here.
                logDevotionalReading("ler_deocional", "telainicio");
                facebookLogger.logEvent("abriuaDevocional");
                startActivity(IV);
                adController.showInterstitial();
            }
        });
        btnPlano = findViewById(R.id.plano);
        btnPlano.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent IV = new Intent(MainActivityStart.this, MainPlanoActivity.class);
                logPlanReading("ler_plano", "telainicio");
                startActivity(IV);
                adController.showInterstitial();
            }
        });
        btnRadios = findViewById(R.id.radios);
        btnRadios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent IV = new Intent(MainActivityStart.this, MainActivityRadio.class);
                logRadiosReading("ler_radios", "telainicio");
                startActivity(IV);
                adController.showInterstitial();
            }
        });
        btnVersiculos = findViewById(R.id.versiculos);
        btnVersiculos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent IV = new Intent(MainActivityStart.this, MainVersiculosActivity.class);
                logVersesReading("ler_versiculos", "telainicio");
                startActivity(IV);
                adController.showInterstitial();
            }
        });
        btnDicionario = findViewById(R.id.dicionario);
        btnDicionario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent IV = new Intent(MainActivityStart.this, MainDicionarioActivity.class);
                logDictionaryReading("ler_dicionario", "telainicio");
                startActivity(IV);
                adController.showInterstitial();
            }
        });
        btnPesquisa = findViewById(R.id.pesquisa);
        btnPesquisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent IV = new Intent(MainActivityStart.this, MainBuscaActivity.class);
                logSearchReading("ler_busca", "telainicio");
                startActivity(IV);
                adController.showInterstitial();
            }
        });
        btnPedidos = findViewById(R.id.pedidos);
        btnPedidos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent IV = new Intent(MainActivityStart.this, MainPedidoActivity.class);
                logRequestsReading("ler_pedidos", "telainicio");
                startActivity(IV);
                adController.showInterstitial();
            }
        });
        btnTemasAPI = findViewById(R.id.temasapi);
        btnTemasAPI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent IV = new Intent(MainActivityStart.this, CatActivityAPI.class);
                logApiThemesReading("ler_temasapi", "telainicio");
                startActivity(IV);
                adController.showInterstitial();
            }
        });
        btnTemasBanco = findViewById(R.id.temasbanco);
        btnTemasBanco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent IV = new Intent(MainActivityStart.this, CatActivity.class);
                logBankThemesReading("ler_temasbanco", "telainicio");
                startActivity(IV);
                adController.showInterstitial();
            }
        });
        btnPolitica = findViewById(R.id.politica);
        btnPolitica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy policy screen opens without calling showInterstitial, unlike the
                // other menu entries.
                Intent IV = new Intent(MainActivityStart.this, MainPoliticaActivity.class);
                logPolicyReading("ler_politica", "telainicio");
                startActivity(IV);
            }
        });
        btnGame = findViewById(R.id.btnGame);
        btnGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The game button also skips the interstitial and does its analytics logging after
                // the activity has started.
                Intent IV = new Intent(MainActivityStart.this, JogoActvity.class);
                startActivity(IV);
                logQuizOpened("quiz_biblico", "telainicio");
            }
        });
        //Avaliar
        btnAvaliar = findViewById(R.id.btnAvalia);
        btnAvaliar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating event is logged before the store is opened, so it is counted even
                // when no app can handle the market link.
                logRateApp("avaliou_app", "telainicio");
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                            + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getBaseContext(), "Google Play Services não está instalado neste aparelho", Toast.LENGTH_LONG).show();
                }
            }
        });
        //Compartilhar
        btnShare = findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logShareApp("share_app", "telainicio");
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Baixe você também o app da Bíblia Sagrada Atualizada: https://links.example/biblia");
                    sendIntent.setType("text/plain");
                    // A chooser with a null title lets the user pick any app that accepts
                    // text/plain; if none exists, the catch below shows a toast.
                    Intent shareIntent = Intent.createChooser(sendIntent, null);
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getBaseContext(), "Não foi possível compartilhar o app", Toast.LENGTH_LONG).show();
                }
            }
        });
        //consentimento de privacidade
//        criar lista de IDs de Editores para consentimento
        final String[] publisherIds = {"pub-0000000000000000"};
        // The consent status request passes a single publisher id, and both of its callbacks are
        // empty, so the result has no effect on this screen.
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);

        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });

        // If the URL is malformed, the exception is only printed and privacyUrl stays null when it
        // is handed to the form builder.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://studio.example/politica-de-privacidade");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ConsentForm.Builder builderS = new ConsentForm.Builder(MainActivityStart.this, privacyUrl);
        builderS.withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                // consentForm is read from the field here, which works because build() has
                // assigned it before load() is called below.
                consentForm.show();
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {

            }

            @Override
            public void onConsentFormError(String errorDescription) {
            }

            @Override
            public void onConsentFormOpened() {

            }
        });

        // The builder is fully configured, then built and stored in consentForm, and only then is
        // load() called on the stored form.
        builderS.withPersonalizedAdsOption();
        // Offering both the personalized and non-personalized options lets the user choose either
        // kind of ad in the form.
        builderS.withNonPersonalizedAdsOption();
        consentForm = builderS.build();
        consentForm.load();

        //configuração da avaliação do app
        AppRate rateBuilder = AppRate.with(this).
                setInstallDays(1).
                setLaunchTimes(4).
                setRemindInterval(2).
                setShowLaterButton(true).
                setDebug(false).
                setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int i) {
                        Log.d(MainActivityStart.class.getName(), Integer.toString(i));
                    }
                });
        // Title, message and the three button labels all come from string resources, so
        // translations apply without code changes.
        rateBuilder.setTitle(R.string.rate_dialog_title);
        rateBuilder.setMessage(R.string.rate_dialog_message);
        rateBuilder.setTextLater(R.string.rate_dialog_cancel);
        rateBuilder.setTextNever(R.string.rate_dialog_no);
        rateBuilder.setTextRateNow(R.string.rate_dialog_ok);
        // monitor records the current launch, so this launch counts toward the four-launch
        // threshold before the check on the next line runs.
        rateBuilder.monitor();
        // Shows the rating prompt only when the thresholds set above are met: at least 1 day since
        // install and 4 launches, with a 2-day wait after the user picks later.
        AppRate.showRateDialogIfMeetsConditions(MainActivityStart.this);
    }

    @Override
    protected void onDestroy() {
        // The network check stops with the screen.
        timer.cancel();
        // Cancelling before super.onDestroy stops further VPN checks from running against a
        // destroyed activity; without it, the Timer thread would keep firing every 3000 ms.
        super.onDestroy();
    }
}
