/*
 * Full-screen splash screen without a title bar that starts MainUI after a 3500 ms delay and then
 * finishes itself, so back navigation does not return to it.
 */
package com.renvavik.tiantiantingge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.renvavik.tiantianyinyue.R;

import java.util.Timer;
import java.util.TimerTask;

public class tiao extends Activity {
		private LinearLayout btn1;
		private Timer timer;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);	
			// Title and full-screen settings are applied before setContentView, because Android
			// requires window features to be requested before content is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			setContentView(R.layout.tiao);	
			// Declared final so the anonymous timer task can use it.
			final Intent intent = new Intent(this, MainUI.class);
			 timer = new Timer();
			    TimerTask task=new TimerTask() {
			        @Override
			        public void run() {
			        	// This runs on the timer's own thread once the delay has passed.
			        	startActivity(intent);
			        	finish();
			        }
			    };
			    timer.schedule(task, 3500);
		}

		// Leaving before the delay, or the switch itself, ends the timer with this screen.
		@Override
		protected void onDestroy() {
			super.onDestroy();
			timer.cancel();
		}
}
