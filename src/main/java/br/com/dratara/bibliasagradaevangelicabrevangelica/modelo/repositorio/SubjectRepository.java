/*
 * Reads subject-tagged verse references from the SELECIONADOS table. One method lists the distinct
 * subjects; the other finds the references whose subject contains a search term. Both open the
 * shared helper's database, map each cursor row through toSubject into a list, and close the
 * cursor in finally. Errors are logged and the rows collected so far are returned, so the result
 * is never null: it is empty when nothing matches or the query fails at once.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.repositorio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.SubjectVerse;

public class SubjectRepository {

    private final String tag = SubjectRepository.class.getSimpleName();
    private SQLiteDatabase database;
    private DatabaseHelper helper;
    private Context context;

    public SubjectRepository(Context context) {
        this.context = context;
        helper = DatabaseHelper.getInstance(context);
    }

    private void openDatabase() {
        try {
            database = helper.getWritableDatabase();
        } catch (SQLException e) {
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * Positions 0 to 4 rely on both queries selecting ID, CAP, VERS, LIVRO and ASSUNTO in that
     * order.
     */
    private SubjectVerse toSubject(Cursor c) {
        int id = c.getInt(0);
        String capitulo = c.getString(1);
        String versiculo = c.getString(2);
        String livro = c.getString(3);
        String subject = c.getString(4);
        return new SubjectVerse(id, capitulo, versiculo, livro, subject);
    }

    public List<SubjectVerse> findBySubject(String subject) {

        Cursor cursor = null;
        List<SubjectVerse> subjects = new ArrayList<>();
        openDatabase();
        // Wrapping the term in % gives a contains match: "love" matches "love of God". A % or _
        // typed inside the term also acts as a wildcard, and SQLite's LIKE ignores case only for
        // ASCII letters.
        String[] params = new String[]{"%" + subject + "%"};
        try {
            // The join keeps only references whose book, chapter and verse exist in verses. A
            // reference matching several verses rows, for example one per version, comes back once
            // for each of them.
            String query = "SELECT s.ID, s.CAP, s.VERS, s.LIVRO, s.ASSUNTO FROM SELECIONADOS s, verses v where v.book = s.livro and v.chapter = s.cap and s.vers=v.verse and " +
                    " ASSUNTO like ?";
            cursor = database.rawQuery(query, params);
            if (cursor.moveToFirst()) {
                do {
                    SubjectVerse sub = toSubject(cursor);
                    subjects.add(sub);
                } while (cursor.moveToNext());
            }

        } catch (SQLException e) {
            Log.e(tag, e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return subjects;
    }


    public List<SubjectVerse> listSubjects() {
        Cursor cursor = null;
        List<SubjectVerse> subjects = new ArrayList<>();
        openDatabase();
        try {
            // GROUP BY ASSUNTO returns one row per subject. SQLite fills the other columns from
            // some row of that group, so ID, CAP, VERS and LIVRO are just one sample reference for
            // the subject.
            String query = "SELECT ID, CAP, VERS, LIVRO, ASSUNTO FROM selecionados GROUP BY ASSUNTO ORDER BY ASSUNTO";
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    SubjectVerse sub = toSubject(cursor);
                    subjects.add(sub);
                } while (cursor.moveToNext());
            }

        } catch (SQLException e) {
            Log.e(tag, e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return subjects;
    }
}
