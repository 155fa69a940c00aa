/*
 * Holds one announcement with a getter and setter per field. The field names, such as create_time
 * and is_read, are the JSON key names a reflection-based parser would match.
 */
package com.obvalia.library_base.bean.accountcenter;

/**
 * 公告列表的一项，已读标记存在本地
 */
public class AnnouncementDataBean {
    private String id;
    private String title;
    private String content;
    private String create_time;
    /**
     * Boolean fields default to false when the data leaves them out.
     */
    private boolean is_active;
    /**
     * Changed through setIs_read once the item has been opened.
     */
    private boolean is_read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public boolean isIs_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }
}
