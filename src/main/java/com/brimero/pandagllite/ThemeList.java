/*
 * Shows the themes layout and finishes itself whenever it is paused, so it never stays behind
 * another screen.
 */
package com.brimero.pandagllite;

import android.app.Activity;
import android.os.Bundle;

public class ThemeList extends Activity {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.themes);
    }
    
	@Override
	protected void onPause() {
		super.onPause();
   		finish();
	}	
}
