/*
 * Shows one points-shop item as a web page loaded from the "html_url" extra and sends the item on
 * to the exchange screen when the button is tapped. Every item field comes from the launching
 * intent, filled the way PointGoodListActivity fills it.
 */
package syvinex.bluemobi.com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.R;

public class PointGoodDetailActivity extends BaseActivity implements View.OnClickListener {

    private Button exchange;
    private WebView webView;
    private int id;
    private String img;
    private String goodName;
    private String goodPoint;
    private String ad_url = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_good_detail_web);
        // Read before init, because init loads this URL into the web view.
        ad_url = getIntent().getStringExtra("html_url");
        setTitle(getIntent().getStringExtra("good_name"));
        init();
        setListener();
    }

    private void setListener() {
        exchange.setOnClickListener(this);
    }

    private void init() {
        exchange = (Button) findViewById(R.id.activity_point_good_detail_web_button);
        webView = (WebView)findViewById(R.id.activity_point_good_detail_web_webView);
        webView.loadUrl(ad_url);
    }

    /**
     * Copies the item extras straight from this activity's own intent; good_id defaults to 1 when
     * absent.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this,GoodExchangeActivity.class);
        intent.putExtra("good_id", getIntent().getIntExtra("good_id",1));
        intent.putExtra("good_img",getIntent().getStringExtra("good_img"));
        intent.putExtra("good_name",getIntent().getStringExtra("good_name"));
        intent.putExtra("good_point",getIntent().getStringExtra("good_point"));
        startActivity(intent);
    }
}
