/*
 * Wraps an org.json JSONObject held in a field and forwards every overridden method to it. The
 * implicit super() leaves the inherited JSONObject contents empty, so all state lives in the
 * wrapped object. Nested objects and arrays read through getJSONObject or getJSONArray come back
 * wrapped as JSONObjectProcess or JSONArrayProcess. Each getXxxOrNull variant returns null instead
 * of throwing when a value is missing, JSON null or not convertible.
 */
package com.ch999.commonModel.json;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectProcess extends JSONObject
{
	private JSONObject jsonObject; // Main object

	public JSONObjectProcess()
	{
		jsonObject = new JSONObject();

	}

	/**
	 * Keeps the given reference without copying, so writes through this wrapper change the
	 * caller's object and the other way round. A null argument is stored, and any later call then
	 * throws NullPointerException.
	 */
	public JSONObjectProcess(JSONObject jsonObject)
	{
		this.jsonObject = jsonObject;
	}

	/**
	 * Malformed input does not throw despite the throws clause: the JSONException is caught and
	 * the wrapper holds an empty object. For example, "not json" gives {} and length() 0.
	 */
	public JSONObjectProcess(String json) throws JSONException
	{
		try
		{
			this.jsonObject = new JSONObject(json);
		}catch(JSONException e)
		{
			this.jsonObject = new JSONObject("{}");
		}
	}

	@Override
	public JSONObject accumulate(String name, Object value) throws JSONException
	{
		return jsonObject.accumulate(name, value);
	}

	/**
	 * Delegated together with hashCode, so both answers come from the wrapped object and stay
	 * consistent with each other.
	 */
	@Override
	public boolean equals(Object o)
	{
		return jsonObject.equals(o);
	}

	@Override
	public Object get(String name) throws JSONException
	{
		return jsonObject.get(name);
	}

	@Override
	public boolean getBoolean(String name) throws JSONException
	{
		return jsonObject.getBoolean(name);
	}

	/**
	 * isNull is true both for an absent key and for JSON null, so either case returns null before
	 * any conversion. A present value that cannot be read as a boolean also gives null, because
	 * its JSONException is swallowed.
	 */
	public Boolean getBooleanOrNull(String name)
	{
		if(jsonObject.isNull(name))
		{
			return null;
		}
		try
		{
			return jsonObject.getBoolean(name);
		}catch(JSONException e)
		{
			return null;
		}
	}

	@Override
	public double getDouble(String name) throws JSONException
	{
		return jsonObject.getDouble(name);
	}

	/**
	 * Same null rules: {"a":null}, a missing "a" and {"a":"abc"} all give null here.
	 */
	public Double getDoubleOrNull(String name)
	{
		if(jsonObject.isNull(name))
		{
			return null;
		}
		try
		{
			return jsonObject.getDouble(name);
		}catch(JSONException e)
		{
			return null;
		}
	}

	@Override
	public int getInt(String name) throws JSONException
	{
		return jsonObject.getInt(name);
	}

	/**
	 * Conversion follows org.json getInt, so {"a":3.9} gives 3 rather than null.
	 */
	public Integer getIntOrNull(String name)
	{
		if(jsonObject.isNull(name))
		{
			return null;
		}
		try
		{
			return jsonObject.getInt(name);
		}catch(JSONException e)
		{
			return null;
		}
	}

	/**
	 * Covariant override, so callers get a wrapped array. A missing or non-array value still
	 * throws.
	 */
	@Override
	public JSONArrayProcess getJSONArray(String name) throws JSONException
	{
		return new JSONArrayProcess(jsonObject.getJSONArray(name));
	}

	public JSONArrayProcess getJSONArrayOrNull(String name)
	{
		if(jsonObject.isNull(name))
		{
			return null;
		}
		try
		{
			return new JSONArrayProcess(jsonObject.getJSONArray(name));
		}catch(JSONException e)
		{
			return null;
		}
	}

	/**
	 * The child wraps the nested object itself, not a copy, so edits through it change this tree.
	 */
	@Override
	public JSONObjectProcess getJSONObject(String name) throws JSONException
	{
		return new JSONObjectProcess(jsonObject.getJSONObject(name));
	}

	/**
	 * Returns null for missing, JSON null or non-object values instead of throwing.
	 */
	public JSONObjectProcess getJSONObjectOrNull(String name)
	{
		if(jsonObject.isNull(name))
		{
			return null;
		}
		try
		{
			return new JSONObjectProcess(jsonObject.getJSONObject(name));
		}catch(JSONException e)
		{
			return null;
		}
	}

	@Override
	public long getLong(String name) throws JSONException
	{
		return jsonObject.getLong(name);
	}

	public Long getLongOrNull(String name)
	{
		if(jsonObject.isNull(name))
		{
			return null;
		}
		try
		{
			return jsonObject.getLong(name);
		}catch(JSONException e)
		{
			return null;
		}
	}

	@Override
	public String getString(String name) throws JSONException
	{
		return jsonObject.getString(name);
	}

	public String getStringOrNull(String name)
	{
		if(jsonObject.isNull(name))
		{
			return null;
		}
		try
		{
			return jsonObject.getString(name);
		}catch(JSONException e)
		{
			return null;
		}
	}

	@Override
	public boolean has(String name)
	{
		return jsonObject.has(name);
	}

	@Override
	public int hashCode()
	{
		return jsonObject.hashCode();
	}

	@Override
	public boolean isNull(String name)
	{
		return jsonObject.isNull(name);
	}

	@Override
	public Iterator keys()
	{
		return jsonObject.keys();
	}

	@Override
	public int length()
	{
		return jsonObject.length();
	}

	@Override
	public JSONArray names()
	{
		return jsonObject.names();
	}

	@Override
	public Object opt(String name)
	{
		return jsonObject.opt(name);
	}

	@Override
	public boolean optBoolean(String name)
	{
		return jsonObject.optBoolean(name);
	}

	@Override
	public boolean optBoolean(String name, boolean fallback)
	{
		return jsonObject.optBoolean(name, fallback);
	}

	@Override
	public double optDouble(String name)
	{
		return jsonObject.optDouble(name);
	}

	@Override
	public double optDouble(String name, double fallback)
	{
		return jsonObject.optDouble(name, fallback);
	}

	@Override
	public int optInt(String name)
	{
		return jsonObject.optInt(name);
	}

	@Override
	public int optInt(String name, int fallback)
	{
		return jsonObject.optInt(name, fallback);
	}

	/**
	 * Unlike getJSONArray and getJSONObject, the opt forms return the raw, unwrapped org.json
	 * types.
	 */
	@Override
	public JSONArray optJSONArray(String name)
	{
		return jsonObject.optJSONArray(name);
	}

	@Override
	public JSONObject optJSONObject(String name)
	{
		return jsonObject.optJSONObject(name);
	}

	@Override
	public long optLong(String name)
	{
		return jsonObject.optLong(name);
	}

	@Override
	public long optLong(String name, long fallback)
	{
		return jsonObject.optLong(name, fallback);
	}

	@Override
	public String optString(String name)
	{
		return jsonObject.optString(name);
	}

	@Override
	public String optString(String name, String fallback)
	{
		return jsonObject.optString(name, fallback);
	}

	/**
	 * Every put returns the wrapped JSONObject, not this wrapper, so chained calls continue on the
	 * inner object.
	 */
	@Override
	public JSONObject put(String name, double value) throws JSONException
	{
		return jsonObject.put(name, value);
	}

	@Override
	public JSONObject put(String name, int value) throws JSONException
	{
		return jsonObject.put(name, value);
	}

	@Override
	public JSONObject put(String name, long value) throws JSONException
	{
		return jsonObject.put(name, value);
	}

	@Override
	public JSONObject put(String name, Object value) throws JSONException
	{
		return jsonObject.put(name, value);
	}

	@Override
	public JSONObject put(String name, boolean value) throws JSONException
	{
		return jsonObject.put(name, value);
	}

	@Override
	public JSONObject putOpt(String name, Object value) throws JSONException
	{
		return jsonObject.putOpt(name, value);
	}

	@Override
	public Object remove(String name)
	{
		return jsonObject.remove(name);
	}

	@Override
	public JSONArray toJSONArray(JSONArray names) throws JSONException
	{
		return jsonObject.toJSONArray(names);
	}

	/**
	 * Both toString forms render the wrapped object, never the empty inherited contents.
	 */
	@Override
	public String toString()
	{
		return jsonObject.toString();
	}

	@Override
	public String toString(int indentSpaces) throws JSONException
	{
		return jsonObject.toString(indentSpaces);
	}

}
