/*
 * Describes one pay option as a flat set of fields: price texts, display texts, integer settings,
 * a payway string and two nested beans. Every getter returns the stored value and every setter
 * overwrites it. The class does no checks and converts nothing between fields.
 */
package com.cl.test.bean;

public class PayConfigBean {
    /**
     * Prices are held as strings, so nothing here parses them or keeps them consistent with the
     * integer fen or fdiscount fields.
     */
    private String auto_price;
    private String code;
    private String daily_price;
    /**
     * The int fields read 0 until set, so a stored 0 cannot be told apart from a value that was
     * never provided.
     */
    private int datatype;
    private String delstr;
    private String desc;
    private int fdiscount;
    private int fen;
    private String marktitle;
    private String money;
    private String nature_note;
    private String note;
    private int num;
    private String payway;
    /**
     * retention and signpay are held by reference. Their getters return the same objects, so edits
     * made through them change this bean's nested state, and both are null until set.
     */
    private RetentionBean retention;
    /**
     * selected is an int, not a boolean, and the code puts no limit on its range.
     */
    private int selected;
    private SignPayBean signpay;

    public String getAuto_price() {
        return auto_price;
    }

    public String getCode() {
        return code;
    }

    public String getDaily_price() {
        return daily_price;
    }

    public int getDatatype() {
        return datatype;
    }

    public String getDelstr() {
        return delstr;
    }

    public String getDesc() {
        return desc;
    }

    public int getFdiscount() {
        return fdiscount;
    }

    public int getFen() {
        return fen;
    }

    public String getMarktitle() {
        return marktitle;
    }

    public String getMoney() {
        return money;
    }

    public String getNature_note() {
        return nature_note;
    }

    public String getNote() {
        return note;
    }

    public int getNum() {
        return num;
    }

    public String getPayway() {
        return payway;
    }

    public RetentionBean getRetention() {
        return retention;
    }

    public int getSelected() {
        return selected;
    }

    public SignPayBean getSignpay() {
        return signpay;
    }

    public void setAuto_price(String auto_price) {
        this.auto_price = auto_price;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDaily_price(String daily_price) {
        this.daily_price = daily_price;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public void setDelstr(String delstr) {
        this.delstr = delstr;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFdiscount(int fdiscount) {
        this.fdiscount = fdiscount;
    }

    public void setFen(int fen) {
        this.fen = fen;
    }

    public void setMarktitle(String marktitle) {
        this.marktitle = marktitle;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNature_note(String nature_note) {
        this.nature_note = nature_note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public void setRetention(RetentionBean retention) {
        this.retention = retention;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setSignpay(SignPayBean signpay) {
        this.signpay = signpay;
    }
}
