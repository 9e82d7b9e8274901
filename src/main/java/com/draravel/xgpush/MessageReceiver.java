/*
 * Tracks XG push notifications per action URI in a private SharedPreferences file so they can be
 * cancelled as a group. When a notification is shown, the listener held by PushHelper decides
 * whether to keep it. Kept ones are recorded under "<uri>_<id>" with the show time; declined ones
 * cancel every notification already recorded for that URI. Clicks remove the matching record, text
 * messages go to the listener, and records older than four days are pruned whenever a new one is
 * written.
 */
package com.draravel.xgpush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MessageReceiver extends XGPushBaseReceiver {

	/**
	 * Every record lives in this one file, so recording, collecting and cancelling all see the
	 * same keys.
	 */
	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("xmpush_notify", Context.MODE_PRIVATE);
	}


	/**
	 * Removes every stored key "URI_<any id>", or just "URI_id" when onlyNId is positive, and
	 * returns the ids parsed after the last underscore. A null URI removes nothing and returns an
	 * empty list.
	 */
	private static List<Integer> collectAndRemoveIds(Context context, Uri actionUri, Integer onlyNId){
		List<Integer> list = new ArrayList<>();
		if(actionUri==null) return list;
		SharedPreferences pr = getPrefs(context);
		SharedPreferences.Editor ed = pr.edit();
		String startWith = actionUri.toString();

		boolean oneId = onlyNId!=null && onlyNId>0;
		if(oneId) startWith += "_"+onlyNId;
		for(Map.Entry<String,?> entry : pr.getAll().entrySet()){
			if(oneId ? entry.getKey().equals(startWith) : entry.getKey().startsWith(startWith + "_")){
				ed.remove(entry.getKey());
				try {
					// A suffix that is not an integer is still removed but not returned, because
					// the parse failure is swallowed.
					int nId = Integer.valueOf(entry.getKey().substring(entry.getKey().lastIndexOf("_") + 1));
					list.add(nId);
				}catch (Exception e){
				}
			}
		}
		ed.apply();
		return list;
	}

	/**
	 * Ids come from stored keys, so notifications that were never recorded for this URI are not
	 * cancelled.
	 */
	public static void cancelNotifications(Context context, Uri actionUri){
		NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		for(Integer id : collectAndRemoveIds(context,actionUri,null)){
			if(id!=null) nMgr.cancel(id);
		}
	}


	private void recordShown(final Context context, Uri actionUri, int nId){
		SharedPreferences pr = getPrefs(context);
		SharedPreferences.Editor ed = pr.edit();

		long now = System.currentTimeMillis();
		for(Map.Entry<String,?> entry : pr.getAll().entrySet()){
			Object time = entry.getValue();
			if(time instanceof Long) {
				// Only Long values are aged: a record shown 5 days ago (432,000,000 ms) exceeds
				// the 345,600,000 ms limit and is dropped.
				long timeSub = now - ((long) time);
				if(timeSub > TimeUnit.DAYS.toMillis(4)) {
					ed.remove(entry.getKey());
				}
			}
		}

		// Showing the same id again for a URI overwrites its key with the newer time.
		ed.putLong(actionUri.toString()+"_"+nId, now).apply();
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult messageClickedResult) {
		if (context == null || messageClickedResult == null) return ;

		Uri actionUrl=null;
		Integer nId=null;
		try {
			PushMessage message = new PushMessage(messageClickedResult);
			actionUrl = Uri.parse(message.getActionUrl());
			nId = message.getNotificationId();

			// The listener is told only about action type 0; the record is removed below for every
			// click.
			if (messageClickedResult.getActionType() == 0 && PushHelper.listener!=null) {
				PushHelper.listener.onNotificationClicked(context, message);
			}
		} catch (Exception e) {
		}
		// Runs even when parsing failed: a null URI removes nothing, and an id of -1 widens
		// removal to every id for the URI.
		collectAndRemoveIds(context, actionUrl, nId);
	}


	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult showedResult) {
		if(context==null || showedResult==null) return;

		try {
			PushMessage message = new PushMessage(showedResult);

			final Uri actionUrl = Uri.parse(message.getActionUrl());

			// With no listener set, every shown notification is recorded.
			boolean shouldShow = PushHelper.listener!=null ? PushHelper.listener.shouldShowNotification(context, message) : true;

			if (shouldShow) {
				recordShown(context, actionUrl, message.getNotificationId());
			} else {
				//cancel notifications
				cancelNotifications(context, actionUrl);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult registerResult) {
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		try {
			PushMessage pushMessage = new PushMessage(message);
			if(PushHelper.listener!=null) PushHelper.listener.onMessageReceived(context,pushMessage);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
	}

}
