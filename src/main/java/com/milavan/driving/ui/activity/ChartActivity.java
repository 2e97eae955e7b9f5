/*
 * Shows a pie chart of three counts for one kemu. initViews reads kemu from the intent and asks
 * ChartPresenter to load data. The presenter replies through showChartView with the three counts,
 * which become percentage slices labelled with mParties and the raw count.
 */
package com.milavan.driving.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.milavan.driving.mvpview.ChartMvpView;
import com.milavan.driving.presenter.ChartPresenter;
import com.milavan.driving.ui.core.BaseActivity;

import syvinex.bluemobi.com.jx.R;

import java.util.ArrayList;

/**
 * 饼状图
 */

public class ChartActivity extends BaseActivity<ChartMvpView, ChartPresenter>
        implements ChartMvpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pieChart)
    PieChart mChart;

    private int kemu;
    /**
     * Labels in slice order: index 0 pairs with count a, 1 with b and 2 with c.
     */
    private String[] mParties = new String[]{"未做题", "做错题", "正确题"};


    @Override
    protected int getContentViewId() {
        return R.layout.activity_chart;
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChartActivity.this.onBackPressed();
            }
        });
        // A missing extras bundle throws here, before any data is requested.
        this.kemu = getIntent().getExtras().getInt("kemu");
        mPresenter.loadChartData(kemu);
    }

    @Override
    protected ChartMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ChartPresenter obtainPresenter() {
        mPresenter = new ChartPresenter();
        return mPresenter;
    }

    @Override
    public void showTipMessage(String tip) {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void showChartView(int a, int b, int c) {
        mChart.setVisibility(View.VISIBLE);
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        int allCount = a + b + c;
        float a1 = ((float) a / allCount) * 100;
        float b1 = ((float) b / allCount) * 100;
        float c1 = ((float) c / allCount) * 100;
        // The second Entry argument is the x index that ties each value to the label at the same
        // position in xVals.
        Entry entry0 = new Entry(a1, 0);
        Entry entry1 = new Entry(b1, 1);
        Entry entry2 = new Entry(c1, 2);
        yVals1.add(entry0);
        yVals1.add(entry1);
        yVals1.add(entry2);

        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add(mParties[0] + ":" + a);
        xVals.add(mParties[1] + ":" + b);
        xVals.add(mParties[2] + ":" + c);

        // create pie data set
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // add many colors
        ArrayList<Integer> colors = new ArrayList<>();
        // Colours are used in list order, so with three entries only the first three colours in
        // this list appear.
        for (int c1r : ColorTemplate.JOYFUL_COLORS)
            colors.add(c1r);
        for (int c1r : ColorTemplate.COLORFUL_COLORS)
            colors.add(c1r);
        for (int c1r : ColorTemplate.LIBERTY_COLORS)
            colors.add(c1r);
        for (int c1r : ColorTemplate.PASTEL_COLORS)
            colors.add(c1r);
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        PieData data = new PieData(xVals, dataSet);
        // PercentFormatter adds a percent sign to values that are already scaled to 0 to 100,
        // which is why they were multiplied by 100 above.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        mChart.setDescription("");
        // undo all highlights
        mChart.highlightValues(null);
        // Both axes animate over 1000 ms, and invalidate requests the redraw with the new data.
        mChart.animateXY(1000, 1000);
        mChart.invalidate();
    }
}
