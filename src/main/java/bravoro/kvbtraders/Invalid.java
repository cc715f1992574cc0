package bravoro.kvbtraders;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Invalid extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        tv.setText("Invalid Device: " + getIntent().getStringExtra("keyf1"));
        setContentView(tv);
    }
}
