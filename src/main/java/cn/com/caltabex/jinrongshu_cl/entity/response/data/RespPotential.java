package cn.com.caltabex.jinrongshu_cl.entity.response.data;

/**
 * Whether the user has left an open-account intent, and under which name.
 */
public class RespPotential extends Data {

    private boolean hasRecord;
    private String name;

    public boolean isHasRecord() {
        return hasRecord;
    }

    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
