/*
 * Request body for saving vehicle information. It bundles the token, a plate string, several ids,
 * a date string and two driving values. Every field is set by one constructor and can be changed
 * later through setters.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class SaveCarInfoPostBean {
    /**
     * insurancecarid is a primitive int, so it is always present and is 0 when unset. The four id
     * fields below are boxed Integers, so they can be null.
     */
    private int insurancecarid;
    private String token;
    private String carno;
    private Integer brandid;
    private Integer modelid;
    private Integer configid;
    private Integer cityid;
    private String outdates;
    private String drivingup;
    private String drivingdown;

    /**
     * Parameters are ordered insurancecarid, token, carno, brandid, modelid, configid, cityid,
     * outdates, drivingup, drivingdown. configid sits between modelid and cityid here, even though
     * its accessors come last in the class. The four Integer ids share a type, so swapping them
     * compiles silently.
     */
    public SaveCarInfoPostBean(int insurancecarid, String token, String carno, Integer brandid, Integer modelid,
                               Integer configid, Integer cityid, String outdates, String drivingup, String drivingdown) {
        this.insurancecarid = insurancecarid;
        this.token = token;
        this.carno = carno;
        this.brandid = brandid;
        this.modelid = modelid;
        this.configid = configid;
        this.cityid = cityid;
        this.outdates = outdates;
        this.drivingup = drivingup;
        this.drivingdown = drivingdown;
    }

    public int getInsurancecarid() {
        return insurancecarid;
    }

    public void setInsurancecarid(int insurancecarid) {
        this.insurancecarid = insurancecarid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    /**
     * Returns the boxed value, which may be null. Assigning it to an int unboxes it and throws
     * NullPointerException when null, and the same holds for modelid, cityid and configid.
     */
    public Integer getBrandid() {
        return brandid;
    }

    public void setBrandid(Integer brandid) {
        this.brandid = brandid;
    }

    public Integer getModelid() {
        return modelid;
    }

    public void setModelid(Integer modelid) {
        this.modelid = modelid;
    }

    public Integer getCityid() {
        return cityid;
    }

    public void setCityid(Integer cityid) {
        this.cityid = cityid;
    }

    public String getOutdates() {
        return outdates;
    }

    public void setOutdates(String outdates) {
        this.outdates = outdates;
    }

    public String getDrivingup() {
        return drivingup;
    }

    public void setDrivingup(String drivingup) {
        this.drivingup = drivingup;
    }

    public String getDrivingdown() {
        return drivingdown;
    }

    public void setDrivingdown(String drivingdown) {
        this.drivingdown = drivingdown;
    }

    public Integer getConfigid() {
        return configid;
    }

    public void setConfigid(Integer configid) {
        this.configid = configid;
    }
}
