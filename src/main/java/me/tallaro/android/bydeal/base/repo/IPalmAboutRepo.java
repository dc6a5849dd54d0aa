package me.tallaro.android.bydeal.base.repo;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.palm.ClocksEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmEvaluateEntity;
import me.tallaro.android.bydeal.base.entity.palm.PalmTempDTO;
import me.tallaro.android.bydeal.base.entity.palm.PalmarDetailEntry;

/**
 * 管掌约相关接口
 */

public interface IPalmAboutRepo {

    /**
     * 获取管掌约模板信息
     *
     * @return
     */
    Observable<List<PalmTempDTO>> palmarTemps();

    /**
     * 根据状态,关键字和类型分页查询管掌约
     *
     * @param tab       查询条件
     * @param tempKey   模板类型
     * @param searchKey 关键字
     * @param pageNo    页号
     * @return
     */
    Observable<List<PalmEntity>> palmars(@NonNull int tab, String tempKey, String searchKey, @NonNull int pageNo, @NonNull int pageSize);

    /**
     * 管掌约详情
     *
     * @param palmarId 管掌约id
     * @return
     */
    Observable<PalmarDetailEntry> palmarDetail(String palmarId);

    /**
     * 管掌约日志查询
     *
     * @param palmarId 管掌约id
     * @param page
     * @param pageSize
     * @return
     */
    Observable<List<ClocksEntity>> treatyLogs(String palmarId, int page, int pageSize);

    /**
     * 发布撰写日志功能（乙方签署人员）
     *
     * @param clockId    打卡id
     * @param logContent 日志内容
     * @param logFiles   日志附件
     * @return
     */
    Observable<Boolean> sendLog(String clockId, String logContent, String logFiles);

    /**
     * 甲方对管掌约发起评价
     *
     * @param palmarId
     * @param isPlantARecommend
     * @param evaluateTotalScore 总分
     * @param evaluateDetail
     * @param evaluateFile
     * @return
     */
    Observable<Boolean> plantAEvaluate(String palmarId, boolean isPlantARecommend, float evaluateTotalScore, String evaluateDetail
            , String evaluateValue, String evaluateFile);

    /**
     * 管掌约评价查询
     *
     * @param industry
     * @return
     */
    Observable<List<PalmEvaluateEntity>> getPalmarEvaluate(String industry);

    /**
     * 甲方创建管掌约
     *
     * @return
     */
    Observable<String> sendPalmar(@NonNull String tempKey, @NonNull String tempName, @NonNull String tempTags
            , @NonNull String dictionaryKey, @NonNull String titleName, @NonNull String title, @NonNull long startTime,
                           @NonNull long endTime, String voices, String videos, String files, boolean hasClock,
                           @NonNull boolean isNeedClock, String clockRate, String tempDemo, String tempValue, @NonNull boolean hasCustom, String customTempDemo, String customTempValue,
                           @NonNull String plantASignUrl, @NonNull String plantBType, @NonNull String plantBName, @NonNull String plantBPhone, @NonNull String plantBInfo,
                           @NonNull boolean hasPlantAWitness, String plantAWitnesses, @NonNull boolean hasPlantBWitness, String plantBWitnesses, String plantBBusinessId, @NonNull String plantAType, String agentName);

    /**
     * 乙方拒签
     *
     * @param palmarId
     * @return
     */
    Observable<Boolean> palmarBReface(String palmarId);

    /**
     * 签署管掌约
     *
     * @param palmarId
     * @param signUrl
     * @return
     */
    Observable<Boolean> palmarBSign(String palmarId, String signUrl);

    /**
     * 发送合约提醒闹钟
     *
     * @param palmarId
     * @param year
     * @param month
     * @param day
     * @return
     */
    Observable<String> sendClock(String palmarId, int year, int month, int day);
}
