/*
 * Formats millisecond durations as clock strings and downloads an HTTP image into a Bitmap, as
 * static helpers. timeCount prints hours and minutes only when the matching flags on the given
 * DefinedVideoData are set. It only ever sets those flags to true, so a call with allCount true
 * fixes the format that later calls on the same object reuse.
 */
package com.ch999.myimagegallery.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ch999.myimagegallery.definedVideo.DefinedVideoData;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Tools {

	/**
	 * 向两位数转换
	 */
	public static String timeCount(int time, DefinedVideoData definedVideoData,
			boolean allCount) {
		// Integer division peels off each unit: 3,725,000 ms gives day 0, hour 1, min 2, sec 5,
		// which prints "01:02:05" with both flags set; days never appear in the output.
		int day = time / (3600000 * 24);
		int hour = time / 3600000 - day * 24;
		int min = time / 60000 - day * 24 * 60 - hour * 60;
		int sec = time / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;

		String timeString = "";
		String hourString = "";
		String minString = "";
		String secString = "";

		if (allCount) {

			if (day > 0) {
				definedVideoData.setDayFlage(true);
			}

			if (hour > 0) {
				definedVideoData.setHourFlage(true);
			}

			if (min > 0) {
				definedVideoData.setMinFlage(true);
			}

		}

		/** 小时 */
		if (definedVideoData.isHourFlage()) {
			if (hour < 10) {
				hourString = "0" + hour + ":";
			} else if (hour == 0) {
				hourString = "00:";
			} else {
				hourString = hour + ":";
			}
			
			timeString = hourString;
		}

		/** 分钟 */
		if (definedVideoData.isMinFlage()) {
			if (min < 10) {
				minString = "0" + min + ":";
				timeString += minString;
			} else if (min == 0) {
				minString = "00:";
				timeString = minString;
			} else {
				minString = min + ":";
				timeString += minString;
			}
		} else {
			// without the minute flag the minutes are shown as zero
			minString = "00:";
			timeString += minString;
		}

		/** 秒 */
		if (sec < 10) {
			secString = "0" + sec;
			timeString += secString;
		} else {
			secString = sec + "";
			timeString += secString;
		}

		return timeString;

	}

	public static Bitmap getHttpBitmap(String url) {
		Bitmap bitmap = null;
		// Blocks on network I/O and returns null when any exception is thrown, including a connect
		// that takes longer than six seconds.
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			conn.setConnectTimeout(6 * 1000);// 设置超时时间
			conn.setDoInput(true);
			conn.setUseCaches(false);// 不缓存
			InputStream is = conn.getInputStream();// 获得图片的数据流
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
