/*
 * Holds one recorded event and converts it to and from JSONObject under fixed keys.
 * EventQueue.events calls toJSON to build the AccessLog array, and fromJSON rebuilds events from
 * stored JSON. When ParaList or eventData is missing, fromJSON fills in an empty array or an empty
 * object. A small ParameterizedType implementation is nested inside.
 */
package com.ch999.statistics;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Event {
	public String pathCode;
	public String time;
	public int type;//-1异常  0浏览，1点击
	public String eventName;
	public String url;// 浏览页面url和点击页面url
	public String from;
	public int duraton;
	public String ParaList; // 请求参数
	public String EventSource;
	public Map<String, String> eventData;
	public Map<String, String> CustomData;

	/**
	 * ParaList is parsed as JSON array text, so it must be a string like "[...]". If parsing
	 * fails, the JSONException skips every later put, eventData included, and the partial object
	 * is returned.
	 */
	JSONObject toJSON() {
		JSONObject json = new JSONObject();
		try {
			json.put(PATHCODE_KEY, pathCode);
			json.put(EVENTTIME_KEY, time);
			json.put(EVENTTYPE_KEY, type);
			json.put(EVENTNAME_KEY, eventName);
			json.put(EVENTURL_KEY, url);
			json.put(EVENTFROM_KEY, from);
			json.put(EVENTDURATION_KEY, duraton);
			if (!TextUtils.isEmpty(ParaList)) {
				json.put(EVENTPARALIST_KEY, new JSONArray(ParaList));
			}

			if (null != eventData) {
				Iterator ite = eventData.entrySet().iterator();
				JSONObject obj = new JSONObject();
				while (ite.hasNext()) {
					Map.Entry item = (Map.Entry) ite.next();
					try {
						// A value that parses as a JSON object is nested as an object and any
						// other value is kept as a string. For example, "{\"a\":1}" becomes
						// {"a":1}, while "abc" stays "abc".
						obj.put((String) item.getKey(), new JSONObject((String) item.getValue()));
					} catch (Exception e) {
						obj.put((String) item.getKey(), (String) item.getValue());
					}

				}
				json.put(EVENTDATA_KEY, obj);
			}
		} catch (JSONException e) {
			if (Statistics.getInstance().isLoggingEnabled()) {
				Log.w("Statistics", "Got exception converting an Event to JSON", e);
			}
		}

		return json;
	}

	public String getPathCode() {
		return pathCode;
	}

	public void setPathCode(String pathCode) {
		this.pathCode = pathCode;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public int getDuraton() {
		return duraton;
	}
	public void setDuraton(int duraton) {
		this.duraton = duraton;
	}
	public Map<String, String> getEventData() {
		return eventData;
	}
	public void setEventData(Map<String, String> eventData) {
		this.eventData = eventData;
	}

	public String getParaList() {
		return ParaList;
	}

	public void setParaList(String paraList) {
		ParaList = paraList;
	}
	public String getEventSource() {
		return EventSource;
	}

	public void setEventSource(String eventSource) {
		EventSource = eventSource;
	}
	public String getEventName() {
		return eventName;
	}
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
	/**
	 * Describes a generic type from a raw class and its type arguments. A null args becomes an
	 * empty array and the owner type is always null. Because it is an inner class, creating one
	 * needs an Event instance.
	 */
	public class ParameterizedTypeImpl    implements   ParameterizedType {

		private final Class raw;
		private final Type[] args;
		public ParameterizedTypeImpl(Class raw, Type[] args) {
			this.raw = raw;
			this.args = args != null ? args : new Type[0];
		}
		@Override
		public Type[] getActualTypeArguments() {
			return args;
		}
		@Override
		public Type getRawType() {
			return raw;
		}
		@Override
		public Type getOwnerType() {
			return null;
		}

	}

	private static final String PATHCODE_KEY = "pathCode";
	private static final String EVENTTIME_KEY = "time";
	private static final String EVENTTYPE_KEY = "type";
	private static final String EVENTNAME_KEY = "eventName";
	private static final String EVENTURL_KEY = "url";
	private static final String EVENTFROM_KEY = "from";
	private static final String EVENTDURATION_KEY = "duration";
	private static final String EVENTDATA_KEY = "eventData";
	private static final String EVENTPARALIST_KEY = "ParaList";
	private static final String EXARGS_KEY = "extArgs";


	/**
	 * Converts JSON into an Event
	 * @param json JSONObject to convert from
	 * @return Converted Event, or null if unable to convert
	 */
	static Event fromJSON(JSONObject json) {
		// optString returns "" and optInt returns 0 for missing keys. isNull is true both for an
		// absent key and for a JSON null.
		Event event = new Event();
		try {
			event.pathCode = json.optString(PATHCODE_KEY);
			event.time = json.optString(EVENTTIME_KEY);
			event.type = json.optInt(EVENTTYPE_KEY);
			event.eventName = json.optString(EVENTNAME_KEY);
			event.url = json.optString(EVENTURL_KEY);
			event.from = json.optString(EVENTFROM_KEY);
			event.duraton = json.optInt(EVENTDURATION_KEY);
			if(!json.isNull(EVENTPARALIST_KEY)) {
				event.ParaList=json.optString(EVENTPARALIST_KEY);
			}else{
				// This writes "[]" into the caller's JSONObject, so the input is changed as well
				// as read.
				json.put(EVENTPARALIST_KEY,"[]" );
				event.ParaList=json.optString(EVENTPARALIST_KEY);
			}
			if(!json.isNull(EVENTDATA_KEY)) {
				// optString turns a nested object into its JSON text, which jsonToMap then parses
				// again. A value that is not object text throws, and the method returns null.
				event.eventData = jsonToMap(json.optString(EVENTDATA_KEY));

			}else{
				json.put(EVENTDATA_KEY,"{}" );
				event.eventData = jsonToMap(json.optString(EVENTDATA_KEY));
			}




		} catch (Exception e) {
			if (Statistics.getInstance().isLoggingEnabled()) {
				Log.w("Statistics", "Got exception converting JSON to an Event", e);
			}
			event = null;
		}
		return event != null ? event : null;
	}

	/**
	 * Logs the string and returns it unchanged.
	 */
	private static  String jsonToArray(String s) {
		Log.d("json====", s);
		return s;
	}
	/**
	 * Every value goes through getString, which coerces it to a string, so {"a":1} maps "a" to
	 * "1". Invalid text throws JSONException to the caller. The map is also printed to standard
	 * output.
	 */
	static Map<String,String>  jsonToMap(String s) throws JSONException {
		JSONObject jsonObject = new JSONObject(s);
		Map<String,String> map = new HashMap<String, String>();
		Iterator<String> it = jsonObject.keys();
		//键非常明确地由String带出来了 
		while(it.hasNext()){
			String str = it.next();
			map.put(str, jsonObject.getString(str));
		}
		System.out.println(map);
		return map;
	}






}
