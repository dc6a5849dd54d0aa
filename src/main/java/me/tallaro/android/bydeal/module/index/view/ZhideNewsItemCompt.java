/*
 * A white vertical card for one news item, showing a title, up to three images, an author name and
 * a "more" area whose click listener comes from the caller. setData splits the item's
 * comma-separated image string into a list. setImages then picks the layout: one large image, or a
 * row of two or three. A null news item hides the whole card. ButterKnife binds all child views in
 * init, so the setters work from construction on.
 */
package me.tallaro.android.bydeal.module.index.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.index.IndexDTO;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.widget.RoundImageView;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class ZhideNewsItemCompt extends AutoLinearLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rImg1)
    RoundImageView rImg1;
    @BindView(R.id.rImg2)
    RoundImageView rImg2;
    @BindView(R.id.rImg3)
    RoundImageView rImg3;
    @BindView(R.id.layoutImage)
    AutoLinearLayout layoutImage;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    @BindView(R.id.layoutMore)
    AutoLinearLayout layoutMore;
    @BindView(R.id.rImgOne)
    RoundImageView rImgOne;
    @BindView(R.id.tv_base_line)
    View tvBaseLine;
    /**
     * News item from the last non-null setData call.
     */
    private IndexDTO.NewsBean mNewsBean;

    public ZhideNewsItemCompt(Context context) {
        this(context, null);
    }

    public ZhideNewsItemCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZhideNewsItemCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.compt_layout_zhide_news_item, this);
        ButterKnife.bind(this);

    }

    /**
     * Chooses the layout by image count. None hides both layouts; one uses rImgOne alone; two fill
     * rImg1 and rImg2 and hide rImg3; three or more fill the three row slots and ignore the rest.
     * Example: five URLs show only the first three in the row.
     */
    private void setImages(List<String> images) {
        if (CollectionUtils.isEmpty(images)) {
            rImgOne.setVisibility(GONE);
            layoutImage.setVisibility(GONE);
        } else if (images.size() == 1) {
            rImgOne.setVisibility(VISIBLE);
            layoutImage.setVisibility(GONE);
            ImageLoader.loadImage(rImgOne, images.get(0));
        } else if (images.size() == 2) {
            rImgOne.setVisibility(GONE);
            layoutImage.setVisibility(VISIBLE);

            rImg1.setVisibility(VISIBLE);
            rImg2.setVisibility(VISIBLE);
            rImg3.setVisibility(GONE);

            ImageLoader.loadImage(rImg1, images.get(0));
            ImageLoader.loadImage(rImg2, images.get(1));
        } else if (images.size() >= 3) {
            rImgOne.setVisibility(GONE);
            layoutImage.setVisibility(VISIBLE);

            rImg1.setVisibility(VISIBLE);
            rImg2.setVisibility(VISIBLE);
            rImg3.setVisibility(VISIBLE);

            ImageLoader.loadImage(rImg1, images.get(0));
            ImageLoader.loadImage(rImg2, images.get(1));
            ImageLoader.loadImage(rImg3, images.get(2));
        }

    }

    /**
     * A null or empty name hides the text view rather than leaving blank space.
     */
    private void setUserName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            tvUserName.setVisibility(GONE);
        } else {
            tvUserName.setVisibility(VISIBLE);
            tvUserName.setText(userName);
        }
    }

    private void setTime(String time) {
        if (TextUtils.isEmpty(time)) {
            tvTime.setVisibility(GONE);
        } else {
            tvTime.setVisibility(VISIBLE);
            tvTime.setText(time);
        }
    }


    /**
     * The listener is attached to layoutMore on each non-null call and replaces any earlier one;
     * passing null removes it.
     */
    public void setData(IndexDTO.NewsBean newsBean, OnClickListener listener) {
        if (newsBean != null) {
            this.setVisibility(VISIBLE);

            this.mNewsBean = newsBean;

            tvTitle.setText(newsBean.getTitle());
            String images = newsBean.getImages();
            List<String> imageList = new ArrayList<>();
            // Null or empty images give an empty list, which setImages treats as no images.
            // Otherwise, for example, "x,y" becomes two URLs.
            if (!TextUtils.isEmpty(images)) {
                imageList.addAll(Arrays.asList(images.split(",")));
            }
            setImages(imageList);
            setUserName(newsBean.getName());
            layoutMore.setOnClickListener(listener);
        } else {
            // The hidden card keeps its previous content and mNewsBean.
            this.setVisibility(GONE);
        }
    }

    public void setLayoutMoreVisible(boolean visiable) {
        // GONE rather than INVISIBLE, so the hidden area takes no space.
        layoutMore.setVisibility(visiable ? VISIBLE : GONE);
    }

    public ImageView getImgMore() {
        return imgMore;
    }

    /**
     * The line's starting visibility comes from the layout; this class only ever turns it on.
     */
    public void showBaseLine() {
        tvBaseLine.setVisibility(VISIBLE);
    }
}
