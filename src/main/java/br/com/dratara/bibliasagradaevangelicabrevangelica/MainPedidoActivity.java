/*
 * Shows a layout with a native ad template, filled through AdController, and a button handler that
 * opens a web page outside the app. A Timer started in onCreate runs checkNetwork every three
 * seconds on its own thread. When the active network carries a VPN transport, checkNetwork logs an
 * analytics event and ends the process. onDestroy cancels the timer.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.safedk.android.utils.Logger;

import java.util.Timer;
import java.util.TimerTask;

import br.com.dratara.bibliasagradaevangelicabrevangelica.adController.AdConfig;
import br.com.dratara.bibliasagradaevangelicabrevangelica.adController.AdController;

public class MainPedidoActivity extends AppCompatActivity {

    private  FirebaseAnalytics analytics;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_pedidos);

        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            //aqui vc coloca a funcao que sera chamada
            public void run() {
                checkNetwork();
            }
        };
        // Delay 0 and period 3000 ms: the first check runs at once, then repeats until onDestroy.
        timer.schedule(timerTask, 0, 3000);

        // The remote config value is boxed and passed to AdController together with this activity.
        Long sdkAtual = FirebaseRemoteConfig.getInstance().getLong("sdk_atual");
        AdController adController = new AdController(this, sdkAtual);
        TemplateView layoutNativo = findViewById(R.id.my_template);
        FrameLayout containerNativo = findViewById(R.id.native_ad_layout);
        String appIdNativo = "ca-app-pub-0000000000000000/0000000000";
        AdConfig configNativo = new AdConfig(appIdNativo, "YOUR_NATIVE_AD_UNIT_ID", "");
        // The native ad uses the my_template view and the native_ad_layout frame.
        adController.showNative(layoutNativo, containerNativo,configNativo);

    }

    private void checkNetwork() {
        // analytics is assigned only here in this class, so this line must run before the logEvent
        // below.
        analytics = FirebaseAnalytics.getInstance(this);
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities networkCapabilities = connectivityManager
                        .getNetworkCapabilities(network);
                if (networkCapabilities != null){
                    // VPN is checked first. The other transport branches and the pre-Marshmallow
                    // branch take no action.
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)){
                        Bundle bundle = new Bundle();
                        analytics.logEvent("usou_vpn",bundle);

                        // finishAffinity closes this task's activities, then System.exit ends the
                        // process and the timer with it.
                        finishAffinity();
                        System.exit(0);
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)){

                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)){

                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)){

                    }
                }
            }else{
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork != null){
                    if (activeNetwork.isConnected()){

                    }
                }
            }
        }
    }

    /**
     * The View argument is not used. ACTION_VIEW on an https URI lets the system pick an app that
     * can show the page.
     */
    public void bntEmail(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://prayer-requests.example/"));
        safedkStartActivity(this, browserIntent);
    }

    /**
     * Logs a fixed message, then starts the activity unless the intent is null. startActivity
     * throws ActivityNotFoundException when no app can handle the intent.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The network check stops with the screen.
        timer.cancel();
        super.onDestroy();
    }
}
