/*
 * Shows two buttons: one opens the system live wallpaper screen aimed at LiveWallpaper, the other
 * opens Settings, and both close this activity afterwards. Above API level ICE_CREAM_SANDWICH_MR1
 * the change-live-wallpaper intent names the component directly. Older levels get the generic
 * chooser plus a toast telling the user which entry to pick. Globals.hideButtonSetWallpaper
 * decides whether the wallpaper button appears, and leaving with Back clears it.
 */
package com.brimero.pandagllite;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class AppRedirection extends Activity {
    private String appName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_app_redirect);

        appName = getString(R.string.app_name);

        Button buttonSetWallpaper = findViewById(R.id.button1);

        buttonSetWallpaper.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent();
                // ACTION_CHANGE_LIVE_WALLPAPER with a component extra exists only on newer
                // platform levels, so older devices fall back to the chooser, where the user must
                // find the entry by name.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);

                    // The component is built from LiveWallpaper's Java package and full class
                    // name.
                    String p = LiveWallpaper.class.getPackage().getName();
                    String c = LiveWallpaper.class.getCanonicalName();
                    i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(p, c));
                } else {
                    i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                    Toast.makeText(getApplicationContext(), "Please select '" + appName + "'!", Toast.LENGTH_SHORT).show();
                }
                // If no activity handles the intent, the chooser action is tried as a fallback.
                // The final toast asking for manual selection appears whether or not that retry
                // succeeds.
                try {
                    startActivityForResult(i, 0);
                } catch (Exception e) {
                    try {
                        i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                        startActivityForResult(i, 0);
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Please select '" + appName + "' manually!", Toast.LENGTH_LONG).show();
                    }
                    Toast.makeText(getApplicationContext(), "Please select '" + appName + "' manually!", Toast.LENGTH_LONG).show();
                }
                // The activity closes in every branch, so the user returns from the wallpaper
                // screen to wherever they started.
                finish();
            }

        });

        if (Globals.hideButtonSetWallpaper) {
            buttonSetWallpaper.setVisibility(View.GONE);
        } else {
            buttonSetWallpaper.setVisibility(View.VISIBLE);
        }

        Button buttonSettings = findViewById(R.id.button2);

        buttonSettings.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getBaseContext(), Settings.class);
                // The intent carries FLAG_ACTIVITY_NEW_TASK, so Settings starts in a new task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }

        });

    }
    @Override
    public void onBackPressed(){
        // The flag is reset so the next time this screen opens it shows the set-wallpaper button
        // again.
        Globals.hideButtonSetWallpaper = false;
        super.onBackPressed();
    }
}
