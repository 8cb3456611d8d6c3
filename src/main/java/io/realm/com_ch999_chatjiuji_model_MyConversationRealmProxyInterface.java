/*
 * Declares the accessor contract Realm uses for a stored conversation record. Each persisted field
 * gets a realmGet$ and realmSet$ pair, so the implementing proxy can route reads and writes to the
 * object's stored values rather than a plain Java field. The fields are strings, ints, a long and
 * booleans, plus one whole object.
 */
package io.realm;

import com.ch999.chatjiuji.model.LastMsgContentBean;

public interface com_ch999_chatjiuji_model_MyConversationRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$uniqueID();
    public void realmSet$uniqueID(String value);
    public String realmGet$loginUserID();
    public void realmSet$loginUserID(String value);
    public String realmGet$targetId();
    public void realmSet$targetId(String value);
    public String realmGet$appKey();
    public void realmSet$appKey(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    /**
     * lastMsgUpdateTime is the only long here; every other numeric field in this interface is an
     * int.
     */
    public long realmGet$lastMsgUpdateTime();
    public void realmSet$lastMsgUpdateTime(long value);
    public int realmGet$unReadMsgCnt();
    public void realmSet$unReadMsgCnt(int value);
    public String realmGet$extra();
    public void realmSet$extra(String value);
    public boolean realmGet$isHide();
    public void realmSet$isHide(boolean value);
    public boolean realmGet$offline();
    public void realmSet$offline(boolean value);
    public String realmGet$lastMsgType();
    public void realmSet$lastMsgType(String value);
    public int realmGet$orderId();
    public void realmSet$orderId(int value);
    public boolean realmGet$isGroup();
    public void realmSet$isGroup(boolean value);
    /**
     * Unlike every other pair in this interface, this one reads and writes a whole
     * LastMsgContentBean object instead of a primitive or string value.
     */
    public LastMsgContentBean realmGet$lastMsgContent();
    public void realmSet$lastMsgContent(LastMsgContentBean value);
    public String realmGet$staffType();
    public void realmSet$staffType(String value);
    public int realmGet$hideState();
    public void realmSet$hideState(int value);
}
