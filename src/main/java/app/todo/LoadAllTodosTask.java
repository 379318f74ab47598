package app.todo;

import android.database.Cursor;
import android.os.AsyncTask;

import com.melrador.zakat.MainScreen;

import java.util.ArrayList;
import java.util.List;

public final class LoadAllTodosTask extends AsyncTask<String, Void, List<TodoItem>> {
    public LoadAllTodosTask(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final List<TodoItem> doInBackground(String... params) {
        TodoDaoImpl dao = (TodoDaoImpl) screen.database.todoDao();
        y0.j_2 query = y0.j_2.c("SELECT * FROM todo", 0);
        dao.database.b();
        Cursor cursor = dao.database.g(query);
        ArrayList<TodoItem> list;
        try {
            int idIndex = a0.b_2.u(cursor, "todo_id");
            int nameIndex = a0.b_2.u(cursor, "name");
            int descriptionIndex = a0.b_2.u(cursor, "description");
            int dateIndex = a0.b_2.u(cursor, "date");
            int actualDateIndex = a0.b_2.u(cursor, "actualDate");
            int amountIndex = a0.b_2.u(cursor, "amount");
            int finishedIndex = a0.b_2.u(cursor, "finished");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TodoItem todo = new TodoItem();
                todo.id = cursor.getInt(idIndex);
                todo.name = cursor.getString(nameIndex);
                todo.description = cursor.getString(descriptionIndex);
                todo.date = cursor.getString(dateIndex);
                todo.actualDate = a0.b_2.T(cursor.isNull(actualDateIndex) ? null : Long.valueOf(cursor.getLong(actualDateIndex)));
                todo.amount = cursor.getDouble(amountIndex);
                todo.finished = cursor.getInt(finishedIndex) != 0;
                list.add(todo);
            }
        } finally {
            cursor.close();
            query.e();
        }
        return list;
    }

    @Override
    public final void onPostExecute(List<TodoItem> result) {
        screen.adapter.setItems(result);
    }
    public final MainScreen screen;
}
