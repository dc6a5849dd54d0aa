/*
 * Static helpers convert deal data to and from JSON with Gson, and copy a template into a publish
 * entity. The parsing methods return null for empty input or on a parse error. The list
 * serializers return an empty string when CollectionUtils.isEmpty reports the list empty or when
 * Gson throws. demo2Value builds a PublishDemoValue only from a PublishDemo that passes
 * isPublishDemoValueValid.
 */
package me.tallaro.android.bydeal.module.deal.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import me.tallaro.android.bydeal.base.entity.PublishDemo;
import me.tallaro.android.bydeal.base.entity.PublishDemoValue;
import me.tallaro.android.bydeal.base.entity.deal.DealPeopleEntity;
import me.tallaro.android.bydeal.base.entity.deal.DealPublishEntity;
import me.tallaro.android.bydeal.base.entity.deal.DealTempDTO;
import me.tallaro.android.bydeal.base.entity.palm.FilesBean;
import me.tallaro.android.bydeal.base.util.CollectionUtils;

public class DealConverter {

    /**
     * Returns null for a null or empty string, and also when Gson throws, because partyapublish
     * keeps its initial null.
     */
    public static PublishDemo json2PartyAdemo(String value) {

        PublishDemo partyapublish = null;

        if (!TextUtils.isEmpty(value)) {

            Gson gson = new Gson();

            try {
                partyapublish = gson.fromJson(value, PublishDemo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return partyapublish;
        }
        return partyapublish;
    }

    public static List<PublishDemo> json2DemoList(String json) {

        if (!TextUtils.isEmpty(json)) {

            Gson gson = new Gson();
            List<PublishDemo> showDemos = new ArrayList<>();

            try {

                List<PublishDemo> list = gson.fromJson(json, new TypeToken<List<PublishDemo>>() {
                }.getType());

                // If Gson reads the input as null, addAll throws and the catch returns null.
                // Callers therefore get null, not an empty list, on any failure.
                showDemos.addAll(list);

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return showDemos;

        }

        return null;
    }


    /**
     * Copies template fields one by one into a new entity; the three isIs... flags become the
     * hasNeed... flags, and a null template gives null.
     */
    public static DealPublishEntity temp2PublishEntity(DealTempDTO.ResultBean.TempsBean temp) {
        if (temp != null) {

            DealPublishEntity entity = new DealPublishEntity();

            entity.setTempKey(temp.getTempKey());
            entity.setTempName(temp.getTempName());
            entity.setPartyADemo(temp.getPartyADemo());
            entity.setPartyBDemo(temp.getPartyBDemo());
            entity.setFirstCustomDemo(temp.getFirstCustomDemo());
            entity.setSecondCustomDemo(temp.getSecondCustomDemo());
            entity.setHasNeedAgent(temp.isIsNeedAgent());
            entity.setHasNeedWitness(temp.isIsNeedWitness());
            entity.setHasNeedClock(temp.isIsNeedClock());
            entity.setTempTags(temp.getTempTags());
            return entity;
        }
        return null;
    }

    public static String partyAValues2Json(List<DealPublishEntity.PartyAValueBean> partyAValues) {

        if (!CollectionUtils.isEmpty(partyAValues)) {

            Gson gson = new Gson();

            // Starting from "" makes a toJson failure return the same empty string as an empty
            // list.
            String json = "";

            try {

                json = gson.toJson(partyAValues);

            } catch (Exception e) {

            }
            return json;

        }

        return "";

    }

    public static String dealPeoples2Json(List<DealPeopleEntity> dealpeoples) {

        if (!CollectionUtils.isEmpty(dealpeoples)) {

            Gson gson = new Gson();

            // As above, a serialization failure falls through and returns "".
            String json = "";

            try {

                json = gson.toJson(dealpeoples);

            } catch (Exception e) {

            }
            return json;

        }

        return "";

    }

    //自定义
    public static String scValues2Json(List<DealPublishEntity.SecondCustomValueBean> secondCustomValues) {

        if (!CollectionUtils.isEmpty(secondCustomValues)) {

            Gson gson = new Gson();

            // An empty list and a failed toJson both return "".
            String json = "";

            try {

                json = gson.toJson(secondCustomValues);

            } catch (Exception e) {

            }
            return json;

        }

        return "";

    }

    //标签
    public static String string2Json(List<String> tags) {

        if (!CollectionUtils.isEmpty(tags)) {

            Gson gson = new Gson();

            // For example, the tags ["a","b"] give ["a","b"] as a JSON array string.
            String json = "";

            try {

                json = gson.toJson(tags);

            } catch (Exception e) {

            }
            return json;

        }

        return "";

    }

    public static String fileBeans2Json(List<FilesBean> dealfiles) {

        if (!CollectionUtils.isEmpty(dealfiles)) {

            Gson gson = new Gson();

            // Like the other serializers, this returns "" both for an empty list and for a Gson
            // failure.
            String json = "";

            try {

                json = gson.toJson(dealfiles);

            } catch (Exception e) {

            }
            return json;

        }

        return "";

    }


    /**
     * True only when demo is non-null and its key, name and value are all non-empty; a demo whose
     * value is "" fails.
     */
    public static boolean isPublishDemoValueValid(PublishDemo demo) {
        return demo != null
                && !TextUtils.isEmpty(demo.getKey())
                && !TextUtils.isEmpty(demo.getName())
                && !TextUtils.isEmpty(demo.getValue());
    }


    public static PublishDemoValue demo2Value(PublishDemo demo) {
        if (isPublishDemoValueValid(demo)) {

            PublishDemoValue value = new PublishDemoValue();

            // The setters return the object, so the chain fills all three fields on the same
            // instance.
            value.setKey(demo.getKey()).setName(demo.getName()).setValue(demo.getValue());

            return value;

        }
        // An invalid or null demo yields null rather than a partly filled value.
        return null;
    }


}
