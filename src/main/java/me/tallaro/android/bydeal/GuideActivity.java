/*
 * First-run guide that shows three full-screen images in a banner. The complete button shows only
 * on the last page, and either it or the skip text opens MainActivity and closes the guide without
 * animation.
 */
package me.tallaro.android.bydeal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.base.BaseActivity;
import me.tallaro.android.bydeal.base.LayoutRes;
import me.tallaro.android.bydeal.base.widget.banner.BannerCallBack;
import me.tallaro.android.bydeal.base.widget.banner.BannerView;

@LayoutRes(resId = R.layout.activity_guide)
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    BannerView<Integer> mBannerView;

    Button btnComplete;

    /**
     * Image resource ids in page order. Its size decides which position counts as the last page.
     */
    private List<Integer> mResId = new ArrayList<>();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three images, only position 2 shows the button. Swiping back to position 0 or 1
        // hides it again.
        btnComplete.setVisibility(position==mResId.size()-1?View.VISIBLE:View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Shared by the skip text and the complete button, so both leave the guide the same way.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        // Zero animations right after finish make the switch to MainActivity instant.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mBannerView = (BannerView<Integer>) findViewById(R.id.banner_view);
        btnComplete = (Button) findViewById(R.id.btn_complete);
        btnComplete.setOnClickListener(this);
        findViewById(R.id.tv_skip).setOnClickListener(this);
        mResId.add(R.mipmap.ic_guide_1);
        mResId.add(R.mipmap.ic_guide_2);
        mResId.add(R.mipmap.ic_guide_3);
        // FIT_XY stretches each image to fill the page. Taps on a page are ignored.
        mBannerView.setup(mResId, new BannerCallBack.ImageListener<Integer>() {
            @Override
            public void display(Integer resId, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(resId);
            }

            @Override
            public void onClick(Integer resId, int position, View view) {
            }
        });
        mBannerView.setOnPageChangeListener(this);

        mBannerView.setIndicatorVisible(false);
    }

    /**
     * Left empty so the back key cannot leave the guide. Only skip or complete can.
     */
    @Override
    public void onBackPressedSupport() {
    }
}
