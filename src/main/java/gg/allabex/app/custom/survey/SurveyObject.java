/*
 * Holds one custom survey as a plain bean: text fields, colour strings and a mutable list of
 * SurveyQuestion entries kept in display order. Every member is a getter and setter pair with no
 * checks or conversion.
 */
package gg.allabex.app.custom.survey;

import gg.allabex.app.base.BaseObject;

import java.util.ArrayList;

/**
 * A custom survey: its texts, its colours ("#RRGGBB" strings for Color.parseColor) for the
 * questions and for the end screen, and its questions in order.
 */
public class SurveyObject extends BaseObject {

    protected String name;
    protected String description;
    /**
     * All colour and text fields start as null, unlike questions, so a reader must cope with a
     * field that was never set.
     */
    protected String bgColor;
    protected String darkBgColor;
    protected String textColor;
    protected String accentColor;
    protected String endBgColor;
    protected String endTextColor;
    protected String endMessage;
    /**
     * Starts as an empty list, so a fresh object reports zero questions rather than null; only
     * setQuestions(null) can make it null.
     */
    protected ArrayList<SurveyQuestion> questions = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getDarkBgColor() {
        return darkBgColor;
    }

    public void setDarkBgColor(String darkBgColor) {
        this.darkBgColor = darkBgColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(String accentColor) {
        this.accentColor = accentColor;
    }

    public String getEndBgColor() {
        return endBgColor;
    }

    public void setEndBgColor(String endBgColor) {
        this.endBgColor = endBgColor;
    }

    public String getEndTextColor() {
        return endTextColor;
    }

    public void setEndTextColor(String endTextColor) {
        this.endTextColor = endTextColor;
    }

    public String getEndMessage() {
        return endMessage;
    }

    public void setEndMessage(String endMessage) {
        this.endMessage = endMessage;
    }

    /**
     * Returns the held list, not a copy, so adding or removing through it changes this survey.
     */
    public ArrayList<SurveyQuestion> getQuestions() {
        return questions;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show
     * here too.
     */
    public void setQuestions(ArrayList<SurveyQuestion> questions) {
        this.questions = questions;
    }
}
