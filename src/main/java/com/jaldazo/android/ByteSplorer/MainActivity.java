/*
 * The screen hosts one ControlByte, with operation buttons that invert, increment or shift its
 * byte, and a menu that opens HelpDialog. The byte survives restarts through SharedPreferences:
 * onPause writes it under "the_byte", and onResume reads it back and redraws it through setValue.
 */
package com.jaldazo.android.ByteSplorer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public class MainActivity extends Activity {

	ControlByte controlByte;
	
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        controlByte = (ControlByte)findViewById(R.id.cbyte);
    }

    
    /**
     * The first character of the clicked view's tag picks the operation. Any other character
     * leaves the byte untouched.
     */
    public void OnClick(View view){
    	
    	byte value = controlByte.getValue();
    	
    	char operation = view.getTag().toString().charAt(0);
    	
    	
    	switch (operation) {
		case 'i':
			//invert value
			value = (byte)~value;
			controlByte.setValue(value);
			
			break;
		// Increment wraps at the byte boundary, so 127 (0x7f) becomes -128 (0x80).
		case '+':
			//increment by 1
			value = (byte)(value+1);
			controlByte.setValue(value);
			
			break;
		// A left shift drops D7 and fills D0 with 0, so 0xc1 becomes 0x82.
		case 'l':
			//left shift
			value = (byte)(value << 1);
			controlByte.setValue(value);
			controlByte.slideLeft();
			
			break;
		// Masking to 0..255 first makes this a logical shift: 0x81 (-127) becomes 0x40, where a
		// plain >> would keep the sign bit.
		case 'r':
			//logical right shift
			value = (byte)((value&0xff)>>1);
			controlByte.setValue(value);
			controlByte.slideRight();
			
			break;
		default:
			break;
		}
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.main_menu, menu);
	    return true;
	}    
	    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.help:
	        	HelpDialog dlg = new HelpDialog(this);
	        	dlg.setTitle("Help contents");
	            dlg.show();
	            return true;
	        
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}



	@Override 
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart(){
		super.onRestart();
	}
	
	@Override 
	public void onResume(){
		super.onResume();
    	//get saved data from preferences
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Defaults to 0 on first run. onPause stores the signed byte, so -1 is stored as -1 and
        // masks back to 0xff.
        byte value = (byte)(settings.getInt("the_byte",0x0)&0xff);
        controlByte.setValue(value);
        
        
	}
	
	public static final String PREFS_NAME = "ByteSplorerPrefsFile";
	
	
 	
	@Override
	public void onPause(){
		super.onPause();
		
		//Save the Data
	    SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    // clear() removes every other key in this preferences file, leaving only the_byte.
	    editor.clear();
	    editor.putInt("the_byte", controlByte.getValue());

	    // commit writes synchronously, before onPause returns.
	    editor.commit();
	
	}
	
	@Override 
	protected void onStop(){
		super.onStop();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);
	}

	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	

}
