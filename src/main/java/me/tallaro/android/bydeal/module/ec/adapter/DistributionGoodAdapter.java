/*
 * Binds goods offered for distribution into item_distribution_goods rows. The shared goods
 * component shows the product, and a text line states the distribution reward as a percentage of
 * the deal price. Tapping the distribute button passes the goods to the Callback given to the
 * constructor; when that callback is null the tap does nothing.
 */
package me.tallaro.android.bydeal.module.ec.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Locale;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.goods.GoodsEntity;
import me.tallaro.android.bydeal.module.ec.view.EcGoodsCompt;

public class DistributionGoodAdapter extends BaseQuickAdapter<GoodsEntity,BaseViewHolder>{

    private Callback callback;

    public DistributionGoodAdapter(Callback callback) {
        super(R.layout.item_distribution_goods);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder holder, final GoodsEntity goods) {
        holder.getView(R.id.tv_distribution).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.addGoods(goods);
                }
            }
        });
        EcGoodsCompt goodsCompt = holder.getView(R.id.compt_goods);
        goodsCompt.setData(goods);
        // The ratio is formatted first and the percent sign is appended afterwards, which keeps a
        // literal % out of the format pattern; a ratio of 10 gives "分销奖励：成交价x10%".
        String percentStr = String.format(Locale.getDefault(),"分销奖励：成交价x%1$s",goods.getProductCodeAwardRatio());
        percentStr = percentStr.concat("%");
        SpannableStringBuilder builder = new SpannableStringBuilder(percentStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f04343"));
        // Index 5 is the length of the label "分销奖励：", so only the part from "成交价" to the trailing
        // % is drawn red, for example "成交价x10%".
        builder.setSpan(colorSpan,5,percentStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_percent,builder);
    }
    /**
     * Receives the goods whose distribute button was tapped.
     */
    public interface Callback{
        void addGoods(GoodsEntity goods);
    }
}
