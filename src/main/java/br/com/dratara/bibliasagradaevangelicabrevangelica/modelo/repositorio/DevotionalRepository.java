/*
 * Looks up the devotional text for a given day and month in the bundled database and maps that row
 * into a DevotionalEntry. Each lookup opens the shared helper's database, reads inside a
 * transaction and closes its cursor afterwards. A missing row, an SQLException or an
 * IllegalArgumentException all end in a null result, and the exceptions are logged.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.repositorio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.DevotionalEntry;

public class DevotionalRepository {

    private final String tag = DevotionalRepository.class.getSimpleName();
    private SQLiteDatabase database;
    private DatabaseHelper helper;

    public DevotionalRepository(Context context) {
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
     * Column positions must match the SELECT in findByDayMonth: day, month, message, reflection,
     * prayer.
     */
    private DevotionalEntry toDevotional(Cursor c) {
        DevotionalEntry d = new DevotionalEntry();

        d.setDay(c.getInt(0));
        d.setMonth(c.getInt(1));
        d.setMessage(c.getString(2));
        d.setReflection(c.getString(3));
        d.setPrayer(c.getString(4));

        return d;
    }


    /**
     * Day and month are bound as strings in that order, so day "5" and month "12" select the row
     * with DIA 5 and MES 12. Only the first matching row is used.
     */
    public DevotionalEntry findByDayMonth(String day, String month) {

        Cursor cursor = null;
        DevotionalEntry entry = null;
        //definimos a consulta por dia e por mes
        String[] params = new String[]{day, month};
        String query = "SELECT  DIA, MES,MENSAGEM, REFLEXAO, ORACAO FROM devocional" +
                " WHERE DIA = ? AND MES = ?";
        openDatabase();
        database.beginTransaction();
        try {
            cursor = database.rawQuery(query, params);
            if (cursor.moveToFirst()) {
               entry = toDevotional(cursor);
            }

            // Reached only when the query ran without throwing. endTransaction in finally then
            // commits; otherwise it rolls back, which changes nothing for a read.
            database.setTransactionSuccessful();

        } catch (SQLException e) {
            Log.e(tag, "SQLException: " + e.getMessage());
        }catch (IllegalArgumentException e){
            Log.e(tag, "IllegalArgumentException" + e.getMessage());
        }
        finally {
            database.endTransaction();
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return entry;
    }


}
