/*
 * Same load as the unsorted task but ordered by actualDate, so the adapter lists the earliest
 * dates first; the query runs on an AsyncTask worker thread and onPostExecute gives the list to
 * the main screen's adapter on the UI thread.
 */
package app.todo;

import android.database.Cursor;
import android.os.AsyncTask;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.melrador.zakat.MainScreen;

import helpers.DbHelpers;

import java.util.ArrayList;
import java.util.List;

public final class LoadTodosSortedTask extends AsyncTask<String, Void, List<TodoItem>> {
    public LoadTodosSortedTask(MainScreen screen) {
        this.screen = screen;
    }

    @Override
    public final List<TodoItem> doInBackground(String... params) {
        TodoDaoImpl dao = (TodoDaoImpl) screen.database.todoDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM todo ORDER BY actualDate ASC", 0);
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = dao.database.query(query);
        ArrayList<TodoItem> list;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "todo_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int actualDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actualDate");
            int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
            int finishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished");
            // getCount sizes the list to the row count up front.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TodoItem todo = new TodoItem();
                todo.id = cursor.getInt(idIndex);
                todo.name = cursor.getString(nameIndex);
                todo.description = cursor.getString(descriptionIndex);
                todo.date = cursor.getString(dateIndex);
                // The isNull check keeps a NULL actualDate as null rather than letting getLong
                // turn it into 0.
                todo.actualDate = DbHelpers.toDate(cursor.isNull(actualDateIndex) ? null : Long.valueOf(cursor.getLong(actualDateIndex)));
                todo.amount = cursor.getDouble(amountIndex);
                todo.finished = cursor.getInt(finishedIndex) != 0;
                list.add(todo);
            }
        } finally {
            // Closing the cursor and releasing the statement happen even when a column lookup
            // throws, so neither is left open.
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public final void onPostExecute(List<TodoItem> result) {
        screen.adapter.setItems(result);
    }

    public final MainScreen screen;
}
