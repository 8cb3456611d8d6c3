/*
 * Caches push settings in shared preferences through BaseSPUtil: the selected platform code, an
 * alias, a comma-separated tag list and a ref id. The singleton is built once, under
 * double-checked locking on a volatile field, with the context from XUtil. addPushTag and
 * deletePushTag merge or remove comma-separated input against the stored list. They write back
 * only when the list changes and report that through their return value.
 */
package com.ch999.xpush.util;

import android.content.Context;
import android.text.TextUtils;

import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.data.BaseSPUtil;

/**
 * 设置相关参数缓存工具类
 *
 */
public class SettingSPUtils extends BaseSPUtil {

  /**
   * 推送配置信息的标识
   */
  private final String KEY_SELECT_PUSH_PLATFORM = "key_select_push_platform";

  private final String KEY_PUSH_ALIAS = "key_push_alias";
  private final String KEY_PUSH_TAGS = "key_push_tags";
  private final String KEY_PUSH_REFID = "key_push_ref_id";

  private volatile static SettingSPUtils sInstance = null;

  public SettingSPUtils(Context context) {
    super(context);
  }


  /**
   * 获取单例
   */
  public static SettingSPUtils getInstance() {
    if (sInstance == null) {
      synchronized (SettingSPUtils.class) {
        if (sInstance == null) {
          // The second null check inside the lock stops two threads that both passed the first
          // check from each building an instance.
          sInstance = new SettingSPUtils(XUtil.getContext());
        }
      }
    }
    return sInstance;
  }

  /**
   * 获取默认的推送通道
   */
  public int getPushPlatformCode() {
    // Returns 0 when no platform has been saved.
    return getInt(KEY_SELECT_PUSH_PLATFORM, 0);
  }

  /**
   * 设置默认的推送通道
   *
   * @param type 推送通道的编码
   */
  public void setPushPlatformCode(int type) {
    putInt(KEY_SELECT_PUSH_PLATFORM, type);
  }


  /**
   * 获取别名
   */
  public String getPushAlias() {
    return getString(KEY_PUSH_ALIAS, "");
  }

  /**
   * 设置别名
   *
   * @return true表示已重置新的别名
   */
  public boolean setPushAlias(String alias) {
    String preAlias = getPushAlias();
    // The stored value defaults to "", so preAlias is never null; saving the same alias again
    // writes nothing and returns false.
    if (preAlias.equals(alias)) {
      return false;
    } else {
      putString(KEY_PUSH_ALIAS, alias);
      return true;
    }

  }


  /**
   * 添加推送标签
   *
   * @param pushTag 逗号分隔的标签
   * @return true表示添加了新的标签
   */
  public boolean addPushTag(String pushTag) {
    if (TextUtils.isEmpty(pushTag)) {
      return false;
    }

    String savedPushTags = getPushTags();
    // An empty stored list splits to a single "" entry, which never matches because empty input
    // tags are skipped below.
    String[] pushTagsArr = savedPushTags.split(",");
    String[] newTagsArr = pushTag.split(",");
    String pushTempTag = "";
    // Collects only input tags absent from the stored list, each prefixed with a comma. For
    // example, stored "a,b" and input "b,c" give ",c", and the saved list becomes "a,b,c".
    for (String tag : newTagsArr) {
      boolean isHasTag = false;
      for (String s : pushTagsArr) {
        if (tag.equals(s)) {
          isHasTag = true;
          break;
        }
      }
      if (!isHasTag) {
        if (!TextUtils.isEmpty(tag)) {
          pushTempTag += "," + tag;
        }
      }
    }

    if (TextUtils.isEmpty(pushTempTag)) {
      return false;
    } else {
      savedPushTags += pushTempTag;
      // When nothing was stored, "" plus ",c" gives ",c", so the leading comma is dropped to save
      // "c".
      if (savedPushTags.startsWith(",")) {
        savedPushTags = savedPushTags.substring(1);
      }
      setPushTags(savedPushTags);
      return true;
    }
  }

  /**
   * 删除推送标签
   *
   * @param pushTag 逗号分隔的标签
   * @return true表示删除该标签成功
   */
  public boolean deletePushTag(String pushTag) {
    if (TextUtils.isEmpty(pushTag)) {
      return false;
    }

    String pushTags = getPushTags();
    if (TextUtils.isEmpty(pushTags)) {
      return false;
    }

    String[] pushTagsArr = pushTags.split(",");
    String[] newTagsArr = pushTag.split(",");
    String pushTempTag = "";
    // Keeps each stored tag that is not in the input, each followed by a comma. For example,
    // stored "a,b,c" and input "b" build "a,c,", which is trimmed to "a,c" below.
    for (String tag : pushTagsArr) {
      boolean isHasTag = false;
      for (String s : newTagsArr) {
        if (s.equals(tag)) {
          isHasTag = true;
          break;
        }
      }
      if (!isHasTag) {
        if (!TextUtils.isEmpty(tag)) {
          pushTempTag += tag + ",";
        }
      }
    }

    if (pushTempTag.endsWith(",")) {
      pushTempTag = pushTempTag.substring(0, pushTempTag.length() - 1);
    }
    // An unchanged string means no tag was removed. Removing every tag saves "" and returns true.
    if (pushTags.equals(pushTempTag)) {
      return false;
    } else {
      setPushTags(pushTempTag);
      return true;
    }
  }


  /**
   * 获取推送标签
   */
  public String getPushTags() {
    return getString(KEY_PUSH_TAGS, "");
  }

  /**
   * 设置推送标签
   *
   */
  public void setPushTags(String pushTag) {
    putString(KEY_PUSH_TAGS, pushTag);
  }

  /**
   * 获取推送的refid
   */
  public String getPushRefId() {
    return getString(KEY_PUSH_REFID, "");
  }

  /**
   * 设置推送的refid
   */
  public void setPushRefId(String refId) {
    putString(KEY_PUSH_REFID, refId);
  }

}
