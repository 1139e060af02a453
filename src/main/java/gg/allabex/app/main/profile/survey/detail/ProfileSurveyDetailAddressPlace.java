package gg.allabex.app.main.profile.survey.detail;

import gg.allabex.app.base.BaseObject;

/**
 * The answer to an address profile detail (pvhId 8): the picked place, stored as JSON in the
 * detail's value.
 */
public class ProfileSurveyDetailAddressPlace extends BaseObject {

    protected String name;
    protected String address;
    protected double latitude;
    protected double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
