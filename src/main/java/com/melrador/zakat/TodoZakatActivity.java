package com.melrador.zakat;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.room.Room;

import com.melrador.Zakat.R;

import base.BaseActivity;


import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.todo.DeleteConfirmListener;
import app.todo.DeleteTodoTask;
import app.todo.InsertTodoTask;
import app.todo.LoadTodoForEditTask;
import todo.LocaleHelper;
import app.todo.NoOpClickListener;
import app.todo.TodoItem;
import app.todo.UpdateTodoTask;

@SuppressWarnings("ConstantConditions")
public class TodoZakatActivity extends BaseActivity{

    public EditText titleInput;
    public EditText dateInput;
    public EditText descriptionInput;
    public EditText amountInput;
    public TextView currencyText;
    public ImageView doneButton;
    public Button deleteButton;
    /**
     * Item being edited; both the edit branch of done and the delete path dereference it, so in
     * edit mode it must be set before those buttons are used.
     */
    public TodoItem todo;
    /**
     * Holds the last picked date and also seeds the picker, so reopening the dialog starts on the
     * previous choice rather than on today.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * True only when the intent carries no "id" extra; it decides between insert and update when
     * done is tapped.
     */
    public boolean isNew = false;
    /**
     * Lives exactly as long as this activity: built in onCreate and closed in onDestroy.
     */
    public MyDatabase database;
    public CheckBox finishedCheckBox;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_todo_zakat);

        titleInput =  findViewById(R.id.inTitle);
        dateInput = findViewById(R.id.Date);
        descriptionInput = findViewById(R.id.inDescription);
        amountInput = findViewById(R.id.amount);
        currencyText = findViewById(R.id.currency);
        doneButton = findViewById(R.id.btnDone);
        deleteButton = findViewById(R.id.btnDelete);
        Context context = getApplicationContext();
       // Builds this activity's own Room instance from the application context under
       // MyDatabase.NAME.
       this.database=Room.databaseBuilder(context, MyDatabase.class, MyDatabase.NAME).build();
       finishedCheckBox = findViewById(R.id.checkBoxFinished);
       ImageView back_btn=findViewById(R.id.back_button);

       back_btn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent i=new Intent(TodoZakatActivity.this,MainScreen.class);
               i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               finish();
           }
       });

       SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
       // "other_Country" serves both as the default and as a marker. When the preference is
       // missing or equals it, the label falls back to the generic currency string; otherwise the
       // stored value itself is shown.
       String currencyName=preferences.getString("gold_at_country","other_Country");
       if(currencyName.equals("other_Country"))
           currencyText.setText(getString(R.string.your_currency));
       else
           currencyText.setText(currencyName);
       System.out.printf("currency: " + currencyName);

        //get the intent that started the this Activity, if id is -100 set up isNew boolean to true, else use that id number.
        Intent intent = getIntent();
        // -100 is the "no id supplied" sentinel, so any real id, including 0, selects edit mode.
        int id = intent.getIntExtra("id", -100);

        if (id == -100)
            isNew = true;

        //If isNew is false, initialize this.todo with proper item
        if(!isNew){
            // Loads the stored item for this id. The delete and finished controls are made visible
            // only in edit mode, since a new item has nothing to delete or complete.
            new LoadTodoForEditTask(this).execute(id);
            deleteButton.setVisibility(View.VISIBLE);
            finishedCheckBox.setVisibility(View.VISIBLE);

        }


        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must match the pattern used by updateLabel and by the default date below;
                // otherwise parse would fail on text that this screen wrote itself.
                DateFormat formatter = new SimpleDateFormat("dd MMM yyyy",Locale.US);

                if (isNew) {
                    TodoItem myTodo = new TodoItem();
                    myTodo.name=titleInput.getText().toString();
                    myTodo.description=descriptionInput.getText().toString();
                    myTodo.date = dateInput.getText().toString();
                    // New items always start unfinished, and their checkbox stays hidden.
                    myTodo.finished = false;

                        try {
                            // On a parse failure the stack trace is printed and actualDate keeps
                            // its default, while the raw text is still kept in date.
                            myTodo.actualDate= formatter.parse(dateInput.getText().toString());
                        } catch (ParseException ex) {
                            ex.printStackTrace();
                        }

                    String amountString = amountInput.getText().toString();
                    // An empty field skips parsing. Text such as "12.5" becomes 12.5, while "12,5"
                    // throws; clearing amountString in that case makes the check below reject it.
                    if(!amountString.isEmpty())
                        try {
                            myTodo.amount = Double.parseDouble(amountString);
                        }catch (Exception ex){
                            ex.printStackTrace();
                            amountString = "";
                        }


                    // The title check wins. With both fields empty, only the title shows the
                    // error. With a title but no valid amount, the amount field gets focus and the
                    // error. Nothing is inserted until both are present.
                    if (myTodo.name.isEmpty() || amountString.isEmpty()) {
                        if(!myTodo.name.isEmpty()) {
                            amountInput.requestFocus();
                            amountInput.setError(getString(R.string.Field_can_not_be_empty));
                        }else {
                            titleInput.requestFocus();
                            titleInput.setError(getString(R.string.Field_can_not_be_empty));
                        }
                    } else {
                        new InsertTodoTask(TodoZakatActivity.this).execute(myTodo);
                    }

                }else {
                    todo.name=titleInput.getText().toString();
                    todo.description=descriptionInput.getText().toString();
                    todo.date =dateInput.getText().toString();
                    // Unlike new items, the finished flag comes from the checkbox, which is
                    // visible in edit mode.
                    todo.finished=finishedCheckBox.isChecked();

                        try {
                            // A parse failure keeps the item's previous actualDate, while date
                            // already holds the new text.
                            todo.actualDate= formatter.parse(dateInput.getText().toString());
                        } catch (ParseException ex) {
                            ex.printStackTrace();
                        }
                    String amountString = amountInput.getText().toString();
                    if(!amountString.isEmpty())
                    try {
                        todo.amount = Double.parseDouble(amountString);
                    }catch (Exception ex){
                        ex.printStackTrace();
                        amountString = "";
                    }

                    if (todo.name.isEmpty() || amountString.isEmpty()) {
                        if(!todo.name.isEmpty()) {
                            amountInput.requestFocus();
                            amountInput.setError(getString(R.string.Field_can_not_be_empty));
                        }else {
                            titleInput.requestFocus();
                            titleInput.setError(getString(R.string.Field_can_not_be_empty));
                        }
                    } else {
                        new UpdateTodoTask(TodoZakatActivity.this).execute(todo);
                    }
                }

                // Hides the soft keyboard after every tap, whether or not the save passed the
                // check.
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    //noinspection ConstantConditions
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });



        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DeleteTodoTask(TodoZakatActivity.this).execute(todo);
            }
        });
        // Sets the starting label. The listener below switches it to the paid text and shows a
        // short toast each time the box is checked, and restores it when the box is unchecked.
        finishedCheckBox.setText(getString(R.string.do_you_finished));
        finishedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
                    finishedCheckBox.setText(getString(R.string.zakat_is_paid));
                    Toast.makeText(getApplicationContext(),getString(R.string.good),Toast.LENGTH_SHORT).show();
                }else{
                   finishedCheckBox.setText(getString(R.string.do_you_finished));
                }
            }
        });


        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // Fixes the time at 12:00:00, so the stored moment does not depend on when the
                // user picked the date.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                calendar.set(Calendar.HOUR_OF_DAY, 12);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND,0);
                updateLabel();
            }

        };


        dateInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerDialog d=new DatePickerDialog(TodoZakatActivity.this, date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // The minimum date is now minus one second, so today stays selectable while
                // earlier days are blocked.
                d.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                d.show();
            }
        });

        // Fills in today's date, in the shared pattern, only when the field is still empty at this
        // point in onCreate.
        if(dateInput.getText().toString().trim().equals("")){
            DateFormat myFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            dateInput.setText(myFormat.format(Calendar.getInstance().getTime()));

        }


        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the delete confirmation. Its custom title is a centred white TextView,
                // because the dialog uses the custom AlertDialogCustom style.
                AlertDialog dialog=new AlertDialog.Builder(TodoZakatActivity.this,R.style.AlertDialogCustom).create();
                TextView tv=new TextView(TodoZakatActivity.this);
                tv.setText(getString(R.string.do_you_want_to_delete));
                tv.setPadding(10,30,10,10);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(0xFFFFFFFF);
                tv.setTextSize(20);
                dialog.setCustomTitle(tv);

                // OK sits in the negative slot and hands this activity to DeleteConfirmListener;
                // cancel sits in the neutral slot and does nothing. Both are looked up by these
                // slots below for styling.
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE,getString(R.string.ok),new DeleteConfirmListener(TodoZakatActivity.this));
                dialog.setButton(AlertDialog.BUTTON_NEUTRAL,getString(R.string.cancel),new NoOpClickListener());

                // show() must come before getButton, because the dialog's buttons exist only once
                // it has been shown, and looking them up earlier returns null.
                dialog.show();

                Button okbtn=dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                // The cast assumes the dialog's button bar lays its buttons out in a LinearLayout;
                // FILL_HORIZONTAL lets each button stretch across its slot.
                LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) okbtn.getLayoutParams();
                layoutParams.gravity= Gravity.FILL_HORIZONTAL;

                okbtn.setPadding(50,10,10,10);
                okbtn.setTextColor(Color.CYAN);
                okbtn.setTextSize(20);
                okbtn.setLayoutParams(layoutParams);

                Button cancelbtn=dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                layoutParams=(LinearLayout.LayoutParams) cancelbtn.getLayoutParams();
                layoutParams.gravity= Gravity.FILL_HORIZONTAL;

                cancelbtn.setTextColor(Color.WHITE);
                cancelbtn.setTextSize(20);
                cancelbtn.setLayoutParams(layoutParams);
            }
        });

    }
    @Override
    public void onDestroy() {
        // Closes the Room database opened in onCreate before the superclass teardown runs.
        database.close();
        super.onDestroy();
    }

    /**
     * Writes the calendar's date into the date field in the same pattern that the done handler
     * parses.
     */
    private void updateLabel() {
        DateFormat myFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        dateInput.setText(myFormat.format(calendar.getTime()));
    }


}
