/*
 * A white horizontal row for one recommended article, made of a rounded logo, a title and a type
 * label. ButterKnife binds the three views in init, after the layout is inflated. setData then
 * fills them from a RecommendNewsBean: a null bean hides the whole row, and an empty title or type
 * is shown as "-".
 */
package me.tallaro.android.bydeal.module.index.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.comments.MasterNewsEntity;
import me.tallaro.android.bydeal.base.util.ImageLoader;
import me.tallaro.android.bydeal.base.widget.RoundImageView;
import me.tallaro.base.autolayout.AutoLinearLayout;

public class MasterArticleRecmdItemCompt extends AutoLinearLayout {
    @BindView(R.id.imgRecmdLogo)
    RoundImageView imgRecmdLogo;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvType)
    TextView tvType;

    public MasterArticleRecmdItemCompt(Context context) {
        this(context, null);
    }

    public MasterArticleRecmdItemCompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MasterArticleRecmdItemCompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.compt_layout_master_article_recmd_item, this);
        // Binding follows inflate; the @BindView fields are null until this runs.
        ButterKnife.bind(this);

    }

    public void setData(MasterNewsEntity.RecommendNewsBean recommendNewsBean) {
        if (recommendNewsBean == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            // The value may list several URLs separated by commas, and only the text before the
            // first comma is loaded. Example: "a.png,b.png" loads "a.png"; a string without a
            // comma is used whole.
            String image = recommendNewsBean.getImages();
            // A null or empty value hides the logo instead of loading an image.
            if (TextUtils.isEmpty(image)) {
                imgRecmdLogo.setVisibility(GONE);
            } else {
                imgRecmdLogo.setVisibility(VISIBLE);

                Log.e("aaaaaaaaaaa", image.contains(",") ? image.substring(0, image.indexOf(",")) : image);

                ImageLoader.loadImage(imgRecmdLogo, image.contains(",") ? image.substring(0, image.indexOf(",")) : image);
            }

            String title = recommendNewsBean.getTitle();
            // Null or empty text is shown as a dash rather than left blank; the type label below
            // follows the same rule.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setText("-");
            } else {
                tvTitle.setText(title);
            }

            String type = recommendNewsBean.getTypeTitle();
            if (TextUtils.isEmpty(type)) {
                tvType.setText("-");
            } else {
                tvType.setText(type);
            }

        }
    }
}
