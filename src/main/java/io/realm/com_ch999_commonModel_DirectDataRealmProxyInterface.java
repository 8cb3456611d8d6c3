/*
 * Declares the Realm accessor pairs for a stored direct-message record, one realmGet$ and
 * realmSet$ per persisted field, which the implementing proxy maps to the object's stored values.
 * Every field is an int, a String or a boolean, so no pair here refers to another model object.
 */
package io.realm;

public interface com_ch999_commonModel_DirectDataRealmProxyInterface {
    /**
     * id is an int here, whereas the other accessor interfaces in this package use a String or a
     * long for their id.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$lasttime();
    public void realmSet$lasttime(String value);
    public String realmGet$messeage();
    public void realmSet$messeage(String value);
    public String realmGet$addtime();
    public void realmSet$addtime(String value);
    public int realmGet$messeageType();
    public void realmSet$messeageType(int value);
    public int realmGet$unreadCount();
    public void realmSet$unreadCount(int value);
    public String realmGet$dialogKey();
    public void realmSet$dialogKey(String value);
    public boolean realmGet$isdelete();
    public void realmSet$isdelete(boolean value);
    public boolean realmGet$isshield();
    public void realmSet$isshield(boolean value);
    public int realmGet$productid();
    public void realmSet$productid(int value);
    public int realmGet$userid();
    public void realmSet$userid(int value);
    public String realmGet$userHeaderPic();
    public void realmSet$userHeaderPic(String value);
    public String realmGet$SystemTime();
    public void realmSet$SystemTime(String value);
    public int realmGet$chatUserid();
    public void realmSet$chatUserid(int value);
    public String realmGet$chatHeaderPic();
    public void realmSet$chatHeaderPic(String value);
    public String realmGet$chatNikeName();
    public void realmSet$chatNikeName(String value);
}
