/*
 * Pairs view callbacks with presenter requests for a chat contact's settings: reading and editing
 * a customer's remark and alias, and listing, joining and leaving exclusive groups.
 */
package com.ch999.imjiuji.contract;

import com.ch999.imjiuji.model.ExclusiveGroupBean;
import com.ch999.imjiuji.model.ExclusiveRemarkBean;

import java.util.List;

public interface ChatSettingContract {
    //备注和别名查看，编辑
    interface IChatSettingRemarkView {
        void getRemarkSucc(ExclusiveRemarkBean bean);

        void editRemarkSucc(String str);

        void showError(String error);
    }

    /**
     * Calls here report back through the matching IChatSettingRemarkView success methods or
     * showError.
     */
    interface IChatSettingRemarkPresenter {
        void getRemark(String customerId);

        void editRemark(String customerId, String markName, String alias);
    }

    /**
     * Receives results of the group presenter's three requests, one success method each, plus a
     * shared error path.
     */
    interface IChatSettingGroupView {

        void getGroupListSucc(List<ExclusiveGroupBean> list);

        void addToGroupSucc(String str);

        void deleteGroupSucc(String str);

        void showError(String error);
    }

    interface IChatSettingGroupPresenter {
        void getGroupList(String customerId);

        void addToGroup (String customerId, String exclusiveGroupId, String operatorId);
        /**
         * Unlike the other group calls it takes a dialogue id, not a customer id.
         */
        void deleteGroup(String dialogueId);
    }

}
