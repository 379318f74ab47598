package app.todo;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melrador.zakat.MyDatabase;

public final class TodoInsertAction extends EntityInsertionAdapter<TodoItem>
{
    public TodoInsertAction(MyDatabase mDatabase)
    {
        super(mDatabase);
    }

    @Override
    public final String createQuery()
    {
        // nullif(?, 0) turns an id of 0 into NULL so the table can supply the value. OR ABORT
        // rolls back this statement on any constraint conflict.
        return "INSERT OR ABORT INTO `todo` (`todo_id`,`name`,`description`,`date`,`actualDate`,`amount`,`finished`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    public final void bind(SupportSQLiteStatement stmt, TodoItem entity)
    {
        // Placeholder indexes start at 1 and follow the column list in createQuery, so changing
        // one without the other misplaces values.
        stmt.bindLong(1, entity.id);
        if (entity.name == null)
        {
            stmt.bindNull(2);
        }
        else
        {
            stmt.bindString(2, entity.name);
        }
        if (entity.description == null)
        {
            stmt.bindNull(3);
        }
        else
        {
            stmt.bindString(3, entity.description);
        }
        if (entity.date == null)
        {
            stmt.bindNull(4);
        }
        else
        {
            stmt.bindString(4, entity.date);
        }
        // The Date is stored as its getTime() milliseconds, and a null Date stays NULL.
        Long tmp = entity.actualDate == null ? null : Long.valueOf(entity.actualDate.getTime());
        if (tmp == null)
        {
            stmt.bindNull(5);
        }
        else
        {
            stmt.bindLong(5, tmp);
        }
        stmt.bindDouble(6, entity.amount);
        // The boolean is stored as an integer: 1 for true, 0 for false.
        final int tmp_1 = entity.finished ? 1 : 0;
        stmt.bindLong(7, tmp_1);
    }

}
