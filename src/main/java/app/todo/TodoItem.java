/*
 * Plain record of one saved entry with public, directly set fields. It is Serializable, so it can
 * travel as an Intent extra.
 */
package app.todo;

import java.io.Serializable;
import java.util.Date;

public final class TodoItem implements Serializable {
    public int id;
  public String name;
  public String description;
    public boolean finished;
  public String date;
  public Date actualDate;

  public double amount;
}
