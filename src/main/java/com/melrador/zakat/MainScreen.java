/*
 * Shows the saved zakat dues in a RecyclerView backed by TaskAdapter, with a total line beneath
 * it. onCreate opens the Room database, binds the views and the list, and wires the add button and
 * the three sort buttons to background tasks. It then starts a full load and a gold-sum task, and
 * each task receives the activity itself. Results from the due form come back through
 * onActivityResult, which reloads either one due or the whole list and then recomputes the total.
 * The database is closed in onDestroy.
 */
package com.melrador.zakat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.melrador.Zakat.R;

import base.BaseActivity;

import app.todo.GoldSumTask;
import app.todo.LoadAllTodosTask;
import app.todo.LoadTodoTask;
import app.todo.LoadTodosSortedTask;
import app.todo.LoadTodosTask;
import app.todo.OpenTodoClickListener;
import todo.LocaleHelper;

// The list of zakat dues, with their total.
public class MainScreen extends BaseActivity implements TaskAdapter.TaskAdapterListener {

    public MyDatabase database;
    public TaskAdapter adapter;
    public View sumContainer;
    public TextView sumText;
    public TextView currencyText;

    @Override
    public final void attachBaseContext(Context base) {
        // The context that LocaleHelper returns becomes the one this activity reads its resources
        // from.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        // Built under MyDatabase.NAME, so every opening of this screen sees the same stored dues.
        database = Room.databaseBuilder(getApplicationContext(), MyDatabase.class, MyDatabase.NAME).build();
        sumContainer = findViewById(R.id.sum_container);
        sumText = findViewById(R.id.sum_text);
        currencyText = findViewById(R.id.currency_text);

        adapter = new TaskAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.add_button).setOnClickListener(new OpenTodoClickListener(this));
        findViewById(R.id.sort_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoadAllTodosTask(MainScreen.this).execute();
            }
        });
        findViewById(R.id.sort_oldest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoadTodosSortedTask(MainScreen.this).execute();
            }
        });
        findViewById(R.id.sort_newest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoadTodosTask(MainScreen.this).execute();
            }
        });

        // Both tasks run on every creation, so reopening the screen reloads the list and the total
        // from the database.
        new LoadAllTodosTask(this).execute();
        new GoldSumTask(this).execute();
    }

    @Override
    public void onDestroy() {
        database.close();
        super.onDestroy();
    }

    // 200: a new due was saved (TodoZakatActivity with no id); 300: a due was edited or deleted.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled form, or one that returns no Intent, changes nothing, so neither the list
        // nor the total is reloaded.
        if (resultCode != RESULT_OK || data == null)
            return;
        // For example, a new due saved with id 5 comes back as the long 5 and is loaded alone as
        // the int 5. An edit returned under 300 reloads every due instead.
        if (requestCode == 200 && data.getBooleanExtra("isNew", false))
            new LoadTodoTask(this).execute((int) data.getLongExtra("id", 0));
        else if (requestCode == 300)
            new LoadAllTodosTask(this).execute();
        // Runs after either request code and after any other OK result, because amounts may have
        // changed.
        new GoldSumTask(this).execute();
    }
}
