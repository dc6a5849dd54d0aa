/*
 * Bottom section of a merchant home page. It forwards taps on five areas (more, service team,
 * brand story, case, photos) to a single OnBottomClickListener and shows or hides its parts from
 * merchant data. initView inflates view_merchant_home_bottom and looks up each child. The listener
 * is read only at click time, so it can be set at any point; while it is null, taps do nothing.
 * setPhotos, setCase and setMerchantType each toggle one part: the photo block by count, the case
 * item by an empty list, and the brand story by merchant type.
 */
package me.tallaro.android.bydeal.module.merchant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.R;
import me.tallaro.android.bydeal.base.entity.merchant.MerchantDetailV2Entity;
import me.tallaro.android.bydeal.base.util.CollectionUtils;
import me.tallaro.android.bydeal.base.view.ItemFunctionInputCompt;
import me.tallaro.android.bydeal.module.deal.view.SelectImageVideoView;
import me.tallaro.base.autolayout.AutoConstraintLayout;
import me.tallaro.base.autolayout.AutoFrameLayout;
import me.tallaro.base.autolayout.AutoLinearLayout;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * Description: 商户主页底部视图
 */
public class MerchantHomeBottomView extends AutoFrameLayout {

    private AutoLinearLayout llMore;
    private ItemFunctionInputCompt itemBrandStory;
    private ItemFunctionInputCompt itemCase;
    private ItemFunctionInputCompt itemServiceTeam;
    private SelectImageVideoView layoutImg;
    private TextView tvImgCount;
    private AutoConstraintLayout clPhotos;
    private AutoFrameLayout flPhotos;
    /**
     * Package-private and null until setOnBottomClickListener is called; every click handler
     * checks it before calling.
     */
    OnBottomClickListener onBottomClickListener;

    public MerchantHomeBottomView(Context context) {
        this(context, null);
    }

    public MerchantHomeBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The lookups below need the inflated children, so inflate must run first. Each cast
        // assumes the layout declares that view type and fails with ClassCastException otherwise.
        inflate(getContext(), R.layout.view_merchant_home_bottom, this);
        llMore = (AutoLinearLayout) getView(R.id.ll_more);
        itemCase = (ItemFunctionInputCompt) getView(R.id.item_case);
        itemServiceTeam = (ItemFunctionInputCompt) getView(R.id.item_service_team);
        itemBrandStory = (ItemFunctionInputCompt) getView(R.id.item_brand_story);
        layoutImg = (SelectImageVideoView) getView(R.id.layout_img);
        tvImgCount = (TextView) getView(R.id.tv_img_count);
        clPhotos = (AutoConstraintLayout) getView(R.id.cl_photos);
        flPhotos = (AutoFrameLayout) getView(R.id.fl_photos);

        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBottomClickListener != null) {
                    onBottomClickListener.onMore();
                }
            }
        });

        itemServiceTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBottomClickListener != null) {
                    onBottomClickListener.onTeam();
                }
            }
        });
        itemBrandStory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBottomClickListener != null) {
                    onBottomClickListener.onBrand();
                }
            }
        });
        itemCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBottomClickListener != null) {
                    onBottomClickListener.onCase();
                }
            }
        });
        // Taps are taken on flPhotos, while setPhotos toggles visibility on clPhotos.
        flPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBottomClickListener != null) {
                    onBottomClickListener.onPhotos();
                }
            }
        });
    }

    public void setPhotos(SwipeBackFragment fragment, MerchantDetailV2Entity.PhotosBean photos) {
        // photos must not be null. Visibility and the caption come from getPhotosCount, while the
        // preview is built from the getPhotos list, so the two are read separately.
        if (photos.getPhotosCount() == 0) {
            clPhotos.setVisibility(GONE);
        } else {
            clPhotos.setVisibility(VISIBLE);
            List<LocalMedia> mediaList = new ArrayList<>();
            // Each URL becomes a LocalMedia with only its path set, which is the form
            // setDataPreview takes.
            for (String url : photos.getPhotos()) {
                LocalMedia media = new LocalMedia();
                media.setPath(url);
                mediaList.add(media);
            }
            layoutImg.setDataPreview(fragment, mediaList);
            // Caption built from the count, for example 12 gives "共12张".
            tvImgCount.setText(new StringBuilder().append("共").append(photos.getPhotosCount()).append("张"));

        }
    }


    public void setCase(ArrayList<MerchantDetailV2Entity.CaseBean> cases) {
        // Only emptiness matters here: a null or empty list hides the case item, and any entry
        // shows it.
        if (CollectionUtils.isEmpty(cases)) {
            itemCase.setVisibility(GONE);
        } else {
            itemCase.setVisibility(VISIBLE);
        }
    }

    public void setMerchantType(String merchantType) {
        // Comparing from the literal means a null type does not throw and shows the brand story
        // like any non-PERSON value.
        if ("PERSON".equals(merchantType)) {
            itemBrandStory.setVisibility(GONE);
        } else {
            itemBrandStory.setVisibility(VISIBLE);
        }

    }


    public AutoLinearLayout getLlMore() {
        return llMore;
    }

    public ItemFunctionInputCompt getItemBrandStory() {
        return itemBrandStory;
    }

    public void setOnBottomClickListener(OnBottomClickListener onBottomClickListener) {
        this.onBottomClickListener = onBottomClickListener;
    }

    /**
     * Receives one call per tapped area; setOnBottomClickListener installs the implementation.
     */
    public interface OnBottomClickListener {
        void onMore();

        void onTeam();

        void onBrand();

        void onCase();

        void onPhotos();
    }

}
