package com.melrador.zakat;

import androidx.room.RoomDatabase;

import app.todo.TodoDao;

public abstract class MyDatabase extends RoomDatabase {
    public static final String NAME = "zakat_database";

    public abstract TodoDao todoDao();
}
