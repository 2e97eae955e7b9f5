/*
 * Response wrapper extending BaseBean whose data field carries a list of GetListDataBean entries.
 */
package syvinex.bluemobi.com.jx.http.bean;

import java.util.List;

public class GetListBean extends BaseBean {

    private List<GetListDataBean> data;

    public List<GetListDataBean> getData() {
        return data;
    }

    public void setData(List<GetListDataBean> data) {
        this.data = data;
    }
}
