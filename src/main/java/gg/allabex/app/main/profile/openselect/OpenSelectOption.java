/*
 * Holds one option's data on top of CoreObject: its id, owning header id, a count, a timestamp and
 * a link, each with a plain getter and setter.
 */
package gg.allabex.app.main.profile.openselect;

import gg.allabex.app.core.core.CoreObject;

import java.util.Date;

public class OpenSelectOption extends CoreObject
{
    /**
     * The adapter compares options by this id alone to decide which rows are checked.
     */
    protected int osoId;
    protected int osoOshId;
    /**
     * Shown as the number on each normal option row.
     */
    protected int osoCount;
    protected Date osoTimestamp;
    protected String osoLink;

    public int getOsoId() {
        return osoId;
    }

    public void setOsoId(int osoId)
    {
        this.osoId = osoId;
    }

    public int getOsoOshId()
    {
        return osoOshId;
    }

    public void setOsoOshId(int osoOshId)
    {
        this.osoOshId = osoOshId;
    }

    public int getOsoCount()
    {
        return osoCount;
    }

    public void setOsoCount(int osoCount)
    {
        this.osoCount = osoCount;
    }

    public Date getOsoTimestamp()
    {
        return osoTimestamp;
    }

    public void setOsoTimestamp(Date osoTimestamp)
    {
        this.osoTimestamp = osoTimestamp;
    }

    public String getOsoLink()
    {
        return osoLink;
    }

    public void setOsoLink(String osoLink)
    {
        this.osoLink = osoLink;
    }
}
