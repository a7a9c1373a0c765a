/*
 * Holds startup configuration as one object: address strings, two lists of ServerBean entries,
 * update fields and a few display settings. All values arrive through setters, and any field never
 * set reads as null, 0 or false. The lists are stored by reference, so a caller that changes a
 * list returned by a getter changes this object's list too.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data;

import java.util.List;

/**
 * App info from the first request: the API domain, the quote (markets) and trade (tredes)
 * socket addresses, update info and the mock-game switches. Ports are numeric strings.
 */
public class AppData extends Data {

    private String domain;
    private String openAccountUrl;
    /**
     * markets and tredes can each be null or empty; check before taking an element, since get(0)
     * on an empty list throws IndexOutOfBoundsException.
     */
    private List<ServerBean> markets;
    private List<ServerBean> tredes;
    private String downloadUrl;
    private String version;
    /**
     * updatetype is an int code whose values are not defined in this class; if never set it reads
     * 0.
     */
    private int updatetype;
    private String update_desc;
    /**
     * The getter for this boolean is named isMoNiIsOpen; code that looks up the accessor by name
     * must use that exact form.
     */
    private boolean moNiIsOpen;
    private String moNiAdTxt;
    private String moNiAdUrl;
    private String liveIp;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getOpenAccountUrl() {
        return openAccountUrl;
    }

    public void setOpenAccountUrl(String openAccountUrl) {
        this.openAccountUrl = openAccountUrl;
    }

    public List<ServerBean> getMarkets() {
        return markets;
    }

    public void setMarkets(List<ServerBean> markets) {
        this.markets = markets;
    }

    public List<ServerBean> getTredes() {
        return tredes;
    }

    public void setTredes(List<ServerBean> tredes) {
        this.tredes = tredes;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getUpdatetype() {
        return updatetype;
    }

    public void setUpdatetype(int updatetype) {
        this.updatetype = updatetype;
    }

    public String getUpdate_desc() {
        return update_desc;
    }

    public void setUpdate_desc(String update_desc) {
        this.update_desc = update_desc;
    }

    public boolean isMoNiIsOpen() {
        return moNiIsOpen;
    }

    public void setMoNiIsOpen(boolean moNiIsOpen) {
        this.moNiIsOpen = moNiIsOpen;
    }

    public String getMoNiAdTxt() {
        return moNiAdTxt;
    }

    public void setMoNiAdTxt(String moNiAdTxt) {
        this.moNiAdTxt = moNiAdTxt;
    }

    public String getMoNiAdUrl() {
        return moNiAdUrl;
    }

    public void setMoNiAdUrl(String moNiAdUrl) {
        this.moNiAdUrl = moNiAdUrl;
    }

    public String getLiveIp() {
        return liveIp;
    }

    public void setLiveIp(String liveIp) {
        this.liveIp = liveIp;
    }

    /**
     * One socket server; port is a numeric string.
     */
    public static class ServerBean {

        private String ip;
        /**
         * Opening a socket needs the port as an int; Integer.parseInt throws NumberFormatException
         * on an empty, non-numeric or null value.
         */
        private String port;

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }
    }
}
