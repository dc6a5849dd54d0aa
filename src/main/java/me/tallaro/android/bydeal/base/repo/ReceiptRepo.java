package me.tallaro.android.bydeal.base.repo;

import io.reactivex.Observable;

import java.util.List;

import me.tallaro.android.bydeal.base.entity.receipt.BillCategoryEntry;
import me.tallaro.android.bydeal.base.entity.receipt.BillService;

/**
 * 账本相关接口
 */

public interface ReceiptRepo {

    /**
     * 根据id查询账单详情
     *
     * @return
     */
    Observable<BillService> getBillDetail(String billId);


    /**
     * 根据账本Id查询记账信息列表
     *
     * @param accountId
     * @param page
     * @param pageSize
     * @return
     */
    Observable<List<BillService>> getBills(String accountId, Integer page, Integer pageSize);

    /**
     * 账本信息列表查询
     *
     * @return
     */
    Observable<List<BillCategoryEntry>> getCategorys();

    /**
     * 账本信息添加
     *
     * @param name
     * @return
     */
    Observable<BillCategoryEntry> addCategory(String name);

    /**
     * 删除账本分类
     *
     * @param accountId
     * @return
     */
    Observable<Boolean> delCategory(String accountId);

    /**
     * 账本信息修改
     *
     * @param accountId
     * @param accountName
     * @return
     */
    Observable<Boolean> editCategory(String accountId, String accountName);

    /**
     * 账本记账功能添加
     *
     * @param accountId
     * @param billMoney
     * @param billRemark
     * @param billTime
     * @return
     */
    Observable<BillService> addBill(String accountId, String billMoney, String billRemark, String billTime, String attachment, String tag, String location);

    /**
     * 账本记账信息修改
     *
     * @param billId
     * @param accountId
     * @param billMoney
     * @param billRemark
     * @param billTime
     * @return
     */
    Observable<Boolean> editBill(String billId, String accountId, String billMoney, String billRemark, String billTime,
                          String attachment, String tag, String location);

    /**
     * 账本记账信息删除
     *
     * @param billId
     * @return
     */
    Observable<Boolean> delBill(String billId);

}
