package app.todo;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.melrador.zakat.TodoZakatActivity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertTodoTask extends AsyncTask<TodoItem, Void, Long> {

  public final TodoZakatActivity activity;

  @Override
  public Long doInBackground(TodoItem... todos) {
    TodoDao dao = this.activity.database.todoDao();
    TodoItem todo = todos[0];
    TodoDaoImpl daoImpl = (TodoDaoImpl) dao;
    daoImpl.database.assertNotSuspendingTransaction();
    daoImpl.database.beginTransaction();
    long insertedId;
    try {
      TodoInsertAction adapter = daoImpl.insertAction;
      SupportSQLiteStatement statement = adapter.acquire();
      try {
        adapter.bind(statement, todo);
        // executeInsert gives the new row id, or -1 if the insert failed.
        insertedId = statement.executeInsert();
      } finally {
        // Hand the cached statement back for reuse
        adapter.release(statement);
      }
      // Commits on endTransaction. Without it the insert is rolled back.
      daoImpl.database.setTransactionSuccessful();
    } finally {
      daoImpl.database.endTransaction();
    }
    return insertedId;
  }

  @Override
  public void onPostExecute(Long aLong) {
    super.onPostExecute(aLong);

    Intent intent = this.activity.getIntent();
    // Adds the "isNew" flag and the id as a Long extra to the launching intent, which is sent back
    // as the result.
    intent
      .putExtra("isNew", true)
      .putExtra("id", aLong);
    this.activity.setResult(Activity.RESULT_OK, intent);
    this.activity.finish();
  }

  public InsertTodoTask(TodoZakatActivity activity) {
    super();
    this.activity = activity;
  }
}
