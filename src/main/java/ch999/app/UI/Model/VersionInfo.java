/*
 * Plain holder for update details: a forced flag, a version number, a name, a URL and a
 * description. getVersionInfo builds one from a JSON string, and the remaining methods are plain
 * accessors.
 */
package ch999.app.UI.Model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class VersionInfo {
	private int isforced;
	private int version;
	private String name, url, dsc;

	public VersionInfo(int isforced, int version, String name, String url,
			String dsc) {
		super();
		this.isforced = isforced;
		this.version = version;
		this.name = name;
		this.url = url;
		this.dsc = dsc;
	}

	/**
	 * A null data string makes parseObject return null, so the next call throws inside the try and
	 * null is returned. A missing "isforced" or "version" unboxes null into int, which throws and
	 * also returns null. A syntax error from parseObject is thrown to the caller, because that
	 * call sits outside the try.
	 */
	public static VersionInfo getVersionInfo(String data) {
		JSONObject object = JSON.parseObject(data);
		try {
			return new VersionInfo(object.getInteger("isforced"),
					object.getInteger("version"), object.getString("name"),
					object.getString("url"), object.getString("dsc"));
		} catch (Exception e) {
			return null;
		}
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDsc() {
		return dsc;
	}

	public void setDsc(String dsc) {
		this.dsc = dsc;
	}

	public int getIsforced() {
		return isforced;
	}

	public void setIsforced(int isforced) {
		this.isforced = isforced;
	}

}
