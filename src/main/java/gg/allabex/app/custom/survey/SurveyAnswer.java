/*
 * Holds one survey answer: two integer ids and a string argument, with plain getters and setters;
 * SurveyActivity keeps these in order and switches on getPmsqhId when storing one.
 */
package gg.allabex.app.custom.survey;

public class SurveyAnswer {

    private int pmsqhId;
    private int pmsqdId;
    private String arg1;

    public int getPmsqhId() {
        return pmsqhId;
    }

    public void setPmsqhId(int pmsqhId) {
        this.pmsqhId = pmsqhId;
    }

    public int getPmsqdId() {
        return pmsqdId;
    }

    public void setPmsqdId(int pmsqdId) {
        this.pmsqdId = pmsqdId;
    }

    public String getArg1() {
        return arg1;
    }

    public void setArg1(String arg1) {
        this.arg1 = arg1;
    }
}
