package cn.com.caltabex.jinrongshu_cl.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text tab (no icons). The pager adapters read what their pages need from it: newsType for the
 * news lists, classId/classType for the live pages.
 */
public class TabEntity implements CustomTabEntity {

    public String title;
    public int newsType;
    public String instId;
    private int classId;
    private int classType;

    public TabEntity(String title) {
        this.title = title;
    }

    public TabEntity(String title, int newsType) {
        this.title = title;
        this.newsType = newsType;
    }

    public TabEntity(String title, String instId) {
        this.title = title;
        this.instId = instId;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }
}
