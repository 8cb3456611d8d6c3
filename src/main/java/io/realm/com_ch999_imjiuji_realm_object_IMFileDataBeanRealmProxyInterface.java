/*
 * Declares Realm accessor pairs for a stored file record, one realmGet$ and realmSet$ per
 * persisted field, which the implementing proxy maps to the object's stored values.
 */
package io.realm;

public interface com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$from_id();
    public void realmSet$from_id(String value);
    public String realmGet$target_id();
    public void realmSet$target_id(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
    public String realmGet$filePath();
    public void realmSet$filePath(String value);
    /**
     * fsize and createTime are long, so they hold a wider range than the int-typed type, status
     * and duration fields.
     */
    public long realmGet$fsize();
    public void realmSet$fsize(long value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public boolean realmGet$isUri();
    public void realmSet$isUri(boolean value);
    public String realmGet$posterPath();
    public void realmSet$posterPath(String value);
    public int realmGet$duration();
    public void realmSet$duration(int value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
}
