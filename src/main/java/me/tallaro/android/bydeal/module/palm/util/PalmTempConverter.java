package me.tallaro.android.bydeal.module.palm.util;

import com.google.gson.Gson;

import me.tallaro.android.bydeal.base.entity.palm.PalmPublishEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmTempDTO;

public class PalmTempConverter {

    public static PalmPublishEntity toPublishEntity(PalmTempDTO.TempsBean beanUtils) {
        if (beanUtils == null) return null;
        PalmPublishEntity palmPublishEntity = new PalmPublishEntity();
        palmPublishEntity.setTempKey(beanUtils.getTempKey())
                .setTempName(beanUtils.getTempName())
                .setTempTags(beanUtils.getTempTags())
                .setTitleName(beanUtils.getTitleName())
                .setDictionaryKey(beanUtils.getDictionaryKey())
                .setHasClock(beanUtils.isHasClock())
                .setTempDemo((new Gson()).toJson(beanUtils.getTempDemo()))
                .setTempDemoList(beanUtils.getTempDemo())
                .setHasCustom(beanUtils.isHasCustom())
                .setPlantAType(beanUtils.getPlantAReviceType())
                .setCustomTempDemo(null)
                .setCustomTempValue(null);
        return palmPublishEntity;
    }
}
