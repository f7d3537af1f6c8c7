/*
 * Screen that shows one debug console: start puts the console's key in the intent, and onCreate
 * looks it up in ConsoleManager and hosts a ConsoleShowFragment for it. Without the key or a
 * matching console, the screen finishes and shows a toast.
 */
package com.cmcm.onews.ui.debug.console;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.NewsBaseActivity;

public class ConsoleActivity extends NewsBaseActivity{
	ConsoleShowFragment consoleFragment;
	private FragmentManager fragmentManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e);
		// The same ":key_sonsole" extra name is used here and in start; the 0 default is not
		// reached because hasExtra is checked first.
		if(getIntent() != null 
				&& getIntent().hasExtra(":key_sonsole")){
			DebugConsole console = ConsoleManager.getInstance().getConsole(getIntent().getIntExtra(":key_sonsole", 0));
			if(console != null){
				consoleFragment = ConsoleShowFragment.newInstance(console);
				fragmentManager = getSupportFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				// commitAllowingStateLoss lets the add proceed even if state was already saved.
				transaction.add(R.id.bo, consoleFragment).commitAllowingStateLoss();
			} else {
				finish();
				Toast.makeText(this, "has no console", Toast.LENGTH_LONG).show();
			}
		} else {
			finish();
			Toast.makeText(this, "has no console key,please put it in intent extra!!", Toast.LENGTH_LONG).show();
		}
	}
	
	public static void start(Activity activity, int hashCode) {
		Intent intent = new Intent(activity, ConsoleActivity.class);
		intent.putExtra(":key_sonsole", hashCode);
		activity.startActivity(intent);
	}
}
