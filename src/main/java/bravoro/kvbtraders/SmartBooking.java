package bravoro.kvbtraders;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

public class SmartBooking extends Activity {

    SQLiteDatabase myDB = null;
    Dao dao = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = new Dao(this);
    }
}
