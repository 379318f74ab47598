package app.todo;

import android.database.Cursor;
import android.os.AsyncTask;

import com.melrador.zakat.MainScreen;

import helpers.DbHelpers;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

public final class LoadTodosTask extends AsyncTask<String, Void, List> {
public final MainScreen screen;
  // Reads every todo row, newest actualDate first.
  @Override
  public List doInBackground(String... params) {
    TodoDaoImpl dao = (TodoDaoImpl) this.screen.database.todoDao();
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM todo ORDER BY actualDate DESC", 0);
    dao.database.assertNotSuspendingTransaction();
    Cursor cursor = dao.database.query(query);
    ArrayList<TodoItem> todos;
    try {
      // Column positions are looked up once before the loop; a missing column throws here, before
      // any row is read.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "todo_id");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
      int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
      int actualDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actualDate");
      int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
      int finishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "finished");
      // The list is sized to the row count up front, so adding rows never grows it.
      todos = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        TodoItem todo = new TodoItem();
        todo.id = cursor.getInt(idIndex);
        todo.name = cursor.getString(nameIndex);
        todo.description = cursor.getString(descriptionIndex);
        todo.date = cursor.getString(dateIndex);
        // A NULL actualDate passes null to DbHelpers.toDate instead of being read as 0.
        todo.actualDate = DbHelpers.toDate(cursor.isNull(actualDateIndex) ? null : Long.valueOf(cursor.getLong(actualDateIndex)));
        todo.amount = cursor.getDouble(amountIndex);
        // The flag is stored as an integer, so any non-zero value such as 1 means finished.
        todo.finished = cursor.getInt(finishedIndex) != 0;
        todos.add(todo);
      }
    } finally {
      cursor.close();
      // Releasing returns the query object to Room's pool, so it must not be touched after this.
      query.release();
    }
    return todos;
  }

  @Override
  public void onPostExecute(List todos) {
    // This runs on the UI thread, so the adapter is updated safely from here.
    this.screen.adapter.setItems(todos);
  }

  public LoadTodosTask(MainScreen screen) {
    super();
    this.screen = screen;
  }
}
