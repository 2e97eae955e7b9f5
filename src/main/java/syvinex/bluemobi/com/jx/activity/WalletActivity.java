/*
 * Shows the user's wallet balance and transaction history, and opens the transfer-out screen when
 * the transfer button is tapped. onCreate binds the views and attaches an adapter to
 * walletHistoryList. Each onResume empties that list and starts two independent requests. Each
 * request runs on the io scheduler and delivers its result on the main thread, where it updates
 * either the amount text or the list and hint visibility.
 */
package syvinex.bluemobi.com.jx.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milavan.driving.core.AppService;
import com.milavan.driving.entity.WalletEntity;
import com.milavan.driving.entity.WalletHistoryEntity;
import com.milavan.driving.ui.adapter.recyclerview.WalletHistoryAdapter;
import com.milavan.driving.ui.widget.SimpleListDividerDecorator;

import syvinex.bluemobi.com.jx.BaseActivity;
import syvinex.bluemobi.com.jx.JXApp;
import syvinex.bluemobi.com.jx.R;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Desc: 我的钱包
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.btn_points)
	TextView btnPoints;
	@BindView(R.id.txt_amount)
	TextView txtAmount;
	@BindView(R.id.btn_transfer)
	Button btnTransfer;
	@BindView(R.id.recycleView)
	RecyclerView recycleView;
	@BindView(R.id.rootView)
	LinearLayout rootView;
	@BindView(R.id.rl_hintView)
	RelativeLayout rlHintView;
	/**
	 * The adapter holds this same instance, so the list must be changed in place (clear or addAll)
	 * and never reassigned, or the adapter would keep showing the old list.
	 */
	private List<WalletHistoryEntity.Data> walletHistoryList = new ArrayList<>();
	private WalletHistoryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet);
		// Binding has to follow setContentView, because the lookups search the layout just
		// inflated; the bound fields are used right after this.
		ButterKnife.bind(this);
		setTitle(R.string.my_wallet);
		LinearLayoutManager layoutManager = new LinearLayoutManager(recycleView.getContext());
		recycleView.setLayoutManager(layoutManager);
		adapter = new WalletHistoryAdapter(this,walletHistoryList);
		recycleView.setAdapter(adapter);
		recycleView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(this, R.drawable.list_divider_h), true));
		btnTransfer.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// History responses are appended to this list, so it is cleared first; without this, each
		// return to the screen would add the same records again.
		walletHistoryList.clear();
		queryWallet();
		queryWalletHistory();
	}

	private void queryWallet() {
		AppService.getJxHttpApi().queryWallet(JXApp.getToken())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<WalletEntity>() {
					@Override
					public void call(WalletEntity walletEntity) {
						// The amount is written only when data is non-null and non-empty;
						// otherwise the text keeps its previous value.
						if (walletEntity.getData() != null && !walletEntity.getData().isEmpty()) {
							txtAmount.setText(walletEntity.get().getAmount().toString());
						}
					}
				}, new Action1<Throwable>() {
					// A failure is ignored, so the amount keeps whatever it showed before.
					@Override
					public void call(Throwable throwable) {

					}
				});
	}

	private void queryWalletHistory() {
		// Both requests use the same token but run independently, so the balance and the history
		// can arrive in either order.
		AppService.getJxHttpApi().queryWalletHistory(JXApp.getToken(), 0, 100)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<WalletHistoryEntity>() {
					@Override
					public void call(WalletHistoryEntity walletHistoryEntity) {
						// The hint replaces the list only when the list held nothing and the
						// response holds nothing. Otherwise the list comes back in place of the
						// hint and the records are appended.
						if (walletHistoryList.isEmpty() && walletHistoryEntity.getData().isEmpty()) {
							rlHintView.setVisibility(View.VISIBLE);
							recycleView.setVisibility(View.GONE);
						}else{
							rlHintView.setVisibility(View.GONE);
							recycleView.setVisibility(View.VISIBLE);
							walletHistoryList.addAll(walletHistoryEntity.getData());
							adapter.notifyDataSetChanged();
						}
					}
				}, new Action1<Throwable>() {
					// On failure the hint is shown and the list hidden, even if earlier records
					// are still in walletHistoryList.
					@Override
					public void call(Throwable throwable) {
						rlHintView.setVisibility(View.VISIBLE);
						recycleView.setVisibility(View.GONE);
					}
				});
	}



	@Override
	public void onClick(View v) {
		// btnTransfer is the only view given this listener, so every click opens
		// TransferOutActivity.
		readyGo(TransferOutActivity.class);
	}
}
