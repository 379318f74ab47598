package com.melrador.zakat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrador.Zakat.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.todo.TodoItem;

public final class TaskAdapter extends RecyclerView.Adapter {

    public ArrayList items;
    public TaskAdapterListener listener;
    /**
     * Names of unfinished items met while binding. A name is added when an unfinished item is
     * bound and removed when a finished item with that name is bound, so the content depends on
     * which rows have been bound so far.
     */
    public ArrayList<String> selectedTitles = new ArrayList<String>();

    public TaskAdapter(TaskAdapterListener listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_layout, parent, false);

        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskViewHolder taskHolder = (TaskViewHolder) holder;

        TodoItem todoItem = (TodoItem) items.get(position);

        taskHolder.titleView.setText(todoItem.name);
        taskHolder.amountView.setText(String.valueOf(todoItem.amount));

        // When the setting is unset it falls back to "other_Country", which shows the localized
        // generic currency text; any other stored value is shown as the currency itself.
        String gold_at_country = PreferenceManager.getDefaultSharedPreferences(taskHolder.getContext()).getString("gold_at_country", "other_Country");

        if (gold_at_country.equals("other_Country")){
            taskHolder.currencyView.setText(taskHolder.getContext().getString(R.string.your_currency));
        } else {
            taskHolder.currencyView.setText(gold_at_country);
        }

        if (todoItem.finished){
            checkRemoveReminder(position, todoItem.id); // drop the title from the reminder titles

            taskHolder.statusImage.setImageResource(R.drawable.ic_check);
            taskHolder.statusImage.setColorFilter(Color.rgb(110, 194, 177));
            // The strike-through flag is OR'd in here and masked out in the other branch because
            // holders are recycled; without clearing it, a reused row would keep the strike of a
            // finished item.
            taskHolder.titleView.setPaintFlags(taskHolder.titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            taskHolder.cardView.setCardBackgroundColor(Color.rgb(236, 236, 236));
        } else {
            checkAddReminder(taskHolder, position, todoItem); // add the title to the reminder titles

            taskHolder.statusImage.setImageResource(R.drawable.ic_error_outline_red_24dp);
            taskHolder.statusImage.setColorFilter(Color.rgb(110, 194, 177));
            taskHolder.titleView.setPaintFlags(taskHolder.titleView.getPaintFlags()  &(~ Paint.STRIKE_THRU_TEXT_FLAG));
            taskHolder.cardView.setCardBackgroundColor(Color.WHITE);
        }


        //calculate days between today and due date
        Date date = Calendar.getInstance().getTime();
        // Formatting today and parsing it back with day precision drops the time of day, so both
        // dates sit at the start of their day and the difference below is whole days.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        String today = dateFormat.format(date);

        Date dueDateObject = null;
        Date todayObject = date;

        String dueDate = ((TodoItem) items.get(position)).date;

        // A parse failure is only printed; todayObject then keeps the current instant set above.
        try {
            dueDateObject = dateFormat.parse(dueDate);
            todayObject = dateFormat.parse(today);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Positive when the due date has passed. For example, a due date three days back gives
        // 259,200,000 ms, and dividing by 86,400,000 gives 3, which takes the "time out" branch; a
        // date two days ahead gives -2 and takes the last branch.
        long diff = todayObject.getTime() - dueDateObject.getTime();
        long diffDays = diff / (24 * 60 * 60 * 1000);




        if (diffDays == 0){
            System.out.println("Today");
            taskHolder.dateView.setText(taskHolder.getContext().getString(R.string.today));
            taskHolder.dateView.setTextColor(Color.rgb(110, 194, 177));
        } else if (diffDays > 0){
            System.out.println("Time out");
            taskHolder.dateView.setText(taskHolder.getContext().getString(R.string.time_out) + "  " +  todoItem.date);
            taskHolder.dateView.setTextColor(Color.rgb(224, 9, 9));
            taskHolder.statusImage.setColorFilter(Color.rgb(224, 9, 9));

        } else {
            System.out.println("Task in advance :) ");
            taskHolder.dateView.setText(todoItem.date);
            taskHolder.dateView.setTextColor(Color.DKGRAY);

            // Notifications default to on when the preference was never set.
            boolean notification = PreferenceManager.getDefaultSharedPreferences(taskHolder.getContext()).getBoolean("notification", true);

            if(!todoItem.finished && notification) {
                Intent intent = new Intent(taskHolder.getContext(), ReminderBroadcast.class);
                intent.putExtra("Task name", todoItem.name);
                intent.putExtra("id", todoItem.id);
                intent.putExtra("titles", selectedTitles);

                // The item id is the request code, so each task has its own PendingIntent.
                // FLAG_UPDATE_CURRENT refreshes the extras, including the title list, when the row
                // is bound again, and setRepeating with the same PendingIntent replaces the
                // earlier alarm instead of adding one.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(taskHolder.getContext(), todoItem.id, intent, PendingIntent.FLAG_UPDATE_CURRENT |  PendingIntent.FLAG_IMMUTABLE);

                AlarmManager alarmManager = (AlarmManager) taskHolder.getContext().getSystemService(Context.ALARM_SERVICE);
                // First fires at the start of the due day as parsed in the device time zone, then
                // every twelve hours.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, dueDateObject.getTime(), AlarmManager.INTERVAL_HALF_DAY, pendingIntent);

            }

        }
    }

    /**
     * Adds the name of the item at the given position only when absent, so the list holds no
     * duplicate names.
     */
    private void checkAddReminder(TaskAdapter.TaskViewHolder taskHolder, int position, TodoItem todoItem) {
        if (!selectedTitles.contains(((TodoItem) items.get(position)).name))
            selectedTitles.add(((TodoItem) items.get(position)).name);
    }


    /**
     * Replaces the whole contents and redraws every row, which rebuilds reminders through
     * onBindViewHolder.
     */
    public void setItems(List<TodoItem> items)
    {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Appends at the end and notifies only that last position.
     */
    public void addTask(TodoItem todo)
    {
        this.items.add(todo);
        this.notifyItemInserted(this.items.size() - 1);
    }

    public final class TaskViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView dateView;
        public TextView amountView;
        public CardView cardView;
        public TextView currencyView;
        public ImageView statusImage;

        public TaskViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.txtName);
            dateView = view.findViewById(R.id.txtDate);
            amountView = view.findViewById(R.id.txtAmount);
            cardView = view.findViewById(R.id.cardView);
            currencyView = view.findViewById(R.id.txtCurrency);
            statusImage = view.findViewById(R.id.image_status);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = ((TodoItem) items.get(getAdapterPosition())).id;
                    MainScreen activity = (MainScreen) listener;
                    activity.startActivityForResult(new Intent(activity, TodoZakatActivity.class).putExtra("id", id),
                            300);
                }
            });
        }

        /**
         * The item view's context is used for preferences, strings and the alarm service during
         * binding.
         */
        public Context getContext() {
            return this.itemView.getContext();
        }
    }

    public interface TaskAdapterListener {
    }

    /**
     * At most one copy can be present, because adding checks for duplicates, so one remove clears
     * the name.
     */
    private void checkRemoveReminder(int position, int id) {
        if(selectedTitles.contains(((TodoItem) items.get(position)).name)) {
            selectedTitles.remove(((TodoItem) items.get(position)).name);
        }
    }
}
