/*
 * Forwards length, get, opt, the put overloads, remove and toString to the wrapped array. Nested
 * objects and arrays read by index come back wrapped in JSONObjectProcess or JSONArrayProcess, so
 * the wrapping carries on as a caller walks down the tree.
 */
package com.ch999.commonModel.json;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The array counterpart of JSONObjectProcess: extends JSONArray but forwards to the wrapped
 * jsonArray, so edits through it change the array it wraps. JSONArray's typed getters and opt
 * methods read through get and opt, so they see the wrapped values too.
 */
public class JSONArrayProcess extends JSONArray
{
	/**
	 * The array that all overridden methods read and change.
	 */
	private JSONArray jsonArray;

	public JSONArrayProcess(JSONArray jsonArray)
	{
		this.jsonArray = jsonArray;
	}

	@Override
	public int length()
	{
		return jsonArray.length();
	}

	@Override
	public Object get(int index) throws JSONException
	{
		return jsonArray.get(index);
	}

	@Override
	public Object opt(int index)
	{
		return jsonArray.opt(index);
	}

	@Override
	public JSONObjectProcess getJSONObject(int index) throws JSONException
	{
		// A new wrapper is made on every call. Two calls give two wrapper objects around the same
		// nested object.
		return new JSONObjectProcess(jsonArray.getJSONObject(index));
	}

	@Override
	public JSONArrayProcess getJSONArray(int index) throws JSONException
	{
		// Wrapped the same way, so arrays nested inside arrays are wrapped as well.
		return new JSONArrayProcess(jsonArray.getJSONArray(index));
	}

	@Override
	public JSONArray put(boolean value)
	{
		// The return value is the wrapped array and not this wrapper, so chained calls go on
		// against the plain JSONArray. The same holds for every put below.
		return jsonArray.put(value);
	}

	@Override
	public JSONArray put(double value) throws JSONException
	{
		return jsonArray.put(value);
	}

	@Override
	public JSONArray put(int value)
	{
		return jsonArray.put(value);
	}

	@Override
	public JSONArray put(long value)
	{
		return jsonArray.put(value);
	}

	@Override
	public JSONArray put(Object value)
	{
		return jsonArray.put(value);
	}

	@Override
	public Object remove(int index)
	{
		// Returns the removed value; the later items shift down one index in the wrapped array.
		return jsonArray.remove(index);
	}

	@Override
	public String toString()
	{
		// Serializes the wrapped content, so printing the wrapper shows the real data.
		return jsonArray.toString();
	}

	@Override
	public String toString(int indentSpaces) throws JSONException
	{
		return jsonArray.toString(indentSpaces);
	}
}
