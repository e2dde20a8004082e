/*
 * Fills the devotional screen with the entry for the device's current day and month. The database
 * is prepared, DevotionalRepository looks the date up, and the message, reflection and prayer
 * views take the entry's texts. When no entry matches the date, only a notice is shown.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.DevotionalEntry;
import br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.repositorio.DatabaseHelper;
import br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.repositorio.DevotionalRepository;

/**
 * Shows today's devotional from the bundled database: message, reflection and prayer.
 */
public class ActivityDevocional extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devocional);

        // The database is copied from the assets before the first query.
        DatabaseHelper.getInstance(this).prepare();

        Calendar hoje = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so one is added: in March it gives 2, which is passed
        // as "3". The day goes as given, e.g. "7", and both are strings without leading zeros.
        DevotionalEntry devocional = new DevotionalRepository(this).findByDayMonth(
                String.valueOf(hoje.get(Calendar.DAY_OF_MONTH)), String.valueOf(hoje.get(Calendar.MONTH) + 1));

        TextView mensagem = findViewById(R.id.mensagem);
        if (devocional == null) {
            mensagem.setText("Não há devocional para hoje.");
            return;
        }
        mensagem.setText(devocional.getMessage());
        ((TextView) findViewById(R.id.reflexao)).setText(devocional.getReflection());
        ((TextView) findViewById(R.id.oracao)).setText(devocional.getPrayer());
    }
}
