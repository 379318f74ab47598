package app.todo;

import com.melrador.zakat.MyDatabase;

public final class TodoInsertAction extends y0.b_2
{
    public TodoInsertAction(MyDatabase mDatabase)
    {
        super(mDatabase);
    }

    @Override
    public final String b()
    {
        return "INSERT OR ABORT INTO `todo` (`todo_id`,`name`,`description`,`date`,`actualDate`,`amount`,`finished`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    public final void c(d1.e_2 stmt, TodoItem entity)
    {
        stmt.c(1, entity.id);
        if (entity.name == null)
        {
            stmt.d(2);
        }
        else
        {
            stmt.e(entity.name, 2);
        }
        if (entity.description == null)
        {
            stmt.d(3);
        }
        else
        {
            stmt.e(entity.description, 3);
        }
        if (entity.date == null)
        {
            stmt.d(4);
        }
        else
        {
            stmt.e(entity.date, 4);
        }
        Long tmp = entity.actualDate == null ? null : Long.valueOf(entity.actualDate.getTime());
        if (tmp == null)
        {
            stmt.d(5);
        }
        else
        {
            stmt.c(5, tmp);
        }
        stmt.b(entity.amount, 6);
        final int tmp_1 = entity.finished ? 1 : 0;
        stmt.c(7, tmp_1);
    }

}
