package cn.com.caltabex.jinrongshu_cl.entity.response.data;

/**
 * One tick of the detail list, newest first. volume is cumulative, currentVolume the tick's own.
 */
public class RespQuotationDetail extends Data {

    private String time;
    private double last;
    private int currentVolume;
    private int volume;
    private String instId;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getLast() {
        return last;
    }

    public void setLast(double last) {
        this.last = last;
    }

    public int getCurrentVolume() {
        return currentVolume;
    }

    public void setCurrentVolume(int currentVolume) {
        this.currentVolume = currentVolume;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getInstId() {
        return instId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    /**
     * instId is not in the answer; the list keeps it to choose the price format.
     */
    public RespQuotationDetail wrapperRespQuotationDetail(String instId) {
        this.instId = instId;
        return this;
    }
}
