/*
 * Builds a subject browser from the bundled database. Every subject name fills the list. A tap
 * gathers that subject's references, looks each verse up in the ARC text and writes the results
 * into the text view, one block per verse. All queries run on the main thread, both in onCreate
 * and in the click handler.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.categorias;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import br.com.dratara.bibliasagradaevangelicabrevangelica.R;
import br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.SubjectVerse;
import br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.Verse;
import br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.repositorio.DatabaseHelper;
import br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.repositorio.SubjectRepository;
import br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.repositorio.VerseRepository;

/**
 * Lists the subjects of the bundled database; tapping one shows the verses tagged with it.
 */
public class CatActivity extends AppCompatActivity {

    /**
     * The version of the verses' texts in the bundled database.
     */
    private static final String VERSAO = "ARC";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat);

        // The database is copied from the assets before the first query.
        DatabaseHelper.getInstance(this).prepare();
        final SubjectRepository subjectRepository = new SubjectRepository(this);
        final VerseRepository verseRepository = new VerseRepository(this);

        // The names are kept in their own list so that a tapped position maps back to the subject
        // string the query needs.
        final List<String> assuntos = new ArrayList<>();
        for (SubjectVerse subject : subjectRepository.listSubjects()) {
            assuntos.add(subject.getSubject());
        }

        final TextView versiculos = findViewById(R.id.versiculos);
        ListView lista = findViewById(R.id.assuntos);
        lista.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, assuntos));
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StringBuilder texto = new StringBuilder();
                for (SubjectVerse ref : subjectRepository.findBySubject(assuntos.get(position))) {
                    // The references hold book, chapter and verse as strings, which are parsed
                    // here; findVerse receives them in the order chapter, book, verse. A value
                    // that is not a number makes parseInt throw.
                    Verse verse = verseRepository.findVerse(Integer.parseInt(ref.getCapitulo()),
                            Integer.parseInt(ref.getLivro()), Integer.parseInt(ref.getVersiculo()), VERSAO);
                    // Each block reads, for example, "Livro 43, 3:16", then a line break, the
                    // verse text and a blank line.
                    texto.append("Livro ").append(ref.getLivro()).append(", ").append(ref.getCapitulo())
                            .append(":").append(ref.getVersiculo()).append("\n")
                            .append(verse.getText()).append("\n\n");
                }
                // trim drops the trailing blank line left by the last block.
                versiculos.setText(texto.toString().trim());
            }
        });
    }
}
