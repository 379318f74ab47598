package com.melrador.zakat;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.todo.TodoDao;
import app.todo.TodoDaoImpl;

// The subclass that Room.databaseBuilder loads by name, written out as Room's compiler would.
public final class MyDatabase_Impl extends MyDatabase {
    /**
     * Passed as both the identity hash and the legacy hash. A database file written under a
     * different value fails Room's identity check when it is opened.
     */
    private static final String IDENTITY_HASH = "zakat-todo-1";
    private volatile TodoDao todoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `todo` (`todo_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, "
                        + "`description` TEXT, `date` TEXT, `actualDate` INTEGER, `amount` REAL NOT NULL, `finished` INTEGER NOT NULL)");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `todo`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "todo");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the delete blocks.
        assertNotMainThread();
        beginTransaction();
        try {
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `todo`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public TodoDao todoDao() {
        if (todoDao == null) {
            synchronized (this) {
                if (todoDao == null)
                    todoDao = new TodoDaoImpl(this);
            }
        }
        return todoDao;
    }
}
