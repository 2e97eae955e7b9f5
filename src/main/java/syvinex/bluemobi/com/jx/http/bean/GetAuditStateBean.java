package syvinex.bluemobi.com.jx.http.bean;

/**
 * 上传审核状态
 */
public class GetAuditStateBean extends DefaultListBean<GetAuditStateDataBean> {
    /**
     * 上传审核的状态
     * */ 
}
