/*
 * Groups the contracts between a message-center presenter and its views: the presenter declares
 * message loading and queue closing, and two views, one for the center list and one for custom
 * messages, share the loading show and hide calls.
 */
package com.ch999.msgcenter.model.contract;

import com.ch999.msgcenter.model.bean.CustomMsgEntity;
import com.ch999.msgcenter.model.bean.MsgCenterEntity;

import java.util.List;

public class CustomeCententContacts {
    public interface presenter {
        void loadMessage();

        void closeQueue(String queueId, boolean isFinish);
    }

    public interface BaseViwe {
        void showloding();

        void hideLoding();
    }

    public interface MsgCenterView extends BaseViwe {
        void showMsgCenterList(List<MsgCenterEntity> entities);
    }

    public interface View extends BaseViwe {
        void showCustomList(List<CustomMsgEntity> list);
        void closeQueueSuccess();
    }
}
