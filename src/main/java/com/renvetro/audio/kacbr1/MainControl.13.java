package com.renvetro.audio.kacbr1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class MainControl extends Activity implements View.OnClickListener, ControlCallback
{
	NotificationManager notificationManager;
	BluetoothAdapter bluetoothAdapter = null;
	BtControlService btControlService = null;
	int initCounter = 0;
	int count = 0;
	String deviceAddress = "";
	int terminatedState;
	boolean connectionBusy = false;
	boolean searchActive = false;
	boolean selectionPending = true;	
	public static List deviceNames = new ArrayList(); 
	public static List deviceAddresses = new ArrayList(); 
	List itemList = new ArrayList();
	PreferenceStore controlState = new PreferenceStore();	
	int languageIndex=1;	
	BroadcastReceiver binCheck = null;
	BroadcastReceiver mReceiver = null;
	String logTag = "MCS_LOGIC",btPrefix = "bt";
    boolean debugFlag=false;	
    ControlLink controlLink;
    final Handler handler = new MainHandler(this);
    
    int layoutMode=0;
    int densityArrIndex;    
    // 120dpi 160dpi 240dpi 320dpi
    double ratio[] = {1.33,   1.0, 0.67, 0.5};
    AlertDialog connectingDialog,activeDialog,exitDialog,cancelDialog;
    AlertDialog copyDialog,deviceListDialog;
	AlertDialog confirmDialog,deleteDialog; 
	AlertDialog copyingDialog,copyCompleteDialog,copyCancelDialog;   
	AlertDialog alarmSoundDialog,alarmModeDialog;
	AlertDialog dialog, dialog18,dialog19,dialog8,dialog10,dialog16,dialog7,dialog30;
		
	TelephonyManager mTelephonyManager;
	public static PlayListControl fileExpList = new PlayListControl();    //filelist control
	AppState Screen;		
    int[] DstackForShowingDialogID = new int[10];
    int DstackTopIndex = 0;	
    ListView lv;
    MenuAdapter set_item_ad;
    AlarmListAdapter alarm_item_ad;	 	
    ProgressBar searchProgressBar;
	public static Context mContext;

    public  int getTimeConfig()
	{
    	int timeConfigValue = 0;
		int fTime=0;
		try{
			fTime = Settings.System.getInt(getContentResolver(), Settings.System.TIME_12_24);
			if(fTime==12){timeConfigValue=1;}
			else if(fTime==24){timeConfigValue=2;}
			else
			{				
				if(debugFlag)
    				Log.w(logTag, "Get Time Display mode Success, But neither 12 nor 24"); 				
			}
		}catch(Settings.SettingNotFoundException e)
		{
    		if(debugFlag) 			
    			Log.w(logTag, "Get Time Display mode Failed");			
			e.printStackTrace();
		}
    	
    	return timeConfigValue;
    }

	public void SendeqType(int eqType)
	{
		SendByteCommand(0x00, 0x0B, eqType);		
	}

	/**
	 * Packs the header and the six octets of deviceAddress into a fixed 9-byte packet. Nothing is
	 * sent while AppState.canSendAddress is false.
	 */
	public void Send_DeviceAddress(int headerByte1, int headerByte2, int option)
	{
		int i=0, j=0;
		byte[] device_addr_array = new byte[9];
		if(AppState.canSendAddress)
		{
			device_addr_array[0] = (byte)headerByte1;
			device_addr_array[1] = (byte)headerByte2;
	
			// each address octet is two hex digits followed by a separator
			for(i = 0, j = 0; i < 6; ++i ,j += 3)
			{
				// Characters '0'..'9' (48..57) give their digit value. Any other character is
				// treated as an uppercase hex letter (char - 65 + 10), so lowercase letters
				// produce wrong bytes. Example: "A5" gives (10 << 4) + 5 = 0xA5.
				if ( 47 < deviceAddress.charAt(j) && deviceAddress.charAt(j) < 58 ) {
					device_addr_array[i + 2] = (byte) ((deviceAddress.charAt(j) - 48) << 4);
				}
				else{
					device_addr_array[i + 2] = (byte) (((deviceAddress.charAt(j) - 65) + 10) << 4);
				}
				
				if ( 47 < deviceAddress.charAt(j+1) && deviceAddress.charAt(j+1) < 58 ) {
					device_addr_array[i + 2] += (byte) (deviceAddress.charAt(j+1) - 48);
				}
				else{
					device_addr_array[i + 2] += (byte) ((deviceAddress.charAt(j+1) - 65) + 10);
				}
			}
	
			// The option byte is written only when headerByte1 is 0; otherwise byte 8 stays 0.
			if(headerByte1 == 0)
				device_addr_array[8] = (byte)option;
	
			SendPacketWithData(0x00, 0x0D, 9, device_addr_array);  
		}
	}
	
	/**
	 * Pops the dialog-id stack. The top entry lives at DstackForShowingDialogID[DstackTopIndex]
	 * and slot 0 is never used, so DstackTopIndex 0 means empty. The popped slot is cleared before
	 * the index drops.
	 */
	public void PutDstack()
	{
		if(debugFlag) 		
			Log.i(logTag, "Dismiss_Dialog(): "+DstackForShowingDialogID[this.DstackTopIndex]);		
		// Looks at the entry beneath the one being removed. If that is the exit dialog (20) and it
		// is showing, it is dismissed and a Timer_TimeOut is started.
		if(DstackTopIndex > 1)
		{
			switch(DstackForShowingDialogID[this.DstackTopIndex - 1]) {			
			case 20 : if(this.exitDialog != null) {
					if(this.exitDialog.isShowing()) {
						this.exitDialog.dismiss();
						new Timer_TimeOut(this, 10, 10).start();
					}
				}
				break;
			default: break;
			}
		}
		if(DstackTopIndex > 0)		
		DstackForShowingDialogID[this.DstackTopIndex--] = 0;
	}
	
	/**
	 * Only screen modes 99 and 95 reposition the list. Sizes are in a reference layout, scaled by
	 * Screen.scale and shifted by Screen's offsets. Example: at scale 0.5 the portrait list is 218
	 * x 220.
	 */
	void UpdateListLayout()
	{
        //Select List Layout
        if(AppState.screenMode == 99 || AppState.screenMode == 95)
        {
        	// layoutMode 1 is portrait, both from onCreate (height >= width) and from
        	// Configuration.orientation in onConfigurationChanged.
        	if(layoutMode == 1)
			{
        		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(437.0 * Screen.scale), (int)(440.0 * Screen.scale));
        		params.setMargins((int)(23.0 * Screen.scale) + Screen.offsetX, (int)(180.0 * Screen.scale) + Screen.offsetY, 0, 0);
        		lv.setLayoutParams(params);
			}
        	else
        	{
        		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(750.0 * Screen.scale), (int)(280.0 * Screen.scale));
        		params.setMargins((int)(25.0 * Screen.scale) + Screen.offsetX, (int)(120.0 * Screen.scale) + Screen.offsetY, 0, 0);
        		lv.setLayoutParams(params);
        	}        	
        }
	}

	@Override
	public void finish()
	{
		ExitTask tt = new ExitTask(this) ;						
		Timer timer1 = new Timer();
		timer1.schedule(tt,4000);
		
		// Receivers are unregistered before System.exit, because nothing after exit runs.
		if(mReceiver != null)
		{
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		if(binCheck != null)
		{
			unregisterReceiver(binCheck);		
			binCheck = null;
		}
		if(Screen != null)
		{			
			// Stop Audio
			if ( AppState.player != null )
			{
				AppState.player.stop() ;
				AppState.player.release() ;
			}

		}
		// The address packet with header 0x00 0x02 and option 1 is sent before btControlService is
		// released.
		Send_DeviceAddress(0x00, 0x02, 0x01);
		if (btControlService != null)
		{
			btControlService.release();
			btControlService = null;
			if(debugFlag) Log.i(btPrefix, "BTControlService Released");
		}
		if ( timer1 != null)
		{
			timer1.cancel();
		}
		if ( notificationManager != null )
		{
			notificationManager.cancel(0);
		}
		 
		if(debugFlag) Log.i(logTag, "intent is Called");
		// Both preferences must be written before System.exit(0), which ends the process.
		// super.finish() after it is not reached. Writing 1 here tells the next start that this
		// run ended through finish().
		controlState.saveSettingIntoPreferenceStore(this, "Bluetooth Connection Type", AppState.connectionType);
		controlState.saveSettingIntoPreferenceStore(this, "process_terminated_state", 1);
		
		System.exit(0);
		super.finish();
	}
		
	static boolean activityResultPending = false;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch ( requestCode )
		{
		// Result of a request launched with code 997. Only RESULT_OK posts message 2, but the
		// pending flag is cleared either way.
		case 997 :
			if (resultCode == Activity.RESULT_OK )
			{
				Message msg = handler.obtainMessage(2);
				handler.sendMessage(msg);
			}
			activityResultPending = false;
			break;
		// Intro Activity 호출 : 블루투스 초기화
		case 998 :    
			// Assumes Intro always returns an intent with the EXTRAS_RESULT extra; a null data
			// would throw here.
			if(data.getExtras().getString(Intro.EXTRAS_RESULT).equals("true"))
			{
				bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				
			    // If the adapter is null, then Bluetooth is not supported
			    if (bluetoothAdapter == null) {
			    	
			       Toast.makeText(this, "블루투스가 지원되지 않는 폰입니다." , Toast.LENGTH_LONG).show();	      
				     
			        finish();
			        break;
			    }
			    else
			    {	
			    	if(debugFlag)
  					{
  						Log.i(logTag, "temp print check time configration: "+ this.getTimeConfig());
  					}       	
  					// check display language
  					Locale currentLocale = getResources().getConfiguration().locale;
  					// getDisplayLanguage() names the language in the default locale, so a phone
  					// set to a language sees that language's own name. That is why native names
  					// are compared. Any language not listed falls back to index 1 (English).
  					if(debugFlag) Log.i(logTag, "Phone Display language : "+currentLocale.getDisplayLanguage());
  					//"한국어"
  					if(currentLocale.getDisplayLanguage().equals("한국어"))
  					{
  						this.languageIndex = 0;
  					}
  					//"English"
  					else if(currentLocale.getDisplayLanguage().equals("English"))
  					{
  						this.languageIndex = 1;
  					}
  					//"日本語"
  					else if(currentLocale.getDisplayLanguage().equals("日本語"))
  					{
  						this.languageIndex = 2;
  					}
  					
  					//"中文"
  					else if(currentLocale.getDisplayLanguage().equals("中文"))
  					{
  						this.languageIndex = 3;
  					}
  					//"español"
  					else if(currentLocale.getDisplayLanguage().equals("español"))
  					{
  						this.languageIndex = 4;
  					}
  					//"Deutsch"
  					else if(currentLocale.getDisplayLanguage().equals("Deutsch"))
  					{
  						this.languageIndex = 5;
  					}
  					//"português"
  					else if(currentLocale.getDisplayLanguage().equals("português"))
  					{
  						this.languageIndex = 6;
  					}
  					//"français"
  					else if(currentLocale.getDisplayLanguage().equals("français"))
  					{
  						this.languageIndex = 7;
  					}
  					// 이외 언어
  					else
  					{
  						this.languageIndex = 1;            							
  					}
  					if(debugFlag) Log.i(logTag, "Phone Display language, locale_index = "+this.languageIndex);
			        // deviceSettings[1] is used below as the index into every label array, so each
			        // of those arrays needs 8 entries (indices 0..7).
			        deviceSettings[1]=(byte)this.languageIndex;			        
			    	showNotification(1);
			        AppState.connectionType = controlState.loadSettingFromPreferenceStore(this, "Bluetooth Connection Type");
			        int temp_resizing = controlState.loadSettingFromPreferenceStore(this, "resizing");
        			// Stored values 0 and 1 both enable resizing; any other stored value disables
        			// it.
        			if((temp_resizing==0)||(temp_resizing==1))
        			{
        				AppState.resizing = true;
        			}
        			else
        			{
        				AppState.resizing = false;
        			}        		
        			
        			AppState.vibration = controlState.loadOptionFromPreferenceStore(this, "vibration");
   				                   				
			        // Screen must exist before the setting labels are built, since displayRatio is
			        // read from it.
			        Screen = new AppState(this, handler);
       			
        			List<String> li_mode = new ArrayList<String>();
        			li_mode.add(firstModeLabels[(int) deviceSettings[1]]);
        			li_mode.add(secondModeLabels[(int) deviceSettings[1]]);
        			li_mode.add(thirdModeLabels[(int) deviceSettings[1]]);
        			li_mode.add(fourthModeLabels[(int) deviceSettings[1]]);
        			li_mode.add(fifthModeLabels[(int) deviceSettings[1]]);
        			li_mode.add(sixthModeLabels[(int) deviceSettings[1]]);
        			li_mode.add(seventhModeLabels[(int) deviceSettings[1]]);
        			li_mode.add(eighthModeLabels[(int) deviceSettings[1]]);
        			        			        			
        			List<String> li_set = new ArrayList<String>();
        			li_set.add(firstSettingLabels[(int) deviceSettings[1]]);
        			// menuType 1 swaps in the alternate second and third setting labels.
        			if (AppState.menuType == 1)
        			{
        				li_set.add(secondSettingLabelsAlt[(int) deviceSettings[1]]);
        				li_set.add(thirdSettingLabelsAlt[(int) deviceSettings[1]]);
        			}
        			else
        			{
        				li_set.add(secondSettingLabels[(int) deviceSettings[1]]);
        				li_set.add(thirdSettingLabels[(int) deviceSettings[1]]);
        			}
        				
        			li_set.add(fourthSettingLabels[(int) deviceSettings[1]]);
        			// The fifth setting is added only when displayRatio > 1.0. List positions
        			// after the fourth item therefore differ between the two cases.
        			if (Screen.displayRatio > 1.0f) {
        				li_set.add(fifthSettingLabels[(int) deviceSettings[1]]);
        			}
        			li_set.add(lastSettingLabels[(int) deviceSettings[1]]);
        			li_set.add("Ver.Info");
        			        			
        			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.alarm_line);
        			// Divider size = bitmap size * Screen.scale / density ratio. Example: a 30 px
        			// wide bitmap at 240 dpi (ratio 0.67) and scale 1.0 becomes 44 px.
        			int alteredWidth = (int)((bitmap.getWidth() * Screen.scale ) / ratio[densityArrIndex]);
        			int alteredHeight = (int)((bitmap.getHeight() * Screen.scale ) / ratio[densityArrIndex]);
        			// Each side is clamped to at least 1, because createScaledBitmap throws on a
        			// zero width or height.
        			bitmap = Bitmap.createScaledBitmap(bitmap
        					, (alteredWidth < 1) ? 1 : alteredWidth
        					, (alteredHeight < 1) ? 1 : alteredHeight
        					, true);
        			
        			alarm_item_ad = new AlarmListAdapter(this, this, R.layout.alarm_item, li_mode);
                  	set_item_ad = new MenuAdapter(this, this, R.layout.setting_item, li_set);
                  	                	
                  	// List View
                  	lv = new ListView(this);     	                	
                  	// A transparent cache color hint keeps the background visible while the list
                  	// scrolls.
                  	lv.setCacheColorHint(0x00000000);
                	
                	Drawable myDrawable = new BitmapDrawable(bitmap);
                	lv.setDivider(myDrawable);
                	lv.setVerticalScrollBarEnabled(false);
                	lv.setOnItemClickListener(new ModeMenuItemClickListener(this));
                	// The list starts hidden and is shown later over Screen.
                	lv.setVisibility(View.GONE);
        		
        			RelativeLayout layMain = new RelativeLayout(this);
       
        			// Screen is added first so the list, added second, draws on top of it.
        			layMain.addView(Screen);
        			layMain.addView(lv);      			
        			
        			this.setContentView(layMain);
       
        			AppState.languageLabel = languageLabels[languageIndex];
        			AppState.timeFormat = getTimeConfig();
        			        			
        			// Cancels any previous init timer, so only one init countdown exists.
        			if ( Screen.initTimer != null )
        			{
        				Screen.initTimer.cancel();
        				Screen.initTimer = null;
        			}
        			
        			Screen.initTimer = new InitSequenceCountdownTimer(this, 1500, 200);
        			// This flag is set to -1 at every start (below) and to 1 in finish(). Reading
        			// -1 therefore means the previous run never reached finish(). In that case
        			// Bluetooth is disabled and BtRecoveryTask runs after 2 s instead of the
        			// normal start via message 2.
        			int state = controlState.loadSettingFromPreferenceStore(this, "process_terminated_state");
        			terminatedState = state;
        			if ( state == -1 ) {
        				bluetoothAdapter.disable();
        				if(debugFlag) Log.i(logTag, "BT Disable because of terminate_state_error");
        				BtRecoveryTask tt = new BtRecoveryTask(this);
        				Timer timer1 = new Timer();
        				timer1.schedule(tt,2000);
        			}
        			else {
        				initCounter = 0;        				
        				Message msg = handler.obtainMessage(2);
    					handler.sendMessage(msg);        				
        			}      
        			controlState.saveSettingIntoPreferenceStore(this, "process_terminated_state", -1);
			    }
			}
			else
			{
				finish();
			}
			break;
		// File picker result. A null data means no file was chosen; the notification is refreshed
		// either way.
		case 999:
			if(data != null)
			{
	    		AppState.playMode = 2;
	    		(this.Screen.fileSelected) = true;
	    		this.Screen.selectFile((data.getExtras().getString(PlayListControl.EXTRAS_FILENAME)));
	    		Message msg = handler.obtainMessage(32);
	    		handler.sendMessage(msg);
			}
			showNotification(1);
			break;
		default : break;
    	}
	}		
	@Override
	public void onClick(View v) 
	{
	}	

	
	
    /**
     * Rebuilds Screen for the new orientation, then re-shows the top dialog so it is laid out
     * again. layoutMode takes Configuration.orientation (1 portrait, 2 landscape).
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	super.onConfigurationChanged(newConfig);
   	         	
    	if(debugFlag) Log.i("aa", "ori = " + newConfig.orientation);    	
    	layoutMode = newConfig.orientation;
	   
		if(this.Screen!= null)
		{
			Screen.orientation= layoutMode;
			Screen.resetLayout();
			Screen.applyRatio(this.Screen.displayRatio);
			Screen.refresh(1);
		}
		if(debugFlag) Log.i("dtd", "ori = " + layoutMode);
		
		//For Orientation
		if(this.DstackTopIndex > 0)
		{
			if(debugFlag) 			
			Log.w(logTag, "Showing_Dialog_ID["+this.DstackTopIndex+"]: "+
			DstackForShowingDialogID[this.DstackTopIndex]);
			
         	// The top-of-stack slot holds the id of the showing dialog. Most cases clear
         	// selectionPending before dismissing and re-showing the same dialog. Cases 13, 16, 19,
         	// 20, 26 and 28 leave it unchanged.
         	switch(DstackForShowingDialogID[this.DstackTopIndex])
			{                           		
				case 1 : if(this.activeDialog != null)
        			{
						if(this.activeDialog.isShowing())
						{
							this.selectionPending = false;
							this.activeDialog.dismiss();
	
							showActiveDialog();
							
							if(this.searchActive)
							{
								searchProgressBar.setVisibility(View.VISIBLE);
							}
	                    	else
	                    	{
	                    		searchProgressBar.setVisibility(View.GONE);
	                    	}
							Log.i("dtd", "deviceSearchState = " + searchProgressBar.isShown());
						}
        			}
					break;
				case 2 : if(this.connectingDialog != null)
				{
					if(this.connectingDialog.isShowing()) {
						this.connectingDialog.dismiss();                        		
						showConnectingDialog();
					}
            	}
				break;
				case 3 : if(this.cancelDialog != null)
        			{
        				if(this.cancelDialog.isShowing())
						{
        					this.cancelDialog.dismiss();
                        	
							showCancelDialog();
						}
		        	}
					break;
				case 4 : if(this.deviceListDialog != null)
				{
					if(this.deviceListDialog.isShowing())
					{
						this.selectionPending = false;
	                	this.deviceListDialog.dismiss();				                     	
	                    
	                	showDeviceListDialog();                
	                    
	                    if(this.searchActive)
	                    {
	                    	searchProgressBar.setVisibility(View.VISIBLE);
	                    }
	                    else
	                    {
	                    	searchProgressBar.setVisibility(View.GONE);
	                    }
	                   	Log.i("dtd", "deviceSearchState = " + searchProgressBar.isShown());
					}                         	
				}
				break;
				case 5 : if(this.confirmDialog != null)
				{
					if(this.confirmDialog.isShowing())
					{
						this.selectionPending = false;

	                	this.confirmDialog.dismiss();
	                	showConfirmDialog();
					}
                }
				break;
				// Id 6 shares confirmDialog with id 5 but re-shows it through
				// showSecondConfirmDialog.
				case 6 : if(this.confirmDialog != null)
				{
					if(this.confirmDialog.isShowing())
					{
						this.selectionPending = false;

	                	this.confirmDialog.dismiss();
						showSecondConfirmDialog();
					}
                }
				break;
				case 7 : if(this.dialog7 != null)
        			{
        				if(this.dialog7.isShowing())
        				{
        					this.selectionPending = false;
        					this.dialog7.dismiss();
	        				showDialog7();
        				}
                    }
        			break;                        		                        		
				case 8 : if(this.dialog8 != null)
        			{
        				if(this.dialog8.isShowing())
        				{
        					this.selectionPending = false;
        					this.dialog8.dismiss();
	                    	showDialog8();
        				}
        			}
        			break;
				case 10 :
					if(this.dialog10!=null)
					{
						if(this.dialog10.isShowing())
						{
							this.selectionPending = false;
	
							this.dialog10.dismiss();
							showDialog10();
						}
					}
					break; 
				case 11 : if(this.copyDialog != null)
				{
					if(this.copyDialog.isShowing())
					{
						this.selectionPending = false;

						this.copyDialog.dismiss();
	                	showCopyDialog();
					}
				}
				break;
				case 12 : if(this.copyingDialog != null)
        			{
        				if(this.copyingDialog.isShowing())
        				{
        					this.selectionPending = false;
        					this.copyingDialog.dismiss();
        					showCopyingDialog();
        				}
		        	}
        			break;
				case 13 : if(this.copyCompleteDialog != null)
				{
					if(this.copyCompleteDialog.isShowing())
					{
						this.copyCompleteDialog.dismiss();
						showCopyCompleteDialog();
					}
				}
				break;
				case 14 : if(this.alarmModeDialog != null)
        			{
        				if(this.alarmModeDialog.isShowing())
        				{
        					this.selectionPending = false;
        					this.alarmModeDialog.dismiss();
        					showAlarmModeDialog();
        				}
                    }
        			break;
				case 15 : if(this.alarmSoundDialog != null)
        			{
        				if(this.alarmSoundDialog.isShowing())
        				{
        					this.selectionPending = false;
        					this.alarmSoundDialog.dismiss();
        					showAlarmSoundDialog();
        				}
                    }
        			break;
				case 16 : if(this.dialog16 != null)
				{
					if(this.dialog16.isShowing())
            		{                   			
						this.dialog16.dismiss();
                    	
						showDialog16();
            		}
        		}
				break;
				case 17 : if(this.deleteDialog != null)
				{
					if(this.deleteDialog.isShowing())
        			{
        				this.selectionPending = false;
        				this.deleteDialog.dismiss();
        				showDeleteDialog();
        			}
        		}
				break;
				case 18 : if(this.dialog18 != null)
        			{
        				if(this.dialog18.isShowing())
        				{
        					this.selectionPending = false;
        					this.dialog18.dismiss();
        					showDialog18();
        				}
                    }
        			break;
				case 19 : if(this.dialog19 != null)
        			{
						if(this.dialog19.isShowing())
						{
							this.dialog19.dismiss();
	                    	
	                    	showDialog19();
						}
		        	}
					break;
				case 20 : if(this.exitDialog != null)
	           		{         
						if(this.exitDialog.isShowing()){
							this.exitDialog.dismiss();
		                	showExitDialog();
                        }
		        	}
					break;
				case 26 : if(this.copyCancelDialog != null)
        			{
        				if(this.copyCancelDialog.isShowing())
        				{
        					this.copyCancelDialog.dismiss();
        					showCopyCancelDialog();
        				}
                    }
        			break;
				// Id 27 is only dismissed, not re-shown.
				case 27 : if(this.dialog != null)
	          			{
						if(this.dialog.isShowing())
						{
							this.dialog.dismiss();
						}
                    }
					break;
				case 28 : if(this.dialog != null)
				{
					if(this.dialog.isShowing())
					{
						this.dialog.dismiss();
						showDialog28();
					}
		           		}
					break;
				case 30 : if(this.dialog30 != null)
	           		{         
					if(this.dialog30.isShowing()){			            					
							this.selectionPending = false;
							this.dialog30.dismiss();			            					
			                showDialog30();
		                }
					}
					break;		                             	
                
				default : break;
			}
		}		
		// The list layout is recomputed last, after layoutMode has the new orientation.
		UpdateListLayout();
		
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{        
		super.onCreate(savedInstanceState);
		mContext = this;        
		// Portrait is forced here and again in onRestart and onWindowFocusChanged.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
     			        	
     	DisplayMetrics metrics = new DisplayMetrics();    	
    	getWindowManager().getDefaultDisplay().getMetrics(metrics);    	
    	if(metrics.heightPixels >= metrics.widthPixels )
    		layoutMode = 1;
    	else
    		layoutMode = 2;
    			            	
    	// Picks the entry of ratio[] used to scale bitmaps. Densities other than the four listed
    	// use the 240 dpi entry (0.67).
    	int density = metrics.densityDpi;
    	if(density == DisplayMetrics.DENSITY_LOW)//120
    		densityArrIndex = 0;
    	else if(density==DisplayMetrics.DENSITY_MEDIUM)//160
    		densityArrIndex = 1;
    	else if(density==DisplayMetrics.DENSITY_HIGH)//240
    		densityArrIndex = 2;
    	else if(density==DisplayMetrics.DENSITY_XHIGH)//320
    		densityArrIndex = 3;
    	else
    		densityArrIndex = 2;
        	
     	// All further setup waits for Intro's result under request code 998 in onActivityResult.
     	startActivityForResult(new Intent(this, Intro.class), 998);  				    
	}	
   
        @Override
        public boolean onCreateOptionsMenu(Menu menu) 
        {        	
        	return(super.onCreateOptionsMenu(menu));
        }  
       
       @Override
       protected void onDestroy()
       {
           if(this.cancelDialog != null)
           {
               if(this.cancelDialog.isShowing()) {
                   this.cancelDialog.dismiss();
               }
           }

           if(this.activeDialog != null)
           {
               if(this.activeDialog.isShowing()) {
                   this.activeDialog.dismiss();
               }
           }

           super.onDestroy();
       }
       
         @Override
         public boolean onKeyDown(int keyCode,KeyEvent event)
         {                          
               // Back never leaves directly; it opens the exit dialog and consumes the key.
               if(keyCode == KeyEvent.KEYCODE_BACK)
               {                     
                  this.showExitDialog();
                  return true;
               }
               
               // The tracked volume level changes only while music is active and stays within
               // 0..Screen.maxVolume. The key still goes on to super, so the system volume changes
               // as well.
               if(keyCode == KeyEvent.KEYCODE_VOLUME_UP)
               {
            	   // Sound number up                            
            	   if(Screen.audioManager.isMusicActive())
            	   {
            		   if(AppState.volumeLevel < Screen.maxVolume)
            		   {
            			   AppState.volumeLevel++; 
            		   }            		 
            	   }
            	   if ( debugFlag )
            	   {
            		   Log.i(logTag, "Avolume Up: " + AppState.volumeLevel);
            	   }
               }
               if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
               {
                   if(Screen.audioManager.isMusicActive())
                   {
                       if(AppState.volumeLevel > 0)
                       {
                    	   AppState.volumeLevel--;
                       }
                   }
                   if ( debugFlag )
                   {
                 		  Log.i(logTag, "Avolume Down: " + AppState.volumeLevel);
                   }
               }
               return super.onKeyDown(keyCode, event);
         }    
  
         @Override
         public boolean onOptionsItemSelected(MenuItem item)
         {
        	 // Menu ids 2..9 map to language indices 0..7, in the same order as the locale mapping
        	 // in onActivityResult.
        	 switch(item.getItemId()) {         	
         		case(2):
         		{
         			this.languageIndex=0;
         			deviceSettings[1]=((byte)this.languageIndex);         									
         			
         			break;
         		}
         		case(3):
         		{
         			this.languageIndex=1;
         			deviceSettings[1]=((byte)this.languageIndex);         										
         			
         			break;
         		}
         		case(4):
         		{
         			this.languageIndex=2;
         			deviceSettings[1]=((byte)this.languageIndex);          										
         			
         			break;
         		}
         		case(5):
         		{
         			this.languageIndex=3;
         			deviceSettings[1]=((byte)this.languageIndex);   				
         			break;
         		}
         		case(6):
         		{
         			this.languageIndex=4;
         			deviceSettings[1]=((byte)this.languageIndex);         									
         			
         			break;
         		}
         		case(7):
         		{
         			this.languageIndex=5;
         			deviceSettings[1]=((byte)this.languageIndex);       									
         			break;
         		}
         		case(8):
         		{
         			this.languageIndex=6;
         			deviceSettings[1]=((byte)this.languageIndex);        							
         			
         			break;
         		}
         		case(9):
         		{
         			this.languageIndex=7;
         			deviceSettings[1]=((byte)this.languageIndex);         									
         			
         			break;
         		}
         		default :
         	}
         	
            return super.onOptionsItemSelected(item);
         }

         @Override
         public void onPause()
         {    
        	 if(debugFlag) Log.i(logTag, "OnPause - unregisterReceiver()");
        	// Paired with onResume, which registers both receivers again.
        	if(mReceiver != null)
        	{
        		unregisterReceiver(mReceiver);
        		mReceiver = null;
         	}
        	if(binCheck!=null)
        	{
        		unregisterReceiver(binCheck);
        		binCheck = null;
        	}
		  super.onPause();	
         }

    	@Override
    	public boolean onPrepareOptionsMenu(Menu menu)
    	{
    		// The menu is cleared every time it is prepared, so no option items are shown.
    		menu.clear();
	        return super.onPrepareOptionsMenu(menu);
    	}

    	 @Override
         protected void onRestart()
         {
			//Updating screen orientation state.           
        	if(debugFlag) Log.w(logTag, "MainControl - onRestart(),  value = "+Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
		  
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);			  			  
     				  
        	super.onRestart();
         }
         
         @Override
         public void onResume() {
        	 // Unregistering a receiver that is not registered throws IllegalArgumentException,
        	 // which is ignored here.
        	 if(binCheck!=null)
        	 {
        		 try {
        			 if(debugFlag) Log.i(logTag, "mReceiver1 is not null");        			        			 
        			 unregisterReceiver(binCheck);
	        		 binCheck = null;
        		 }
        		 catch(IllegalArgumentException ex) {
        			 //Ignore
        			 if(debugFlag) Log.w(logTag, "unregisterReceiver(mReceiver1) error");
        		 }
        	 }
        	// Register BroadcastReceiver        	 
        	 // Intent filter for detecting SD card umount, eject etc.
        	 IntentFilter intentFilter1 = new IntentFilter(Intent.ACTION_MEDIA_UNMOUNTED);
        	 intentFilter1.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
        	 intentFilter1.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        	 // Media mount and scanner broadcasts carry a file: URI. Without this data scheme the
        	 // filter would not match them.
        	 intentFilter1.addDataScheme("file"); 
        	 if(debugFlag) Log.i(logTag, "make mReceiver1");
             binCheck = new MediaReceiver(this);        
             if(debugFlag) Log.i(logTag, "Try registerReciver(mReceiver1, intentFilter1)");
             registerReceiver(binCheck, intentFilter1);
             if(debugFlag) Log.i(logTag, "Register mReceiver1 Sucessed");
             
        	// Telphone Manager For Handling Phone Event
        	 PhoneStateWatcher phoneStateWatcher = new PhoneStateWatcher(this);
   		  	// A new PhoneStateWatcher is created and listened to on every resume.
   		  	mTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
   		  	mTelephonyManager.listen(phoneStateWatcher, PhoneStateListener.LISTEN_CALL_STATE);
   		  	
        	// Register Bluetooth
        	if(mReceiver!=null)
        	{
        		try {
        			if(debugFlag) Log.i(logTag, "mReceiver is not null");
        			unregisterReceiver(mReceiver);
        			mReceiver = null;
        		}
           		catch(IllegalArgumentException ex) {
        				//Ignore
           			if(debugFlag) Log.w(logTag, "unregisterReceiver(mReceiver) error");
        		}
        	}
        	// Intent filter for detecting BluetoothDevice Found
        	IntentFilter intentFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);        
        	// Besides Bluetooth discovery, this receiver also gets locale and time changes.
        	intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        	intentFilter.addAction(BluetoothDevice.ACTION_FOUND);        
        	intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);        
            mReceiver = new BluetoothReceiver(this);   
            if(debugFlag) Log.i(logTag, "Try registerReciver(mReceiver, filter)");
            registerReceiver(mReceiver, intentFilter);
            if(debugFlag) Log.i(logTag, "Register mReceiver Sucessed");
            super.onResume();
         }

         @Override
         public void onStart()
         {              	     	  
          	super.onStart();
         }

         @Override
         public void onStop()
         {            
        	 if(debugFlag) Log.w(logTag, "onStop() is called");        	          	  
          	super.onStop();
         }

         @Override
         public void onWindowFocusChanged(boolean hasFocus)
         {
        	 super.onWindowFocusChanged(hasFocus);
        	 // Portrait is requested again each time focus changes.
        	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
         }

}
