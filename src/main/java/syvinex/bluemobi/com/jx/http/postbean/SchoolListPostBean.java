/*
 * Request body for a paged list query. It holds the token, page index, name and city filters,
 * coordinates and a licence string, all set once by the constructor with no accessors.
 */
package syvinex.bluemobi.com.jx.http.postbean;

public class SchoolListPostBean {
    private String token;
    private int pageIndex;
    private String schoolname;
    private String cityname;
    private String lng;
    private String lat;
    private String drivinglicence;

    /**
     * Longitude comes before latitude, and the five String parameters after pageIndex can be
     * swapped without a compile error. Nulls are stored as given.
     */
    public SchoolListPostBean(String token, int pageIndex, String schoolname, String cityname, String lng, String lat,
                              String drivinglicence) {
        this.token = token;
        this.pageIndex = pageIndex;
        this.schoolname = schoolname;
        this.cityname = cityname;
        this.lng = lng;
        this.lat = lat;
        this.drivinglicence = drivinglicence;
    }
}
