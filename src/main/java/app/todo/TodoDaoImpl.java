package app.todo;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.melrador.zakat.MyDatabase;

import helpers.DbHelpers;

import java.util.Date;

public final class TodoDaoImpl implements TodoDao
{
    public final RoomDatabase database;

    public final TodoInsertAction insertAction;

    public final TodoDeleteAction deleteAction;

    public final TodoUpdateAction updateAction;

    public TodoDaoImpl(MyDatabase database)
    {
        this.database = database;
        // All three adapters are bound to the same database that the queries use.
        insertAction = new TodoInsertAction(database);
        deleteAction = new TodoDeleteAction(database);
        updateAction = new TodoUpdateAction(database);
    }

    public final TodoItem findById(int id)
    {
        final String _sql = "SELECT * FROM todo WHERE todo_id = ?";
        // One placeholder; argument indexes are 1-based, so the id binds to position 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Room's check that this blocking read is not made from within a suspending transaction;
        // it throws if it is.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = database.query(_statement);
        try
        {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfActualDate = CursorUtil.getColumnIndexOrThrow(_cursor, "actualDate");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
            final TodoItem _result;
            // Only the first row is read; with no matching id moveToFirst is false and the method
            // returns null, so callers must handle null.
            if(_cursor.moveToFirst()) {
                _result = new TodoItem();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfUid);
                _result.id = _tmpId;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.name = _tmpName;
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _result.description = _tmpDescription;
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _result.date = _tmpDate;
                final Date _tmpActualDate;
                final Long _tmp;
                // A NULL actualDate stays null instead of becoming the epoch through getLong's 0.
                if (_cursor.isNull(_cursorIndexOfActualDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfActualDate);
                }
                _tmpActualDate = DbHelpers.toDate(_tmp);
                _result.actualDate = _tmpActualDate;
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _result.amount = _tmpAmount;
                final boolean _tmpFinished;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFinished);
                // A stored 0 reads as false, any other integer as true.
                _tmpFinished = _tmp_1 != 0;
                _result.finished = _tmpFinished;
            } else {
                _result = null;
            }
            return _result;
        }
        finally
        {
            // Runs on every path, including a thrown column lookup, returning the statement to
            // Room's pool.
            _cursor.close();
            _statement.release();
        }
    }
}
