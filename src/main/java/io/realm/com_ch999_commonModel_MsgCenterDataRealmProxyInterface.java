/*
 * Declares Realm getter and setter pairs for a stored message-centre entry, each backed by a
 * persisted field; of the interfaces here, it alone declares no id accessor.
 */
package io.realm;

public interface com_ch999_commonModel_MsgCenterDataRealmProxyInterface {
    public int realmGet$count();
    public void realmSet$count(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$conment();
    public void realmSet$conment(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public String realmGet$userID();
    public void realmSet$userID(String value);
}
