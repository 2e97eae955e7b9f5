/*
 * Request body holding the token, a latitude and longitude pair, a city string and a coupon type
 * id for a merchant query. Every field is a String, filled by the constructor and changeable
 * through plain setters.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class MerchantPostBean {

    /**

     * city_start  详细地址
     * coupontypeid  类型
     * lat_star  维度
     * lng_star  经度
     * token  令牌
     */

    private String token;
    private String lat_star;
    private String lng_star;
    private String city_start;
    private String coupontypeid;

    /**
     * Parameter order is token, latitude, longitude, city, type id. Latitude comes before
     * longitude, so swapping the two arguments compiles silently but sends the coordinates
     * reversed. No argument is checked, so nulls are stored as given.
     */
    public MerchantPostBean(String token, String lat_star, String lng_star, String city_start, String coupontypeid) {
        this.token = token;
        this.lat_star = lat_star;
        this.lng_star = lng_star;
        this.city_start = city_start;
        this.coupontypeid = coupontypeid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLat_star() {
        return lat_star;
    }

    public void setLat_star(String lat_star) {
        this.lat_star = lat_star;
    }

    public String getLng_star() {
        return lng_star;
    }

    public void setLng_star(String lng_star) {
        this.lng_star = lng_star;
    }

    public String getCity_start() {
        return city_start;
    }

    public void setCity_start(String city_start) {
        this.city_start = city_start;
    }

    public String getCoupontypeid() {
        return coupontypeid;
    }

    public void setCoupontypeid(String coupontypeid) {
        this.coupontypeid = coupontypeid;
    }
}
