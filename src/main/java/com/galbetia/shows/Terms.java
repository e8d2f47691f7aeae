/*
 * Shows the R.string.terms text under translucent system bars. A touch outside its window does not
 * finish the screen, so only back or another explicit action leaves it.
 */
package com.galbetia.shows;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Terms extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_terms);
        setFinishOnTouchOutside(false);
        TextView termText = (TextView)findViewById(R.id.termText);
        termText.setText(R.string.terms);

    }
}
