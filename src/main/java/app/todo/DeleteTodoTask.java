package app.todo;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.melrador.zakat.TodoZakatActivity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteTodoTask extends AsyncTask<TodoItem, Void, Integer> {

  public final TodoZakatActivity activity;

  @Override
  public Integer doInBackground(TodoItem... todos) {
    TodoDao dao = this.activity.database.todoDao();
    TodoItem todo = todos[0];
    TodoDaoImpl daoImpl = (TodoDaoImpl) dao;
    daoImpl.database.assertNotSuspendingTransaction();
    daoImpl.database.beginTransaction();
    int deletedCount;
    try {
      TodoDeleteAction adapter = daoImpl.deleteAction;
      SupportSQLiteStatement statement = adapter.acquire();
      try {
        adapter.bind(statement, todo);
        // Returns the number of rows removed. This is 1 when the item's row matched and 0 when it
        // was already gone.
        deletedCount = statement.executeUpdateDelete();
      } finally {
        // Hand the cached statement back for reuse
        adapter.release(statement);
      }
      // Without this mark, endTransaction rolls the delete back.
      daoImpl.database.setTransactionSuccessful();
    } finally {
      daoImpl.database.endTransaction();
    }
    return deletedCount;
  }

  @Override
  public void onPostExecute(Integer integer) {
    super.onPostExecute(integer);

    // The intent that launched the activity is reused as the result and gains "isDeleted" and
    // "number" extras.
    Intent intent = this.activity.getIntent();
    intent
      .putExtra("isDeleted", true)
      .putExtra("number", integer);
    this.activity.setResult(Activity.RESULT_OK, intent);
    this.activity.finish();
  }

  public DeleteTodoTask(TodoZakatActivity activity) {
    super();
    this.activity = activity;
  }
}
