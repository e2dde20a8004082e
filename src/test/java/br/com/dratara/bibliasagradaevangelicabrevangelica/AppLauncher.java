package br.com.dratara.bibliasagradaevangelicabrevangelica;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app where Robolectric is its host: the MAIN/LAUNCHER activity is started, what its
 * screen shows is printed and a picture of it is saved to target/tela-inicial.png. Not a test
 * (surefire does not pick it up); the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The screens' timers keep running, so the process is ended here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static void printButtons(View view) {
        if (view instanceof Button && view.isShown()) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        Activity start = AppStart.launch();
        System.out.println("Tela inicial: " + start.getClass().getName() + " (" + start.getString(R.string.app_name) + ")");
        System.out.println("Página: " + shadowOf((WebView) start.findViewById(R.id.wv)).getLastLoadedUrl());
        System.out.println("Botões:");
        View screen = start.getWindow().getDecorView();
        printButtons(screen);

        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/tela-inicial.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Imagem: target/tela-inicial.png");
    }
}
