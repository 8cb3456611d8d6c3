/*
 * Holds one message record as plain state: ids for the record and its owner, display text, a link
 * and an image, a category given both as a numeric KindID and as a nested KindEntity, read, delete
 * and end flags, and times kept as strings. MsgCenterControl.LoadmsginfoList requests its data
 * through a MsgResultCallback typed as List<MsgDetailData>, so these field names and types fix how
 * each item of that reply is held. Setters only store and getters only return, with no checks or
 * conversion.
 */
package com.ch999.msgcenter.model.bean;

public class MsgDetailData {

    private int Id;
    private int UserID;
    private String Title;
    private String Content;
    private String Link;
    private String Img;
    /**
     * KindID and Kind.getId() are set separately, and nothing here keeps them equal.
     */
    private int KindID;
    private KindEntity Kind;
    private boolean IsRead;
    private boolean IsDel;
    /**
     * Times stay as the strings supplied, so comparing or formatting them needs parsing first.
     */
    private String AddTime;
    private String EndTime;
    private boolean IsEnd;
    /**
     * Page count stored on each record rather than on a list wrapper, and named in lower case
     * unlike the other fields.
     */
    private int totalpage;
    private String AppLink;

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setLink(String Link) {
        this.Link = Link;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public void setKindID(int KindID) {
        this.KindID = KindID;
    }

    public void setKind(KindEntity Kind) {
        this.Kind = Kind;
    }

    public void setIsRead(boolean IsRead) {
        this.IsRead = IsRead;
    }

    public void setIsDel(boolean IsDel) {
        this.IsDel = IsDel;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setIsEnd(boolean IsEnd) {
        this.IsEnd = IsEnd;
    }

    public int getId() {
        return Id;
    }

    public int getUserID() {
        return UserID;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getLink() {
        return Link;
    }

    public String getImg() {
        return Img;
    }

    public int getKindID() {
        return KindID;
    }

    public KindEntity getKind() {
        return Kind;
    }

    /**
     * Boolean getters use the get prefix rather than is, so they pair by name with setIsRead,
     * setIsDel and setIsEnd.
     */
    public boolean getIsRead() {
        return IsRead;
    }

    public boolean getIsDel() {
        return IsDel;
    }

    public String getAddTime() {
        return AddTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public boolean getIsEnd() {
        return IsEnd;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public String getAppLink() {
        return AppLink;
    }

    public void setAppLink(String AppLink) {
        this.AppLink = AppLink;
    }

    /**
     * Category details for a message: id, display name and a sort value; this class only stores
     * Sort and applies no ordering.
     */
    public static class KindEntity {

        private int Id;
        private String Name;
        private int Sort;

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public int getSort() {
            return Sort;
        }
    }
}
