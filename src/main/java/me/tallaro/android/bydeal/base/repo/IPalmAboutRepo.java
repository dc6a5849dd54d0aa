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
     * @param page    页号
     * @param keyword 关键字
     * @param status  状态
     * @param type    类型
     * @return
     */
    Observable<List<PalmEntity>> palmars(@NonNull int page, String status, String keyword, @NonNull int type, @NonNull int pageSize);

    /**
     * 管掌约详情
     *
     * @param id 管掌约id
     * @return
     */
    Observable<PalmarDetailEntry> palmarDetail(String id);

    /**
     * 管掌约日志查询
     *
     * @param treatyId 管掌约id
     * @param page
     * @param pageSize
     * @return
     */
    Observable<List<ClocksEntity>> treatyLogs(String treatyId, int page, int pageSize);

    /**
     * 发布撰写日志功能（乙方签署人员）
     *
     * @param treatyId treatyId 约定id
     * @param logTitle 日志标题
     * @param logCon   日志内容
     * @return
     */
    Observable<Boolean> sendLog(String treatyId, String logTitle, String logCon);

    /**
     * 甲方对管掌约发起评价
     *
     * @param palmarId
     * @param isBack
     * @param workQuality    工作质量
     * @param serviceAttitude
     * @param partyBs 乙方人员(传用户Id)
     * @return
     */
    Observable<Boolean> plantAEvaluate(String palmarId, boolean isBack, float workQuality, String serviceAttitude
            , String palmarAttachment, String partyBs);

    /**
     * 管掌约评价查询
     *
     * @param palmarId
     * @return
     */
    Observable<List<PalmEvaluateEntity>> getPalmarEvaluate(String palmarId);

    /**
     * 甲方创建管掌约
     *
     * @param palmarTitle      管掌约标题
     * @param palmarTemplateId 要约模版id
     * @param palmarAddress    要约地点
     * @param deadline         要约终止
     * @param palmarPartyA     甲方人员(传用户Id)
     * @param palmarPartyB     乙方人员(传用户Id)
     * @param isPublic         是否公开
     * @param mark             要约备注
     * @param attachment       要约附件
     * @return
     */
    Observable<String> sendPalmar(@NonNull String palmarTitle, @NonNull String palmarTemplateId, @NonNull String palmarAddress
            , @NonNull String deadline, @NonNull String palmarPartyA, @NonNull String palmarPartyAContacts, @NonNull long startTime,
                           @NonNull long endTime, String palmarPartyAContactsPhone, String palmarPartyB, String palmarPartyBContacts, boolean isReminder,
                           @NonNull boolean isWxf, String wxfContacts, String wxfPhone, String wxfEmail, @NonNull boolean isSendForYou, String executorName, String executorPhone,
                           @NonNull String implementationReport, @NonNull String workloadReport, @NonNull String other, @NonNull String clockRepeat, @NonNull String sort,
                           @NonNull boolean isSign, String attachment, @NonNull boolean isPublic, String mark, String extExt, @NonNull String witness, String remark);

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
     * @param state    签署状态（1：签署或2：拒绝）
     * @return
     */
    Observable<Boolean> palmarBSign(String palmarId, String state);

    /**
     * 发送合约提醒闹钟
     *
     * @param title
     * @param hour
     * @param minute
     * @param repeat
     * @return
     */
    Observable<String> sendClock(String title, int hour, int minute, int repeat);
}
