/*
 * Handles push-library callbacks for channel registration, incoming foreground and background
 * pushes, and notification and action-button opens, mostly by logging the alert text. Opening a
 * notification also shows its alert as a long toast. Both open handlers return false. printLog is
 * a private helper that writes every extra of an intent to the debug log.
 */
package com.garlavo.collegesports.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.garlavo.collegesports.application.manager.impl.AirshipManager;
import com.urbanairship.push.BaseIntentReceiver;
import com.urbanairship.push.PushMessage;

import java.io.Serializable;
import java.util.Set;

public class IntentReceiver extends BaseIntentReceiver {

	private static final String TAG = "AirshipReceiver";

	/**
	 * 注册Channel成功接收，并成功的从Airship服务器获取到channel ID
	 */
	@Override
	protected void onChannelRegistrationSucceeded(Context context, String channelId) {
		Log.i(TAG, "Channel registration updated. Channel Id:" + channelId + ".");
	}

	/**
	 * 在注册Channel的时候，但没有从Airship服务器获取到channel ID
	 */
	@Override
	protected void onChannelRegistrationFailed(Context context) {
		Log.i(TAG, "Channel registration failed");
	}

	/**
	 * 收到Push消息
	 */
	@Override
	protected void onPushReceived(Context context, PushMessage pushMessage, int notificationId) {
		// pushMessage is dereferenced without a check; a null alert is logged as the text "null".
		Log.i(TAG, "Channel onPushReceived: " + pushMessage.getAlert());
	}

	@Override
	protected void onBackgroundPushReceived(Context context, PushMessage pushMessage) {
		Log.i(TAG, "Channel onBackgroundPushReceived: " + pushMessage.getAlert());
	}

	/**
	 * 用户点击了通知，打开通知时触发。
	 */
	@Override
	protected boolean onNotificationOpened(Context context, PushMessage pushMessage, int notificationId) {
		Log.i(TAG, "Channel onNotificationOpened: " + pushMessage.getAlert());

		String alertMsg = pushMessage.getAlert();
		// Only a plain notification open raises the toast; action-button opens just log.
		this.toastAlertMsg(alertMsg);

		return false;
	}

	/**
	 * 用户点击了App的一个action buttons时触发。
	 */
	@Override
	protected boolean onNotificationActionOpened(Context context, PushMessage pushMessage, int notificationId, String actionId, boolean isForeground) {
		Log.i(TAG, "Channel onNotificationActionOpened: " + pushMessage.getAlert());
		return false;
	}

	private void toastAlertMsg(String alertMsg) {
		// A null or empty alert shows nothing.
		if(null != alertMsg && !"".equals(alertMsg)) {
			// The toast uses the application held by AirshipManager, not the context passed to the
			// callback.
			Toast.makeText(AirshipManager.getDefault().getApplication(), alertMsg, Toast.LENGTH_LONG).show();
		}
	}

	private void printLog( String event, Intent intent )
	{
		Log.d(TAG, "===========================");
		Log.d(TAG, "Receiver " + event + " Start");
		// When the intent or its extras are missing, a single "Extras = null" line is logged
		// instead.
		if( intent != null && intent.getExtras() != null )
		{
			Set<String> keys = intent.getExtras().keySet();
			for(String key:keys)
			{
				// Any exception while reading one key is printed and the loop goes on to the next
				// key.
				try
				{
					Serializable obj = intent.getSerializableExtra(key);
					if( obj != null )
						Log.d(TAG, "    " + key + " = " + obj.toString() );
					else
						Log.d(TAG, "    " + key + " = null" );
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		else
		{
			Log.d(TAG, "    Extras = null");
		}
		Log.d(TAG, "Receiver " + event + " End");
		Log.d(TAG, "===========================");
	}

}
