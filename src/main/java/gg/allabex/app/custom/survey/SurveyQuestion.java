/*
 * Holds one survey question as a flat bean with a fixed slot per value instead of a list: a kind
 * id, the question text and up to fourteen answer options. Each slot is read and written through
 * its own getter and setter, without checks.
 */
package gg.allabex.app.custom.survey;

import gg.allabex.app.base.BaseObject;

/**
 * One survey question. sqhId is its kind (1 radio buttons, 2 checkboxes, 3 open response), arg1
 * the question text and arg2 to arg15 the answer options; an unused option is "".
 */
public class SurveyQuestion extends BaseObject {

    protected int id;
    /**
     * An int field, so it reads 0 until set, which matches none of the three kinds.
     */
    protected int sqhId;
    /**
     * Every arg slot starts as "", so a slot that was never set reads as empty rather than null; a
     * setter can still store null.
     */
    protected String arg1 = "";
    /**
     * The option slots run from arg2 to arg15, so at most 15 - 1 = 14 options fit, and a fifteenth
     * option has no slot.
     */
    protected String arg2 = "";
    protected String arg3 = "";
    protected String arg4 = "";
    protected String arg5 = "";
    protected String arg6 = "";
    protected String arg7 = "";
    protected String arg8 = "";
    protected String arg9 = "";
    protected String arg10 = "";
    protected String arg11 = "";
    protected String arg12 = "";
    protected String arg13 = "";
    protected String arg14 = "";
    protected String arg15 = "";

    /**
     * The question's own id, kept apart from sqhId, which gives the kind.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSqhId() {
        return sqhId;
    }

    public void setSqhId(int sqhId) {
        this.sqhId = sqhId;
    }

    public String getArg1() {
        return arg1;
    }

    /**
     * Sets the question text, not an option, so option counting starts at arg2.
     */
    public void setArg1(String arg1) {
        this.arg1 = arg1;
    }

    public String getArg2() {
        return arg2;
    }

    public void setArg2(String arg2) {
        this.arg2 = arg2;
    }

    public String getArg3() {
        return arg3;
    }

    public void setArg3(String arg3) {
        this.arg3 = arg3;
    }

    public String getArg4() {
        return arg4;
    }

    public void setArg4(String arg4) {
        this.arg4 = arg4;
    }

    public String getArg5() {
        return arg5;
    }

    public void setArg5(String arg5) {
        this.arg5 = arg5;
    }

    public String getArg6() {
        return arg6;
    }

    public void setArg6(String arg6) {
        this.arg6 = arg6;
    }

    public String getArg7() {
        return arg7;
    }

    public void setArg7(String arg7) {
        this.arg7 = arg7;
    }

    public String getArg8() {
        return arg8;
    }

    public void setArg8(String arg8) {
        this.arg8 = arg8;
    }

    public String getArg9() {
        return arg9;
    }

    public void setArg9(String arg9) {
        this.arg9 = arg9;
    }

    public String getArg10() {
        return arg10;
    }

    public void setArg10(String arg10) {
        this.arg10 = arg10;
    }

    public String getArg11() {
        return arg11;
    }

    public void setArg11(String arg11) {
        this.arg11 = arg11;
    }

    public String getArg12() {
        return arg12;
    }

    public void setArg12(String arg12) {
        this.arg12 = arg12;
    }

    public String getArg13() {
        return arg13;
    }

    public void setArg13(String arg13) {
        this.arg13 = arg13;
    }

    public String getArg14() {
        return arg14;
    }

    public void setArg14(String arg14) {
        this.arg14 = arg14;
    }

    /**
     * The last slot; counting from arg2, arg15 is option fourteen.
     */
    public String getArg15() {
        return arg15;
    }

    public void setArg15(String arg15) {
        this.arg15 = arg15;
    }
}
