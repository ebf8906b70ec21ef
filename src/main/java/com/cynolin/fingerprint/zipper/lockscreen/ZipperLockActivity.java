/*
 * Lock activity that unlocks when a drag down a middle strip of the zipper image steps through ten
 * frames. The touch listener keeps state across events in frameNumber and isDownFromStart. A touch
 * near the top arms the drag, later events pick a frame from their height, and setImage stores the
 * next frame index. The activity also shows the date and time, and closes when a phone call goes
 * off-hook.
 */
package com.cynolin.fingerprint.zipper.lockscreen;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ZipperLockActivity extends Activity {

	private int mEndWidthRange;
	private int mStartWidthRange;
	private ImageView zipImageView;
	private int mScreenHeight;
	private int mScreenWidth;
	private final int[] IMAGE_UNZIP = { 
			R.drawable.s1, R.drawable.s2 , R.drawable.s3, R.drawable.s4,
			R.drawable.s5, R.drawable.s6, R.drawable.s7,
			R.drawable.s8, R.drawable.s9, R.drawable.s10 };
	
	/**
	 * Holds one more than the index of the frame shown last; 10 means the final image s10 is on
	 * screen.
	 */
	private int frameNumber = 0;
	
	private boolean isDownFromStart = false;

	private StateListener stateListener;

	/**
	 * Indexes 0 to 9 show that frame and set frameNumber to index plus one; any other value leaves
	 * the frame 0 that onTouch set just before.
	 */
	private void setImage(int frameNumber){
		
		switch (frameNumber) {
		case 0:
			
			zipImageView.setBackgroundResource(IMAGE_UNZIP[0]);
			this.frameNumber = 1;
			
			break;
		case 1:
			
			zipImageView.setBackgroundResource(IMAGE_UNZIP[1]);
			this.frameNumber = 2;
			
			break;
		case 2:
			
			zipImageView.setBackgroundResource(IMAGE_UNZIP[2]);
			this.frameNumber = 3;
			
			break;
		case 3:
			
			zipImageView.setBackgroundResource(IMAGE_UNZIP[3]);
			this.frameNumber = 4;
			
			break;
		case 4:
			
			zipImageView.setBackgroundResource(IMAGE_UNZIP[4]);
			this.frameNumber = 5;
			
			break;
		case 5:
			
			zipImageView.setBackgroundResource(IMAGE_UNZIP[5]);
			this.frameNumber = 6;
			
			break;
		case 6:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[6]);
			this.frameNumber = 7;
			
			
			break;
		case 7:
			
			zipImageView.setBackgroundResource(IMAGE_UNZIP[7]);
			
			this.frameNumber = 8;
			
			break;
		case 8:
			
			zipImageView.setBackgroundResource(IMAGE_UNZIP[8]);
			this.frameNumber = 9;
			
			break;
		case 9:
			zipImageView.setBackgroundResource(IMAGE_UNZIP[9]);
			this.frameNumber = 10;
			
			
			
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_zipper_lock);
		
		zipImageView = findViewById(R.id.zipImageView);
		
		zipImageView.setBackgroundResource(IMAGE_UNZIP[0]);
		txtime=findViewById(R.id.txttime);

		txdate=findViewById(R.id.txtdate);
		this.updateclock();
		new Handler(new Handler.Callback() {

			public boolean handleMessage(Message message) {

				zipImageView.setBackgroundResource(IMAGE_UNZIP[message.arg1]);
				ZipperLockActivity.this.frameNumber = message.arg1;

				return false;
			}
		});
		
		zipImageView.setOnTouchListener(new View.OnTouchListener() {
			

			public boolean onTouch(View v, MotionEvent event) {
				
				mScreenHeight = zipImageView.getHeight();
				mScreenWidth = zipImageView.getWidth();
				
				// fill range for width 40% to 60%, total 20%
				mStartWidthRange = (mScreenWidth/5)*2;
				// Example: width 1000 gives start 400 and end 600, with integer division dropping
				// any remainder.
				mEndWidthRange = (mScreenWidth/5)*3;
				
				int eventAction = event.getAction();
				
				// Once frame 10 is reached, the next event of any kind, such as the finger
				// lifting, finishes the activity.
				if(ZipperLockActivity.this.frameNumber >= 10){
					ZipperLockActivity.this.frameNumber = 0;
					ZipperLockActivity.this.isDownFromStart = true;
					finish();
				}else{
		
					// Each event first falls back to frame 0, so only the frame for the latest
					// position stays shown.
					ZipperLockActivity.this.frameNumber = 0;
					setImage(0);
					// For height 1000 the top band is y below 166, and it must also be inside the
					// middle strip to arm the drag.
					if(event.getY() < (mScreenHeight/6) 
							&& event.getX() > mStartWidthRange 
							&& event.getX() < mEndWidthRange){
						
							isDownFromStart = true;

					}else if(ZipperLockActivity.this.isDownFromStart
							&& event.getX() > mStartWidthRange 
							&& event.getX() < mEndWidthRange
							&& ZipperLockActivity.this.isDownFromStart ){
						
						// Each tenth of the height is one frame: for height 1000, y 350 gives
						// frame 3, which shows s4 and sets frameNumber 4, while y 950 gives frame
						// 9 and frameNumber 10.
						int frame = (int) (event.getY()/(mScreenHeight/10));
						setImage(frame);
						
					}else {
						// Leaving the strip disarms the drag, so it has to start again from the
						// top.
						ZipperLockActivity.this.isDownFromStart = false;
					}
				}
				
				
				return true;
			}
		});
		
		// Get the telephony manager
		stateListener = new StateListener();
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_CALL_STATE);


	}
	TextView txdate,txtime;
	public void updateclock()
	{
		// Gives text such as "Mon, Jan, 05 " in the default locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM, dd ");

		txdate.setText(dateFormat.format(new Date()));

		// A setting of "12" selects hh:mm, so 14:30 shows 02:30; null, "24" or any other value
		// selects HH:mm.
		String hourFormatSetting = Settings.System.getString(getContentResolver(), Settings.System.TIME_12_24);
		if("12".equalsIgnoreCase(hourFormatSetting))
		{

			SimpleDateFormat timeformat = new SimpleDateFormat("hh:mm");
			txtime.setText(timeformat.format(Calendar.getInstance().getTime()));

		}
		else
		{
			SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");
			txtime.setText(timeformat.format(Calendar.getInstance().getTime()));

		}

	}



	@Override

	public boolean onKeyDown(int keyCode, KeyEvent event)  

	{

		// Back is reported as unhandled without reaching the superclass, so Activity's own back
		// handling never gets it here.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) 

		{

			return false;

		} 
		return super.onKeyDown(keyCode, event);
	}  

	protected void onPause() {
		super.onPause();
	
	}

	@Override
	protected void onResume() {
		super.onResume();
		// In this class the time is set only on create and resume, so it does not update while the
		// screen stays visible.
		updateclock();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(stateListener, PhoneStateListener.LISTEN_NONE);
	}

	class StateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);

			// Off-hook means a call is dialing, active or on hold; ringing alone does not close
			// the activity.
			if (state == TelephonyManager.CALL_STATE_OFFHOOK) {

				// Finish this activity
				finish();

			}
		}
	}
}
