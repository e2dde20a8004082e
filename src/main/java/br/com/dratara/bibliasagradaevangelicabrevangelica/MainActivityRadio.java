/*
 * Plays internet radio streams picked from a list of station names. A pick shows the name and the
 * sub-player, releases any previous MediaPlayer and builds a new one that starts itself once
 * asynchronous preparation ends. onClicked toggles that player, and onDestroy releases it before
 * unbinding the views. The tapped position indexes both radio_nomes and radio_urls, so the two
 * arrays must keep the same order.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Lists the radio stations of res/values/arrays.xml; a tap plays the station's stream and the
 * trigger pauses and resumes it. MainActivityRadio_ViewBinding binds the views.
 */
public class MainActivityRadio extends AppCompatActivity {

    Toolbar toolbar;
    ImageButton trigger;
    ListView listView;
    TextView textView;
    View subPlayer;

    private Unbinder unbinder;
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_radio);
        unbinder = ButterKnife.bind(this);

        toolbar.setTitle("Rádios");
        setSupportActionBar(toolbar);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.radio_nomes)));
    }

    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        textView.setText(getResources().getStringArray(R.array.radio_nomes)[position]);
        subPlayer.setVisibility(View.VISIBLE);
        trigger.setImageResource(android.R.drawable.ic_media_pause);

        // The old player is released first, so its stream stops and only one player exists at a
        // time.
        releasePlayer();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            player.setDataSource(getResources().getStringArray(R.array.radio_urls)[position]);
            // prepareAsync returns at once, which keeps the main thread free; the listener above
            // starts playback when preparation ends.
            player.prepareAsync();
        } catch (IOException e) {
            // On this failure only a log line is written; the pause icon stays and playback never
            // starts.
            Log.e("MainActivityRadio", "Rádio indisponível: " + e.getMessage());
        }
    }

    /**
     * Pauses the playing stream, or resumes a paused one.
     */
    void onClicked() {
        // There is nothing to toggle until a station has been picked.
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            trigger.setImageResource(android.R.drawable.ic_media_play);
        } else {
            player.start();
            trigger.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing before super.onDestroy keeps the stream from outliving the screen.
        releasePlayer();
        unbinder.unbind();
        super.onDestroy();
    }
}
