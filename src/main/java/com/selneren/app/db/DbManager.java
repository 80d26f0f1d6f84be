/*
 * Keeps one process-wide SQLite helper for the app.db file at version 1, and a DAO that writes
 * browsing-reward windows into its girl_msg_reward table. getInstance returns the single eagerly
 * built instance, and init creates the helper. The inner DAO reads that helper field on each call,
 * so init has to run before insert or the call fails on a null helper.
 */
package com.selneren.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selneren.app.bean.db.GirlMsgRewardBean;

/**
 * The app's SQLite database. init must run before a table is used.
 */
public class DbManager {
    private static final DbManager INSTANCE = new DbManager();
    private SQLiteOpenHelper helper;
    private final GrilMsgRewardDataDao grilMsgRewardDataDao = new GrilMsgRewardDataDao();

    public static DbManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Building the helper opens nothing yet. The file is opened, and onCreate's table made, on
        // the first getWritableDatabase call.
        helper = new SQLiteOpenHelper(context, "app.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE girl_msg_reward (_id INTEGER PRIMARY KEY AUTOINCREMENT, star_time INTEGER, end_time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public GrilMsgRewardDataDao getGrilMsgRewardDataDao() {
        return grilMsgRewardDataDao;
    }

    /**
     * Browsing-reward windows (epoch seconds) from the girl_msg_reward command.
     */
    public class GrilMsgRewardDataDao {

        /**
         * Returns the new row id.
         */
        public long insert(GirlMsgRewardBean bean) {
            ContentValues values = new ContentValues();
            values.put("star_time", bean.getStar_time());
            values.put("end_time", bean.getEnd_time());
            // SQLiteDatabase.insert returns -1 rather than throwing when the row cannot be
            // written.
            return helper.getWritableDatabase().insert("girl_msg_reward", null, values);
        }
    }
}
