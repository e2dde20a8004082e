/*
 * Fetches a single verse by book, chapter, verse number and version from the verses table in the
 * helper's shared database, and builds a Verse from the row. The result is null when no row
 * matches. An SQLException raised by the query is logged together with the chapter number and does
 * not propagate.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.repositorio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.NonNull;

import br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.Verse;

public class VerseRepository {


    /**
     * Reassigned on every findVerse call. SQLiteOpenHelper hands back the same open database once
     * it has been opened.
     */
    private SQLiteDatabase database;
    private DatabaseHelper helper;

    public VerseRepository(Context context) {
        helper = DatabaseHelper.getInstance(context);
    }

    private void openDatabase() {
        try {
            database = helper.getWritableDatabase();
        } catch (SQLException erro) {

        }

    }


    /**
     * Parameters are bound as book, chapter, verse, version, which differs from the argument order
     * where the chapter comes first. For example, findVerse(3, 43, 16, v) looks for book 43,
     * chapter 3, verse 16.
     */
    public Verse findVerse(@NonNull int cap, int livro, int verso, String version) {
        openDatabase();
        String[] parametros = new String[]{String.valueOf(livro), String.valueOf(cap),
                String.valueOf(verso), version};
        Cursor cursor = null;
        Verse verse = null;

        try {
            // version is compared with LIKE, so without wildcards it is an exact match apart from
            // ASCII case. Since the verse number is fixed by the WHERE clause, group by verse
            // collapses the result to at most one row.
            String sql = "SELECT id, version, testament, book, chapter, verse, text, lido FROM " +
                    "verses WHERE verses.book = ? and chapter = ? and verses.verse = ? " +
                    " and verses.version like ? group by verse order by verse asc";

            cursor = database.rawQuery(sql, parametros);

            // With at most one row this loop body runs at most once. Were more rows returned, each
            // would overwrite verse and the last one would win.
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    String version_db = cursor.getString(1);
                    int testament = cursor.getInt(2);
                    int book = cursor.getInt(3);
                    int chapter = cursor.getInt(4);
                    int verseDB = cursor.getInt(5);
                    String text = cursor.getString(6);
                    String lido = cursor.getString(7);
                    verse = new Verse(id, version_db, testament, book, chapter, verseDB, text, lido);
                } while (cursor.moveToNext());
            }
        } catch (SQLException erro) {
            Log.e("RepositorioVersiculo", "Erro ao encontraVersoByCapituloIdVersoId: " + cap + "  mensagem de erro: " + erro.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) cursor.close();

        }
        return verse;
    }


}
