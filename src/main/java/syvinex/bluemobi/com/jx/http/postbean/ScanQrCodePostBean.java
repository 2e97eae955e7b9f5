/*
 * Request body for a QR code scan. It carries a token, two further token strings, an integer
 * reservation id and coordinates. Two constructors are provided: one with a single lng/lat pair
 * and one that also fills stuLng and stuLat. All fields have getters and setters.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class ScanQrCodePostBean {
    /**
     * token
     * coachtoken  教练
     * stutoken   学生
     * reservestudentid  预约id
     * lng  经度
     * lat  纬度
     */
    private String token;
    private String coachtoken;
    private String stutoken;
    private int reservestudentid;
    private String lng;
    private String lat;
    /**
     * Filled only by the eight-argument constructor or by the setters. Otherwise both this field
     * and stuLat stay null.
     */
    private String stuLng;
    private String stuLat;
    /**
     * Leaves stuLng and stuLat unset (null). Use the eight-argument constructor when they are
     * needed.
     */
    public ScanQrCodePostBean(String token, String coachtoken, String stutoken, int reservestudentid, String lng, String lat) {
        this.token = token;
        this.coachtoken = coachtoken;
        this.stutoken = stutoken;
        this.reservestudentid = reservestudentid;
        // Order is longitude then latitude, the reverse of MerchantPostBean's
        // latitude-then-longitude order.
        this.lng = lng;
        this.lat = lat;
    }

    /**
     * Sets every field. The first six arguments mean the same as in the shorter constructor, and
     * the last two follow the same longitude-then-latitude order.
     */
    public ScanQrCodePostBean(String token, String coachtoken, String stutoken, int reservestudentid, String lng,
                              String lat, String stuLng, String stuLat) {
        this.token = token;
        this.coachtoken = coachtoken;
        this.stutoken = stutoken;
        this.reservestudentid = reservestudentid;
        this.lng = lng;
        this.lat = lat;
        this.stuLng = stuLng;
        this.stuLat = stuLat;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCoachtoken() {
        return coachtoken;
    }

    public void setCoachtoken(String coachtoken) {
        this.coachtoken = coachtoken;
    }

    public String getStutoken() {
        return stutoken;
    }

    public void setStutoken(String stutoken) {
        this.stutoken = stutoken;
    }

    public int getReservestudentid() {
        return reservestudentid;
    }

    public void setReservestudentid(int reservestudentid) {
        this.reservestudentid = reservestudentid;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getStuLng() {
        return stuLng;
    }

    public void setStuLng(String stuLng) {
        this.stuLng = stuLng;
    }

    public String getStuLat() {
        return stuLat;
    }

    public void setStuLat(String stuLat) {
        this.stuLat = stuLat;
    }
}
