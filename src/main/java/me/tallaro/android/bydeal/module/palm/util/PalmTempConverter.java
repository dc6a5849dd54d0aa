/*
 * Maps one template bean from a PalmTempDTO onto a new PalmPublishEntity by copying its key, name,
 * tags, title, dictionary key and flags. A null bean gives null. The template demo is stored
 * twice, as a Gson JSON string and as the original list. Both custom fields start out null.
 */
package me.tallaro.android.bydeal.module.palm.util;

import com.google.gson.Gson;

import me.tallaro.android.bydeal.base.entity.palm.PalmPublishEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmTempDTO;

public class PalmTempConverter {

    public static PalmPublishEntity toPublishEntity(PalmTempDTO.TempsBean tempsBean) {
        if (tempsBean == null) return null;
        PalmPublishEntity palmPublishEntity = new PalmPublishEntity();
        // The setters return the entity, which is what lets the whole copy run as one chain.
        palmPublishEntity.setTempKey(tempsBean.getTempKey())
                .setTempName(tempsBean.getTempName())
                .setTempTags(tempsBean.getTempTags())
                .setTitleName(tempsBean.getTitleName())
                .setDictionaryKey(tempsBean.getDictionaryKey())
                .setHasClock(tempsBean.isHasClock())
                .setTempDemo((new Gson()).toJson(tempsBean.getTempDemo()))
                .setTempDemoList(tempsBean.getTempDemo())
                .setHasCustom(tempsBean.isHasCustom())
                .setPlantAType(tempsBean.getPlantAReviceType())
                .setCustomTempDemo(null)
                .setCustomTempValue(null);
        return palmPublishEntity;
    }
}
