/*
 * Holds three money values as strings: the applied amount, the fee and the actual amount. Nothing
 * here links them by arithmetic, and each getter returns exactly what was stored.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

public class RespApplyMoney extends Data {
    private String applyMoney;
    private String fee;
    private String actualMoney;

    public String getApplyMoney() {
        return applyMoney;
    }

    public void setApplyMoney(String applyMoney) {
        this.applyMoney = applyMoney;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }
}
