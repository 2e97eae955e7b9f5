/*
 * Serializable record for one symbol entry: a title, a count, four icon URL strings and an Action,
 * each with a plain getter and setter.
 */
package com.milavan.driving.entity;

import java.io.Serializable;

public class SymbolEntity implements Serializable {
    private static final long serialVersionUID = -4724941187390529258L;


    private String title;

    /**
     * The count is held as a String, not a number, so callers must parse it before doing
     * arithmetic.
     */
    private String count;

    /**
     * The four icon fields are independent slots, and nothing requires all of them to be set.
     */
    private String iconurl1;

    private String iconurl2;

    private String iconurl3;

    private String iconurl4;

    /**
     * Serializing an instance also serializes a non-null action, so Action must be Serializable or
     * writing fails with NotSerializableException.
     */
    private Action action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIconurl1() {
        return iconurl1;
    }

    public void setIconurl1(String iconurl1) {
        this.iconurl1 = iconurl1;
    }

    public String getIconurl2() {
        return iconurl2;
    }

    public void setIconurl2(String iconurl2) {
        this.iconurl2 = iconurl2;
    }

    public String getIconurl3() {
        return iconurl3;
    }

    public void setIconurl3(String iconurl3) {
        this.iconurl3 = iconurl3;
    }

    public String getIconurl4() {
        return iconurl4;
    }

    public void setIconurl4(String iconurl4) {
        this.iconurl4 = iconurl4;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
