/*
 * Declares Realm accessor pairs for a stored order record; all pairs carry plain values except
 * oderName, which reads and writes an IMOrderNameBean object.
 */
package io.realm;

import com.ch999.imjiuji.realm.object.IMOrderNameBean;

public interface com_ch999_imjiuji_realm_object_IMOrderDataBeanRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public String realmGet$imagePath();
    public void realmSet$imagePath(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * price is stored as a double, so its values carry binary floating-point rounding.
     */
    public double realmGet$price();
    public void realmSet$price(double value);
    public String realmGet$time();
    public void realmSet$time(String value);
    public IMOrderNameBean realmGet$oderName();
    public void realmSet$oderName(IMOrderNameBean value);
}
