/*
 * Ships a prebuilt SQLite database as an app asset and copies it into the app's database
 * directory, then serves connections through the inherited SQLiteOpenHelper methods. One
 * process-wide instance is created lazily in getInstance and shared by the repositories. prepare
 * must run before the first getWritableDatabase call: otherwise the helper creates an empty file
 * under the same name, checkDatabase then reports it as present, and the copy never happens.
 */
package br.com.dratara.bibliasagradaevangelicabrevangelica.modelo.repositorio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Set lazily by getInstance and kept for the life of the process, holding the application
     * context rather than the caller's.
     */
    private static DatabaseHelper instance;
    private Context context;
    private String tag = DatabaseHelper.class.getSimpleName(), databasePath, databaseDir;


    /**
     * The asset name and the database file name are the same literal, at version 1. Both paths are
     * resolved once here so checkDatabase and copyDatabase agree on the location.
     */
    private DatabaseHelper(Context context) {
        super(context, "BancoCompleto.db3", null, 1);
        this.context = context;
        databaseDir = context.getDatabasePath("BancoCompleto.db3").getParent();
        databasePath = context.getDatabasePath("BancoCompleto.db3").getPath();
    }


    /**
     * Synchronized so that concurrent first callers cannot build two helpers. Passing
     * getApplicationContext keeps the singleton from holding on to an activity.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /**
     * Only checks that the file exists. prepare deletes a file whose copy failed, so the next call
     * copies it again.
     */
    private boolean checkDatabase() {

        Log.i(tag, "Verificando se a banco ja foi copiado");
        boolean isExists = false;
        File database;
        try {
            database = new File(databasePath);
            isExists = database.exists();
            // The length is only logged and does not affect the result, so a zero-length file
            // still counts as present.
            Log.i(tag, "Tamanho do banco de dados" + database.length());

        } catch (SecurityException security) {
            security.printStackTrace();
        }

        return isExists;
    }

    /**
     * Copies the bundled asset only when the target file is missing. Copy errors are logged, not
     * thrown, so callers carry on either way; the partial file is deleted.
     */
    public void prepare() {
        Log.i(tag, "Preparando para copiar banco de dados");
        if (checkDatabase()) {
            Log.i(tag, "Banco de dados já existe no local especificado");
        } else {
            Log.d(tag, "Banco de dados não existe.");
            try {
                Log.i(tag, "Iniciando copia do banco de dados");
                copyDatabase();
                Log.i(tag, "finalizando copia do banco de dados");
            } catch (IOException e) {
                Log.e(tag, e.getMessage());
                e.printStackTrace();
                new File(databasePath).delete();
            }
        }
    }

    private void copyDatabase() throws IOException {
        File caminhoBancoDados = new File(databasePath);
        String arquivoOrigem = "BancoCompleto.db3";
        File diretorio = new File(databaseDir);
        // mkdirs covers a fresh install where the databases directory does not exist yet.
        // createNewFile is harmless if the file is already there.
        diretorio.mkdirs();

        caminhoBancoDados.createNewFile();
        FileOutputStream fos = new FileOutputStream(databasePath);
        BufferedOutputStream bos = new BufferedOutputStream(fos);

        InputStream is = context.getAssets().open(arquivoOrigem);
        BufferedInputStream bis = new BufferedInputStream(is);

        try {
            // Copies in 1024-byte chunks. read returns -1 at the end of the asset, which ends the
            // loop.
            byte[] dados = new byte[1024];
            int delimit = bis.read(dados);

            while (delimit > 0) {
                bos.write(dados, 0, delimit);
                delimit = bis.read(dados);
            }
            bos.flush();
        } finally {
            bos.close();
            fos.flush();
            fos.close();
            bis.close();
            is.close();
        }
    }


}
