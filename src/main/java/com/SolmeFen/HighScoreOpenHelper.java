/*
 * Builds a one-table SQLite database for the high score and seeds it with a single row. onCreate
 * creates highscore_table, then reads the first line of highscore.dat from the activity's private
 * files and inserts it as the score, with neurolevel 5. If the file can't be opened or read, it
 * inserts (0, 5) instead. onUpgrade does nothing.
 */
package com.SolmeFen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class HighScoreOpenHelper extends SQLiteOpenHelper
{
        // DB情報
        private static final int DB_VERSION = 1;
        final TestMinimalExampleActivity sActivity;
       
        // コンストラクタ
        public HighScoreOpenHelper(Context context,TestMinimalExampleActivity activity)
        {
                // A null name gives an in-memory database, so onCreate runs whenever this helper
                // first opens one. The null factory means default cursors are used.
                super(context, null, null, DB_VERSION);

                sActivity = activity;
        }
       
        @Override
        public void onCreate(SQLiteDatabase db)
        {
                // 最初のDBの作成
        	db.execSQL("create table highscore_table(" +
                           "   highscore integer not null," +
                           "	neurolevel integer " +
                           ");");
                       
        	try
                {
                        // ファイルからデータのインサート。1ファイル1レコード
                        FileInputStream FIStream = sActivity.openFileInput("highscore.dat");
                       
                        // バッファを作成
                        BufferedReader reader;
                        reader = new BufferedReader(new InputStreamReader(FIStream, "UTF-8"));
                       
                        // ハイスコアの読込
                        String byt = reader.readLine();
                        int i = 0;
                        try
                        {
                                // Integerに変換
                                i = Integer.valueOf(byt).intValue();
                        } catch(NumberFormatException e){}
                                       
                        // Only the parsed int goes into the SQL text, so the statement holds
                        // nothing but digits and an optional minus sign.
                        String by = String.valueOf(i);
                        db.execSQL("insert into highscore_table(highscore,neurolevel) values (" + by + ", 5);");
                       
                        FIStream.close();
                       
                } catch(IOException e)
                {
                        sActivity.runOnUiThread(new Runnable()
                        {
                                @Override
                                public void run()
                                {
                                }
                        });
                       
                        // サンプルレコード作成
                        db.execSQL("insert into highscore_table(highscore,neurolevel) values (0, 5);");
                }
        }
       
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {

        }

}
