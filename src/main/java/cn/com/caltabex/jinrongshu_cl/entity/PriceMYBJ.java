package cn.com.caltabex.jinrongshu_cl.entity;

/**
 * A selectable option chip: its text and whether it is checked.
 */
public class PriceMYBJ {

    private boolean check;

    public String name;

    public PriceMYBJ(String name) {
        this.name = name;
    }

    public PriceMYBJ(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
