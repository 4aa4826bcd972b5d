/*
 * A compound view that shows one byte as eight tappable bit views, with signed, unsigned and hex
 * readouts and set and clear buttons. The bits list holds D7 at index 0 down to D0 at index 7.
 * getValue packs the bit views into value, and setValue unpacks a byte into them and redraws the
 * readouts. Bit clicks reach setValue through BitChangeHandler, and the set and clear buttons call
 * it directly, which keeps value and the bit views in step.
 */
package com.jaldazo.android.ByteSplorer;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ControlByte extends RelativeLayout {

	ArrayList<iobit> bits;
	
	Button setButton;
	Button clearButton;
	
	/*private*/ byte value;
	
	/**
	 * Converts the individual bits values to a byte;
	 * 
	 * @return the combined byte value
	 */
	public byte getValue(){
		
		int b;
		byte[] bytes = new byte[8];
		
		int len = bits.size();
		for(b=0;b<len;b++){
			
			iobit bit = bits.get(b); 
			
			bytes[b] =(byte) bit.getValue();
			
		}
		
		
	    // Overwrites the cached value field, so any call resyncs it with the bit views.
	    value = (byte)0;

		// Index 0 is the most significant bit: each pass shifts the running byte left and ORs in
		// the next bit. For example, bits 1,0,0,0,0,0,0,1 give 0x81, which is stored as -127.
		for(b=0;b<=7;b++){
	        
			value <<= 1;
	        value = (byte)(bytes[b] | value);

	    }
	    
	    return value;
	}
	
	public ControlByte(Context context) {
		super(context);
		initView();
	}

	public ControlByte(Context context, AttributeSet attrs) {
	    super(context, attrs, 0);
	    initView();
	}

	public ControlByte(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    initView();
	}

	private void initView() {

		LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.control_byte, this, true);
		
		clearButton = (Button)findViewById(R.id.button_clear);
		setButton = (Button)findViewById(R.id.button_set);

		clearButton.setOnClickListener(new ClearButtonListener(this));
		setButton.setOnClickListener(new SetButtonListener(this));
		
		bits = new ArrayList<>();
		initBits();
	}

	// initialises the bit views, labelled D7 down to D0
	private void initBits() {
		// b counts views in ID order, so the first ID gets the label D7 and the last gets D0.
		int b = 0;
		int[] buttonIDs = {R.id.bit,R.id.bit1,R.id.bit2,R.id.bit3,R.id.bit4,R.id.bit5,R.id.bit6,R.id.bit7} ;	
		
		for (int element : buttonIDs) {
			
			iobit bit = (iobit) findViewById(element);  
			bit.setEventListener(new BitChangeHandler(this));
			bit.setLabel(String.format("D%s",Integer.toString(7-b)).replace(' ', '0'));
			b++;
			bits.add(bit);
			
        }		
	}
	
	
    
	public void setTitle(String title){
		TextView tvTitle = (TextView) findViewById(R.id.title);
		tvTitle.setText(title);
	}
	
	public void setValue(byte newValue){

		Resources resources;
		
	    value = newValue;

	    byte tmp = value;
	    
	    // Walks from index 7 (D0) towards index 0, taking the low bit each time. The shift is
	    // arithmetic, but only the low bit is ever read, so sign fill never reaches a bit view.
	    for(int b=7;b>=0;b--){
	        
	    	iobit bit = bits.get(b);
	    	bit.setValue(tmp&0x01);	
	        tmp >>= 1;
	    }
	    
	    getValue();
	    
	    //get the color resources
		resources = getResources();
	    int red = resources.getColor(R.color.led_red);
	    int green = resources.getColor(R.color.led_green);
	    
	    //signed value
	    String val_signed = String.format("%3s", Integer.toString(value)); 
	    //unsigned value
	    String val_unsigned = String.format("%3s", Integer.toString(value&0xff)); 
	    //hex expression
		String val_hex = String.format("%2s", Integer.toHexString(value&0xff)).replace(' ', '0');

		// For value 0x80 the readouts are "-128", "128" and "80". Decimals are right-aligned to at
		// least three characters and hex is zero-padded to two digits.
		TextView tvSignedValue = (TextView) findViewById(R.id.val_signed);
	    TextView tvUnsignedValue = (TextView) findViewById(R.id.val_unsigned);
	    TextView tvHexValue = (TextView) findViewById(R.id.val_hex);
	    
    	// A negative value means D7 is set. Only the signed and hex readouts change colour.
    	if (value<0){
    		//make red
    		tvSignedValue.setTextColor(red);
    		tvHexValue.setTextColor(red);
    	}
    	else{
    		//make green
    		tvSignedValue.setTextColor(green);
    		tvHexValue.setTextColor(green);
    	}
    	

	    tvSignedValue.setText(val_signed);
	    tvUnsignedValue.setText(val_unsigned);
	    tvHexValue.setText(val_hex);
		
	}
	
	
    
	/**
	 * Slides all bit buttons to the left.
	 */
	public final void slideLeft() {
		
		// Runs after the new value is already shown, so every bit plays the shift animation over
		// its new digit.
		for (int b = 0; b <= 7; b++) {
			iobit bit = bits.get(b);
			bit.slideLeft();
        }
			
	}
    
	/**
	 * Slides all bit buttons to the right.
	 */
	public final void slideRight() {
		
		for (int b = 7; b >= 0; b--) {
			iobit bit = bits.get(b);
			bit.slideRight();
        }
		
	}
	
	
}
