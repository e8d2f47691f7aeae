/*
 * Shows a switch for the ExoPlayer choice and a radio group for the theme, both seeded from
 * current values, and writes changes back to PreferenceStore. The player choice is also mirrored
 * into the static SplashScreen.usePlayerExo, so it applies without a restart. A theme change only
 * saves the value and asks for a restart, since screens read "THEME" in their onCreate.
 */
package com.galbetia.shows;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Settings for player choice and theme. Both are stored in PreferenceStore as "PLAYER" and "THEME"
 * and are read when other screens start.
 */
public class SettingActivity extends AppCompatActivity {

    Switch playerSwitch;
    private RadioGroup themeGroup;
    PreferenceStore prefs;

    /**
     * Turning the switch on saves the choice only if the player package is installed. Otherwise
     * the switch goes back off, the preference stays as it was and the Install screen opens.
     */
    public void onPlayerToggled(CompoundButton button, boolean isChecked) {
        // getPackageInfo throws NameNotFoundException when the package is absent, and that
        // exception is what sends control to the install branch.
        if (isChecked) {
            PackageManager pm = getPackageManager();
            try {
                pm.getPackageInfo("com.moviestime.exoplayer", PackageManager.GET_ACTIVITIES);
                prefs.putBoolean("PLAYER", true);
                SplashScreen.usePlayerExo = true;

                Toast.makeText(SettingActivity.this, "Now new player is ExoPlayer!", Toast.LENGTH_SHORT).show();
            } catch (PackageManager.NameNotFoundException e) {
                Toast.makeText(SettingActivity.this, "To use ExoPlayer install it first!", Toast.LENGTH_SHORT).show();
                // setChecked(false) fires the switch's OnCheckedChangeListener again, because the
                // state changes.
                button.setChecked(false);
               Intent intent = new Intent(this, Install.class);
               startActivity(intent);
            }
        }

        if (!isChecked) {
            prefs.putBoolean("PLAYER", false);
            SplashScreen.usePlayerExo = false;

        }
    }

    public void onThemeChanged(RadioGroup group, int checkedId) {
        // find which radio button is selected
        RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
        // A null button means no child has that id, as with the -1 reported after
        // RadioGroup.clearCheck. Nothing is saved in that case.
        if (checkedRadioButton != null) {
            if (checkedId == R.id.defaul) {

                prefs.putBoolean("THEME", false);
                Toast.makeText(SettingActivity.this, "Restart app!", Toast.LENGTH_SHORT).show();
            }
            if (checkedId == R.id.dark) {

                prefs.putBoolean("THEME", true);
                Toast.makeText(SettingActivity.this, "Restart app!", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window w = getWindow();
        super.onCreate(savedInstanceState);
        w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        prefs = new PreferenceStore(this);

        setContentView(R.layout.activity_setting);
        playerSwitch = (Switch) findViewById(R.id.switchButton);
        themeGroup = (RadioGroup)findViewById(R.id.radioGroup);

        // The switch follows the static flag SplashScreen loaded from "PLAYER" at launch, not the
        // preference itself.
        if (SplashScreen.usePlayerExo){
            playerSwitch.setChecked(true);
        } else {
            playerSwitch.setChecked(false);
        }

        if(prefs.getBoolean("THEME")){
            themeGroup.check(R.id.dark);
        } else{
            themeGroup.check(R.id.defaul);
        }

        // Listeners are attached only after the initial setChecked and check calls, so seeding the
        // controls saves nothing and shows no toast.
        playerSwitch.setOnCheckedChangeListener(new SettingCheckedChangeListener(this));
        themeGroup.setOnCheckedChangeListener(new SettingRadioGroupListener(this));


    }


}
